package unnamed;

import zalrebex.backgrounderaser.Activity.Back_Activity;

/**
 * Sets the exit screen's grid adapter, as SplashAdapterUpdater does for the home screen.
 */
public class ExitAdapterUpdater extends SplashAdapterUpdater {

    public ExitAdapterUpdater(Back_Activity backActivity, ExitAppAdapter adapter) {
        // gridView is read here at construction, so the grid must exist before this is built.
        super(backActivity.gridView, adapter);
    }
}
