/*
 * Collects a line of text and renders it as black, anti-aliased text on a transparent bitmap just
 * large enough to hold it. The bitmap is stored in the static textBitmap, and the activity
 * finishes with RESULT_OK and no data, so the caller must read the static field.
 */
package zalrebex.backgrounderaser.TextStickerDemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zalrebex.backgrounderaser.R;

/**
 * Asks for a text; Done draws it into textBitmap, which the editor adds as a sticker.
 */
public class TextDemoActivity extends AppCompatActivity {

    public static Bitmap textBitmap;
    public EditText textInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_demo);
        textInput = findViewById(R.id.text_input);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String text = textInput.getText().toString().trim();
                // Input is trimmed first, so text that is only spaces counts as empty; the toast
                // is shown and the activity stays open.
                if (text.isEmpty()) {
                    Toast.makeText(TextDemoActivity.this, "Please enter some text", Toast.LENGTH_SHORT).show();
                    return;
                }
                textBitmap = drawText(text);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    public Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // The text size is 48 dp, scaled by screen density.
        paint.setTextSize(48 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Width is the measured advance rounded up plus one pixel. Height spans ascent to descent,
        // and ascent is negative, so an ascent of -90 and a descent of 24 give 115 px.
        int width = (int) Math.ceil(paint.measureText(text)) + 1;
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Placing the baseline at y = -ascent puts the tallest glyphs against the bitmap's top
        // edge.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
