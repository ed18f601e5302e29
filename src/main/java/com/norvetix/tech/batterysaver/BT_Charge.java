/*
 * Turns the shared PowerModes.batteryInfo into text lines each time the screen resumes, so it
 * shows the latest state stored there rather than listening for broadcasts itself.
 */
package com.norvetix.tech.batterysaver;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.norvetix.tech.batterysaver.util.BatteryInfo;
import com.norvetix.tech.batterysaver.util.PowerModes;

/**
 * The live charge state from the last battery broadcast, with the labels MainActivity fills.
 */
public class BT_Charge extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_charge);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The name maps are keyed by the decimal string of each int, so status 2 is looked up as
		// "2".
		BatteryInfo info = PowerModes.batteryInfo;
		// Integer percent of level over scale, truncated: level 45 of scale 100 gives 45, and
		// level 1 of scale 3 gives 33. Scale is 0 before any broadcast, which yields 0 instead of
		// dividing by zero.
		int percent = info.getScale() == 0 ? 0 : (info.getLevel() * 100) / info.getScale();
		((TextView) findViewById(R.id.txtpercent)).setText("Charge: " + percent + "%");
		((TextView) findViewById(R.id.txtstatus)).setText("Status: "
				+ PowerModes.statusNames.get("" + info.getStatus()));
		((TextView) findViewById(R.id.txtplugged)).setText("Plugged: "
				+ PowerModes.pluggedNames.get("" + info.getPlugged()));
		((TextView) findViewById(R.id.txthealth)).setText("Health: "
				+ PowerModes.healthNames.get("" + info.getHealth()));
		// The broadcast gives tenths of a degree Celsius.
		((TextView) findViewById(R.id.txttemperature)).setText("Temperature: "
				+ (info.getTemperature() / 10f) + " \u00b0C");
		((TextView) findViewById(R.id.txtvoltage)).setText("Voltage: " + info.getVoltage() + " mV");
		((TextView) findViewById(R.id.txttechnology)).setText("Technology: " + info.getTechnology());
	}
}
