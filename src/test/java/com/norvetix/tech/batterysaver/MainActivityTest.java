/*
 * Exercises MainActivity end to end against Robolectric's shadowed system services. Every test
 * goes through start(), which builds and resumes the activity, drains the main looper and throws
 * away the intents started during start-up. That way, later getNextStartedActivity calls see only
 * what a click launched. The fields are the preferences and services that tests seed before
 * start() and read back afterwards. click() idles the looper after each tap so broadcasts and
 * posted work have landed before the assertions.
 */
package com.norvetix.tech.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvetix.tech.batterysaver.util.BatteryDetails;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	private final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	private ActivityController<MainActivity> controller;

	@Before
	public void setUp() {
		// DeviceLoadTask runs on the calling thread; its onPostExecute still goes through the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Sticky, so the activity's battery receiver gets 45 of 100 the moment it registers; a
		// test that needs another level sends a fresh broadcast after start().
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_PRESENT, true));
	}

	private MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// Popped until null so that no start-up intent is left for the assertions that read the
		// queue later.
		while (shadowOf(app).getNextStartedActivity() != null) {
			// the start-up ad
		}
		return controller.get();
	}

	private String text(int id) {
		return ((TextView) controller.get().findViewById(id)).getText().toString();
	}

	private int icon(int id) {
		// Gives the resource id the drawable was created from, so icons can be compared with
		// R.drawable constants; it throws if the view is not an ImageView.
		return shadowOf(((ImageView) controller.get().findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private void click(int id) {
		controller.get().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private BatteryDetails batteryDetails() {
		// Parses the JSON the activity stored under battery_details. With nothing stored, Gson
		// reads the empty string as null, and the getters called on the result throw.
		return new Gson().fromJson(prefs.getString("battery_details", ""), BatteryDetails.class);
	}

	@Test
	public void startShowsTheSavedModeAndCountsTheLaunch() {
		// Mode 2 saved as switched on plus a launch count of 4. One start should leave the counter
		// at 5 and set the label and button from the saved mode without any tap. Default
		// qualifiers give size class 2.
		prefs.edit().putInt("mode", 2).putBoolean("modeflag", true).putInt("ad_counter", 4).commit();
		start();
		assertEquals("Sleep Mode", text(R.id.txtmode));
		assertEquals(R.drawable.on_btn, icon(R.id.imgbtnmodeon));
		assertEquals(5, prefs.getInt("ad_counter", 0));
		assertEquals(2, prefs.getInt("devicesize_flag", 0));
		assertTrue(ShadowLog.getLogsForTag("ActivityTracker").stream()
				.anyMatch(log -> log.msg.equals("MainActivity onResume")));
	}

	@Test
	public void batteryBroadcastWritesPercentAndScalesTheBar() {
		MainActivity activity = start();
		// The full bar is 200 dp in pixels, and the fill is fullWidth * level / scale in integer
		// math. At density 1, 45/100 gives 90 px, and the later 30/50 gives 120 px and 60%.
		int fullWidth = Math.round(200 * activity.getResources().getDisplayMetrics().density);
		assertEquals("45%", text(R.id.txtbattery_text));
		assertEquals(fullWidth * 45 / 100, activity.findViewById(R.id.llfillrect).getLayoutParams().width);

		// A later broadcast scales from the full width again, not from the last one.
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 50));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("60%", text(R.id.txtbattery_text));
		assertEquals(fullWidth * 30 / 50, activity.findViewById(R.id.llfillrect).getLayoutParams().width);
	}

	@Test
	public void deviceTableMatchesTheBuildsManufacturerAndModel() {
		// The model is set in lower case, yet the lookup still finds the entry and stores the
		// model in upper case.
		ShadowBuild.setManufacturer("Samsung");
		ShadowBuild.setModel("gt-i9505");
		start();
		BatteryDetails details = batteryDetails();
		assertEquals("GT-I9505", details.getModel());
		assertEquals("2600", details.getCapacity());
		assertEquals("17", details.getTalkTime());
		assertEquals("62", details.getMusicTime());
		assertEquals("10", details.getVideoTime());
	}

	@Test
	public void unlistedDeviceGetsTheDefaultsOfItsSizeClass() {
		// A known model with an unknown manufacturer matches nothing. The model stays null and the
		// figures are the defaults for size class 2, here 1750 and 607.
		ShadowBuild.setManufacturer("acme");
		ShadowBuild.setModel("GT-I9505");
		start();
		assertNull(batteryDetails().getModel());
		assertEquals("1750", batteryDetails().getCapacity());
		assertEquals("607", batteryDetails().getStandbyTime());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void extraLargeScreenIsSizeClassFour() {
		start();
		assertEquals(4, prefs.getInt("devicesize_flag", 0));
		assertEquals("6000", batteryDetails().getCapacity());
	}

	@Test
	public void quickTogglesChangeTheirSettings() {
		AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// Each value is seeded so the matching toggle visibly moves it. A 120000 ms timeout and
		// brightness 63 show the 2-minute and level-2 icons, and the taps move them to 600000 ms
		// and 127. Wi-Fi goes off with its off icon, and the normal ringer becomes silent, which
		// is also saved as sound_mode.
		wifiManager.setWifiEnabled(true);
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 120000);
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 63);
		audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		start();
		assertEquals(R.drawable.timeout_2m_36, icon(R.id.imgbtnTimeout));
		assertEquals(R.drawable.brightness_2_36, icon(R.id.imgbtnbrightness));

		click(R.id.llwifi);
		assertFalse(wifiManager.isWifiEnabled());
		assertEquals(R.drawable.wifi36, icon(R.id.imgbtnwifi));
		click(R.id.llTimeout);
		assertEquals(600000, Settings.System.getInt(app.getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, 0));
		click(R.id.llbrightness);
		assertEquals(127, Settings.System.getInt(app.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, 0));
		// Below size class 3 the sound button cycles the ringer.
		click(R.id.llSound);
		assertEquals(AudioManager.RINGER_MODE_SILENT, audioManager.getRingerMode());
		assertEquals(AudioManager.RINGER_MODE_SILENT, prefs.getInt("sound_mode", -1));
	}

	@Test
	public void quickTogglesOpenSystemSettingsOrWarn() {
		// Without Bluetooth support the Bluetooth tap only warns, while the location and
		// flight-mode taps open system settings screens by action.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		start();
		click(R.id.llgps);
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS",
				shadowOf(app).getNextStartedActivity().getAction());
		click(R.id.llFlightmode);
		assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS,
				shadowOf(app).getNextStartedActivity().getAction());
		click(R.id.llbluetooth);
		assertEquals("Device does not support Bluetooth", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void stateReceiversRedrawTheRowAndAreUnregisteredOnDestroy() {
		wifiManager.setWifiEnabled(true);
		start();
		assertEquals(R.drawable.wifi_36, icon(R.id.imgbtnwifi));
		wifiManager.setWifiEnabled(false);
		// The intent carries no extras, so the receiver must redraw the row from WifiManager's
		// current state.
		app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.wifi36, icon(R.id.imgbtnwifi));

		// Taken as a difference so that receivers registered elsewhere don't matter: destroying
		// the activity must remove exactly five.
		int before = shadowOf(app).getRegisteredReceivers().size();
		controller.pause().stop().destroy();
		assertEquals(before - 5, shadowOf(app).getRegisteredReceivers().size());
	}

	@Test
	public void navigationOpensEachScreen() {
		start();
		// Parallel arrays: control i must launch screen i, so both need the same length and order.
		int[] controls = { R.id.txtoptimize, R.id.imgbtnaboutus, R.id.imgbtnmodesetting,
				R.id.llCharge, R.id.llbatttery_Details, R.id.llTask_Killer, R.id.llMode };
		Class<?>[] screens = { BT_Optimize_screen.class, AboutUS.class, BT_Setting.class,
				BT_Charge.class, BT_Details.class, BT_Task_Killer.class, BT_Mode_Setting_List.class };
		for (int i = 0; i < controls.length; i++) {
			click(controls[i]);
			assertEquals(screens[i].getName(),
					shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
		// No activity shows the battery usage summary here: the user is told, and the intent kept.
		assertTrue(ShadowToast.showedToast("Not Support!"));
		click(R.id.llbetteryimage);
		assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(app).getNextStartedActivity().getAction());
		// When the start fails as on a device without the screen, the tap tells the user again.
		shadowOf(app).checkActivities(true);
		// Counted before the tap so the check proves exactly one new toast rather than a leftover
		// one.
		int toasts = ShadowToast.shownToastCount();
		click(R.id.llbetteryimage);
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals("Not Support!", ShadowToast.getTextOfLatestToast());
	}
}
