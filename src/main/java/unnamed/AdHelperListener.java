package unnamed;

import com.google.android.gms.ads.AdListener;

import zalrebex.backgrounderaser.Activity.Editing_Activity;

/**
 * Listener of the editor's interstitial: once an ad is closed, the next one is loaded.
 */
public class AdHelperListener extends AdListener {

    public Editing_Activity editingActivity;

    public AdHelperListener(Editing_Activity editingActivity) {
        this.editingActivity = editingActivity;
    }

    @Override
    public void onAdClosed() {
        // Runs on every close, so each interstitial shown here is followed by one new load
        // request.
        editingActivity.loadAdRequest();
    }
}
