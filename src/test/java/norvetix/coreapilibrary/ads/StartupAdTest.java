/*
 * Follows the start-up ad from MainActivity's first resume. Setup alone starts ShowAdActivity for
 * ADMOB, and two seconds of looper time show the ad and finish that activity. A later resume in
 * the same process starts nothing.
 */
package norvetix.coreapilibrary.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.norvetix.tech.batterysaver.MainActivity;

/** Runs in a JVM of its own: the start-up ad is shown once per process. */
@RunWith(RobolectricTestRunner.class)
public class StartupAdTest {

	@Test
	public void firstResumeShowsTheConfiguredNetworksAdOnce() {
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// Read straight after setup with no idle, because the ad start is recorded while the
		// activity starts.
		Intent adIntent = shadowOf(app).getNextStartedActivity();
		assertEquals(ShowAdActivity.class.getName(), adIntent.getComponent().getClassName());
		assertEquals("ADMOB", adIntent.getStringExtra("adSource"));

		ActivityController<ShowAdActivity> ad = Robolectric.buildActivity(ShowAdActivity.class, adIntent).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(ShadowLog.getLogsForTag("AdMob").stream().anyMatch(log -> log.msg.contains("shown")));
		assertTrue(ad.get().isFinishing());

		// A second resume must not repeat the ad.
		main.pause().resume();
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
