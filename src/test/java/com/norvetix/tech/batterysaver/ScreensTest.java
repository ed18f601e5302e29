/*
 * Opens each secondary screen the way a user would and checks what it shows or changes. open()
 * builds a fresh MainActivity, drops its start-up intents and taps the given control. It then
 * builds whatever activity the tap started, using that very intent so its extras reach the new
 * screen. Tests seed broadcasts, settings or preferences before calling open(), because the
 * screens read them while starting. Each test then checks the screen's labels or the preferences
 * and settings it wrote.
 */
package com.norvetix.tech.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

/** Each screen, opened from its control on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	private final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	private ActivityController<MainActivity> main;

	@Before
	public void setUp() {
		// Background tasks run on the calling thread; their post-execute step then runs in the
		// idle() that open() performs before returning.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each call overwrites main with a new activity without destroying the old one. If the tap
	 * started nothing, the intent is null and this throws; if the started class is not an
	 * Activity, asSubclass fails.
	 */
	private Activity open(int control) throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		while (shadowOf(app).getNextStartedActivity() != null) {
			// the start-up ad
		}
		main.get().findViewById(control).performClick();
		// Read straight after performClick with no idle, since the start is recorded during the
		// click.
		Intent intent = shadowOf(app).getNextStartedActivity();
		Activity screen = (Activity) Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		idle();
		return screen;
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void modeListStoresTheModeAndTheMainScreenFollows() throws Exception {
		Activity list = open(R.id.llMode);
		// Picking sleep stores mode 2 and closes the list; the main screen shows the change only
		// after a pause and resume, where it reads the mode again.
		list.findViewById(R.id.txtsleep).performClick();
		assertEquals(2, prefs.getInt("mode", 0));
		assertTrue(list.isFinishing());
		main.pause().resume();
		assertEquals("Sleep Mode", text(main.get(), R.id.txtmode));
	}

	@Test
	public void settingSavesTheCustomModeThatTheModeButtonApplies() throws Exception {
		wifiManager.setWifiEnabled(true);
		Activity setting = open(R.id.imgbtnmodesetting);
		assertEquals(63, ((SeekBar) setting.findViewById(R.id.seekbrightness)).getProgress());
		((CheckBox) setting.findViewById(R.id.chkwifi)).setChecked(true);
		((Spinner) setting.findViewById(R.id.spntimeout)).setSelection(3);
		// Saving with Wi-Fi checked and timeout position 3 stores the custom mode and finishes the
		// screen.
		setting.findViewById(R.id.btnsave).performClick();
		assertTrue(setting.isFinishing());

		prefs.edit().putInt("mode", 3).commit();
		main.pause().resume();
		// No idle here: the mode button applies the custom settings inside the click, and spinner
		// position 3 comes out as 120000 ms.
		main.get().findViewById(R.id.imgbtnmodeon).performClick();
		assertFalse(wifiManager.isWifiEnabled());
		assertEquals(120000, Settings.System.getInt(app.getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, 0));

		// Opened again, it shows what was saved.
		Activity again = open(R.id.imgbtnmodesetting);
		assertTrue(((CheckBox) again.findViewById(R.id.chkwifi)).isChecked());
		assertEquals(3, ((Spinner) again.findViewById(R.id.spntimeout)).getSelectedItemPosition());
	}

	@Test
	public void chargeShowsTheLiveStateByItsLabels() throws Exception {
		// Sticky and sent before open(), so the charge screen reads it when it registers.
		// Temperature is in tenths of a degree, so 312 shows as 31.2 °C, and voltage is shown in
		// mV as given.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
				.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
				.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
				.putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
				.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
		Activity charge = open(R.id.llCharge);
		assertEquals("Charge: 80%", text(charge, R.id.txtpercent));
		assertEquals("Status: Charging", text(charge, R.id.txtstatus));
		assertEquals("Plugged: AC", text(charge, R.id.txtplugged));
		assertEquals("Health: Over Heat", text(charge, R.id.txthealth));
		assertEquals("Temperature: 31.2 \u00b0C", text(charge, R.id.txttemperature));
		assertEquals("Voltage: 4100 mV", text(charge, R.id.txtvoltage));
		assertEquals("Technology: Li-ion", text(charge, R.id.txttechnology));
	}

	@Test
	public void detailsShowTheMatchedDevicesFigures() throws Exception {
		ShadowBuild.setManufacturer("LGE");
		ShadowBuild.setModel("Nexus 5");
		Activity details = open(R.id.llbatttery_Details);
		// The device line is the manufacturer and model joined by a space, and the figures of the
		// matched entry follow with their units.
		assertEquals("LGE Nexus 5", text(details, R.id.txtdevice));
		assertEquals("Capacity: 2300 mAh", text(details, R.id.txtcapacity));
		assertEquals("Standby: 300 h", text(details, R.id.txtstandby));
		assertEquals("Video: 7 h", text(details, R.id.txtvideo));
	}

	@Test
	public void taskKillerListsOtherAppsAndClosesThem() throws Exception {
		// The app's own process must be left out, so only the other package is listed and killed;
		// the shadow records the last package passed to killBackgroundProcesses.
		RunningAppProcessInfo own = new RunningAppProcessInfo(app.getPackageName(), 1,
				new String[] { app.getPackageName() });
		RunningAppProcessInfo other = new RunningAppProcessInfo("com.example.game", 2,
				new String[] { "com.example.game" });
		ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(activityManager).setProcesses(Arrays.asList(own, other));

		Activity killer = open(R.id.llTask_Killer);
		ListView list = (ListView) killer.findViewById(R.id.lvprocesses);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("com.example.game", list.getAdapter().getItem(0));
		killer.findViewById(R.id.btnkill).performClick();
		assertEquals("com.example.game", shadowOf(activityManager).getBackgroundPackage());
	}

	@Test
	public void optimizeShowsTheDrainAndTurnsItDown() throws Exception {
		wifiManager.setWifiEnabled(true);
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 600000);
		Activity optimize = open(R.id.txtoptimize);
		assertEquals("Wifi: On", text(optimize, R.id.txtwifi));
		// The timeout is shown in seconds, so 600000 ms reads as 600 s.
		assertEquals("Screen timeout: 600 s", text(optimize, R.id.txttimeout));
		optimize.findViewById(R.id.btnoptimize).performClick();
		assertEquals("Wifi: Off", text(optimize, R.id.txtwifi));
		assertEquals("Brightness: 9%", text(optimize, R.id.txtbrightness));
		assertEquals("Screen timeout: 15 s", text(optimize, R.id.txttimeout));
	}

	@Test
	public void aboutShowsTheAppsNameAndVersion() throws Exception {
		Activity about = open(R.id.imgbtnaboutus);
		assertEquals("Battery Saver", text(about, R.id.txtappname));
		assertEquals("Version 1.0", text(about, R.id.txtversion));
	}
}
