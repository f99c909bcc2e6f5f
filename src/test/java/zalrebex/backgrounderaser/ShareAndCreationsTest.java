/*
 * Covers the path from the editor's save to the share screen, sharing the saved image, and the
 * creations gallery. The cut-out enters through the static Erase_Crop_Activity.croppedBitmap.
 * Saving records its path and bitmap in AppConfig.finalImagePath and AppConfig.finalBitmap, and
 * the intent the editor starts is used to build Share_Activity. The gallery test writes files into
 * the app's folder on external storage and checks which ones My_Creation_Activity lists through
 * its static creationPaths.
 */
package zalrebex.backgrounderaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import zalrebex.backgrounderaser.Activity.Editing_Activity;
import zalrebex.backgrounderaser.Activity.Erase_Crop_Activity;
import zalrebex.backgrounderaser.Activity.MainActivity;
import zalrebex.backgrounderaser.Activity.My_Creation_Activity;
import zalrebex.backgrounderaser.Activity.Share_Activity;

@RunWith(RobolectricTestRunner.class)
public class ShareAndCreationsTest {

    /**
     * Idles the main looper first, so a start posted by a click is recorded before the next
     * started activity is read.
     */
    static String startedClass(android.app.Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void shareScreenShowsTheSavedImageAndSendsIt() {
        Bitmap cutOut = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.BLUE);
        // The editor takes its input from this static, so it is set before the activity is built.
        Erase_Crop_Activity.croppedBitmap = cutOut;
        Editing_Activity editor = Robolectric.buildActivity(Editing_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.save).performClick();
        // The save's follow-up work is posted, so the looper runs before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Share_Activity share = Robolectric.buildActivity(Share_Activity.class, shadowOf(editor).getNextStartedActivity()).setup().get();

        assertEquals(AppConfig.finalImagePath, ((TextView) share.findViewById(R.id.tvFinalImagePath)).getText().toString());
        assertSame(AppConfig.finalBitmap, ((BitmapDrawable) share.previewImg.getDrawable()).getBitmap());
        share.previewImg.performClick();
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_image)).getDrawable());

        // Until the resolve info below is added, no activity answers the share intent, so the
        // click only shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.ivWhatsApp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());

        // Registers an installed target for an ACTION_SEND image intent limited to that package,
        // so the next click resolves and starts it.
        Intent whatsApp = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage("com.whatsapp");
        ResolveInfo installed = new ResolveInfo();
        installed.activityInfo = new ActivityInfo();
        installed.activityInfo.packageName = "com.whatsapp";
        installed.activityInfo.name = "com.whatsapp.ContactPicker";
        shadowOf(share.getPackageManager()).addResolveInfoForIntent(whatsApp, installed);
        share.findViewById(R.id.ivWhatsApp).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        // The image goes out as a content URI from the app's file provider authority, not as a
        // file path.
        assertEquals("zalrebex.backgrounderaser.fileprovider", image.getAuthority());
        assertTrue(image.getPath().endsWith(new File(AppConfig.finalImagePath).getName()));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(AppConfig.shareText));

        share.findViewById(R.id.llForMyCreation).performClick();
        assertEquals(My_Creation_Activity.class.getName(), startedClass(share));
    }

    static void write(File folder, String name, byte[] data) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(data);
        }
    }

    @Test
    public void creationsListSavedImagesOverOneKilobyte() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName);
        folder.mkdirs();
        // 2048 bytes is above the one-kilobyte cut, while small.jpg's 1000 bytes falls under 1024.
        byte[] large = new byte[2048];
        Arrays.fill(large, (byte) 1);
        // Of these five, d.txt is not an image and e.JPG has its extension in upper case. With
        // small.jpg also out, the expected count is 3.
        for (String name : new String[] {"a.jpg", "b.png", "c.jpeg", "d.txt", "e.JPG"}) {
            write(folder, name, large);
        }
        write(folder, "small.jpg", new byte[1000]);

        My_Creation_Activity creations = Robolectric.buildActivity(My_Creation_Activity.class).setup().get();
        assertEquals(3, creations.creationGrid.getAdapter().getCount());
        assertTrue(My_Creation_Activity.creationPaths.containsAll(Arrays.asList(
                new File(folder, "a.jpg").getPath(), new File(folder, "b.png").getPath(), new File(folder, "c.jpeg").getPath())));

        creations.creationGrid.performItemClick(null, 1, 1);
        // Clicking position 1 stores it in the static selectedPosition and opens the image dialog.
        assertEquals(1, My_Creation_Activity.selectedPosition);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_image));

        // Back from the gallery starts the home screen and finishes the gallery.
        creations.onBackPressed();
        assertEquals(MainActivity.class.getName(), startedClass(creations));
        assertTrue(creations.isFinishing());
    }
}
