package zalrebex.backgrounderaser.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import zalrebex.backgrounderaser.R;
import zalrebex.backgrounderaser.Subfile.BrushView;

import unnamed.AppConfig;

/**
 * The eraser: takes the background out of the picked photo with BrushView's three cursors. Erase
 * clears under the circle, Auto clears every pixel close to the colour under the crosshair, and
 * Lasso keeps only what lies inside the drawn path.
 */
public class Erase_Crop_Activity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /** The result, shown by Editing_Activity. */
    public static Bitmap croppedBitmap;
    /** Largest sum of the red, green and blue differences that Auto counts as the same colour. */
    public static final int AUTO_TOLERANCE = 60;

    public Bitmap workingBitmap;
    public ImageView imageView;
    public BrushView brushView;
    public Paint clearPaint;
    public float lastBitmapX, lastBitmapY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase_crop);

        // A newly picked photo comes first; Done consumes it, so the editor's Erase reopens the
        // current result.
        Bitmap source = AppConfig.sourceBitmap != null ? AppConfig.sourceBitmap : croppedBitmap;
        // A mutable ARGB_8888 copy: the canvases below can draw into it, clearing needs an alpha
        // channel, and the source bitmap is not drawn on.
        workingBitmap = source.copy(Bitmap.Config.ARGB_8888, true);

        imageView = findViewById(R.id.erase_image);
        imageView.setImageBitmap(workingBitmap);
        brushView = findViewById(R.id.brush_view);
        brushView.setOnTouchListener(this);

        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStrokeCap(Paint.Cap.ROUND);

        findViewById(R.id.erase_button).setOnClickListener(this);
        findViewById(R.id.auto_button).setOnClickListener(this);
        findViewById(R.id.lasso_button).setOnClickListener(this);
        findViewById(R.id.done_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.erase_button:
                brushView.setMode(brushView.MODE_CIRCLE);
                break;
            case R.id.auto_button:
                brushView.setMode(brushView.MODE_CROSS);
                break;
            case R.id.lasso_button:
                brushView.setMode(brushView.MODE_PATH);
                // Starting Lasso drops any earlier path, so the next stroke begins on its own.
                brushView.path.reset();
                break;
            case R.id.done_button:
                // The result is handed over and the picked photo dropped, so the next open of this
                // screen starts from the result.
                croppedBitmap = workingBitmap;
                AppConfig.sourceBitmap = null;
                startActivity(new Intent(Erase_Crop_Activity.this, Editing_Activity.class));
                finish();
                return;
            default:
                return;
        }
        // Redraws the cursor for the new mode. Done and unknown ids return before reaching this.
        brushView.invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // The cursor follows the finger in every mode.
        brushView.centerX = x;
        brushView.centerY = y;
        int action = event.getActionMasked();
        if (brushView.mode == brushView.MODE_CIRCLE) {
            // The erased point is offsetY above the touch, in view pixels, before it is mapped
            // into the bitmap.
            float[] point = toBitmap(x, y - brushView.offsetY);
            // A new touch starts its stroke here. Without this it would join from where the last
            // gesture ended.
            if (action == MotionEvent.ACTION_DOWN) {
                lastBitmapX = point[0];
                lastBitmapY = point[1];
            }
            // mapRadius turns the view-sized radius into bitmap pixels. With the image shown at
            // half size, a 30 px circle clears 60 px of the bitmap.
            eraseStroke(lastBitmapX, lastBitmapY, point[0], point[1], toBitmapMatrix().mapRadius(brushView.circleRadius));
            lastBitmapX = point[0];
            lastBitmapY = point[1];
        } else if (brushView.mode == brushView.MODE_CROSS) {
            // Auto acts once, on lift, at the point altOffsetY above the touch.
            if (action == MotionEvent.ACTION_UP) {
                float[] point = toBitmap(x, y - brushView.altOffsetY);
                eraseSimilarColour((int) point[0], (int) point[1]);
            }
        } else if (brushView.mode == brushView.MODE_PATH) {
            if (action == MotionEvent.ACTION_DOWN) {
                brushView.startAt(x, y);
            } else if (action == MotionEvent.ACTION_MOVE) {
                brushView.drawTo(x, y);
            } else if (action == MotionEvent.ACTION_UP) {
                // The lift point is added before the path is applied.
                brushView.drawTo(x, y);
                keepInsidePath(brushView.path);
            }
        }
        brushView.invalidate();
        // Returning true keeps the gesture's MOVE and UP events coming to this listener.
        return true;
    }

    /** Maps the image view's coordinates into the bitmap's, through the view's image matrix. */
    public Matrix toBitmapMatrix() {
        Matrix inverse = new Matrix();
        // If the image matrix cannot be inverted, invert returns false and inverse stays the
        // identity.
        imageView.getImageMatrix().invert(inverse);
        return inverse;
    }

    public float[] toBitmap(float x, float y) {
        float[] point = {x, y};
        toBitmapMatrix().mapPoints(point);
        return point;
    }

    /** Clears every pixel swept by a circle of the given radius moving from one point to another. */
    public void eraseStroke(float fromX, float fromY, float toX, float toY, float radius) {
        Canvas canvas = new Canvas(workingBitmap);
        // The circle covers the end point. The line, twice the radius wide with round caps, covers
        // everything between the two points.
        canvas.drawCircle(toX, toY, radius, clearPaint);
        // Set on every call, since the radius follows the view's current scale and the cursor
        // size.
        clearPaint.setStrokeWidth(2 * radius);
        canvas.drawLine(fromX, fromY, toX, toY, clearPaint);
        imageView.invalidate();
    }

    /** Clears every pixel whose colour is within AUTO_TOLERANCE of the colour at (x, y). */
    public void eraseSimilarColour(int x, int y) {
        int width = workingBitmap.getWidth();
        int height = workingBitmap.getHeight();
        // A crosshair over the view's margin, outside the bitmap, erases nothing.
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        int target = workingBitmap.getPixel(x, y);
        // The whole image goes through one array, so a 1000 x 1000 photo takes 4 MB of ints.
        int[] pixels = new int[width * height];
        workingBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Alpha is ignored, and matching is global rather than only connected to (x, y).
            // Example: target (200, 40, 40) and pixel (180, 60, 50) differ by 20 + 20 + 10 = 50,
            // within 60.
            int difference = Math.abs(Color.red(p) - Color.red(target))
                    + Math.abs(Color.green(p) - Color.green(target))
                    + Math.abs(Color.blue(p) - Color.blue(target));
            if (difference <= AUTO_TOLERANCE) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        workingBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        imageView.invalidate();
    }

    /** Closes the path drawn on the view and clears everything of the bitmap outside it. */
    public void keepInsidePath(Path viewPath) {
        Path outside = new Path(viewPath);
        // Closing joins the last point to the first, so the area to keep is well defined.
        outside.close();
        // The path is drawn in view coordinates and has to be moved into the bitmap's before
        // filling.
        outside.transform(toBitmapMatrix());
        // INVERSE_WINDING fills everything outside the path, so the CLEAR paint erases the outside
        // and keeps the inside.
        outside.setFillType(Path.FillType.INVERSE_WINDING);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        new Canvas(workingBitmap).drawPath(outside, paint);
        imageView.invalidate();
    }

    @Override
    public void onBackPressed() {
        // croppedBitmap and the picked photo are left as they were.
        startActivity(new Intent(Erase_Crop_Activity.this, MainActivity.class));
        finish();
    }
}
