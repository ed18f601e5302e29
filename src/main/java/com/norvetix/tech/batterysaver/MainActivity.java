/*
 * Drives the main battery screen. On create it stores startup flags and the screen size class in
 * shared preferences and shows the chosen power mode with its on/off switch. It also starts a
 * background task that writes default battery figures and then matches the device against a
 * bundled XML list. Each resume rebuilds the click handlers and re-registers five broadcast
 * receivers. Each battery, Wi-Fi, Bluetooth, airplane or location broadcast redraws the battery
 * fill bar and re-inflates the quick-toggle row through refreshOptions and bindViews. Shared state
 * lives in PowerModes static fields and in the default preferences.
 */
package com.norvetix.tech.batterysaver;

import norvetix.coreapilibrary.ActivityTracker;
import norvetix.coreapilibrary.LocationHelper;
import norvetix.coreapilibrary.ads.AdSource;
import norvetix.coreapilibrary.config.ConfigKeys;
import norvetix.coreapilibrary.config.ConfigReader;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.LruCache;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvetix.tech.batterysaver.util.BatteryDetails;
import com.norvetix.tech.batterysaver.util.DeviceManufacturer;
import com.norvetix.tech.batterysaver.util.DeviceModel;
import com.norvetix.tech.batterysaver.util.ModeSettings;
import com.norvetix.tech.batterysaver.util.PowerModes;
import com.google.gson.Gson;
import com.startapp.android.publish.model.AdPreferences;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * State is kept in fields because the anonymous click listeners and inner receivers created in
 * onCreate, onResume and bindViews all read and write it. The receivers are registered without a
 * handler, so they run on the main thread like the listeners.
 */
public class MainActivity extends FragmentActivity {
	// Defining Cache Variables
	private LruCache<String, Bitmap> bitmapCache;
	/**
	 * Per-app heap limit in megabytes from ActivityManager, used here only to size bitmapCache.
	 */
	private int memoryClass;
	/**
	 * Byte budget for bitmapCache, one tenth of the heap limit.
	 */
	private int bitmapCacheSize;
	private int screenWidth, screenHeight;
	/**
	 * Holds one of the Configuration.SCREENLAYOUT_SIZE_* values returned by getScreenSizeClass.
	 * The comparisons below rely on their order: SMALL < NORMAL < LARGE < XLARGE.
	 */
	private int deviceSizeClass = 0;
	private LinearLayout mainLayout;
	private Animation slideInAnimation;

	// Defining Variables
	private TextView modeText, batteryText, optimizeText;
	private ImageView chargeIcon, modeIcon, batteryDetailsIcon, taskKillerIcon,
			wifiIcon, bluetoothIcon, gpsIcon, flightModeIcon, brightnessIcon,
			dataIcon, soundIcon, timeoutIcon;
	private TextView wifiOptionText, bluetoothOptionText, gpsOptionText,
			flightModeOptionText, brightnessOptionText;
	private LinearLayout batteryLayout, chargeLayout, modeLayout,
			batteryDetailsLayout, taskKillerLayout;
	private LinearLayout wifiLayout, bluetoothLayout, gpsLayout,
			flightModeLayout, dataLayout, soundLayout, timeoutLayout,
			brightnessLayout;
	/**
	 * One editor is kept for the activity's lifetime and shared by the listeners and the
	 * background task. Each change is followed by commit, which writes synchronously.
	 */
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	public static ConnectivityManager connectivityManager;
	/**
	 * Step index of the brightness cycle, 0 to 4 after bindViews. The brightness click handler
	 * adds one before picking the step and wraps 5 back to 0.
	 */
	private int brightnessLevel = 0;
	private Window window;
	private WindowManager.LayoutParams windowParams;
	private BatteryDetails batteryDetails;
	private Document deviceDocument;
	private String resultText;
	private DeviceLoadTask deviceLoadTask;
	private boolean gpsEnabled = false;
	/**
	 * Brightness taken from the custom-mode JSON and passed on to PowerModes.applyCustomMode.
	 */
	private int brightnessSetting = 63;
	private WifiManager wifiManager;
	private LocationManager locationManager;
	/**
	 * Last system SCREEN_BRIGHTNESS reading on the 0 to 255 scale; falls back to 25 when the
	 * setting cannot be read.
	 */
	private int screenBrightness = 25;
	private BluetoothAdapter bluetoothAdapter;
	private TextView dataText, soundText, timeoutText;
	/**
	 * Holds SCREEN_OFF_TIMEOUT in milliseconds after bindViews. The timeout click handler reuses
	 * it for the 0 to 5 step index passed to setScreenTimeout.
	 */
	private int screenTimeout = 0;
	private AudioManager audioManager;
	/**
	 * Holds the music stream volume on large screens and the ringer mode on smaller ones,
	 * depending on deviceSizeClass.
	 */
	private int soundLevel;
	/**
	 * modeOn follows the power-mode switch as clicks flip it; airplaneModeOn caches the last
	 * airplane-mode setting read.
	 */
	private boolean modeOn, airplaneModeOn;
	/**
	 * Power mode from the "mode" preference: 1, 2 or 3, matching the three labels set on modeText.
	 */
	private int mode;
	private boolean modeEnabled;
	private boolean mobileDataEnabled = false;
	private int batteryLevel = 0;
	private FrameLayout fillRectLayout;
	private LinearLayout batteryImageLayout;
	/**
	 * Full width of the battery fill bar, read in onCreate before updateBatteryLevel shrinks the
	 * bar. It stays the 100 percent reference for every later resize.
	 */
	private int fillRectWidth;
	private int spareValue = 143;
	private int batteryPercent = 0;
	private Intent batteryUsageIntent;
	public NotificationManager notificationManager;
	private ImageButton modeOnButton, modeSettingButton, aboutUsButton;
	private LinearLayout optionsLayout;
	private BroadcastReceiver batteryReceiver;
	private int batteryHealth;
	private int batteryIconSmall;
	private int pluggedState;
	private boolean batteryPresent;
	private String batteryTechnology;
	private int batteryTemperature;
	private int batteryVoltage;
	private int batteryStatus;
	private int batteryScale;
	private WifiStateReceiver wifiReceiver;
	private BluetoothStateReceiver bluetoothReceiver;
	private AirplaneModeReceiver airplaneReceiver;
	private GpsModeReceiver gpsReceiver;
	/**
	 * Standby step index taken from the custom-mode JSON for PowerModes.applyCustomMode.
	 */
	private int standbyIndex = 0;
	
	// Variables of based on advance mode settings
	private ModeSettings modeSettings;
	/**
	 * Raw JSON of the custom mode, read from the "adMode_data" preference each time mode 3 is
	 * switched on.
	 */
	private String adModeData;
	private boolean modeWifiOff;
	private boolean modeBluetoothOff;
	/**
	 * Count of launches, loaded from and written back to the "ad_counter" preference in onCreate.
	 */
	private int adCounter = 1;
	/**
	 * Static, so the ad shows on the first resume of any instance and not again until the process
	 * restarts.
	 */
	private static Boolean adShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		ActivityTracker.onCreate(this, savedInstanceState);

		// Both config reads discard their return values.
		ConfigReader.readValue(this, ConfigKeys.ConfigKey.PRIMARY_STARTUP_KEY, null);
		ConfigReader
				.readValue(this, ConfigKeys.ConfigKey.SECONDARY_STARTUP_KEY, null);

		// When a location is available, its entries 0 and 1 are set as latitude and longitude on a
		// new ad preferences object.
		SparseArray<Double> locationArray = LocationHelper.getLocation(this);
		if (locationArray != null) {
			new AdPreferences().setLatitude(locationArray.get(0))
					.setLongitude(locationArray.get(1));
		}

		setContentView(R.layout.activity_main);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		// connecting_plug is true while this activity exists; onDestroy sets it false again.
		prefsEditor.putBoolean("connecting_plug", true);
		prefsEditor.commit();

		// The main layout slides in from the left each time the activity is created.
		mainLayout = (LinearLayout) findViewById(R.id.llmain);
		slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
		mainLayout.startAnimation(slideInAnimation);

		// Obtaining Memory Class and Setting up LRU Based Memory Cache
		memoryClass = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
				.getMemoryClass();
		// Example: a memoryClass of 64 gives 1024*1024*64/10 = 6710886 bytes.
		bitmapCacheSize = 1024 * 1024 * memoryClass / 10;

		// Entries are sized in bytes (height times row stride), so eviction follows the byte
		// budget above rather than an item count.
		bitmapCache = new LruCache<String, Bitmap>(bitmapCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// The cache size will be measured in bytes rather than number
				// of items.
				return value.getHeight() * value.getRowBytes();
			}
		};
		// Display width and height in pixels are published to PowerModes; bindViews hides option
		// labels when the width is 480 or less.
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		PowerModes.screenWidth = screenWidth;
		PowerModes.screenHeight = screenHeight;

		Log.e("MainActivity width", "" + screenWidth);
		Log.e("MainActivity height", "" + screenHeight);
		Log.e("Build.VERSION.SDK_INT", "" + Build.VERSION.SDK_INT);
		// The size class goes both into PowerModes and into the "devicesize_flag" preference; the
		// onCreate mode listener reads it back from the preference.
		deviceSizeClass = getScreenSizeClass(MainActivity.this);
		PowerModes.deviceSizeFlag = deviceSizeClass;

		prefsEditor.putInt("devicesize_flag", deviceSizeClass);
		prefsEditor.commit();

		// Increments the persisted launch counter: a stored 4 becomes 5, is committed and is read
		// back into adCounter. The size class is also read back from the value just committed, so
		// it does not change.
		adCounter = prefs.getInt("ad_counter", 0);
		deviceSizeClass = prefs.getInt("devicesize_flag", 0);
		adCounter++;
		prefsEditor.putInt("ad_counter", adCounter);
		prefsEditor.commit();
		adCounter = prefs.getInt("ad_counter", 0);

		// connectivityManager is a static field, so the latest activity instance's manager is the
		// one other code sees.
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		audioManager = (AudioManager) MainActivity.this
				.getSystemService(AUDIO_SERVICE);

		modeText = (TextView) findViewById(R.id.txtmode);
		batteryText = (TextView) findViewById(R.id.txtbattery_text);
		optimizeText = (TextView) findViewById(R.id.txtoptimize);

		// Only XLARGE passes this test, since it is the one size constant above LARGE.
		if (PowerModes.deviceSizeFlag > Configuration.SCREENLAYOUT_SIZE_LARGE) { // Screen Size=Extra Large
			modeText.setTextSize(getResources().getDimension(R.dimen.textextralargesize));
		}

		fillRectLayout = (FrameLayout) findViewById(R.id.llfillrect);
		batteryImageLayout = (LinearLayout) findViewById(R.id.llbetteryimage);

		// Captured before any call to updateBatteryLevel, which overwrites this width.
		fillRectWidth = fillRectLayout.getLayoutParams().width;

		optimizeText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent optimize = new Intent(MainActivity.this, BT_Optimize_screen.class);
				startActivity(optimize);
			}
		});

		// batteryUsageIntent is created in onResume, which runs before any click arrives. A device
		// with no handler for it throws ActivityNotFoundException, which is caught and reported.
		batteryImageLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					startActivity(batteryUsageIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(MainActivity.this, "Not Support!", Toast.LENGTH_LONG).show();
				}
			}
		});

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		optionsLayout = (LinearLayout) findViewById(R.id.ll_optionview);
		// startflag stays false while the activity is alive; onDestroy sets it true.
		prefsEditor.putBoolean("startflag", false);
		prefsEditor.commit();

		// With nothing stored, mode defaults to 1 and the switch to off. A stored mode outside 1
		// to 3 leaves modeText as inflated.
		mode = prefs.getInt("mode", 1);
		modeOn = modeEnabled = prefs.getBoolean("modeflag", false);

		if (mode == 1) {
			modeText.setText(R.string.Super_Power_Saving_Mode);
		}
		if (mode == 2)

		{
			modeText.setText(R.string.Sleep_Mode);
		}

		if (mode == 3) {
			modeText.setText(R.string.Advanced_Customized_Mode);
		}

		// MODE ON BUTTON
		modeOnButton = (ImageButton) findViewById(R.id.imgbtnmodeon);
		modeSettingButton = (ImageButton) findViewById(R.id.imgbtnmodesetting);
		aboutUsButton = (ImageButton) findViewById(R.id.imgbtnaboutus);

		aboutUsButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, AboutUS.class);
				startActivity(i);

			}
		});

		modeSettingButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, BT_Setting.class);
				startActivity(i);

			}
		});

		// The button image mirrors the stored switch state.
		if (modeEnabled) {

			modeOnButton.setImageResource(R.drawable.on_btn);
		} else {

			modeOnButton.setImageResource(R.drawable.off_btn);
		}

		// Flips the switch. Turning it off restores normal settings for the size class; turning it
		// on applies the selected mode. In both directions the preference is committed before
		// PowerModes is called.
		modeOnButton.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("unused")
			@Override
			public void onClick(View v) {
				// Reads the size class from the preference so PowerModes gets the stored value
				// rather than the field.
				deviceSizeClass = prefs.getInt("devicesize_flag", 0);

				if (modeOn) {
					modeOnButton.setImageResource(R.drawable.off_btn);
					modeOn = false;
					prefsEditor.putBoolean("modeflag", false);
					prefsEditor.commit();
					PowerModes.restoreNormalMode(MainActivity.this, deviceSizeClass);
				} else {

					prefsEditor.putBoolean("modeflag", true);
					prefsEditor.commit();
					modeOnButton.setImageResource(R.drawable.on_btn);
					modeOn = true;

					if (mode == 1) {
						PowerModes.applySuperPowerSavingMode(MainActivity.this, deviceSizeClass);
					}
					if (mode == 2) {
						PowerModes.applySleepMode(MainActivity.this, deviceSizeClass);
					}

					// Mode 3 needs the saved custom settings JSON. When the stored string is
					// empty, the switch shows on but no settings are applied.
					if (mode == 3) {
						adModeData = prefs.getString("adMode_data", "");
						Gson gson = new Gson();
						modeSettings = new ModeSettings();
						// Gson fills a ModeSettings from the JSON, and its brightness, standby
						// index and Wi-Fi/Bluetooth flags are copied into fields before the call.
						if (!(adModeData.equalsIgnoreCase(""))) {
							modeSettings = gson.fromJson(adModeData,
									ModeSettings.class);
							brightnessSetting = modeSettings.getBrightness();
							standbyIndex = modeSettings.getStandbyIndex();
							modeWifiOff = modeSettings.isWifiOff();
							modeBluetoothOff = modeSettings.isBluetoothOff();
							Log.e("standbyindex", "" + standbyIndex);
							Log.e("brighness", "" + brightnessSetting);
							PowerModes.applyCustomMode(MainActivity.this,
									modeWifiOff, modeBluetoothOff,
									brightnessSetting, standbyIndex,
									deviceSizeClass);
						}

					}
				}

				// Rebuilds the toggle row so its icons show the settings the mode just changed,
				// then updates the mode status.
				refreshOptions();
				PowerModes.updateModeStatus(MainActivity.this);
			}
		});

		// Lookup tables keyed by the string form of the BatteryManager integer codes; for example,
		// health 2 maps to "Good" and plugged 2 to "USB".
		PowerModes.healthNames.put("0", "Unknown");
		PowerModes.healthNames.put("1", "Unknown");
		PowerModes.healthNames.put("2", "Good");
		PowerModes.healthNames.put("3", "Over Heat");
		PowerModes.healthNames.put("4", "Dead");
		PowerModes.healthNames.put("5", "Over Voltage");
		PowerModes.healthNames.put("6", "Unspecified Failure");
		PowerModes.healthNames.put("7", "Cold");

		PowerModes.statusNames.put("0", "Unknown");
		PowerModes.statusNames.put("1", "Unknown");
		PowerModes.statusNames.put("2", "Charging");
		PowerModes.statusNames.put("3", "Discharging");
		PowerModes.statusNames.put("4", "Not Charging");
		PowerModes.statusNames.put("5", "Full");

		PowerModes.pluggedNames.put("0", "Unknown");
		PowerModes.pluggedNames.put("1", "AC");
		PowerModes.pluggedNames.put("2", "USB");
		PowerModes.pluggedNames.put("3", "Unknown");
		PowerModes.pluggedNames.put("4", "Wireless");

		chargeIcon = (ImageView) findViewById(R.id.imgbtnCharge);
		modeIcon = (ImageView) findViewById(R.id.imgbtnMode);
		batteryDetailsIcon = (ImageView) findViewById(R.id.imgbtnbatttery_Details);
		taskKillerIcon = (ImageView) findViewById(R.id.imgbtnTask_Killer);

		batteryLayout = (LinearLayout) findViewById(R.id.llBattery);
		chargeLayout = (LinearLayout) findViewById(R.id.llCharge);
		modeLayout = (LinearLayout) findViewById(R.id.llMode);
		batteryDetailsLayout = (LinearLayout) findViewById(R.id.llbatttery_Details);
		taskKillerLayout = (LinearLayout) findViewById(R.id.llTask_Killer);

		// The battery tab is drawn as selected. The other four tabs open their own screens, with
		// the transition animation turned off by overridePendingTransition(0, 0).
		batteryLayout
				.setBackgroundResource(R.drawable.gradient_header_tab_click);
		taskKillerLayout.setBackgroundResource(R.drawable.gradient_header_tab);
		modeLayout.setBackgroundResource(R.drawable.gradient_header_tab);
		batteryDetailsLayout.setBackgroundResource(R.drawable.gradient_header_tab);
		chargeLayout.setBackgroundResource(R.drawable.gradient_header_tab);

		chargeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent charge = new Intent(MainActivity.this, BT_Charge.class);
				startActivity(charge);
				MainActivity.this.overridePendingTransition(0, 0);
			}
		});

		batteryDetailsLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent details = new Intent(MainActivity.this, BT_Details.class);
				startActivity(details);
				MainActivity.this.overridePendingTransition(0, 0);
			}
		});

		taskKillerLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent taskKiller = new Intent(MainActivity.this,
						BT_Task_Killer.class);
				startActivity(taskKiller);
				MainActivity.this.overridePendingTransition(0, 0);
			}
		});

		modeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent modeList = new Intent(MainActivity.this,
						BT_Mode_Setting_List.class);
				startActivity(modeList);
				MainActivity.this.overridePendingTransition(0, 0);

			}
		});

		// Starts the background load: prepareBatteryData runs off the main thread and
		// matchDeviceModel runs on it afterwards. The string argument is never read.
		deviceLoadTask = new DeviceLoadTask(deviceSizeClass);
		deviceLoadTask.execute("Asyntask Calling taskYear_Wise_Model ");

	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityTracker.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);

		// The static flag limits the ad to one show per process.
		if (!adShown) {
			AdSource.getInstance(this).show();
			adShown = true;
		}

		// Views, preferences and system services are fetched again on each resume. The click
		// listeners below replace the ones set in onCreate.
		optionsLayout = (LinearLayout) findViewById(R.id.ll_optionview);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

		batteryImageLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					startActivity(batteryUsageIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(MainActivity.this, "Not Support!", Toast.LENGTH_LONG).show();
				}
			}
		});

		// Redraws from the last stored reading. A zero level or scale means nothing has arrived
		// yet, so the call is skipped; this also keeps updateBatteryLevel from dividing by zero.
		if (PowerModes.batteryInfo.getLevel() != 0 && PowerModes.batteryInfo.getScale() != 0) {
			updateBatteryLevel(PowerModes.batteryInfo.getLevel(), PowerModes.batteryInfo.getScale());
		}
		batteryUsageIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
		// When no activity handles the usage summary, the user is told, and told again by the click
		// listener, which catches the failed start.
		if (getPackageManager().resolveActivity(batteryUsageIntent, 0) == null) {
			Toast.makeText(this, "Not Support!", Toast.LENGTH_LONG).show();
		}

		// Re-reads the mode and switch state so changes made on the settings screens show when the
		// user returns.
		mode = prefs.getInt("mode", 1);
		modeOn = modeEnabled = prefs.getBoolean("modeflag", false);

		if (mode == 1) {
			modeText.setText(R.string.Super_Power_Saving_Mode);
		}
		if (mode == 2)

		{
			modeText.setText(R.string.Sleep_Mode);
		}

		if (mode == 3) {
			modeText.setText(R.string.Advanced_Customized_Mode);
		}

		// MODE ON BUTTON
		modeOnButton = (ImageButton) findViewById(R.id.imgbtnmodeon);
		modeSettingButton = (ImageButton) findViewById(R.id.imgbtnmodesetting);
		aboutUsButton = (ImageButton) findViewById(R.id.imgbtnaboutus);

		aboutUsButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, AboutUS.class);
				startActivity(i);

			}
		});

		modeSettingButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, BT_Setting.class);
				startActivity(i);

			}
		});

		if (modeEnabled) {

			modeOnButton.setImageResource(R.drawable.on_btn);
		} else {

			modeOnButton.setImageResource(R.drawable.off_btn);
		}

		// Same toggle as in onCreate, except the size class comes from the field and is not
		// re-read from preferences.
		modeOnButton.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("unused")
			@Override
			public void onClick(View v) {

				if (modeOn) {
					modeOnButton.setImageResource(R.drawable.off_btn);
					modeOn = false;
					prefsEditor.putBoolean("modeflag", false);
					prefsEditor.commit();
					PowerModes.restoreNormalMode(MainActivity.this, deviceSizeClass);

				} else {

					prefsEditor.putBoolean("modeflag", true);
					prefsEditor.commit();
					modeOnButton.setImageResource(R.drawable.on_btn);
					modeOn = true;

					if (mode == 1) {
						PowerModes.applySuperPowerSavingMode(MainActivity.this, deviceSizeClass);
					}
					if (mode == 2) {
						PowerModes.applySleepMode(MainActivity.this, deviceSizeClass);
					}

					if (mode == 3) {
						adModeData = prefs.getString("adMode_data", "");
						Gson gson = new Gson();
						modeSettings = new ModeSettings();
						if (!(adModeData.equalsIgnoreCase(""))) {
							modeSettings = gson.fromJson(adModeData,
									ModeSettings.class);
							brightnessSetting = modeSettings.getBrightness();
							standbyIndex = modeSettings.getStandbyIndex();
							modeWifiOff = modeSettings.isWifiOff();
							modeBluetoothOff = modeSettings.isBluetoothOff();
							Log.e("standbyindex", "" + standbyIndex);
							Log.e("brighness", "" + brightnessSetting);
							PowerModes.applyCustomMode(MainActivity.this,
									modeWifiOff, modeBluetoothOff,
									brightnessSetting, standbyIndex,
									deviceSizeClass);
						}
					}
				}

				refreshOptions();
				PowerModes.updateModeStatus(MainActivity.this);
			}
		});

		// Unregister battery receiver
		try {
			// Unregisters the previous resume's receiver before creating a new one.
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered; that is caught and logged.
			if (batteryReceiver != null) {
				unregisterReceiver(batteryReceiver);
			}
		} catch (Exception e) {
			Log.e("batteryInfoReceiver unregisterReceiver Exception",
					e.toString());
		}

		// Create battery receiver
		batteryReceiver = new BroadcastReceiver() {

			// Copies each battery extra into fields and into PowerModes.batteryInfo, then redraws
			// the bar and the toggle row. ACTION_BATTERY_CHANGED is sticky, so this also runs
			// right after registration with the current state.
			@Override
			public void onReceive(Context context, Intent intent) {
				// Logs the Wi-Fi supplicant state on each battery broadcast; nothing else uses it.
				WifiManager mainWifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				Log.e("supplicant state: ",
						""
								+ mainWifi.getConnectionInfo()
										.getSupplicantState());

				batteryHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH,
						0);
				Log.e("health", batteryHealth + "");
				batteryIconSmall = intent.getIntExtra(
						BatteryManager.EXTRA_ICON_SMALL, 0);
				Log.e("icon_small", batteryIconSmall + "");
				pluggedState = intent.getIntExtra(
						BatteryManager.EXTRA_PLUGGED, 0);
				Log.e("plugged", pluggedState + "");
				// These two values come from the extras bundle directly: present defaults to false
				// and technology to null when absent.
				batteryPresent = intent.getExtras().getBoolean(
						BatteryManager.EXTRA_PRESENT);
				Log.e("present", batteryPresent + "");
				batteryTechnology = intent.getExtras().getString(
						BatteryManager.EXTRA_TECHNOLOGY);
				Log.e("technology", batteryTechnology + "");
				batteryTemperature = intent.getIntExtra(
						BatteryManager.EXTRA_TEMPERATURE, 0);
				Log.e("temperature", batteryTemperature + "");
				batteryVoltage = intent.getIntExtra(
						BatteryManager.EXTRA_VOLTAGE, 0);
				Log.e("voltage", batteryVoltage + "");
				batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL,
						0);
				Log.e("level", batteryLevel + "");
				batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
						0);
				Log.e("status", batteryStatus + "");
				batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE,
						0);
				Log.e("scale", batteryScale + "");

				// Percent from level and scale, truncated by integer division; level 45 of scale
				// 100 gives 45, and 1 of 3 gives 33. The scale extra must be nonzero for this
				// division.
				batteryPercent = (batteryLevel * 100) / batteryScale;

				PowerModes.batteryInfo.setHealth(batteryHealth);
				PowerModes.batteryInfo.setLevel(batteryLevel);
				PowerModes.batteryInfo.setPlugged(pluggedState);
				PowerModes.batteryInfo.setScale(batteryScale);
				PowerModes.batteryInfo.setStatus(batteryStatus);
				PowerModes.batteryInfo.setTechnology(batteryTechnology);
				PowerModes.batteryInfo.setTemperature(batteryTemperature);
				PowerModes.batteryInfo.setVoltage(batteryVoltage);

				updateBatteryLevel(PowerModes.batteryInfo.getLevel(), PowerModes.batteryInfo.getScale());
				// The toggle row is rebuilt on every battery broadcast, not only when a setting
				// changes.
				refreshOptions();

			}
		};
		// Uses the base context here, while the click handlers pass the activity.
		PowerModes.updateModeStatus(getBaseContext());

		// Unregister wifi receiver
		try {
			if (wifiReceiver != null) {
				unregisterReceiver(wifiReceiver);
			}
		} catch (Exception e) {
			Log.e("wifireceiver unregisterReceiver Exception", e.toString());
		}

		// Unregister bluetooth receiver
		try {
			if (bluetoothReceiver != null) {
				unregisterReceiver(bluetoothReceiver);
			}
		} catch (Exception e) {
			Log.e("bluetoothreceiver unregisterReceiver Exception",
					e.toString());
		}

		// Unregister flight mode receiver
		try {
			if (airplaneReceiver != null) {
				unregisterReceiver(airplaneReceiver);
			}
		} catch (Exception e) {
			Log.e("flightmodereceiver unregisterReceiver Exception",
					e.toString());
		}

		// Unregister gps mode receiver
		try {
			if (gpsReceiver != null) {
				unregisterReceiver(gpsReceiver);
			}
		} catch (Exception e) {
			Log.e("gpsmodereceiver unregisterReceiver Exception", e.toString());
		}

		// Registration follows the unregister steps above, so a resume does not leave the previous
		// instances registered alongside the new ones.
		registerReceiver(batteryReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		// register wifi receiver
		wifiReceiver = new WifiStateReceiver();
		IntentFilter intentfilter = new IntentFilter(
				WifiManager.WIFI_STATE_CHANGED_ACTION);
		registerReceiver(wifiReceiver, intentfilter);

		// register bluetooth receiver
		bluetoothReceiver = new BluetoothStateReceiver();
		IntentFilter intentfilterbluetooth = new IntentFilter(
				BluetoothAdapter.ACTION_STATE_CHANGED);
		registerReceiver(bluetoothReceiver, intentfilterbluetooth);

		// register flight mode receiver
		airplaneReceiver = new AirplaneModeReceiver();
		IntentFilter intentfilterairplane = new IntentFilter(
				Intent.ACTION_AIRPLANE_MODE_CHANGED);
		registerReceiver(airplaneReceiver, intentfilterairplane);

		// register gps mode receiver
		gpsReceiver = new GpsModeReceiver();
		IntentFilter intentfiltergps = new IntentFilter(
				LocationManager.PROVIDERS_CHANGED_ACTION);
		registerReceiver(gpsReceiver, intentfiltergps);

	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}

	public void refreshOptions() {
		// Discards the current row and inflates a fresh wifi_options layout into optionsLayout.
		// bindViews must follow addView because it looks the views up in the activity hierarchy.
		optionsLayout.removeAllViews();
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.wifi_options, null);
		optionsLayout.addView(view);
		bindViews();
	}

	/**
	 * Any airplane-mode change just redraws; the intent contents are not read.
	 */
	public class AirplaneModeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("AirplaneMode", "Service state changed");

			updateBatteryLevel(PowerModes.batteryInfo.getLevel(), PowerModes.batteryInfo.getScale());
			refreshOptions();
		}

	}

	/**
	 * Logs the new adapter state, then redraws whichever state arrived, including ones not in the
	 * switch.
	 */
	public class BluetoothStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
				final int state = intent.getIntExtra(
						BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

				switch (state) {
				case BluetoothAdapter.STATE_OFF:
					Log.e("Bluetooth state: ", "STATE_OFF");
					break;

				case BluetoothAdapter.STATE_TURNING_OFF:
					Log.e("Bluetooth state: ", "STATE_TURNING_OFF");
					break;

				case BluetoothAdapter.STATE_ON:
					Log.e("Bluetooth state: ", "STATE_ON");
					break;

				case BluetoothAdapter.STATE_TURNING_ON:
					Log.e("Bluetooth state: ", "STATE_TURNING_ON");
					break;
				}
			}

			updateBatteryLevel(PowerModes.batteryInfo.getLevel(), PowerModes.batteryInfo.getScale());
			refreshOptions();
		}
	}

	/**
	 * Fires on any location provider change, not only GPS, and redraws.
	 */
	public class GpsModeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("GPSMode", "GPSMode state changed");

			updateBatteryLevel(PowerModes.batteryInfo.getLevel(), PowerModes.batteryInfo.getScale());
			refreshOptions();
		}

	}

	/**
	 * Reads and logs the Wi-Fi state; exceptions from that part are ignored so the redraw below
	 * still runs.
	 */
	public class WifiStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				int wifiState = intent.getIntExtra(
						WifiManager.EXTRA_WIFI_STATE,
						WifiManager.WIFI_STATE_UNKNOWN);

				switch (wifiState) {
				case WifiManager.WIFI_STATE_DISABLED:
					Log.e("WIFI STATE state: ", "WIFI STATE DISABLED");
					break;

				case WifiManager.WIFI_STATE_DISABLING:
					Log.e("WIFI STATE state: ", "WIFI STATE DISABLED");
					break;

				case WifiManager.WIFI_STATE_ENABLED:
					Log.e("WIFI STATE state: ", "WIFI_STATE_ENABLED");
					break;

				case WifiManager.WIFI_STATE_ENABLING:
					Log.e("WIFI STATE state: ", "WIFI_STATE_ENABLING");
					break;

				case WifiManager.WIFI_STATE_UNKNOWN:
					Log.e("WIFI STATE state: ", "WIFI_STATE_UNKNOWN");
					break;
				}
			} catch (Exception e) {

			}
			updateBatteryLevel(PowerModes.batteryInfo.getLevel(), PowerModes.batteryInfo.getScale());
			refreshOptions();
		}
	}

	/**
	 * Masks the size bits out of screenLayout and returns the matching SCREENLAYOUT_SIZE_*
	 * constant, checking XLARGE first. Size bits equal to SCREENLAYOUT_SIZE_LARGE return LARGE,
	 * and an undefined size falls back to NORMAL.
	 */
	public int getScreenSizeClass(Context ctx) {

		boolean ScreenSizeExtraLarge = false;
		boolean ScreenSizeLarge = false;
		boolean ScreenSizeNrml = false;
		boolean ScreenSizeSmall = false;
		// The initial 1 is overwritten on every branch below.
		int ScreenSizeFlag = 1;

		Log.e("screenLayout",
				"" + ctx.getResources().getConfiguration().screenLayout);

		Log.e("SCREENLAYOUT_SIZE_MASK", ""
				+ Configuration.SCREENLAYOUT_SIZE_MASK);

		ScreenSizeExtraLarge = (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
		Log.e("xlarge", "" + ScreenSizeExtraLarge);

		ScreenSizeLarge = (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
		Log.e("large", "" + ScreenSizeLarge);

		ScreenSizeNrml = (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL;
		Log.e("nrml", "" + ScreenSizeNrml);

		ScreenSizeSmall = (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
		Log.e("small", "" + ScreenSizeSmall);

		if (ScreenSizeExtraLarge) {

			ScreenSizeFlag = Configuration.SCREENLAYOUT_SIZE_XLARGE; // Screen Size=Extra Large
		} else if (ScreenSizeLarge) {
			ScreenSizeFlag = Configuration.SCREENLAYOUT_SIZE_LARGE; // Screen Size=Large
		} else if (ScreenSizeNrml) {
			ScreenSizeFlag = Configuration.SCREENLAYOUT_SIZE_NORMAL; // Screen Size=Medium
		} else if (ScreenSizeSmall) {
			ScreenSizeFlag = Configuration.SCREENLAYOUT_SIZE_SMALL; // Screen Size=Small
		} else {
			ScreenSizeFlag = Configuration.SCREENLAYOUT_SIZE_NORMAL; // Screen Size=Medium
		}

		return ScreenSizeFlag;
	}

	/**
	 * Runs when the location or airplane settings screens return. It rechecks the GPS provider
	 * whatever the request code and updates the GPS icon once the row has been bound.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		gpsEnabled = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		Log.e("on activity result", "" + gpsEnabled);
		if (gpsIcon != null) {
			if (gpsEnabled) {
				gpsIcon.setImageResource(R.drawable.gps_36);
			} else {
				gpsIcon.setImageResource(R.drawable.gps36);
			}
		}

	}

	/**
	 * Binds the views of the freshly inflated toggle row, sizes or hides their labels and sets
	 * each icon from the live system setting. It then attaches the click handlers that change
	 * those settings, so every refreshOptions call builds them again.
	 */
	@SuppressLint("NewApi")
	private void bindViews() {
		wifiOptionText = (TextView) findViewById(R.id.txtwifioption);
		bluetoothOptionText = (TextView) findViewById(R.id.txtbluetoothoption);
		brightnessOptionText = (TextView) findViewById(R.id.txtbrightnessoption);
		gpsOptionText = (TextView) findViewById(R.id.txtgpsoption);
		flightModeOptionText = (TextView) findViewById(R.id.txtFlightmodeoption);
		dataText = (TextView) findViewById(R.id.txtData);
		soundText = (TextView) findViewById(R.id.txtSound);
		timeoutText = (TextView) findViewById(R.id.txtTimeout);

		wifiIcon = (ImageView) findViewById(R.id.imgbtnwifi);
		bluetoothIcon = (ImageView) findViewById(R.id.imgbtnbluetooth);
		gpsIcon = (ImageView) findViewById(R.id.imgbtngps);
		flightModeIcon = (ImageView) findViewById(R.id.imgbtnFlightmode);
		brightnessIcon = (ImageView) findViewById(R.id.imgbtnbrightness);
		dataIcon = (ImageView) findViewById(R.id.imgbtnData);
		soundIcon = (ImageView) findViewById(R.id.imgbtnSound);
		timeoutIcon = (ImageView) findViewById(R.id.imgbtnTimeout);

		wifiLayout = (LinearLayout) findViewById(R.id.llwifi);
		bluetoothLayout = (LinearLayout) findViewById(R.id.llbluetooth);
		gpsLayout = (LinearLayout) findViewById(R.id.llgps);
		flightModeLayout = (LinearLayout) findViewById(R.id.llFlightmode);
		dataLayout = (LinearLayout) findViewById(R.id.llData);
		soundLayout = (LinearLayout) findViewById(R.id.llSound);
		timeoutLayout = (LinearLayout) findViewById(R.id.llTimeout);
		brightnessLayout = (LinearLayout) findViewById(R.id.llbrightness);

		// XLARGE screens get larger label text. Other sizes keep the default text but lose the
		// labels on displays 480 pixels wide or narrower.
		if (PowerModes.deviceSizeFlag > Configuration.SCREENLAYOUT_SIZE_LARGE) { // Screen Size=Extra Large

			wifiOptionText.setTextSize(getResources().getDimension(R.dimen.textlargesize));
			bluetoothOptionText.setTextSize(getResources().getDimension(R.dimen.textlargesize));
			brightnessOptionText.setTextSize(getResources().getDimension(R.dimen.textlargesize));
			gpsOptionText.setTextSize(getResources().getDimension(R.dimen.textlargesize));
			flightModeOptionText.setTextSize(getResources().getDimension(R.dimen.textlargesize));
			dataText.setTextSize(getResources().getDimension(R.dimen.textlargesize));
			soundText.setTextSize(getResources().getDimension(R.dimen.textlargesize));
			timeoutText.setTextSize(getResources().getDimension(R.dimen.textlargesize));
		} else {

			if (PowerModes.screenWidth <= 480) { // Narrow screen: hide option labels

				wifiOptionText.setVisibility(View.GONE);
				bluetoothOptionText.setVisibility(View.GONE);
				gpsOptionText.setVisibility(View.GONE);
				flightModeOptionText.setVisibility(View.GONE);
				brightnessOptionText.setVisibility(View.GONE);
				dataText.setVisibility(View.GONE);
				soundText.setVisibility(View.GONE);
				timeoutText.setVisibility(View.GONE);

			}

		}

		if (deviceSizeClass >= Configuration.SCREENLAYOUT_SIZE_LARGE) { // Screen Size Greater than equal to Large

		}

		// TIMEOUT BUTTON

		screenTimeout = android.provider.Settings.System
				.getInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 0);

		// Any timeout not listed, including 0 when the setting cannot be read, shows the 15-second
		// icon.
		Log.e("getTimeout", "" + screenTimeout);

		if (screenTimeout == 15000) {
			timeoutIcon.setImageResource(R.drawable.timeout_15s36);
		} else if (screenTimeout == 30000) {
			timeoutIcon.setImageResource(R.drawable.timeout_30s_36);
		} else if (screenTimeout == 60000) {
			timeoutIcon.setImageResource(R.drawable.timeout_1m_36);
		} else if (screenTimeout == 120000) {
			timeoutIcon.setImageResource(R.drawable.timeout_2m_36);

		} else if (screenTimeout == 600000) {
			timeoutIcon.setImageResource(R.drawable.timeout_10m_36);
		} else if (screenTimeout == 1800000) {
			timeoutIcon.setImageResource(R.drawable.timeout_30m_36);
		} else {
			timeoutIcon.setImageResource(R.drawable.timeout_15s36);
		}

		// SOUND BUTTON
		if (deviceSizeClass >= Configuration.SCREENLAYOUT_SIZE_LARGE) { // Screen Size Greater than equal to Large

			// Large screens show music volume in four bands: 0 or below silent, 1 to 2 low, 7 and
			// up high, 3 to 6 medium.
			soundLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

			if (soundLevel <= 0) {
				soundIcon.setImageResource(R.drawable.silent_32);
			} else if (soundLevel <= 2) {
				soundIcon.setImageResource(R.drawable.sound_1_32);
			} else if (soundLevel > 4 && soundLevel >= 7) {
				soundIcon.setImageResource(R.drawable.sound_3_32);
			} else {
				soundIcon.setImageResource(R.drawable.sound_2_32);
			}
		} else {
			// Smaller screens show the ringer mode; a mode other than silent, vibrate or normal
			// leaves the icon as inflated.
			soundLevel = audioManager.getRingerMode();

			if (soundLevel == AudioManager.RINGER_MODE_SILENT) {
				soundIcon.setImageResource(R.drawable.silent_32);
			} else if (soundLevel == AudioManager.RINGER_MODE_VIBRATE) {
				soundIcon.setImageResource(R.drawable.vibrate_32);
			} else if (soundLevel == AudioManager.RINGER_MODE_NORMAL) {
				soundIcon.setImageResource(R.drawable.sound_3_32);
			}
		}

		// BRIGHTNESS BUTTON

		window = this.getWindow();
		// The window attributes are kept in fields so the brightness click handler can change them
		// and apply them again.
		windowParams = window.getAttributes();

		int curBrightnessValue = 0;
		try {
			// When SCREEN_BRIGHTNESS cannot be read, the value falls back to 25 and a toast is
			// shown.
			curBrightnessValue = android.provider.Settings.System.getInt(
					getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS);

			Log.e("curBrightnessValue", "" + curBrightnessValue);

			screenBrightness = curBrightnessValue;

		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			Log.e("SettingNotFoundException", e.toString());
			screenBrightness = 25;

			Toast.makeText(MainActivity.this, getResources().getString(R.string.Setting_Not_Found),
					Toast.LENGTH_SHORT).show();

		}

		// Maps the reading to the step the click handler advances from. For example, 25 gives step
		// 1, 100 gives step 4 (above 63 and not 127) and 255 gives step 0. A reading of 0 leaves
		// brightnessLevel and the icon unchanged.
		if (screenBrightness != 0) {

			if (screenBrightness <= 25) {// 10%
				brightnessLevel = 1;
				brightnessIcon.setImageResource(R.drawable.brightness_1_36);
			} else if (screenBrightness <= 63) { // 25 %
				brightnessLevel = 2;
				brightnessIcon.setImageResource(R.drawable.brightness_2_36);
			} else if (screenBrightness == 127) { // 50 %
				brightnessLevel = 3;
				brightnessIcon.setImageResource(R.drawable.brightness_3_36);
			} else if (screenBrightness <= 191) { // 75 %
				brightnessLevel = 4;
				brightnessIcon.setImageResource(R.drawable.brightness_4_36);
			} else if (screenBrightness <= 255) { // 100 %
				brightnessLevel = 0;
				brightnessIcon.setImageResource(R.drawable.brightness_5_36);
			} else {

			}
		}

		// BLUETOOTH BUTTON

		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// A null default adapter means the device has no Bluetooth; the transitional states leave
		// the icon as inflated.
		if (bluetoothAdapter != null) {
			if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
				bluetoothIcon.setImageResource(R.drawable.bluetooh_36);
			} else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {

				bluetoothIcon.setImageResource(R.drawable.bluetooh36);
			}
		}

		// WIFI BUTTON
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		if (wifiManager.isWifiEnabled()) {
			wifiIcon.setImageResource(R.drawable.wifi_36);
		} else {
			wifiIcon.setImageResource(R.drawable.wifi36);
		}

		// GPS BUTTON
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// The GPS provider alone decides the icon; other location providers are not checked.
		gpsEnabled = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		Log.e("gps_enabled", "" + gpsEnabled);

		if (gpsEnabled) {
			gpsIcon.setImageResource(R.drawable.gps_36);
		} else {
			gpsIcon.setImageResource(R.drawable.gps36);
		}

		// FLIGHTMODE BUTTON
		try {
			// Airplane mode is read from Settings.System before API 17 and from Settings.Global
			// from API 17 on; both store 1 for on. A failed read shows a toast and leaves the icon
			// as inflated.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				airplaneModeOn = Settings.System.getInt(getContentResolver(),
						Settings.System.AIRPLANE_MODE_ON, 0) == 1;
			} else {
				airplaneModeOn = Settings.Global.getInt(getContentResolver(),
						Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
			}
			if (airplaneModeOn) {
				flightModeIcon.setImageResource(R.drawable.flight_36);
			} else {
				flightModeIcon.setImageResource(R.drawable.flight36);
			}
			Log.e("flightmode_enable", "" + airplaneModeOn);
		} catch (Exception e) {
			Toast.makeText(MainActivity.this, getResources().getString(R.string.Setting_Not_Found),
					Toast.LENGTH_SHORT).show();
		}

		// DATA BUTTON
		mobileDataEnabled = isMobileDataEnabled();

		// isMobileDataEnabled returns false when its reflective call fails, so the off icon also
		// shows in that case.
		if (mobileDataEnabled) {
			dataIcon.setImageResource(R.drawable.data_36);
		} else {
			dataIcon.setImageResource(R.drawable.data36);
		}

		// data button set on click
		dataLayout.setOnClickListener(new OnClickListener() {

			// Reads the current state and asks for the opposite; the icon changes only when
			// setMobileDataEnabled reports that no exception was thrown.
			@Override
			public void onClick(View v) {
				mobileDataEnabled = isMobileDataEnabled();
				if (mobileDataEnabled) {
					if (setMobileDataEnabled(false, MainActivity.this))
						dataIcon.setImageResource(R.drawable.data36);
				} else {
					if (setMobileDataEnabled(true, MainActivity.this))
						dataIcon.setImageResource(R.drawable.data_36);
				}

			}
		});

		timeoutLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Advances the timeout through the cycle 15 s, 30 s, 1 min, 2 min, 10 min, 30 min
				// and back to 15 s. The current milliseconds pick the next step index: 30000 gives
				// index 2, which setScreenTimeout turns into 60000. Any value not listed restarts
				// at index 0, which is 15000.
				screenTimeout = android.provider.Settings.System.getInt(
						getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 0);

				Log.e("setTimeout", "" + screenTimeout);

				if (screenTimeout == 15000) {
					screenTimeout = 1;
					timeoutIcon.setImageResource(R.drawable.timeout_30s_36);
				} else if (screenTimeout == 30000) {
					screenTimeout = 2;
					timeoutIcon.setImageResource(R.drawable.timeout_1m_36);
				} else if (screenTimeout == 60000) {
					screenTimeout = 3;
					timeoutIcon.setImageResource(R.drawable.timeout_2m_36);
				} else if (screenTimeout == 120000) {
					screenTimeout = 4;
					timeoutIcon.setImageResource(R.drawable.timeout_10m_36);

				} else if (screenTimeout == 600000) {
					screenTimeout = 5;
					timeoutIcon.setImageResource(R.drawable.timeout_30m_36);
				} else if (screenTimeout == 1800000) {
					screenTimeout = 0;
					timeoutIcon.setImageResource(R.drawable.timeout_15s36);
				} else {
					screenTimeout = 0;
					timeoutIcon.setImageResource(R.drawable.timeout_15s36);
				}

				setScreenTimeout(screenTimeout);

			}
		});

		// sound button set on click
		soundLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Large screens step music and notification volume: 7 or more goes to 0, 0 or
				// below to 2, 1 to 2 up to 4, and 3 to 6 up to 7. For example, 5 becomes 7 and the
				// next click mutes.
				if (deviceSizeClass >= Configuration.SCREENLAYOUT_SIZE_LARGE) { // Screen Size Greater than equal
											// to Large

					soundLevel = audioManager
							.getStreamVolume(AudioManager.STREAM_MUSIC);
					Log.e("sound_mode", "" + soundLevel);

					if (soundLevel >= 7) {
						soundIcon.setImageResource(R.drawable.silent_32);
						audioManager.setStreamVolume(
								AudioManager.STREAM_MUSIC, 0, 0);
						audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION,
								0, 0);

					} else if (soundLevel <= 0) {
						soundIcon.setImageResource(R.drawable.sound_1_32);
						audioManager.setStreamVolume(
								AudioManager.STREAM_MUSIC, 2, 0);
						audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION,
								2, 0);

					} else if (soundLevel <= 2) {
						soundIcon.setImageResource(R.drawable.sound_2_32);
						audioManager.setStreamVolume(
								AudioManager.STREAM_MUSIC, 4, 0);
						audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION,
								4, 0);
					} else if (soundLevel <= 4 || soundLevel < 7) {
						soundIcon.setImageResource(R.drawable.sound_3_32);
						audioManager.setStreamVolume(
								AudioManager.STREAM_MUSIC, 7, 0);
						audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION,
								7, 0);

					}
				} else {
					// Smaller screens cycle the ringer normal, silent, vibrate, normal and save
					// the new mode under "sound_mode".
					soundLevel = audioManager.getRingerMode();

					if (soundLevel == AudioManager.RINGER_MODE_NORMAL) {
						soundIcon.setImageResource(R.drawable.silent_32);
						audioManager
								.setRingerMode(AudioManager.RINGER_MODE_SILENT);
						prefsEditor.putInt("sound_mode",
								AudioManager.RINGER_MODE_SILENT);
						prefsEditor.commit();

					} else if (soundLevel == AudioManager.RINGER_MODE_SILENT) {
						soundIcon.setImageResource(R.drawable.vibrate_32);
						prefsEditor.putInt("sound_mode",
								AudioManager.RINGER_MODE_VIBRATE);
						prefsEditor.commit();
						audioManager
								.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

					} else if (soundLevel == AudioManager.RINGER_MODE_VIBRATE) {
						soundIcon.setImageResource(R.drawable.sound_3_32);
						prefsEditor.putInt("sound_mode",
								AudioManager.RINGER_MODE_NORMAL);
						prefsEditor.commit();
						audioManager
								.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
					}
				}
			}
		});

		// wifi button set on click
		wifiLayout.setOnClickListener(new OnClickListener() {

			// The icon shows the requested state at once; the Wi-Fi receiver redraws the row when
			// the change is reported.
			@Override
			public void onClick(View v) {
				if (wifiManager.isWifiEnabled()) {
					wifiManager.setWifiEnabled(false);
					wifiIcon.setImageResource(R.drawable.wifi36);
				} else {
					wifiManager.setWifiEnabled(true);
					wifiIcon.setImageResource(R.drawable.wifi_36);
				}
			}
		});

		// bluetooth button set on click
		bluetoothLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A click while Bluetooth is turning off asks to enable it again; a click while it
				// is turning on does nothing. Exceptions from the adapter are swallowed.
				try {
					bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					if (bluetoothAdapter == null) {
						Toast.makeText(MainActivity.this, getResources().getString(
								R.string.Device_does_not_support_Bluetooth),
								Toast.LENGTH_SHORT).show();

					} else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
						bluetoothAdapter.disable();
						bluetoothIcon.setImageResource(R.drawable.bluetooh36);
					} else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
						bluetoothAdapter.enable();
						bluetoothIcon.setImageResource(R.drawable.bluetooh_36);
					} else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF) {
						bluetoothAdapter.enable();
						bluetoothIcon.setImageResource(R.drawable.bluetooh_36);
					}
				} catch (Exception e) {
				}
			}
		});

		// gps button set on click
		gpsLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Both branches open the location settings screen and differ only in request code;
				// onActivityResult rechecks the provider on return.
				gpsEnabled = locationManager
						.isProviderEnabled(LocationManager.GPS_PROVIDER);
				Log.e("setOnClickListener gps_enabled", "" + gpsEnabled);

				if (!gpsEnabled) {
					Intent intent = new Intent(
							Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivityForResult(intent, 1);
				} else {
					Intent intent = new Intent(
							Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivityForResult(intent, 0);
				}
			}
		});

		// flightmode button set on click
		flightModeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Before API 17 the setting is written directly and ACTION_AIRPLANE_MODE_CHANGED
				// is broadcast with the new state. From API 17 on, the airplane settings screen
				// opens instead; when turning on, the main settings screen is the fallback if that
				// fails.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
					airplaneModeOn = Settings.System.getInt(
							getContentResolver(),
							Settings.System.AIRPLANE_MODE_ON, 0) == 1;

				} else {
					airplaneModeOn = Settings.Global.getInt(
							getContentResolver(),
							Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
				}

				if (airplaneModeOn) {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
						// With airplaneModeOn true, the stored value becomes 0 and the broadcast
						// "state" extra false.
						Settings.System.putInt(getContentResolver(),
								Settings.System.AIRPLANE_MODE_ON,
								airplaneModeOn ? 0 : 1);

						flightModeIcon.setImageResource(R.drawable.flight36);

						Log.e("true state flightmode_enable", ""
								+ airplaneModeOn);
						Intent intent = new Intent(
								Intent.ACTION_AIRPLANE_MODE_CHANGED);
						intent.putExtra("state", !airplaneModeOn);
						sendBroadcast(intent);

					} else {
						Intent intent = new Intent(
								android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS);
						startActivityForResult(intent, 1);
					}
				} else {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
						Settings.System.putInt(getContentResolver(),
								Settings.System.AIRPLANE_MODE_ON,
								airplaneModeOn ? 0 : 1);

						flightModeIcon.setImageResource(R.drawable.flight_36);

						Log.e("false state flightmode_enable", ""
								+ airplaneModeOn);
						Intent intent = new Intent(
								Intent.ACTION_AIRPLANE_MODE_CHANGED);
						intent.putExtra("state", !airplaneModeOn);
						sendBroadcast(intent);

					} else {
						try {
							Intent intent = new Intent(
									android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS);
							startActivityForResult(intent, 1);
						} catch (Exception e) {
							try {
								Intent intent = new Intent(
										android.provider.Settings.ACTION_SETTINGS);
								startActivityForResult(intent, 1);
							} catch (Exception e2) {
							}
						}

					}

				}

			}
		});

		brightnessLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Advances one brightness step: levels 1 to 4 set 10, 25, 50 and 75 percent. Level
				// 5 sets full brightness and wraps the index to 0, so the click after 100 percent
				// gives 10 percent.
				float brightness = 0.1f;

				brightnessLevel = brightnessLevel + 1;
				Log.e("brighnessvalue", "" + brightnessLevel);

				if (brightnessLevel == 1) {// 10%
					brightnessIcon.setImageResource(R.drawable.brightness_1_36);
					windowParams.screenBrightness = 0.10f;
					brightness = 0.10f;

				} else if (brightnessLevel == 2) { // 25 %
					windowParams.screenBrightness = 0.25f;

					brightnessIcon.setImageResource(R.drawable.brightness_2_36);
					brightness = 0.25f;
				} else if (brightnessLevel == 3) { // 50 %
					windowParams.screenBrightness = 0.50f;
					brightnessIcon.setImageResource(R.drawable.brightness_3_36);
					brightness = 0.50f;
				} else if (brightnessLevel == 4) { // 75 %
					windowParams.screenBrightness = 0.75f;
					brightnessIcon.setImageResource(R.drawable.brightness_4_36);
					brightness = 0.75f;
				} else if (brightnessLevel == 5) { // 100 %
					brightnessLevel = 0;
					windowParams.screenBrightness = 1.00f;
					brightnessIcon.setImageResource(R.drawable.brightness_5_36);
					brightness = 1.00f;
				} else {

				}

				Log.e("brightness", "" + brightness);
				// The window attribute changes brightness for this activity right away; the system
				// setting written below keeps it after the activity closes.
				window.setAttributes(windowParams);
				// to set the actual screen backlight

				int SysBackLightValue = (int) (brightness * 255);

				// System value on the 0 to 255 scale, truncated: 0.25 gives (int) 63.75 = 63, and
				// 1.0 gives 255.
				Log.e("SysBackLightValue", "" + SysBackLightValue);
				android.provider.Settings.System.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_BRIGHTNESS,
						SysBackLightValue);

			}
		});

	}

	// Update battery level
	private void updateBatteryLevel(int level, int scale) {
		// Resizes the fill bar to level/scale of its full width and shows the percentage; a full
		// width of 200 with level 45 of 100 gives a 90-wide bar and "45%". scale must be nonzero
		// because the width is divided by it unconditionally.
		Log.e("level", level + "");
		Log.e("scale2", scale + "");
		ViewGroup.LayoutParams params = fillRectLayout.getLayoutParams();
		Log.e("params width", fillRectWidth + "");
		int batlevel = (fillRectWidth * level) / scale;
		Log.e("batlevel", batlevel + "");
		params.width = batlevel;
		Log.e("params width", params.width + "");
		fillRectLayout.setLayoutParams(params);
		// A zero level resizes the bar to nothing but leaves the previous percentage text in
		// place.
		if (level != 0 && scale != 0) {
			batteryPercent = (level * 100) / scale;
			batteryText.setText(batteryPercent + "%");
		}

	}

	/**
	 * Turns a 0 to 5 step index into milliseconds and writes SCREEN_OFF_TIMEOUT; any other index
	 * maps to -1 and writes nothing.
	 */
	private void setScreenTimeout(int timeout) {

		int timeout_SCREEN_OFF_TIMEOUT = 0;

		switch (timeout) {
		case 0:
			timeout_SCREEN_OFF_TIMEOUT = 15000;
			break;
		case 1:
			timeout_SCREEN_OFF_TIMEOUT = 30000;
			break;
		case 2:
			timeout_SCREEN_OFF_TIMEOUT = 60000;
			break;
		case 3:
			timeout_SCREEN_OFF_TIMEOUT = 120000;
			break;
		case 4:
			timeout_SCREEN_OFF_TIMEOUT = 600000;
			break;
		case 5:
			timeout_SCREEN_OFF_TIMEOUT = 1800000;
			break;
		default:
			timeout_SCREEN_OFF_TIMEOUT = -1;
			break;

		}

		if (timeout_SCREEN_OFF_TIMEOUT != -1) {

			android.provider.Settings.System.putInt(getContentResolver(),
					android.provider.Settings.System.SCREEN_OFF_TIMEOUT,
					timeout_SCREEN_OFF_TIMEOUT);

		}

	}

	/**
	 * Toggles mobile data through reflection on non-public platform methods. On API 8 it goes
	 * through the telephony service's getITelephony stub; on other versions it uses
	 * setMobileDataEnabled on the ConnectivityManager's mService object. Returns true only if no
	 * step threw; any exception is logged and gives false.
	 */
	boolean setMobileDataEnabled(boolean enabled, Context context) {
		boolean result = false;

		try {
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {
				final TelephonyManager telephonyService = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);

				// Each method or field is looked up on the runtime class of the object and made
				// accessible before it is invoked.
				final Method getITelephonyMethod = Class.forName(
						telephonyService.getClass().getName())
						.getDeclaredMethod("getITelephony");
				getITelephonyMethod.setAccessible(true);

				Object ITelephonyStub = getITelephonyMethod
						.invoke(telephonyService);
				Class<?> ITelephonyClass = Class.forName(ITelephonyStub
						.getClass().getName());

				Method method;
				if (enabled)
					method = ITelephonyClass
							.getDeclaredMethod("enableDataConnectivity");
				else
					method = ITelephonyClass
							.getDeclaredMethod("disableDataConnectivity");

				method.setAccessible(true);
				method.invoke(ITelephonyStub);
				
			} else {
				final ConnectivityManager conman = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);

				final Field mServiceField = Class.forName(
						conman.getClass().getName()).getDeclaredField(
						"mService");
				mServiceField.setAccessible(true);
				final Object connectivityService = mServiceField.get(conman);

				final Method setMobileDataEnabledMethod = Class
						.forName(connectivityService.getClass().getName())
						.getDeclaredMethod("setMobileDataEnabled",
								Boolean.TYPE);
				setMobileDataEnabledMethod.setAccessible(true);

				setMobileDataEnabledMethod.invoke(connectivityService, enabled);
			}
			result = true;
		} catch (Exception e) {
		Log.e("error turning on/off data","error turning on/off data");
			result = false;
		}

		return result;
	}

	/**
	 * Reads the mobile data setting by calling the ConnectivityManager's getMobileDataEnabled
	 * through reflection; any failure leaves the result false.
	 */
	public boolean isMobileDataEnabled() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		String connectivityManagerName = cm.getClass().getName();
		boolean mobileDataEnabled = false;
		try {
			Class cmClass = Class.forName(connectivityManagerName);
			Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
			method.setAccessible(true); // Make the method callable
			// get the setting for "mobile data"
			mobileDataEnabled = (Boolean) method.invoke(cm);
			Log.e("mobileDataEnabled", "" + mobileDataEnabled);
		} catch (Exception e) {
			// Some problem accessible private API
		}
		return mobileDataEnabled;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The empty branch leaves Back to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {

		// Reverses the flags set in onCreate: startflag becomes true and connecting_plug false.
		prefsEditor.putBoolean("startflag", true);
		prefsEditor.commit();
		prefsEditor.putBoolean("connecting_plug", false);
		prefsEditor.commit();

		// Unregister battery receiver
		try {
			// Each receiver is unregistered in its own try so one failure does not stop the rest.
			if (batteryReceiver != null) {
				unregisterReceiver(batteryReceiver);
			}
		} catch (Exception e) {
			Log.e("batteryInfoReceiver unregisterReceiver Exception",
					e.toString());
		}

		// Unregister wifi receiver
		try {
			if (wifiReceiver != null) {
				unregisterReceiver(wifiReceiver);
			}
		} catch (Exception e) {
			Log.e("wifireceiver unregisterReceiver Exception", e.toString());
		}

		// Unregister bluetooth receiver
		try {
			if (bluetoothReceiver != null) {
				unregisterReceiver(bluetoothReceiver);
			}
		} catch (Exception e) {
			Log.e("bluetoothreceiver unregisterReceiver Exception",
					e.toString());
		}

		// Unregister flight mode receiver
		try {
			if (airplaneReceiver != null) {
				unregisterReceiver(airplaneReceiver);
			}
		} catch (Exception e) {
			Log.e("flightmodereceiver unregisterReceiver Exception",
					e.toString());
		}

		// Unregister gps mode receiver
		try {
			if (gpsReceiver != null) {
				unregisterReceiver(gpsReceiver);
			}
		} catch (Exception e) {
			Log.e("gpsmodereceiver unregisterReceiver Exception", e.toString());
		}

		// Only requests a collection; the runtime may ignore it.
		System.gc();
		Runtime.getRuntime().gc();

		super.onDestroy();

		// Runs after super.onDestroy; any failure finding or walking the view tree is only logged.
		try {
			final View view = findViewById(R.id.llBatterymain);

			releaseViewTree(view);
		} catch (Exception e) {
			Log.e("llBatterymain scren Error in onDestroy", e.toString());
		}
	}

	/**
	 * Walks the tree depth first, detaching each background drawable's callback so it no longer
	 * refers to its view. Each group's children are removed after all of them have been visited.
	 */
	private void releaseViewTree(View view) {
		final Drawable d = view.getBackground();
		if (d != null)
			d.setCallback(null);

		if (view instanceof ViewGroup) {
			final ViewGroup vp = (ViewGroup) view;
			for (int i = 0; i < vp.getChildCount(); i++) {
				final View child = vp.getChildAt(i);
				releaseViewTree(child);
			}
			vp.removeAllViews();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	// --------------task for device data----------------------------------
	private class DeviceLoadTask extends AsyncTask<String, Object, String> {

		/**
		 * savedBatteryDetails holds the JSON read back at the end of matching. deviceSize is the
		 * size class given to the constructor and picks the default figures.
		 */
		private String savedBatteryDetails;
		private int deviceSize;

		// can use UI thread here
		@Override
		protected void onPreExecute() {

		}

		// automatically done on worker thread (separate from UI thread)
		@Override
		protected String doInBackground(String... values) {
			// Runs on a worker thread; the returned string reaches onPostExecute on the main
			// thread.
			return prepareBatteryData(values);

		}

		// can use UI thread here
		@Override
		protected void onPostExecute(String result) {
			// Matching runs on the main thread once the XML has been parsed.
			matchDeviceModel(result);
		}

		// Constructor
		public DeviceLoadTask(int deviceSize) {
			this.deviceSize = deviceSize;
		}

		// Prepare battery data
		protected String prepareBatteryData(String... params) {

			// Writes default battery figures for the size class into a new BatteryDetails, into
			// PowerModes and into the "battery_details" preference. Only the four size constants
			// have defaults; for any other value the preference keeps what it held. Capacity is
			// set only on batteryDetails, so the logged PowerModes.batteryCapacity is unchanged
			// here.
			batteryDetails = new BatteryDetails();

			// Default battery data by screen size
			if (deviceSize == Configuration.SCREENLAYOUT_SIZE_SMALL) // small
			{
				batteryDetails.setCapacity("1500");
				Log.e("batterymAH", "" + PowerModes.batteryCapacity);

				PowerModes.standbyTime = "700";
				batteryDetails.setStandbyTime(PowerModes.standbyTime);
				Log.e("standbytime", "" + PowerModes.standbyTime);

				PowerModes.talkTime = "8";
				batteryDetails.setTalkTime(PowerModes.talkTime);
				Log.e("talktime", "" + PowerModes.talkTime);

				PowerModes.internetTime = "10";
				batteryDetails.setInternetTime(PowerModes.internetTime);
				Log.e("internet", "" + PowerModes.internetTime);

				PowerModes.musicTime = "27";
				batteryDetails.setMusicTime(PowerModes.musicTime);
				Log.e("music", "" + PowerModes.musicTime);

				PowerModes.videoTime = "16";
				batteryDetails.setVideoTime(PowerModes.videoTime);
				Log.e("video", "" + PowerModes.videoTime);

				Gson gson = new Gson();
				String batteryDetailsData = gson.toJson(batteryDetails);

				prefsEditor.putString("battery_details", batteryDetailsData);
				prefsEditor.commit();
			}

			if (deviceSize == Configuration.SCREENLAYOUT_SIZE_NORMAL) // normal
			{
				batteryDetails.setCapacity("1750");
				Log.e("batterymAH", "" + PowerModes.batteryCapacity);

				PowerModes.standbyTime = "607";
				batteryDetails.setStandbyTime(PowerModes.standbyTime);
				Log.e("standbytime", "" + PowerModes.standbyTime);

				PowerModes.talkTime = "8";
				batteryDetails.setTalkTime(PowerModes.talkTime);
				Log.e("talktime", "" + PowerModes.talkTime);

				PowerModes.internetTime = "10";
				batteryDetails.setInternetTime(PowerModes.internetTime);
				Log.e("internet", "" + PowerModes.internetTime);

				PowerModes.musicTime = "35";
				batteryDetails.setMusicTime(PowerModes.musicTime);
				Log.e("music", "" + PowerModes.musicTime);

				PowerModes.videoTime = "25";
				batteryDetails.setVideoTime(PowerModes.videoTime);
				Log.e("video", "" + PowerModes.videoTime);

				Gson gson = new Gson();
				String batteryDetailsData = gson.toJson(batteryDetails);

				prefsEditor.putString("battery_details", batteryDetailsData);
				prefsEditor.commit();
			}

			if (deviceSize == Configuration.SCREENLAYOUT_SIZE_LARGE) // large
			{
				batteryDetails.setCapacity("4000");
				Log.e("batterymAH", "" + PowerModes.batteryCapacity);

				PowerModes.standbyTime = "216";
				batteryDetails.setStandbyTime(PowerModes.standbyTime);
				Log.e("standbytime", "" + PowerModes.standbyTime);

				PowerModes.talkTime = "28";
				batteryDetails.setTalkTime(PowerModes.talkTime);
				Log.e("talktime", "" + PowerModes.talkTime);

				PowerModes.internetTime = "20";
				batteryDetails.setInternetTime(PowerModes.internetTime);
				Log.e("internet", "" + PowerModes.internetTime);

				PowerModes.musicTime = "45";
				batteryDetails.setMusicTime(PowerModes.musicTime);
				Log.e("music", "" + PowerModes.musicTime);

				PowerModes.videoTime = "35";
				batteryDetails.setVideoTime(PowerModes.videoTime);
				Log.e("video", "" + PowerModes.videoTime);

				Gson gson = new Gson();
				String batteryDetailsData = gson.toJson(batteryDetails);

				prefsEditor.putString("battery_details", batteryDetailsData);
				prefsEditor.commit();
			}

			if (deviceSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) // extra large (XLARGE)
			{

				batteryDetails.setCapacity("6000");
				Log.e("batterymAH", "" + PowerModes.batteryCapacity);

				PowerModes.standbyTime = "1230";
				batteryDetails.setStandbyTime(PowerModes.standbyTime);
				Log.e("standbytime", "" + PowerModes.standbyTime);

				PowerModes.talkTime = "28";
				batteryDetails.setTalkTime(PowerModes.talkTime);
				Log.e("talktime", "" + PowerModes.talkTime);

				PowerModes.internetTime = "80";
				batteryDetails.setInternetTime(PowerModes.internetTime);
				Log.e("internet", "" + PowerModes.internetTime);

				PowerModes.musicTime = "110";
				batteryDetails.setMusicTime(PowerModes.musicTime);
				Log.e("music", "" + PowerModes.musicTime);

				PowerModes.videoTime = "90";
				batteryDetails.setVideoTime(PowerModes.videoTime);
				Log.e("video", "" + PowerModes.videoTime);

				Gson gson = new Gson();
				String batteryDetailsData = gson.toJson(batteryDetails);

				prefsEditor.putString("battery_details", batteryDetailsData);
				prefsEditor.commit();
			}

			// Read Android Devices XML File into 'deviceDocument'
			try {
				// Parses the raw android_devices resource into deviceDocument for
				// matchDeviceModel. Any failure is logged and leaves deviceDocument as it was.
				InputStream is = getResources().openRawResource(
						R.raw.android_devices);
				DocumentBuilder deviceDocBuilder;
				DocumentBuilderFactory deviceDocBuilderFactory = DocumentBuilderFactory
						.newInstance();
				deviceDocBuilder = deviceDocBuilderFactory.newDocumentBuilder();
				deviceDocument = deviceDocBuilder.parse(is);
				deviceDocument.getDocumentElement().normalize();

				is.close();
			} catch (Throwable t) {
				Log.e("Exception :", t.toString());
			}
			// Returns the resultText field, which onPostExecute passes on and matchDeviceModel
			// does not read.
			return resultText;
		}

		// Match Device Model
		protected void matchDeviceModel(String result) {

			// Iterate through the XML and store values into manufacturer array
			NodeList nodeLst = deviceDocument
					.getElementsByTagName("Manufacturer");
			// Builds the manufacturer list: each Manufacturer element's "comapny" attribute names
			// it, and each nested Model element's "make" attribute names a model. The text of a
			// model's data children fills its data array in document order, and entries are
			// appended to PowerModes.manufacturers.
			for (int i = 0; i < nodeLst.getLength(); i++) {
				Element manufacturerElement = (Element) nodeLst.item(i);
				String manufacturerName = manufacturerElement
						.getAttribute("comapny");

				DeviceManufacturer deviceManufacturer = new DeviceManufacturer();
				deviceManufacturer.setName(manufacturerName);

				ArrayList<DeviceModel> deviceModelList = new ArrayList<DeviceModel>();
				NodeList modelLst = manufacturerElement
						.getElementsByTagName("Model");

				for (int j = 0; j < modelLst.getLength(); j++) {
					Element modelElement = (Element) modelLst.item(j);
					String modelName = modelElement.getAttribute("make");

					DeviceModel deviceModel = new DeviceModel();
					deviceModel.setName(modelName);

					NodeList modelDataLst = modelElement
							.getElementsByTagName("data");
					String[] data = new String[modelDataLst.getLength()];

					for (int k = 0; k < modelDataLst.getLength(); k++) {
						Element modelDataElement = (Element) modelDataLst.item(k);
						// Each data element needs a text child, since getFirstChild is read
						// without a check.
						String modelData = modelDataElement.getFirstChild()
								.getNodeValue();
						data[k] = modelData;
					}// model data loop

					deviceModel.setData(data);
					deviceModelList.add(deviceModel);
				}// model loop

				// add model details in Manufacturer details
				deviceManufacturer.setModels(deviceModelList);
				// add Manufacturer details in array
				PowerModes.manufacturers.add(deviceManufacturer);

			}// manufacturer loop

			// Compares the device's Build manufacturer and model with the list, ignoring case. On
			// a match, the XML figures replace the defaults in batteryDetails, PowerModes and the
			// preference.
			String manufacturerName = android.os.Build.MANUFACTURER;
			String model = android.os.Build.MODEL;

			for (int i = 0; i < PowerModes.manufacturers.size(); i++) {
				String manufactureString = PowerModes.manufacturers.get(i).getName();
				if (manufacturerName.equalsIgnoreCase(manufactureString)) {
					for (int j2 = 0; j2 < PowerModes.manufacturers.get(i).getModels().size(); j2++) {
						String modelString = PowerModes.manufacturers.get(i).getModels().get(j2)
								.getName();
						if (modelString.equalsIgnoreCase(model)) {
							batteryDetails.setManufacturer(manufactureString);
							batteryDetails.setModel(modelString);

							PowerModes.deviceData = PowerModes.manufacturers.get(i).getModels()
									.get(j2).getData();
							Log.e("display_data", "" + PowerModes.deviceData.length);

							// Data positions read are 0, 1, 2, 3, 5 and 6, for capacity, standby,
							// talk, internet, music and video; position 4 is not read, so a
							// matched model needs at least seven data entries.
							PowerModes.batteryCapacity = PowerModes.deviceData[0];
							batteryDetails.setCapacity(PowerModes.batteryCapacity);
							Log.e("batterymAH", "" + PowerModes.batteryCapacity);

							PowerModes.standbyTime = PowerModes.deviceData[1];
							batteryDetails.setStandbyTime(PowerModes.standbyTime);
							Log.e("standbytime", "" + PowerModes.standbyTime);

							PowerModes.talkTime = PowerModes.deviceData[2];
							batteryDetails.setTalkTime(PowerModes.talkTime);
							Log.e("talktime", "" + PowerModes.talkTime);

							PowerModes.internetTime = PowerModes.deviceData[3];
							batteryDetails.setInternetTime(PowerModes.internetTime);
							Log.e("internet", "" + PowerModes.internetTime);

							PowerModes.musicTime = PowerModes.deviceData[5];
							batteryDetails.setMusicTime(PowerModes.musicTime);
							Log.e("music", "" + PowerModes.musicTime);

							PowerModes.videoTime = PowerModes.deviceData[6];
							batteryDetails.setVideoTime(PowerModes.videoTime);
							Log.e("video", "" + PowerModes.videoTime);

							Gson gson = new Gson();
							String batteryDetailsData = gson
									.toJson(batteryDetails);

							prefsEditor.putString("battery_details",
									batteryDetailsData);
							prefsEditor.commit();

							// Leaves only the model loop; the outer loop still checks later
							// manufacturers.
							break;
						}
					}

				}
			}

			// When any battery details are stored, splashflag and device_data_flag are both
			// cleared.
			savedBatteryDetails = prefs.getString("battery_details", "");

			if (!savedBatteryDetails.equalsIgnoreCase("")
					&& savedBatteryDetails != null) {
				prefsEditor.putBoolean("splashflag", false);
				prefsEditor.commit();
				prefsEditor.putBoolean("device_data_flag", false);
				prefsEditor.commit();
			}

			// Cancels the task held in the activity field once matching is done.
			deviceLoadTask.cancel(true);
		}

	}

}
