/*
 * Shows the app's label and version name on the about_us layout, both read from the package
 * manager for this app's own package.
 */
package com.norvetix.tech.batterysaver;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.TextView;

/**
 * The app's name and version, from the package manager.
 */
public class AboutUS extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);

		PackageManager packageManager = getPackageManager();
		((TextView) findViewById(R.id.txtappname)).setText(getApplicationInfo()
				.loadLabel(packageManager));
		// If the package lookup fails, the error is logged and the version view keeps whatever
		// text the layout gives it.
		try {
			((TextView) findViewById(R.id.txtversion)).setText("Version "
					+ packageManager.getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("AboutUS", e.toString());
		}
	}
}
