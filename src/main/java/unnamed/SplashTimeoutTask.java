package unnamed;

import android.content.Intent;

import zalrebex.backgrounderaser.Activity.MainActivity;
import zalrebex.backgrounderaser.Activity.Splash_screen;

/**
 * Posted by Splash_screen for after 5 seconds: hands over to MainActivity.
 */
public class SplashTimeoutTask implements Runnable {

    public Splash_screen splashScreen;

    public SplashTimeoutTask(Splash_screen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public void run() {
        openMain(splashScreen);
    }

    /**
     * Both the timeout and a closed ad end here; once the splash is finishing, later calls do
     * nothing, so MainActivity is started only once.
     */
    public static void openMain(Splash_screen splashScreen) {
        // After the first call's finish below, isFinishing reports true, which stops a second
        // caller here.
        if (splashScreen.isFinishing()) {
            return;
        }
        // The start comes before finish, and the check above then guards every later call.
        splashScreen.startActivity(new Intent(splashScreen, MainActivity.class));
        splashScreen.finish();
    }
}
