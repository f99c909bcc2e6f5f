package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The exit screen's promoted-apps items, drawn as SplashAppAdapter draws them.
 */
public class ExitAppAdapter extends SplashAppAdapter {

    public ExitAppAdapter(Context context, ArrayList<String> urls, ArrayList<String> images, ArrayList<String> names) {
        // The three lists must be the same length, and the item count follows names.
        super(context, urls, images, names);
    }
}
