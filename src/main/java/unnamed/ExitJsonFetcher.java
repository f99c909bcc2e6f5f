package unnamed;

import zalrebex.backgrounderaser.Activity.Back_Activity;

/**
 * The exit screen's fetch of the promoted-apps list, as SplashJsonFetcher does it for the home
 * screen, cached under its own keys.
 */
public class ExitJsonFetcher implements Runnable {

    public Back_Activity backActivity;

    public ExitJsonFetcher(Back_Activity backActivity) {
        this.backActivity = backActivity;
    }

    public void run() {
        String body = SplashJsonFetcher.fetchString(AppConfig.appsUrl);
        // A failed fetch leaves the cached list, its time and the requested flag as they were.
        if (body == null) {
            return;
        }
        // The body is cached first, so the refresh that follows already has it under exit_json.
        Back_Activity.getPrefsManager(backActivity).putString("exit_json", body);
        backActivity.saveExitTime();
        Back_Activity.setAppsRequested(backActivity, true);
        Back_Activity.refreshExitContent(backActivity);
    }
}
