/*
 * Loads the BatteryDetails JSON from default shared preferences with Gson and fills the detail
 * views, appending units to the stored strings.
 */
package com.norvetix.tech.batterysaver;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvetix.tech.batterysaver.util.BatteryDetails;

/**
 * The battery figures that DeviceLoadTask stored for this device under "battery_details".
 */
public class BT_Details extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_details);

		// Read on each create, so a value DeviceLoadTask writes later shows the next time this
		// screen opens.
		String savedBatteryDetails = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("battery_details", "");
		// With nothing stored, this fresh instance is used and every field stays null.
		BatteryDetails details = new BatteryDetails();
		// The empty default marks that nothing was stored yet, so only other values are parsed.
		if (!savedBatteryDetails.equalsIgnoreCase("")) {
			// Gson matches JSON keys to the BatteryDetails field names, so a renamed field no
			// longer receives its stored value.
			details = new Gson().fromJson(savedBatteryDetails, BatteryDetails.class);
		}

		// Manufacturer and model are only set when the device table matched.
		((TextView) findViewById(R.id.txtdevice)).setText(details.getModel() == null ? ""
				: details.getManufacturer() + " " + details.getModel());
		((TextView) findViewById(R.id.txtcapacity)).setText("Capacity: " + details.getCapacity() + " mAh");
		((TextView) findViewById(R.id.txtstandby)).setText("Standby: " + details.getStandbyTime() + " h");
		((TextView) findViewById(R.id.txttalk)).setText("Talk: " + details.getTalkTime() + " h");
		((TextView) findViewById(R.id.txtinternet)).setText("Internet: " + details.getInternetTime() + " h");
		((TextView) findViewById(R.id.txtmusic)).setText("Music: " + details.getMusicTime() + " h");
		((TextView) findViewById(R.id.txtvideo)).setText("Video: " + details.getVideoTime() + " h");
	}
}
