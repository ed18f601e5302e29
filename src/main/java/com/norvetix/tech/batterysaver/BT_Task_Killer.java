/*
 * Lists running app processes other than the one named like this app's package, and keeps them in
 * a list the Kill button walks. Kill asks the activity manager to end every package of every
 * listed process. Then refreshProcesses reloads the list, so it shows what still runs.
 */
package com.norvetix.tech.batterysaver;

import java.util.ArrayList;
import java.util.List;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The running app processes other than this app, and a button that closes them.
 */
public class BT_Task_Killer extends FragmentActivity {
	private ActivityManager activityManager;
	private ListView processList;
	/**
	 * Filled by refreshProcesses and read by the Kill handler; it runs in step with the names
	 * shown, one entry per row.
	 */
	private List<RunningAppProcessInfo> processes = new ArrayList<RunningAppProcessInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_task_killer);

		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		processList = (ListView) findViewById(R.id.lvprocesses);

		findViewById(R.id.btnkill).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				for (RunningAppProcessInfo process : processes) {
					// A process can host several packages, so each of them is passed on.
					for (String packageName : process.pkgList) {
						activityManager.killBackgroundProcesses(packageName);
					}
				}
				refreshProcesses();
			}
		});
		refreshProcesses();
	}

	private void refreshProcesses() {
		processes.clear();
		ArrayList<String> names = new ArrayList<String>();
		List<RunningAppProcessInfo> running = activityManager.getRunningAppProcesses();
		// A null answer is treated as no processes, which leaves an empty list.
		if (running != null) {
			for (RunningAppProcessInfo process : running) {
				if (!process.processName.equals(getPackageName())) {
					processes.add(process);
					names.add(process.processName);
				}
			}
		}
		processList.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
	}
}
