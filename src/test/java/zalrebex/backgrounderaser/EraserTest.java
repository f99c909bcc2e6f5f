/*
 * Drives the photo eraser screen under Robolectric and reads back the pixels it leaves. Before
 * each test a fresh photo is placed in AppConfig.sourceBitmap and a new Erase_Crop_Activity is
 * built on it. Each touch starts from bitmap coordinates, is mapped through the image view's
 * matrix to view coordinates, and goes to the brush overlay. The results are read from
 * workingBitmap. The tests cover the brush stroke, the auto colour clear and the lasso, and the
 * hand-off of the result through the static Erase_Crop_Activity.croppedBitmap to Editing_Activity.
 */
package zalrebex.backgrounderaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConfig;
import zalrebex.backgrounderaser.Activity.Editing_Activity;
import zalrebex.backgrounderaser.Activity.Erase_Crop_Activity;

/** The eraser on a photo of a red square (40..59) on a white ground of 100 x 100 pixels. */
@RunWith(RobolectricTestRunner.class)
public class EraserTest {

    Erase_Crop_Activity eraser;

    @Before
    public void openOnPhoto() {
        // The photo goes into AppConfig.sourceBitmap before buildActivity, so the activity's setup
        // already finds it there.
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // drawRect excludes the right and bottom edges, so the red fill covers pixels 40 through
        // 59 on both axes.
        new Canvas(photo).drawRect(40, 40, 60, 60, red);
        AppConfig.sourceBitmap = photo;
        eraser = Robolectric.buildActivity(Erase_Crop_Activity.class).setup().get();
        // Runs work the activity posted during setup, so layout and image matrix are settled
        // before the first touch.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the overlay where the finger sits `lift` view pixels below the bitmap point (x, y). */
    void touch(int action, float x, float y, float lift) {
        float[] point = {x, y};
        // mapPoints turns bitmap pixel (x, y) into view coordinates with the same matrix the
        // ImageView uses to draw.
        eraser.imageView.getImageMatrix().mapPoints(point);
        long now = SystemClock.uptimeMillis();
        // The lift is added to y so the finger lands below the point, and the overlay's offset
        // brings the tool back onto (x, y). Down time and event time are the same, and meta state
        // is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, point[0], point[1] + lift, 0);
        // The event goes to brushView, not imageView, because the overlay is what takes touches.
        eraser.brushView.dispatchTouchEvent(event);
        event.recycle();
    }

    int pixel(int x, int y) {
        return eraser.workingBitmap.getPixel(x, y);
    }

    @Test
    public void eraseStrokeClearsUnderTheCircleAndDoneOpensTheEditor() {
        // Using offsetY as the lift places the brush circle on the given bitmap point.
        float lift = eraser.brushView.offsetY;
        touch(MotionEvent.ACTION_DOWN, 10, 10, lift);
        touch(MotionEvent.ACTION_MOVE, 10, 25, lift);
        touch(MotionEvent.ACTION_UP, 10, 25, lift);
        assertEquals(Color.TRANSPARENT, pixel(10, 10));
        // (10, 18) lies between the stroke's two samples, so this checks that the path between
        // touches is erased and not only its end points.
        assertEquals(Color.TRANSPARENT, pixel(10, 18));
        assertEquals(Color.WHITE, pixel(90, 90));
        assertEquals(Color.RED, pixel(50, 50));

        eraser.findViewById(R.id.done_button).performClick();
        // Done hands over the very bitmap being edited, not a copy.
        assertSame(eraser.workingBitmap, Erase_Crop_Activity.croppedBitmap);
        Intent editor = shadowOf(eraser).getNextStartedActivity();
        assertEquals(Editing_Activity.class.getName(), editor.getComponent().getClassName());
        Editing_Activity editing = Robolectric.buildActivity(Editing_Activity.class, editor).setup().get();
        ImageView shown = editing.findViewById(R.id.crop_image);
        assertSame(Erase_Crop_Activity.croppedBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        // Opened again from the editor, it works on the result, not on the first photo.
        Erase_Crop_Activity again = Robolectric.buildActivity(Erase_Crop_Activity.class).setup().get();
        assertEquals(Color.TRANSPARENT, again.workingBitmap.getPixel(10, 10));
    }

    @Test
    public void autoClearsTheColourUnderTheCrosshair() {
        eraser.findViewById(R.id.auto_button).performClick();
        // Auto mode aims with altOffsetY, so the lift changes to match.
        touch(MotionEvent.ACTION_DOWN, 10, 10, eraser.brushView.altOffsetY);
        // Nothing is cleared while the finger is down. The colour is only taken on release.
        assertEquals(Color.WHITE, pixel(10, 10));
        touch(MotionEvent.ACTION_UP, 10, 10, eraser.brushView.altOffsetY);
        assertEquals(Color.TRANSPARENT, pixel(10, 10));
        // (95, 5) is white but far from the crosshair, so the clear reaches matching pixels across
        // the bitmap. The red square, a different colour, stays.
        assertEquals(Color.TRANSPARENT, pixel(95, 5));
        assertEquals(Color.RED, pixel(50, 50));
    }

    @Test
    public void lassoKeepsOnlyTheInside() {
        eraser.findViewById(R.id.lasso_button).performClick();
        float lift = eraser.brushView.offsetY;
        // The corners run (30,30), (70,30), (70,70) and end at (30,70) on release, closing a
        // square that holds all of the red and a white rim around it.
        touch(MotionEvent.ACTION_DOWN, 30, 30, lift);
        touch(MotionEvent.ACTION_MOVE, 70, 30, lift);
        touch(MotionEvent.ACTION_MOVE, 70, 70, lift);
        touch(MotionEvent.ACTION_UP, 30, 70, lift);
        assertEquals(Color.RED, pixel(50, 50));
        assertEquals(Color.WHITE, pixel(35, 35));
        assertEquals(Color.TRANSPARENT, pixel(20, 50));
        assertEquals(Color.TRANSPARENT, pixel(50, 80));
    }
}
