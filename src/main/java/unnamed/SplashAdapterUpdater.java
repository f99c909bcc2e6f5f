/*
 * Holds a grid and an adapter so that the adapter can be set later, as a Runnable; the
 * MainActivity constructor takes that activity's splashGrid.
 */
package unnamed;

import android.widget.GridView;
import android.widget.ListAdapter;

import zalrebex.backgrounderaser.Activity.MainActivity;

/**
 * Sets a promoted-apps grid's adapter; run on the main thread.
 */
public class SplashAdapterUpdater implements Runnable {

    public GridView grid;
    public ListAdapter adapter;

    public SplashAdapterUpdater(MainActivity mainActivity, SplashAppAdapter adapter) {
        this(mainActivity.splashGrid, adapter);
    }

    public SplashAdapterUpdater(GridView grid, ListAdapter adapter) {
        this.grid = grid;
        this.adapter = adapter;
    }

    public void run() {
        // Uses the grid held since construction, so if the activity replaces its grid afterwards,
        // this call still sets the adapter on the old one.
        grid.setAdapter(adapter);
    }
}
