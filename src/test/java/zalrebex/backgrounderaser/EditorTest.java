/*
 * Robolectric tests that drive Editing_Activity through its views. They cover choosing backgrounds
 * and effects and checking the drawn frame's pixels, one- and two-finger gestures on the photo,
 * adding, selecting and deleting stickers, the round trip through TextDemoActivity, and saving the
 * frame as a JPEG before Share_Activity opens. Before each test, openOnCutOut builds a fresh
 * editor, placing the cut-out in Erase_Crop_Activity.croppedBitmap beforehand.
 */
package zalrebex.backgrounderaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import zalrebex.backgrounderaser.Activity.Editing_Activity;
import zalrebex.backgrounderaser.Activity.Erase_Crop_Activity;
import zalrebex.backgrounderaser.Activity.Share_Activity;
import zalrebex.backgrounderaser.TextStickerDemo.StickerImageView;
import zalrebex.backgrounderaser.TextStickerDemo.TextDemoActivity;

/** The editor opened on a 40 x 40 cut-out: red on the left half, transparent on the right. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    Editing_Activity editor;

    @Before
    public void openOnCutOut() {
        // Only x from 0 to 19 is painted, so (10, 20) lies on the red half and (30, 20) on the
        // transparent half.
        Bitmap cutOut = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 40; y++) {
                cutOut.setPixel(x, y, Color.RED);
            }
        }
        Erase_Crop_Activity.croppedBitmap = cutOut;
        editor = Robolectric.buildActivity(Editing_Activity.class).setup().get();
        // Runs any tasks posted to the main looper during setup before the test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The frame as drawn, at the point of the cut-out's pixel (x, y). */
    int drawnAt(float x, float y) {
        // Maps a point from cut-out coordinates into crop_image's coordinates through its image
        // matrix, then reads that pixel from mainframe's rendered bitmap.
        float[] point = {x, y};
        editor.crop_image.getImageMatrix().mapPoints(point);
        return editor.getViewBitmap(editor.mainframe).getPixel((int) point[0], (int) point[1]);
    }

    @Test
    public void chosenBackgroundShowsBehindTheCutOut() {
        editor.findViewById(R.id.background).performClick();
        assertEquals(25, editor.backgroundlist.getAdapter().getCount());
        // Position 2 is the third background. Its colour, compared against bag3's top-left pixel,
        // must appear through the transparent half while the red half stays red.
        editor.backgroundlist.performItemClick(null, 2, 2);
        int bag3 = BitmapFactory.decodeResource(editor.getResources(), R.drawable.bag3).getPixel(0, 0);
        assertEquals(bag3, drawnAt(30, 20));
        assertEquals(Color.RED, drawnAt(10, 20));
    }

    @Test
    public void effectsChangeThePhotoAsDrawn() {
        editor.findViewById(R.id.ef1).performClick();
        int grey = drawnAt(10, 20);
        assertEquals(Color.red(grey), Color.blue(grey));
        // ef1 must turn the red pixel into a grey with equal red and blue and a green of 54,
        // within 1.
        assertEquals(54, Color.green(grey), 1);

        editor.findViewById(R.id.ef4).performClick();
        // ef4 must turn the red pixel into cyan, and ef_original must bring the red back.
        assertEquals(Color.CYAN, drawnAt(10, 20));

        editor.findViewById(R.id.ef_original).performClick();
        assertEquals(Color.RED, drawnAt(10, 20));
    }

    /**
     * Builds a MotionEvent with one pointer for each (x, y) pair, using ids 0, 1 and so on; for
     * example, fingers(ACTION_MOVE, 30, 50, 30, 150) gives two pointers.
     */
    static MotionEvent fingers(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are all zero, and
        // both precisions are 1.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void oneFingerMovesAndTwoFingersScaleAndTurnThePhoto() {
        View photo = editor.crop_image;
        photo.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 10, 10));
        // Dragging one finger from (10, 10) to (30, 50) must translate the photo by (20, 40).
        photo.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 30, 50));
        assertEquals(20, photo.getTranslationX(), 0.01);
        assertEquals(40, photo.getTranslationY(), 0.01);

        // The second finger goes down at pointer index 1, which is packed into the action by
        // shifting it by ACTION_POINTER_INDEX_SHIFT.
        photo.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 50, 80, 50));
        // The span goes from 50 px horizontal, (30, 50) to (80, 50), to 100 px vertical, (30, 50)
        // to (30, 150), so the scale doubles and the angle turns from 0 to 90 degrees.
        photo.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 30, 50, 30, 150));
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(2, photo.getScaleY(), 0.01);
        assertEquals(90, photo.getRotation(), 0.01);
    }

    StickerImageView addSticker(int position) {
        // Clicks a sticker in stickerlist and returns mainframe's last child, where the new
        // sticker is expected.
        editor.stickerlist.performItemClick(null, position, position);
        return (StickerImageView) editor.mainframe.getChildAt(editor.mainframe.getChildCount() - 1);
    }

    @Test
    public void stickersAreAddedSelectedAndDeleted() {
        editor.findViewById(R.id.stickers).performClick();
        StickerImageView first = addSticker(0);
        StickerImageView second = addSticker(5);
        assertSame(second, Editing_Activity.getCurrentSticker(editor));
        // Sticker ids must be positive, and each new id must be recorded in stickerViewIds.
        assertTrue(first.getId() > 0 && editor.stickerViewIds.contains(second.getId()));

        first.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 100, 100));
        assertSame(first, Editing_Activity.getCurrentSticker(editor));
        // Touching the second sticker must hide the first sticker's controls and show its own.
        second.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 100, 100));
        assertEquals(View.INVISIBLE, first.deleteButton.getVisibility());
        assertEquals(View.VISIBLE, second.deleteButton.getVisibility());

        second.deleteButton.performClick();
        // An indexOfChild result of -1 means the deleted sticker has left the frame, while the
        // other sticker stays.
        assertEquals(-1, editor.mainframe.indexOfChild(second));
        assertTrue(editor.mainframe.indexOfChild(first) >= 0);
    }

    @Test
    public void typedTextComesBackAsASticker() {
        editor.findViewById(R.id.text).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        TextDemoActivity text = Robolectric.buildActivity(TextDemoActivity.class, request).setup().get();
        // Done with empty input must show a toast and keep the activity open.
        text.findViewById(R.id.done).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(text.isFinishing());

        ((EditText) text.findViewById(R.id.text_input)).setText("Hello");
        text.findViewById(R.id.done).performClick();
        assertTrue(text.isFinishing());
        assertEquals(TextDemoActivity.RESULT_OK, shadowOf(text).getResultCode());

        // Passing RESULT_OK back to the editor must add a sticker whose image is exactly the
        // static textBitmap.
        shadowOf(editor).receiveResult(request, TextDemoActivity.RESULT_OK, null);
        StickerImageView sticker = (StickerImageView) editor.mainframe.getChildAt(editor.mainframe.getChildCount() - 1);
        assertSame(TextDemoActivity.textBitmap, ((BitmapDrawable) sticker.imageView.getDrawable()).getBitmap());

        // A second result adds another sticker; clicking the frame and then the first text sticker
        // must leave that sticker's delete button visible.
        shadowOf(editor).receiveResult(request, TextDemoActivity.RESULT_OK, null);
        editor.mainframe.performClick();
        sticker.performClick();
        assertEquals(View.VISIBLE, sticker.deleteButton.getVisibility());
    }

    @Test
    public void saveWritesAJpegAndOpensTheShareScreen() throws Exception {
        // A plain file with the folder's name makes the save fail: no activity starts, and the
        // "Image not saved" toast appears.
        File folder = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName);
        assertTrue(folder.createNewFile());
        editor.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertTrue(folder.delete());

        // Once that file is deleted, the save succeeds. Decoding only the bounds checks that the
        // file is a JPEG as wide as mainframe, written inside that folder, and Share_Activity is
        // started next.
        editor.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File saved = new File(AppConfig.finalImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppConfig.folderName), saved.getParentFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(editor.mainframe.getWidth(), options.outWidth);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), next.getComponent().getClassName());
    }
}
