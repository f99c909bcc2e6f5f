package zalrebex.backgrounderaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zalrebex.backgrounderaser.Activity.MainActivity;
import zalrebex.backgrounderaser.Activity.Splash_screen;

/** Starts the app as its launcher does: the splash hands over to the home screen after 5 s. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensMainActivityOnceAfterFiveSeconds() {
        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        // At 4900 ms the 5 s timer has not fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Now 5100 ms in, past the 5 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A closed ad after the timeout does not open a second home screen.
        splash.interstitialAd.adListener.onAdClosed();
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
