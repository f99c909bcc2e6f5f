/*
 * Adapts a list of drawable resource ids to an AdapterView by building one square ImageView for
 * each position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows a list of drawables, one image each, in the editor's horizontal lists.
 */
public class StickerAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<Integer> drawableIds;

    public StickerAdapter(Context context, ArrayList<Integer> drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    public int getCount() {
        return drawableIds.size();
    }

    public Object getItem(int position) {
        return drawableIds.get(position);
    }

    /**
     * Ids are just positions, so an item's id changes if the list is reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new ImageView is built on every call rather than reusing convertView. Its side is 64
     * density-independent pixels, for example 128 px at density 2.0, and FIT_CENTER keeps the
     * drawable's aspect ratio inside that square.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(drawableIds.get(position));
        return imageView;
    }
}
