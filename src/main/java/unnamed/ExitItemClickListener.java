package unnamed;

import zalrebex.backgrounderaser.Activity.Back_Activity;

/**
 * Opens the clicked app of the exit screen's grid, as SplashItemClickListener does.
 */
public class ExitItemClickListener extends SplashItemClickListener {

    public ExitItemClickListener(Back_Activity backActivity) {
        // The click targets come from Back_Activity.appUrls, in the grid's order.
        super(backActivity, Back_Activity.appUrls);
    }
}
