/*
 * Drives the mode button through on and off cycles for each saved mode, then checks the radios,
 * system settings, ringer and notification it leaves behind. normalState puts every setting at a
 * value no mode uses. As a result, each assertion proves a change on the first tap and an exact
 * restore on the second. start() writes the mode to preferences before building the activity,
 * which reads it while starting, and each tap idles the main looper before the checks.
 */
package com.norvetix.tech.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

/** The mode button (imgbtnmodeon) applying and restoring the power modes. */
@RunWith(RobolectricTestRunner.class)
public class PowerModesTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	private final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	private final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	private final AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
	private final NotificationManager notificationManager = (NotificationManager) app
			.getSystemService(Context.NOTIFICATION_SERVICE);
	private ActivityController<MainActivity> controller;

	@Before
	public void normalState() {
		wifiManager.setWifiEnabled(true);
		bluetoothAdapter.enable();
		setting(Settings.System.SCREEN_BRIGHTNESS, 200);
		setting(Settings.System.SCREEN_OFF_TIMEOUT, 600000);
		audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
	}

	private void setting(String name, int value) {
		Settings.System.putInt(app.getContentResolver(), name, value);
	}

	private int setting(String name) {
		// Returns -1 for an unset setting, which no assertion expects, so a missing write fails
		// visibly.
		return Settings.System.getInt(app.getContentResolver(), name, -1);
	}

	private void start(int mode) {
		prefs.edit().putInt("mode", mode).commit();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tapModeButton() {
		controller.get().findViewById(R.id.imgbtnmodeon).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String notificationText() {
		// Reads the text extra of the first posted notification; it throws when nothing was
		// posted, so it also proves a notification exists.
		return shadowOf(notificationManager).getAllNotifications().get(0).extras
				.getCharSequence("android.text").toString();
	}

	@Test
	public void superPowerSavingTurnsThingsDownAndOffRestoresThem() {
		start(1);
		tapModeButton();
		assertTrue(prefs.getBoolean("modeflag", false));
		assertFalse(wifiManager.isWifiEnabled());
		assertFalse(bluetoothAdapter.isEnabled());
		assertEquals(25, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(15000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals("Super Power Saving Mode", notificationText());

		// The second tap puts back what was in place before the first, so these are the
		// normalState values and the notification is gone.
		tapModeButton();
		assertFalse(prefs.getBoolean("modeflag", true));
		assertTrue(wifiManager.isWifiEnabled());
		assertTrue(bluetoothAdapter.isEnabled());
		assertEquals(200, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(600000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(0, shadowOf(notificationManager).size());
	}

	@Test
	public void sleepModeAlsoSilencesTheRinger() {
		start(2);
		tapModeButton();
		// Sleep mode changes Wi-Fi and brightness as mode 1 does and also silences the ringer,
		// which the second tap returns to normal.
		assertEquals(AudioManager.RINGER_MODE_SILENT, audioManager.getRingerMode());
		assertFalse(wifiManager.isWifiEnabled());
		assertEquals(25, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals("Sleep Mode", notificationText());

		tapModeButton();
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audioManager.getRingerMode());
	}

	@Test
	public void customModeAppliesTheSavedSettingsOnly() {
		// standbyIndex 3 becomes a 120000 ms timeout, and bluetoothOff false leaves Bluetooth on,
		// so only the saved choices change.
		prefs.edit().putString("adMode_data",
				"{\"brightness\":100,\"standbyIndex\":3,\"wifiOff\":true,\"bluetoothOff\":false}").commit();
		start(3);
		tapModeButton();
		assertFalse(wifiManager.isWifiEnabled());
		assertTrue(bluetoothAdapter.isEnabled());
		assertEquals(100, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(120000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
	}

	@Test
	public void customModeWithNothingSavedChangesNothing() {
		// With no adMode_data saved, the mode still counts as on but touches no setting.
		start(3);
		tapModeButton();
		assertTrue(prefs.getBoolean("modeflag", false));
		assertTrue(wifiManager.isWifiEnabled());
		assertEquals(200, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(600000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
	}

	@Test
	public void afterARestartWithTheModeOnOneTapTurnsItOff() {
		start(1);
		tapModeButton();
		// The activity dies with the mode on. modeflag and the values to restore must outlive it,
		// so the new activity's first tap turns the mode off and brings Wi-Fi and the timeout
		// back.
		controller.pause().stop().destroy();

		start(1);
		tapModeButton();
		assertFalse(prefs.getBoolean("modeflag", true));
		assertTrue(wifiManager.isWifiEnabled());
		assertEquals(600000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
	}
}
