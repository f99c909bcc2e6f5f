/*
 * Draws a cursor overlay on top of its image: a yellow circle, a red cross, or a yellow traced
 * path plus a cross, chosen by mode, with a red dot at the unshifted centre. Sizes scale by an
 * integer density. startAt and drawTo record a path shifted up by offsetY, matching the circle and
 * cross drawn offsetY above (centerX, centerY). setMode only stores the value, so the view redraws
 * only when invalidated.
 */
package zalrebex.backgrounderaser.Subfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class BrushView extends ImageView {

    public Path path = new Path();
    public int alpha = 200;
    public DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    /**
     * The cast truncates the density, e.g. 1.5 becomes 1 and 2.75 becomes 2.
     */
    public int density = (int) displayMetrics.density;
    /**
     * At density 2 the centre is (332, 400) and offsetY is 200.
     */
    public float centerX = 166 * density;
    public float centerY = 200 * density;
    public float crossHalfSize = 33 * density;
    public float offsetY = 100 * density;
    /**
     * Only MODE_CROSS uses this, in place of offsetY.
     */
    public final float altOffsetY = 66 * density;
    public float dotRadius = 3 * density;
    public float circleRadius = 33 * density;
    /**
     * The modes are per-instance int fields, not constants.
     */
    public int MODE_NONE = 0;
    public int MODE_CIRCLE = 1;
    public int MODE_CROSS = 2;
    public int MODE_PATH = 3;
    public int mode = MODE_CIRCLE;

    public BrushView(Context context) {
        super(context);
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAt(float x, float y) {
        path.reset();
        // Example: startAt(100, 500) with offsetY 200 moves to (100, 300).
        path.moveTo(x, y - offsetY);
    }

    public void drawTo(float x, float y) {
        path.lineTo(x, y - offsetY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        if (mode == MODE_NONE) {
            // A transparent fill with default blending leaves the canvas unchanged, so this mode
            // shows only the image.
            canvas.drawColor(Color.TRANSPARENT);
        } else {
            if (mode == MODE_PATH) {
                Paint p = new Paint();
                p.setColor(Color.argb(alpha, 255, 255, 0));
                p.setStrokeWidth(3 * density);
                p.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, p);
            }
            // The dot marks the unshifted centre whenever the cursor is raised, or in cross mode.
            if (offsetY > 0 || mode == MODE_CROSS) {
                Paint p = new Paint();
                p.setColor(Color.RED);
                p.setAntiAlias(true);
                canvas.drawCircle(centerX, centerY, dotRadius, p);
            }
            if (mode == MODE_CIRCLE) {
                Paint p = new Paint();
                p.setColor(Color.argb(alpha, 255, 255, 0));
                p.setAntiAlias(true);
                p.setStrokeWidth(3 * density);
                p.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(centerX, centerY - offsetY, circleRadius, p);
            } else if (mode == MODE_PATH) {
                Paint p = new Paint();
                p.setColor(Color.argb(alpha, 255, 0, 0));
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(4 * density);
                p.setAntiAlias(true);
                p.setStrokeWidth(1 * density);
                // Arms extend crossHalfSize each way. At density 2 the horizontal line runs from x
                // 266 to 398 at y 200.
                canvas.drawLine(centerX - crossHalfSize, centerY - offsetY, centerX + crossHalfSize, centerY - offsetY, p);
                canvas.drawLine(centerX, centerY - crossHalfSize - offsetY, centerX, centerY + crossHalfSize - offsetY, p);
            } else if (mode == MODE_CROSS) {
                Paint p = new Paint();
                p.setColor(Color.argb(alpha, 255, 0, 0));
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(4 * density);
                p.setAntiAlias(true);
                p.setStrokeWidth(1 * density);
                // At density 2 the cross sits at y 400 - 132 = 268.
                canvas.drawLine(centerX - crossHalfSize, centerY - altOffsetY, centerX + crossHalfSize, centerY - altOffsetY, p);
                canvas.drawLine(centerX, centerY - crossHalfSize - altOffsetY, centerX, centerY + crossHalfSize - altOffsetY, p);
            }
        }

    }

    public void setMode(int m) {
        mode = m;

    }

}
