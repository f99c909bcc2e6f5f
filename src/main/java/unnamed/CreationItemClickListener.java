/*
 * Records the tapped grid position in My_Creation_Activity's static selectedPosition, then asks
 * that activity to show the full-screen image.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import zalrebex.backgrounderaser.Activity.My_Creation_Activity;

/**
 * Shows the tapped creation full screen.
 */
public class CreationItemClickListener implements AdapterView.OnItemClickListener {

    public My_Creation_Activity creationActivity;

    public CreationItemClickListener(My_Creation_Activity creationActivity) {
        this.creationActivity = creationActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position goes into a static field shared across the activity's instances, and it is
        // written before the display call.
        My_Creation_Activity.selectedPosition = position;
        My_Creation_Activity.showFullScreenImage(creationActivity);
    }
}
