/*
 * Holds static state that the screens share, and applies power modes by writing wifi, bluetooth,
 * system brightness, screen timeout and audio settings. Every apply goes through applyCustomMode,
 * which first calls saveNormalMode. That save happens only while the "normal_saved" flag is false,
 * so stacked modes keep the state from before the first one. restoreNormalMode writes that state
 * back and clears the flag, and updateModeStatus mirrors the "modeflag" and "mode" preferences in
 * an ongoing notification.
 */
package com.norvetix.tech.batterysaver.util;

import java.util.ArrayList;
import java.util.HashMap;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.norvetix.tech.batterysaver.R;

/**
 * State shared by the screens (screen size, live battery state, device table) and the power
 * modes. A mode applied after normal mode first saves the normal state in the default shared
 * preferences, and restoreNormalMode puts it back.
 */
public class PowerModes {
	public static int screenWidth, screenHeight, deviceSizeFlag;
	/**
	 * The three name maps are keyed by the decimal string of a broadcast int, as BT_Charge looks
	 * them up.
	 */
	public static HashMap<String, String> healthNames = new HashMap<String, String>();
	public static HashMap<String, String> statusNames = new HashMap<String, String>();
	public static HashMap<String, String> pluggedNames = new HashMap<String, String>();
	/**
	 * Shared instance whose fields are all 0, with technology null, until set.
	 */
	public static BatteryInfo batteryInfo = new BatteryInfo();
	public static String batteryCapacity, standbyTime, talkTime, internetTime,
			musicTime, videoTime;
	public static ArrayList<DeviceManufacturer> manufacturers = new ArrayList<DeviceManufacturer>();
	public static String[] deviceData;

	/** Screen timeouts in ms by standby index, as in MainActivity.setScreenTimeout. */
	public static final int[] TIMEOUTS = { 15000, 30000, 60000, 120000, 600000, 1800000 };
	/**
	 * One fixed id, so each notify replaces the previous status and cancel removes it.
	 */
	private static final int NOTIFICATION_ID = 1;
	private static final String CHANNEL_ID = "mode_status";

	// Wifi and bluetooth off, brightness 10 % and a 15 s screen timeout.
	public static void applySuperPowerSavingMode(Context context, int sizeClass) {
		// Uses 25 of the 0 to 255 brightness range and timeout index 0, which TIMEOUTS maps to
		// 15000 ms.
		applyCustomMode(context, true, true, 25, 0, sizeClass);
	}

	// Super power saving, and the sound silenced as MainActivity's sound button does by size.
	public static void applySleepMode(Context context, int sizeClass) {
		// Applied first so saveNormalMode records the ringer and volumes before they are silenced
		// here.
		applySuperPowerSavingMode(context, sizeClass);
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Large and bigger layouts zero the music and notification streams; smaller ones set the
		// ringer silent. restoreNormalMode splits on the same test, so the same size class must
		// reach both calls.
		if (sizeClass >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
			audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0);
		} else {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		}
	}

	public static void applyCustomMode(Context context, boolean wifiOff,
			boolean bluetoothOff, int brightness, int standbyIndex, int sizeClass) {
		// Runs before any change, so the saved state is the one from before this mode.
		saveNormalMode(context);
		// A false flag leaves wifi as it is; this method never turns anything on.
		if (wifiOff) {
			getWifiManager(context).setWifiEnabled(false);
		}
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothOff && bluetoothAdapter != null) {
			bluetoothAdapter.disable();
		}
		ContentResolver resolver = context.getContentResolver();
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
		// An index outside 0 to 5, such as -1 or 6, leaves the timeout unchanged while brightness
		// is still written.
		if (standbyIndex >= 0 && standbyIndex < TIMEOUTS.length) {
			Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT,
					TIMEOUTS[standbyIndex]);
		}
	}

	// Puts back the state saved when the first mode was applied; nothing when none was saved.
	public static void restoreNormalMode(Context context, int sizeClass) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Without a save there is nothing to return to, so every setting is left as it is.
		if (!prefs.getBoolean("normal_saved", false)) {
			return;
		}
		// Wifi and bluetooth are set to the saved value either way, so a radio that was on before
		// the mode is turned back on.
		getWifiManager(context).setWifiEnabled(prefs.getBoolean("normal_wifi", false));
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter != null) {
			if (prefs.getBoolean("normal_bluetooth", false)) {
				bluetoothAdapter.enable();
			} else {
				bluetoothAdapter.disable();
			}
		}
		ContentResolver resolver = context.getContentResolver();
		// -1 marks a setting that was missing when saved; it is left alone.
		int brightness = prefs.getInt("normal_brightness", -1);
		if (brightness >= 0) {
			Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
		}
		int timeout = prefs.getInt("normal_timeout", -1);
		if (timeout >= 0) {
			Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, timeout);
		}
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (sizeClass >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					prefs.getInt("normal_music", 0), 0);
			audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION,
					prefs.getInt("normal_notification", 0), 0);
		} else {
			audioManager.setRingerMode(prefs.getInt("normal_ringer",
					AudioManager.RINGER_MODE_NORMAL));
		}
		// Clearing the flag last lets the next mode save a fresh normal state.
		prefs.edit().putBoolean("normal_saved", false).commit();
	}

	// Shows an ongoing notification naming the selected mode while "modeflag" is set.
	public static void updateModeStatus(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// With the flag off, any earlier status notification is removed.
		if (!prefs.getBoolean("modeflag", false)) {
			notificationManager.cancel(NOTIFICATION_ID);
			return;
		}
		int[] modeNames = { R.string.Super_Power_Saving_Mode, R.string.Sleep_Mode,
				R.string.Advanced_Customized_Mode };
		int mode = prefs.getInt("mode", 1);
		// mode defaults to 1; a value outside 1 to 3, for example 0 or 4, shows the app name
		// instead.
		String modeName = context.getString(mode >= 1 && mode <= 3 ? modeNames[mode - 1]
				: R.string.app_name);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Android 8 and later need a channel before posting; creating one again with an
			// existing id does not make a second one.
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(R.drawable.on_btn)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(modeName).setOngoing(true);
		notificationManager.notify(NOTIFICATION_ID, builder.build());
	}

	// Saves the normal state, once: a mode applied on top of another keeps the first save.
	private static void saveNormalMode(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Already saved means another mode is active, and overwriting would record that mode's
		// state as normal.
		if (prefs.getBoolean("normal_saved", false)) {
			return;
		}
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		ContentResolver resolver = context.getContentResolver();
		// Missing brightness or timeout settings are stored as -1, which restoreNormalMode skips.
		// The flag goes into the same commit as the values.
		prefs.edit()
				.putBoolean("normal_wifi", getWifiManager(context).isWifiEnabled())
				.putBoolean("normal_bluetooth", bluetoothAdapter != null && bluetoothAdapter.isEnabled())
				.putInt("normal_brightness", Settings.System.getInt(resolver,
						Settings.System.SCREEN_BRIGHTNESS, -1))
				.putInt("normal_timeout", Settings.System.getInt(resolver,
						Settings.System.SCREEN_OFF_TIMEOUT, -1))
				.putInt("normal_ringer", audioManager.getRingerMode())
				.putInt("normal_music", audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
				.putInt("normal_notification",
						audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION))
				.putBoolean("normal_saved", true).commit();
	}

	private static WifiManager getWifiManager(Context context) {
		return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}
}
