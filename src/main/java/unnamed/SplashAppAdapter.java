package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Items of a promoted-apps grid: each app's icon, loaded from its app_img address, over its name.
 * The three lists run in parallel.
 */
public class SplashAppAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<String> urls, images, names;
    /** Icons already downloaded, by address: the grid asks for the same item more than once. */
    public HashMap<String, Bitmap> icons = new HashMap<>();

    public SplashAppAdapter(Context context, ArrayList<String> urls, ArrayList<String> images, ArrayList<String> names) {
        this.context = context;
        this.urls = urls;
        this.images = images;
        this.names = names;
    }

    public int getCount() {
        // urls and images must be at least as long as names, or a position past their end throws.
        return names.size();
    }

    public Object getItem(int position) {
        return urls.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh item is built on every call and convertView is ignored, so each call starts an
        // icon load unless the icon is cached.
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // 64 dp in pixels, which is 128 at density 2.0.
        int iconSize = (int) (64 * context.getResources().getDisplayMetrics().density);
        final ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        item.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setText(names.get(position));
        item.addView(name);
        loadIcon(icon, images.get(position));
        return item;
    }

    /**
     * Shows a downloaded icon at once; otherwise downloads and decodes it on a background thread
     * and shows and keeps it on the main thread.
     */
    public void loadIcon(final ImageView icon, final String address) {
        // Only finished downloads are cached, so an icon asked for twice before its first download
        // ends is fetched twice.
        if (icons.containsKey(address)) {
            icon.setImageBitmap(icons.get(address));
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                byte[] data = SplashJsonFetcher.download(address);
                // A failed download leaves the icon blank and caches nothing, so a later getView
                // tries again.
                if (data == null) {
                    return;
                }
                // Undecodable data gives a null bitmap. That null is cached too, so the address is
                // not fetched again.
                final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                icon.post(new Runnable() {
                    public void run() {
                        // The map is read in getView and written only here, both on the main
                        // thread.
                        icons.put(address, bitmap);
                        icon.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }
}
