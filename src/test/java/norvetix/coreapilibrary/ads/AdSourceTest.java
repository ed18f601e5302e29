/*
 * Checks the ad layer. AdSource picks a network from a manifest metadata key and starts
 * ShowAdActivity with that network's name as the adSource extra. The activity's adapter then loads
 * and shows the ad, logging under the network's tag. Tests either go through AdSource.show() or
 * build ShowAdActivity directly. They then advance the main looper's clock, because showing,
 * retrying and finishing only happen once looper time passes. The last test covers LocationHelper
 * on its own.
 */
package norvetix.coreapilibrary.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.SparseArray;

import com.google.android.gms.ads.AdListener;
import com.revmob.RevMobAdsListener;

import norvetix.coreapilibrary.LocationHelper;
import norvetix.coreapilibrary.ads.networks.AdAdapter;

@RunWith(RobolectricTestRunner.class)
public class AdSourceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private void configure(String network) {
		// Writes PRIMARY_STARTUP_KEY into the installed package's metadata, where AdSource reads
		// the network name; each call overwrites the previous value.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString("PRIMARY_STARTUP_KEY", network);
	}

	private int startedAdActivities() {
		int count = 0;
		// Pops until the queue is empty, failing on any started activity other than
		// ShowAdActivity, and returns how many there were.
		for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
			assertEquals(ShowAdActivity.class.getName(), intent.getComponent().getClassName());
			count++;
		}
		return count;
	}

	@Test
	public void eachConfiguredNetworkRunsToAShownAdAndAnUnknownOneStartsNothing() {
		// Tags are paired with AdSourceType.values() by position, so they must follow the enum's
		// declaration order; a type added without a tag runs past this array.
		String[] sdkTags = { "AdMob", "InMobi", "Leadbolt", "MobileCore", "RevMob", "StartApp" };
		AdSource.AdSourceType[] types = AdSource.AdSourceType.values();
		for (int i = 0; i < types.length; i++) {
			configure(types[i].name());
			AdSource.getInstance(app).show();
			Intent adIntent = shadowOf(app).getNextStartedActivity();
			assertEquals(types[i].name(), adIntent.getStringExtra("adSource"));
			Robolectric.buildActivity(ShowAdActivity.class, adIntent).setup();
			// Two seconds of looper time let the posted load and show run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			assertTrue(sdkTags[i], ShadowLog.getLogsForTag(sdkTags[i]).stream()
					.anyMatch(log -> log.msg.contains("shown")));
		}

		configure("NONE_SUCH");
		AdSource.getInstance(app).show();
		assertEquals(0, startedAdActivities());
	}

	@Test
	public void handleFailureRelaunchesThreeTimesThenStops() {
		AdAdapter adapter = AdSource.createAdapter(app, AdSource.AdSourceType.STARTAPP);
		for (int i = 0; i < 4; i++) {
			// The same adapter fails four times: only three relaunches are allowed, so the fourth
			// failure starts nothing.
			adapter.handleFailure("StartApp", "no fill");
		}
		// The relaunches wait on the main looper; the calling thread is not held up.
		assertEquals(0, startedAdActivities());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(3, startedAdActivities());
	}

	private ActivityController<ShowAdActivity> showAdActivity(AdSource.AdSourceType network) {
		return Robolectric.buildActivity(ShowAdActivity.class,
				new Intent().putExtra("adSource", network.name())).setup();
	}

	/** What the SDK stand-ins hand back only to the adapters: their listener, the adapter of an activity. */
	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
		// getDeclaredField sees only the runtime class's own fields, not inherited ones; a wrong T
		// surfaces as a ClassCastException at the caller's assignment.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	@Test
	public void adMobRetriesAFailedLoadLaterOnTheMainLooper() throws Exception {
		ActivityController<ShowAdActivity> ad = showAdActivity(AdSource.AdSourceType.ADMOB);
		// Reaches the listener held by the interstitial, three fields deep, so the test can report
		// a load failure the way the network would.
		AdListener listener = field(field(field(ad.get(), "adapter"), "interstitial"), "listener");
		listener.onAdFailedToLoad(3);
		assertEquals(0, startedAdActivities());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(1, startedAdActivities());
	}

	@Test
	public void revMobFinishesOnceTheAdIsDismissed() throws Exception {
		ActivityController<ShowAdActivity> ad = showAdActivity(AdSource.AdSourceType.REVMOB);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		RevMobAdsListener listener = field(field(field(ad.get(), "adapter"), "fullscreenAd"), "listener");
		// The ad's own screen closes: the user dismissed it, and this activity comes back.
		ad.pause();
		listener.c();
		ad.resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(ad.get().isFinishing());
		// The ad was shown exactly once; returning to the activity finishes it instead of showing
		// it again.
		assertEquals(1, ShadowLog.getLogsForTag("RevMob").stream().filter(log -> log.msg.contains("shown")).count());
	}

	@Test
	public void locationHelperGivesTheNewestLastKnownLocation() {
		// Null without the location permission, and still null with it while no provider has a
		// last-known location.
		assertNull(LocationHelper.getLocation(app));
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		assertNull(LocationHelper.getLocation(app));

		LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(1.0, 2.0, 1000));
		// The network location is newer, time 2000 against 1000, so it wins; index 0 holds the
		// latitude and index 1 the longitude.
		shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(52.5, 13.4, 2000));
		SparseArray<Double> latLong = LocationHelper.getLocation(app);
		assertEquals(52.5, latLong.get(0), 0);
		assertEquals(13.4, latLong.get(1), 0);
	}

	private Location location(double latitude, double longitude, long time) {
		Location location = new Location("test");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(time);
		return location;
	}
}
