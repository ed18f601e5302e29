/*
 * Loads the stored ModeSettings with Gson and copies its values into the check boxes, brightness
 * seek bar and timeout spinner. On Save it builds a new ModeSettings from those widgets and
 * commits it as JSON before closing. Nothing is stored until Save, so leaving by back keeps the
 * old value.
 */
package com.norvetix.tech.batterysaver;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvetix.tech.batterysaver.util.ModeSettings;

/**
 * Edits the Advanced Customized mode: wifi off, bluetooth off, brightness (0 to 255) and screen
 * timeout index. It opens with what "adMode_data" holds, and Save writes it back as Gson JSON.
 */
public class BT_Setting extends FragmentActivity {
	/**
	 * Widget fields are read by the listeners after onCreate returns.
	 */
	private CheckBox wifiCheck, bluetoothCheck;
	private SeekBar brightnessBar;
	private TextView brightnessText;
	private Spinner timeoutSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_setting);

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		final Gson gson = new Gson();
		String adModeData = prefs.getString("adMode_data", "");
		// With nothing stored, the ModeSettings defaults apply: brightness 63, index 0, and both
		// off flags false.
		ModeSettings modeSettings = new ModeSettings();
		if (!adModeData.equalsIgnoreCase("")) {
			modeSettings = gson.fromJson(adModeData, ModeSettings.class);
		}

		wifiCheck = (CheckBox) findViewById(R.id.chkwifi);
		bluetoothCheck = (CheckBox) findViewById(R.id.chkbluetooth);
		brightnessBar = (SeekBar) findViewById(R.id.seekbrightness);
		brightnessText = (TextView) findViewById(R.id.txtbrightness);
		timeoutSpinner = (Spinner) findViewById(R.id.spntimeout);
		Button saveButton = (Button) findViewById(R.id.btnsave);

		// The listener is attached before setProgress so the label follows every later change the
		// user makes.
		brightnessBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				brightnessText.setText(getString(R.string.Brightness) + ": " + progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		wifiCheck.setChecked(modeSettings.isWifiOff());
		bluetoothCheck.setChecked(modeSettings.isBluetoothOff());
		brightnessBar.setProgress(modeSettings.getBrightness());
		// Set directly as well, since setProgress only calls the listener when the value changes,
		// for example a stored 0 on a bar already at 0.
		brightnessText.setText(getString(R.string.Brightness) + ": " + modeSettings.getBrightness());
		timeoutSpinner.setSelection(modeSettings.getStandbyIndex());

		saveButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fresh object means each field comes from the screen, so no value from the
				// loaded settings is carried over.
				ModeSettings settings = new ModeSettings();
				settings.setWifiOff(wifiCheck.isChecked());
				settings.setBluetoothOff(bluetoothCheck.isChecked());
				settings.setBrightness(brightnessBar.getProgress());
				settings.setStandbyIndex(timeoutSpinner.getSelectedItemPosition());
				// Committed synchronously so the JSON is stored before the activity finishes.
				prefs.edit().putString("adMode_data", gson.toJson(settings)).commit();
				finish();
			}
		});
	}
}
