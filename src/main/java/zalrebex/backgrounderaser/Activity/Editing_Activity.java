/*
 * Runs the editing screen: the picture held in Erase_Crop_Activity.croppedBitmap is shown in
 * crop_image inside mainframe, where it can be given colour effects, backgrounds from a list,
 * stickers and text images. One onClick switch routes every toolbar, panel and effect tap, and the
 * panels share the listlin container, so hidePanels closes all of them before another opens.
 * Sticker views are added to mainframe and their ids kept in stickerViewIds, so their control
 * handles can be hidden together. Saving draws mainframe into a bitmap, writes it as a JPEG, then
 * loads an interstitial ad whose listener takes over from there. The static methods at the end
 * give listener classes access to this activity's fields.
 */
package zalrebex.backgrounderaser.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zalrebex.backgrounderaser.R;
import zalrebex.backgrounderaser.Subfile.HorizontalListView;
import zalrebex.backgrounderaser.TextStickerDemo.DemoStickerView;
import zalrebex.backgrounderaser.TextStickerDemo.StickerImageView;
import zalrebex.backgrounderaser.TextStickerDemo.TextDemoActivity;

import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import unnamed.AdHelper;
import unnamed.AdHelperListener;
import unnamed.AdRequest;
import unnamed.AppConfig;
import unnamed.BackgroundAdapter;
import unnamed.BackgroundItem;
import unnamed.BackgroundItemClickListener;
import unnamed.EditingInterstitialAdListener;
import unnamed.EditingStickerListener;
import unnamed.EffectFilters;
import unnamed.ImageTouchListener;
import unnamed.ImageUtils;
import unnamed.StickerAdapter;
import unnamed.StickerItemClickListener;

/**
 * Implements OnClickListener itself, so every view registered in onCreate feeds the single onClick
 * switch.
 */
public class Editing_Activity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout backgroundbt, effectbt, erase, textbt, stickers, listlin;
    /**
     * Null until the background panel is first opened; the background case builds a new list on
     * each opening.
     */
    public ArrayList<BackgroundItem> backgroundItems;
    public StickerAdapter stickerAdapter;
    /**
     * Null until the sticker panel is first opened, and rebuilt each time that panel opens.
     */
    public ArrayList<Integer> stickeritems;
    /**
     * The 23 effect views serve twice: onCreate draws a preview of each filter on them, and a tap
     * applies the same filter to crop_image.
     */
    public ImageView crop_image, closelist, savebt, priviousbt, backgroundimage,
            originaleffect, effect2, effect1, effect3, effect4, effect5,
            effect6, effect7, effect8, effect9, effect10, effect11, effect12,
            effect13, effect14, effect15, effect16, effect17, effect18,
            effect19, effect20, effect21, effect22;
    public FrameLayout mainframe;
    public HorizontalListView backgroundlist, stickerlist;
    public HorizontalScrollView effecthorizontal;
    /**
     * Created when the activity is constructed, so it already exists when onActivityResult builds
     * a text sticker with it.
     */
    public DemoStickerView.StickerListener stickerListener = new EditingStickerListener(this);
    /**
     * The most recently added text sticker; the static getter and setter let listener classes read
     * and replace it.
     */
    public StickerImageView currentSticker;
    /**
     * Written only through setSelectedStickerId and null until a caller sets it.
     */
    public Integer selectedStickerId;
    public int lastStickerId;
    /**
     * Ids of sticker views placed in mainframe; hideAllStickerControls walks this list to reach
     * each of them.
     */
    public ArrayList<Integer> stickerViewIds = new ArrayList<>();
    public AdHelper adHelper;
    /**
     * Only one dialog is tracked; dismissProgress closes the one referenced here.
     */
    public ProgressDialog progress;
    /**
     * Replaced on each save; the next save and onDestroy destroy the previous instance.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the one used when the text button opens TextDemoActivity; any
        // other code or a cancelled result adds nothing.
        if ((resultCode == RESULT_OK) && (requestCode == 100)) {
            currentSticker = new StickerImageView(this, stickerListener);
            // The text image comes from a static field of TextDemoActivity rather than from the
            // result intent, so that screen must have set it before returning OK.
            currentSticker.setImageBitmap(TextDemoActivity.textBitmap);

            lastStickerId = new Random().nextInt();
            // keep the generated view id positive
            if (lastStickerId < 0) {
                // Subtracting twice the value negates it: for -7, -7 - (-14) gives 7. Zero and
                // positive values skip this branch unchanged.
                lastStickerId -= lastStickerId * 2;
            }
            currentSticker.setId(lastStickerId);
            // Recording the id lets hideAllStickerControls find this view later by looking it up
            // inside mainframe.
            stickerViewIds.add(lastStickerId);
            // Tapping a sticker shows its control items again; tapping the empty frame hides them
            // through the mainframe case in onClick.
            currentSticker.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((StickerImageView) v).setControlItemsHidden(false);
                }
            });
            mainframe.addView(currentSticker);

        }
    }

    @Override
    public void onDestroy() {
        // The ad is created only by a save, so it is still null if the user never saved.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Back returns to MainActivity and finishes this screen, the same as the back case in
        // onClick.
        Intent intent = new Intent(Editing_Activity.this, MainActivity.class);
        startActivity(intent);
        finish();

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // Each case is keyed by a view id registered in onCreate; an id with no case falls to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.stickers:
                // The sticker list is rebuilt on each tap, so the adapter holds the 29 drawables
                // listed here, in this order.
                hidePanels();
                listlin.setVisibility(View.VISIBLE);
                stickerlist.setVisibility(View.VISIBLE);
                stickeritems = new ArrayList<Integer>();
                stickeritems.add(R.drawable.sti1);
                stickeritems.add(R.drawable.sti2);
                stickeritems.add(R.drawable.sti3);
                stickeritems.add(R.drawable.sti4);
                stickeritems.add(R.drawable.sti5);
                stickeritems.add(R.drawable.sti6);
                stickeritems.add(R.drawable.sti7);
                stickeritems.add(R.drawable.sti8);
                stickeritems.add(R.drawable.sti9);
                stickeritems.add(R.drawable.sti10);
                stickeritems.add(R.drawable.sti11);
                stickeritems.add(R.drawable.sti12);
                stickeritems.add(R.drawable.sti13);
                stickeritems.add(R.drawable.sti14);
                stickeritems.add(R.drawable.sti15);
                stickeritems.add(R.drawable.sti16);
                stickeritems.add(R.drawable.sti17);
                stickeritems.add(R.drawable.sti18);
                stickeritems.add(R.drawable.sti19);
                stickeritems.add(R.drawable.sti20);
                stickeritems.add(R.drawable.sti21);
                stickeritems.add(R.drawable.sti22);
                stickeritems.add(R.drawable.sti23);
                stickeritems.add(R.drawable.sti24);
                stickeritems.add(R.drawable.sti25);
                stickeritems.add(R.drawable.sti26);
                stickeritems.add(R.drawable.sti27);
                stickeritems.add(R.drawable.sti28);
                stickeritems.add(R.drawable.sti29);
                stickerAdapter = new StickerAdapter(Editing_Activity.this, stickeritems);
                stickerlist.setAdapter(stickerAdapter);

                // StickerItemClickListener receives this activity to act on a picked sticker.
                stickerlist.setOnItemClickListener(new StickerItemClickListener(this));
                break;
            case R.id.text:
                hidePanels();
                hideAllStickerControls();
                Intent io = new Intent(Editing_Activity.this,
                        TextDemoActivity.class);
                // Request code 100 is the value onActivityResult checks before it adds the
                // returned text as a sticker.
                startActivityForResult(io, 100);
                // The ad is shown only if the helper reports it loaded; otherwise the text screen
                // opens alone.
                if (adHelper != null && adHelper.isLoaded()) {
                    adHelper.delegate.show();
                }
                break;
            case R.id.erase:
                // Erase goes back to Erase_Crop_Activity and finishes this screen, so its views
                // and stickers are discarded.
                Intent i = new Intent(Editing_Activity.this,
                        Erase_Crop_Activity.class);
                startActivity(i);
                finish();
                break;
            case R.id.back:
                Intent inn = new Intent(Editing_Activity.this,
                        MainActivity.class);
                startActivity(inn);
                finish();
                break;
            case R.id.save:

                // Hiding panels first also hides every sticker's control items, so the handles are
                // not drawn into the bitmap taken from mainframe.
                hidePanels();

                // The snapshot is stored in AppConfig.finalBitmap as well as written to disk;
                // mainframe must already be laid out, since a zero width or height makes
                // Bitmap.createBitmap throw.
                AppConfig.finalBitmap = getViewBitmap(mainframe);
                // When the write fails the case stops here: no progress dialog is shown and no ad
                // is loaded.
                if (!saveImage(AppConfig.finalBitmap)) {
                    break;
                }
                // A dialog left from an earlier save is dismissed before the field is pointed at a
                // new one, so it is not left on screen.
                dismissProgress();

                progress = new ProgressDialog(this);
                progress.setTitle("Please wait...");
                progress.setMessage("Ad is loading...");
                // Not cancelable, so the dialog stays until something calls dismissProgress, such
                // as openShareScreen.
                progress.setCancelable(false);
                progress.show();

                // The ad is created again on every save, and one left from an earlier save is
                // destroyed first. What follows the ad is handled by
                // EditingInterstitialAdListener, which receives this activity.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitia2));
                interstitialAd.setAdListener(new EditingInterstitialAdListener(this));
                interstitialAd.loadAd();

                break;
            case R.id.mainframe:
                // A tap on the empty frame deselects every sticker by hiding its controls.
                hideAllStickerControls();
                break;
            case R.id.closelist:
                hidePanels();
                break;
            case R.id.background:
                hidePanels();
                // Like the sticker list, rebuilt on each tap: 25 pairs of thumbnail and full
                // background, the first 24 added through AddBackgroundItem and the last added
                // directly.
                listlin.setVisibility(View.VISIBLE);
                backgroundlist.setVisibility(View.VISIBLE);
                backgroundItems = new ArrayList<>();
                AddBackgroundItem(R.drawable.thum1, R.drawable.bag1);
                AddBackgroundItem(R.drawable.thum2, R.drawable.bag2);
                AddBackgroundItem(R.drawable.thum3, R.drawable.bag3);
                AddBackgroundItem(R.drawable.thum4, R.drawable.bag4);
                AddBackgroundItem(R.drawable.thum5, R.drawable.bag5);
                AddBackgroundItem(R.drawable.thum6, R.drawable.bag6);
                AddBackgroundItem(R.drawable.thum7, R.drawable.bag7);
                AddBackgroundItem(R.drawable.thum8, R.drawable.bag8);
                AddBackgroundItem(R.drawable.thum9, R.drawable.bag9);
                AddBackgroundItem(R.drawable.thum10, R.drawable.bag10);
                AddBackgroundItem(R.drawable.thum11, R.drawable.bag11);
                AddBackgroundItem(R.drawable.thum12, R.drawable.bag12);
                AddBackgroundItem(R.drawable.thum13, R.drawable.bag13);
                AddBackgroundItem(R.drawable.thum14, R.drawable.bag14);
                AddBackgroundItem(R.drawable.thum15, R.drawable.bag15);
                AddBackgroundItem(R.drawable.thum16, R.drawable.bag16);
                AddBackgroundItem(R.drawable.thum17, R.drawable.bag17);
                AddBackgroundItem(R.drawable.thum18, R.drawable.bag18);
                AddBackgroundItem(R.drawable.thum19, R.drawable.bag19);
                AddBackgroundItem(R.drawable.thum20, R.drawable.bag20);
                AddBackgroundItem(R.drawable.thum21, R.drawable.bag21);
                AddBackgroundItem(R.drawable.thum22, R.drawable.bag22);
                AddBackgroundItem(R.drawable.thum23, R.drawable.bag23);
                AddBackgroundItem(R.drawable.thum24, R.drawable.bag24);
                backgroundItems.add(new BackgroundItem(R.drawable.thum25, R.drawable.bag25));

                BackgroundAdapter backgroundAdapter = new BackgroundAdapter(Editing_Activity.this, backgroundItems);
                backgroundlist.setAdapter(backgroundAdapter);

                // BackgroundItemClickListener receives this activity; getBackgroundItems gives
                // listener code the list built above.
                backgroundlist.setOnItemClickListener(new BackgroundItemClickListener(this));
                break;

            case R.id.effect:
                hidePanels();
                listlin.setVisibility(View.VISIBLE);
                // The effect strip needs no adapter, because its thumbnails were already filled in
                // onCreate.
                effecthorizontal.setVisibility(View.VISIBLE);
                break;
            case R.id.ef_original:
                // Each effect case filters crop_image with the same EffectFilters method onCreate
                // used for that thumbnail, so a tap gives the edited picture the look its
                // thumbnail shows.
                EffectFilters.applyOriginal(crop_image);
                break;
            case R.id.ef1:
                EffectFilters.applyEffect1(crop_image);
                break;
            case R.id.ef2:
                EffectFilters.applyEffect2(crop_image);
                break;
            case R.id.ef3:
                EffectFilters.applyEffect3(crop_image);
                break;
            case R.id.ef4:
                EffectFilters.applyEffect4(crop_image);
                break;
            case R.id.ef5:
                EffectFilters.applyEffect5(crop_image);
                break;
            case R.id.ef6:
                EffectFilters.applyEffect6(crop_image);
                break;
            case R.id.ef7:
                EffectFilters.applyEffect7(crop_image);
                break;
            case R.id.ef8:
                EffectFilters.applyEffect8(crop_image);
                break;
            case R.id.ef9:
                EffectFilters.applyEffect9(crop_image);
                break;

            case R.id.ef10:
                EffectFilters.applyEffect10(crop_image);
                break;
            case R.id.ef11:
                EffectFilters.applyEffect11(crop_image);
                break;
            case R.id.ef12:
                EffectFilters.applyEffect12(crop_image);
                break;
            case R.id.ef13:
                EffectFilters.applyEffect13(crop_image);
                break;

            case R.id.ef14:
                EffectFilters.applyEffect14(crop_image);
                break;

            case R.id.ef15:
                EffectFilters.applyEffect15(crop_image);
                break;
            case R.id.ef16:
                EffectFilters.applyEffect16(crop_image);
                break;
            case R.id.ef17:
                EffectFilters.applyEffect17(crop_image);
                break;
            case R.id.ef18:
                EffectFilters.applyEffect18(crop_image);
                break;
            case R.id.ef19:
                EffectFilters.applyEffect19(crop_image);
                break;
            case R.id.ef20:
                EffectFilters.applyEffect20(crop_image);
                break;
            case R.id.ef21:

                EffectFilters.applyEffect21(crop_image);
                break;
            case R.id.ef22:

                EffectFilters.applyEffect22(crop_image);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_editing_);

        // The helper must exist before loadAdRequest, because that method dereferences
        // adHelper.delegate.
        adHelper = createAdHelper();
        loadAdRequest();

        priviousbt = (ImageView) findViewById(R.id.back);
        priviousbt.setOnClickListener(this);

        mainframe = (FrameLayout) findViewById(R.id.mainframe);
        // mainframe is made clickable so taps that miss every sticker reach the mainframe case in
        // onClick.
        mainframe.setOnClickListener(this);
        listlin = (LinearLayout) findViewById(R.id.listlin);

        closelist = (ImageView) findViewById(R.id.closelist);
        closelist.setOnClickListener(this);

        erase = (LinearLayout) findViewById(R.id.erase);
        erase.setOnClickListener(this);
        backgroundlist = (HorizontalListView) findViewById(R.id.bglist);
        stickerlist = (HorizontalListView) findViewById(R.id.stickerlist);

        effecthorizontal = (HorizontalScrollView) findViewById(R.id.HL_Effact);

        backgroundimage = (ImageView) findViewById(R.id.backgroundimage);
        crop_image = (ImageView) findViewById(R.id.crop_image);

        // The picture to edit is read from a static field of Erase_Crop_Activity, so that screen
        // must fill it before opening this one.
        crop_image.setImageBitmap(Erase_Crop_Activity.croppedBitmap);

        // Touches on the picture go to ImageTouchListener rather than to onClick.
        crop_image.setOnTouchListener(new ImageTouchListener());
        backgroundbt = (LinearLayout) findViewById(R.id.background);
        backgroundbt.setOnClickListener(this);

        effectbt = (LinearLayout) findViewById(R.id.effect);
        effectbt.setOnClickListener(this);

        textbt = (LinearLayout) findViewById(R.id.text);
        textbt.setOnClickListener(this);

        stickers = (LinearLayout) findViewById(R.id.stickers);
        stickers.setOnClickListener(this);
        savebt = (ImageView) findViewById(R.id.save);
        savebt.setOnClickListener(this);
        originaleffect = (ImageView) findViewById(R.id.ef_original);
        originaleffect.setOnClickListener(this);
        effect1 = (ImageView) findViewById(R.id.ef1);
        effect1.setOnClickListener(this);
        effect2 = (ImageView) findViewById(R.id.ef2);
        effect2.setOnClickListener(this);
        effect3 = (ImageView) findViewById(R.id.ef3);
        effect3.setOnClickListener(this);
        effect4 = (ImageView) findViewById(R.id.ef4);
        effect4.setOnClickListener(this);
        effect5 = (ImageView) findViewById(R.id.ef5);
        effect5.setOnClickListener(this);
        effect6 = (ImageView) findViewById(R.id.ef6);
        effect6.setOnClickListener(this);
        effect7 = (ImageView) findViewById(R.id.ef7);
        effect7.setOnClickListener(this);
        effect8 = (ImageView) findViewById(R.id.ef8);

        effect8.setOnClickListener(this);
        effect9 = (ImageView) findViewById(R.id.ef9);
        effect9.setOnClickListener(this);
        effect10 = (ImageView) findViewById(R.id.ef10);
        effect10.setOnClickListener(this);
        effect11 = (ImageView) findViewById(R.id.ef11);
        effect11.setOnClickListener(this);
        effect12 = (ImageView) findViewById(R.id.ef12);
        effect12.setOnClickListener(this);
        effect13 = (ImageView) findViewById(R.id.ef13);
        effect13.setOnClickListener(this);
        effect14 = (ImageView) findViewById(R.id.ef14);
        effect14.setOnClickListener(this);
        effect15 = (ImageView) findViewById(R.id.ef15);
        effect15.setOnClickListener(this);
        effect16 = (ImageView) findViewById(R.id.ef16);
        effect16.setOnClickListener(this);
        effect17 = (ImageView) findViewById(R.id.ef17);
        effect17.setOnClickListener(this);
        effect18 = (ImageView) findViewById(R.id.ef18);
        effect18.setOnClickListener(this);
        effect19 = (ImageView) findViewById(R.id.ef19);
        effect19.setOnClickListener(this);
        effect20 = (ImageView) findViewById(R.id.ef20);
        effect20.setOnClickListener(this);
        effect21 = (ImageView) findViewById(R.id.ef21);
        effect21.setOnClickListener(this);
        effect22 = (ImageView) findViewById(R.id.ef22);
        effect22.setOnClickListener(this);

        // render the effect previews on the thumbnails
        EffectFilters.applyOriginal(originaleffect);
        EffectFilters.applyEffect1(effect1);
        EffectFilters.applyEffect2(effect2);
        EffectFilters.applyEffect3(effect3);
        EffectFilters.applyEffect4(effect4);
        EffectFilters.applyEffect5(effect5);
        EffectFilters.applyEffect6(effect6);
        EffectFilters.applyEffect7(effect7);
        EffectFilters.applyEffect8(effect8);
        EffectFilters.applyEffect9(effect9);
        EffectFilters.applyEffect10(effect10);
        EffectFilters.applyEffect11(effect11);
        EffectFilters.applyEffect12(effect12);
        EffectFilters.applyEffect13(effect13);
        EffectFilters.applyEffect14(effect14);
        EffectFilters.applyEffect15(effect15);
        EffectFilters.applyEffect16(effect16);
        EffectFilters.applyEffect17(effect17);
        EffectFilters.applyEffect18(effect18);
        EffectFilters.applyEffect19(effect19);
        EffectFilters.applyEffect20(effect20);
        EffectFilters.applyEffect21(effect21);
        EffectFilters.applyEffect22(effect22);

    }

    /**
     * Passes the current backgroundItems list to ImageUtils.addBackgroundItem, so it is only valid
     * after the background case has created that list.
     */
    public void AddBackgroundItem(int thumbnailId, int backgroundId) {
        ImageUtils.addBackgroundItem(thumbnailId, backgroundId, backgroundItems);
    }

    /**
     * Returns the screen to having no open panel: the shared container, all three panels and the
     * sticker controls are hidden, so each opening case calls this first and then shows only its
     * own panel.
     */
    public void hidePanels() {
        listlin.setVisibility(View.GONE);
        backgroundlist.setVisibility(View.GONE);
        stickerlist.setVisibility(View.GONE);
        effecthorizontal.setVisibility(View.GONE);
        hideAllStickerControls();
    }

    /**
     * Draws the view and its children into a new ARGB_8888 bitmap of the view's current size; at
     * four bytes a pixel, a 1080 by 1080 frame needs about 4.7 MB.
     */
    public Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the AppConfig.folderName folder under
     * external storage, names the file from the current time and asks the media scanner to index
     * it; returns true on success, or shows a toast and returns false on any exception.
     */
    public boolean saveImage(Bitmap bitmap) {
        File storage = Environment.getExternalStorageDirectory();
        File folder = new File(storage.getAbsolutePath() + "/" + AppConfig.folderName);
        // If the folder cannot be created, the FileOutputStream below throws and the method
        // returns false.
        folder.mkdirs();
        // The pattern yields eight date digits, an underscore and six time digits, then the .jpeg
        // extension.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File imageFile = new File(folder, fileName);
        String fileUri = "file://" + imageFile.getAbsolutePath();
        // The path is recorded before the write, so AppConfig.finalImagePath holds it even when
        // the write then fails.
        AppConfig.finalImagePath = imageFile.getAbsolutePath();

        // try-with-resources closes the stream on both paths, including when compress or the
        // broadcast throws.
        try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The broadcast asks the media scanner to index the new file so gallery apps can list
            // it.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(fileUri))));
            Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_LONG).show();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so callers need not check first.
     */
    public final void dismissProgress() {
        if (progress != null && progress.isShowing())
            progress.dismiss();
    }

    /**
     * Builds a request with the builder's default settings and hands its requestData to the
     * helper's delegate; adHelper must already be set, which onCreate arranges.
     */
    public void loadAdRequest() {
        AdRequest request = new AdRequest.Builder().build();
        adHelper.delegate.loadAd(request.requestData);
    }

    /**
     * Looks up each recorded id inside mainframe; a view that is gone, or is not a
     * StickerImageView, yields null or fails the instanceof check and is skipped.
     */
    public final void hideAllStickerControls() {
        for (int i = 0; i < stickerViewIds.size(); i++) {
            View view = this.mainframe.findViewById(stickerViewIds.get(i));

            if (view instanceof StickerImageView) {
                ((StickerImageView) view).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Sets the ad unit id from string resources and attaches an AdHelperListener bound to this
     * activity before returning the helper for onCreate to store.
     */
    public AdHelper createAdHelper() {
        AdHelper adHelper = new AdHelper(this);
        adHelper.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        adHelper.setAdListener(new AdHelperListener(this));
        return adHelper;
    }

    // accessors used by the listener classes
    public static void hideStickerControls(Editing_Activity editing_Activity) {
        editing_Activity.hideAllStickerControls();
    }

    public static StickerImageView getCurrentSticker(Editing_Activity editing_Activity) {
        return editing_Activity.currentSticker;
    }

    /**
     * The setters here return the value just stored, so a caller can assign it and use it in one
     * expression.
     */
    public static StickerImageView setCurrentSticker(Editing_Activity editing_Activity, StickerImageView s) {
        editing_Activity.currentSticker = s;
        return editing_Activity.currentSticker;
    }

    public static DemoStickerView.StickerListener getStickerListener(Editing_Activity editing_Activity) {
        return editing_Activity.stickerListener;
    }

    public static Integer getSelectedStickerId(Editing_Activity editing_Activity) {
        return editing_Activity.selectedStickerId;
    }

    public static Integer setSelectedStickerId(Editing_Activity editing_Activity, Integer id) {
        editing_Activity.selectedStickerId = id;
        return editing_Activity.selectedStickerId;
    }

    /**
     * The id given to the last sticker view; onActivityResult writes it directly, and listener
     * code can read or replace it here.
     */
    public static int getLastStickerId(Editing_Activity editing_Activity) {
        return editing_Activity.lastStickerId;
    }

    public static int setLastStickerId(Editing_Activity editing_Activity, int i) {
        editing_Activity.lastStickerId = i;
        return editing_Activity.lastStickerId;
    }

    public static ArrayList getBackgroundItems(Editing_Activity editing_Activity) {
        return editing_Activity.backgroundItems;
    }

    public static void dismissProgress(Editing_Activity editing_Activity) {
        editing_Activity.dismissProgress();
    }

    /**
     * Closes the progress dialog, then opens Share_Activity with NEW_TASK and CLEAR_TASK so it
     * starts a fresh task with the earlier activities removed, and finishes this screen.
     */
    public static void openShareScreen(Editing_Activity editing_Activity) {
        editing_Activity.dismissProgress();
        Intent n = new Intent(editing_Activity, Share_Activity.class);
        n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        editing_Activity.startActivity(n);
        editing_Activity.finish();
    }

    /**
     * Returns null until the first save has created an ad.
     */
    public static InterstitialAd getInterstitialAd(Editing_Activity editing_Activity) {
        return editing_Activity.interstitialAd;
    }
}
