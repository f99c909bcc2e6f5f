/*
 * Opens the link at the clicked position with a view intent, and shows a long toast when no
 * installed app can handle it. The one-argument constructor stores whatever list
 * MainActivity.splashUrls refers to at that moment.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.List;

import zalrebex.backgrounderaser.Activity.MainActivity;

/**
 * Opens the clicked promoted app's url.
 */
public class SplashItemClickListener implements AdapterView.OnItemClickListener {

    public Context context;
    public List<String> urls;

    public SplashItemClickListener(MainActivity mainActivity) {
        this(mainActivity, MainActivity.splashUrls);
    }

    public SplashItemClickListener(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    /**
     * Position indexes urls directly, so the list must line up with the adapter's items; only
     * ActivityNotFoundException is caught, so a position past the list's end still throws.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls.get(position))));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No store app found", Toast.LENGTH_LONG).show();
        }
    }
}
