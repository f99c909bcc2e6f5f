/*
 * On a tap, looks up the item at the tapped position in the editor's background list and sets that
 * item's backgroundId as the resource of the editor's background image.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import zalrebex.backgrounderaser.Activity.Editing_Activity;

/**
 * The chosen background fills the editor's background image.
 */
public class BackgroundItemClickListener implements AdapterView.OnItemClickListener {

    public Editing_Activity editingActivity;

    public BackgroundItemClickListener(Editing_Activity editingActivity) {
        this.editingActivity = editingActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes the activity's list directly, so the thumbnails shown must be
        // in that list's order.
        BackgroundItem item = (BackgroundItem) Editing_Activity.getBackgroundItems(editingActivity).get(position);
        editingActivity.backgroundimage.setImageResource(item.backgroundId);
    }
}
