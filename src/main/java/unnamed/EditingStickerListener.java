/*
 * Keeps the editor's sticker selection in step with the stickers' touch and delete events, through
 * static accessors on Editing_Activity and its mainframe.
 */
package unnamed;

import zalrebex.backgrounderaser.Activity.Editing_Activity;
import zalrebex.backgrounderaser.TextStickerDemo.DemoStickerView;
import zalrebex.backgrounderaser.TextStickerDemo.StickerImageView;

/**
 * A touched sticker becomes the selected one, with its controls shown and the others' hidden; a
 * deleted sticker leaves the editor's frame.
 */
public class EditingStickerListener implements DemoStickerView.StickerListener {

    public Editing_Activity editingActivity;

    public EditingStickerListener(Editing_Activity editingActivity) {
        this.editingActivity = editingActivity;
    }

    public void onTouched(DemoStickerView sticker) {
        // The activity-wide hide runs first and this sticker's controls are turned on after it, so
        // the touched sticker ends with its controls showing.
        Editing_Activity.hideStickerControls(editingActivity);
        sticker.setControlItemsHidden(false);
        Editing_Activity.setSelectedStickerId(editingActivity, sticker.getId());
        // Any touched sticker's id becomes the selected id, but only a StickerImageView becomes
        // the current sticker; touching another kind leaves the current sticker as it was.
        if (sticker instanceof StickerImageView) {
            Editing_Activity.setCurrentSticker(editingActivity, (StickerImageView) sticker);
        }
    }

    public void onDeleted(DemoStickerView sticker) {
        editingActivity.mainframe.removeView(sticker);
        // The current sticker is cleared only when it is the one deleted; deleting any other
        // sticker keeps the current one.
        if (Editing_Activity.getCurrentSticker(editingActivity) == sticker) {
            Editing_Activity.setCurrentSticker(editingActivity, null);
        }
    }
}
