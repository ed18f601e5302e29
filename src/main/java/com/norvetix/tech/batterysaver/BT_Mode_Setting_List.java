/*
 * Binds each of three mode views to a click handler that commits its mode number to default shared
 * preferences and closes the screen.
 */
package com.norvetix.tech.batterysaver;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Lists the three power modes. A tap stores its number (1, 2 or 3) as the pref "mode" and closes.
 */
public class BT_Mode_Setting_List extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_mode_setting_list);

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Array order sets the number: the first view is mode 1, matching the order of names in
		// PowerModes.updateModeStatus.
		int[] modeViews = { R.id.txtsuperpower, R.id.txtsleep, R.id.txtadvanced };
		for (int i = 0; i < modeViews.length; i++) {
			// A fresh final on each pass lets each listener keep its own number.
			final int mode = i + 1;
			findViewById(modeViews[i]).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// commit writes synchronously, so the value is stored before the screen
					// closes.
					prefs.edit().putInt("mode", mode).commit();
					finish();
				}
			});
		}
	}
}
