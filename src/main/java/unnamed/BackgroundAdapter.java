/*
 * Turns a list of background items into a list of their thumbnail resource ids, in the same order,
 * and hands that list to StickerAdapter, which draws it.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows the thumbnails of the editor's backgrounds.
 */
public class BackgroundAdapter extends StickerAdapter {

    public BackgroundAdapter(Context context, ArrayList<BackgroundItem> items) {
        super(context, thumbnailsOf(items));
    }

    public static ArrayList<Integer> thumbnailsOf(ArrayList<BackgroundItem> items) {
        ArrayList<Integer> thumbnails = new ArrayList<>();
        // The order is kept, so thumbnail n in the grid stands for item n of the given list.
        for (BackgroundItem item : items) {
            thumbnails.add(item.thumbnailId);
        }
        return thumbnails;
    }
}
