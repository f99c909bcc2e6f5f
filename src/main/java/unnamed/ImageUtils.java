package unnamed;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Helpers for the editor's background list and for colour filters.
 */
public class ImageUtils {

    public static void addBackgroundItem(int thumbnailId, int backgroundId, ArrayList<BackgroundItem> items) {
        // Appends, so the list order is the order of the calls.
        items.add(new BackgroundItem(thumbnailId, backgroundId));
    }

    /**
     * Sets a 4x5 colour matrix (rows R, G, B, A; columns R, G, B, A and an offset) as the view's
     * colour filter. Only the first 20 values are read.
     */
    public static void applyColorMatrix(float[] matrix, ImageView imageView) {
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
