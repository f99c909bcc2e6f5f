/*
 * Adapts a list of image file paths for a grid: each cell is a square ImageView 120 dp on a side,
 * whose bitmap is decoded at a reduced scale from that path.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The saved creations as thumbnails, each decoded small from its file.
 */
public class CreationAdapter extends BaseAdapter {

    public Context context;
    /**
     * Positions index this list directly, and getItem returns the path string itself.
     */
    public ArrayList<String> paths;

    public CreationAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public int getCount() {
        return paths.size();
    }

    public Object getItem(int position) {
        return paths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call and convertView is not reused, so each time a cell is
        // drawn its file is decoded again.
        ImageView imageView = new ImageView(context);
        // 120 dp in pixels: on a screen density of 3.0 this is 360.
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(decodeThumbnail(paths.get(position), size));
        return imageView;
    }

    /** Decodes the file at a power-of-two scale that keeps it at least size pixels on each side. */
    public static Bitmap decodeThumbnail(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the width and height and allocates no pixels; if the file
        // can't be read, the sizes stay below size, the loop never runs and the second decode
        // returns null, which leaves the cell empty.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the scale while one more halving would still leave both sides at least size: a
        // 4000x3000 file with size 360 stops at 8 (500x375), since 16 would give 187 on the short
        // side.
        while (options.outWidth / (sampleSize * 2) >= size && options.outHeight / (sampleSize * 2) >= size) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
