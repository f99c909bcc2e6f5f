package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.Random;

import zalrebex.backgrounderaser.Activity.Editing_Activity;
import zalrebex.backgrounderaser.TextStickerDemo.StickerImageView;

/**
 * Adds the chosen sticker to the editor's frame, as the text sticker is added: a positive random
 * id, recorded so that its controls can be hidden later, and made the current sticker.
 */
public class StickerItemClickListener implements AdapterView.OnItemClickListener {

    public Editing_Activity editingActivity;

    public StickerItemClickListener(Editing_Activity editingActivity) {
        this.editingActivity = editingActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final StickerImageView sticker = new StickerImageView(editingActivity, Editing_Activity.getStickerListener(editingActivity));
        // position indexes stickeritems, so that list has to be the one the clicked adapter shows.
        sticker.setImageDrawable(editingActivity.getResources().getDrawable(editingActivity.stickeritems.get(position), null));
        // nextInt(MAX_VALUE) gives 0 to MAX_VALUE - 1. Adding 1 gives 1 to MAX_VALUE without
        // overflow; an id may still repeat an earlier one.
        int stickerId = Editing_Activity.setLastStickerId(editingActivity, new Random().nextInt(Integer.MAX_VALUE) + 1);
        sticker.setId(stickerId);
        editingActivity.stickerViewIds.add(stickerId);
        // A click only shows this sticker's controls; it does not make it the current sticker.
        sticker.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sticker.setControlItemsHidden(false);
            }
        });
        editingActivity.mainframe.addView(sticker);
        Editing_Activity.setCurrentSticker(editingActivity, sticker);
    }
}
