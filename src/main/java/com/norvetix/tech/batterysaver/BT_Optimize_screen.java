/*
 * Reads the current wifi, bluetooth, GPS, brightness and screen timeout state into labels. On
 * Optimize it applies PowerModes.applySuperPowerSavingMode and reads them again, so the labels
 * show the result.
 */
package com.norvetix.tech.batterysaver;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.norvetix.tech.batterysaver.util.PowerModes;

/**
 * What drains the battery now (wifi, bluetooth, GPS, brightness, screen timeout), and an Optimize
 * button that applies the Super Power Saving mode.
 */
public class BT_Optimize_screen extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_optimize_screen);

		findViewById(R.id.btnoptimize).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The size class comes from the shared PowerModes.deviceSizeFlag.
				PowerModes.applySuperPowerSavingMode(BT_Optimize_screen.this,
						PowerModes.deviceSizeFlag);
				// Re-reading right after applying shows the written brightness and timeout.
				showState();
			}
		});
		showState();
	}

	/**
	 * Queries each service afresh on every call. Brightness 0 to 255 becomes a truncated percent,
	 * so 128 gives 12800 / 255 = 50 %. The timeout in ms becomes whole seconds, so 30000 gives 30
	 * s, and a missing setting reads as 0.
	 */
	private void showState() {
		WifiManager wifiManager = (WifiManager) getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		// getDefaultAdapter returns null on devices without bluetooth, which is shown as Off.
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

		((TextView) findViewById(R.id.txtwifi)).setText("Wifi: "
				+ onOff(wifiManager.isWifiEnabled()));
		((TextView) findViewById(R.id.txtbluetooth)).setText("Bluetooth: "
				+ onOff(bluetoothAdapter != null && bluetoothAdapter.isEnabled()));
		((TextView) findViewById(R.id.txtgps)).setText("GPS: "
				+ onOff(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)));
		((TextView) findViewById(R.id.txtbrightness)).setText("Brightness: "
				+ Settings.System.getInt(getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS, 0) * 100 / 255 + "%");
		((TextView) findViewById(R.id.txttimeout)).setText("Screen timeout: "
				+ Settings.System.getInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, 0) / 1000 + " s");
	}

	private String onOff(boolean on) {
		return on ? "On" : "Off";
	}
}
