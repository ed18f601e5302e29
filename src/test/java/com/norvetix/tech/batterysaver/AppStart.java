/*
 * Renders the app's main screen once without a device and reports what it shows. main runs the
 * nested Screen test through JUnit and turns its outcome into the exit status, printing the trace
 * of any failure. Screen publishes a sticky battery broadcast first, then starts MainActivity and
 * runs the main looper dry. Only after that does it walk the window's views for their texts and
 * draw the whole window into a PNG.
 */
package com.norvetix.tech.batterysaver;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The start command: launches MainActivity under Robolectric with the battery level given
 * (-Dlevel), prints the screen's texts and saves a screenshot to target/screen.png.
 */
public class AppStart {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Screen.class);
		for (org.junit.runner.notification.Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// Robolectric leaves threads behind.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * NATIVE graphics mode makes View.draw paint real pixels into the bitmap, so the saved
	 * screenshot shows the actual layout.
	 */
	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Screen {

		@Test
		public void show() throws Exception {
			// Sticky and sent before the activity exists, so any battery receiver the activity
			// registers gets this intent at once. The level comes from the system property level:
			// -Dlevel=15 gives 15 of 100, and an absent or unparsable value gives 50.
			RuntimeEnvironment.getApplication().sendStickyBroadcast(
					new Intent(Intent.ACTION_BATTERY_CHANGED)
							.putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("level", 50))
							.putExtra(BatteryManager.EXTRA_SCALE, 100)
							.putExtra(BatteryManager.EXTRA_PRESENT, true)
							.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
							.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
							.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idle();

			View root = activity.getWindow().getDecorView();
			printTexts(root);
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
					Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// The path is relative to the working directory, and opening the stream fails if the
			// target directory does not exist yet.
			File file = new File("target/screen.png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: " + file.getAbsolutePath());
		}

		/**
		 * Pre-order walk, so a group's own text comes before its children's. Only the view's own
		 * visibility is checked, and Buttons count because they are TextViews.
		 */
		private void printTexts(View view) {
			if (view instanceof TextView && view.getVisibility() == View.VISIBLE
					&& ((TextView) view).getText().length() > 0) {
				System.out.println(((TextView) view).getText());
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					printTexts(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}
}
