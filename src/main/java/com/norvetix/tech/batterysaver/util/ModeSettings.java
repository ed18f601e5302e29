/*
 * Plain holder for the Advanced Customized mode, written by BT_Setting.
 */
package com.norvetix.tech.batterysaver.util;

/**
 * The Advanced Customized mode, stored as Gson JSON under the pref "adMode_data". brightness is
 * the system value 0 to 255, standbyIndex the screen timeout index 0 to 5.
 */
public class ModeSettings {
	/**
	 * Gson builds this class through its no-argument constructor, so a key missing from stored
	 * JSON keeps these initial values: brightness 63, and the rest 0 or false.
	 */
	private int brightness = 63;
	private int standbyIndex;
	private boolean wifiOff;
	private boolean bluetoothOff;

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public int getStandbyIndex() {
		return standbyIndex;
	}

	public void setStandbyIndex(int standbyIndex) {
		this.standbyIndex = standbyIndex;
	}

	public boolean isWifiOff() {
		return wifiOff;
	}

	public void setWifiOff(boolean wifiOff) {
		this.wifiOff = wifiOff;
	}

	public boolean isBluetoothOff() {
		return bluetoothOff;
	}

	public void setBluetoothOff(boolean bluetoothOff) {
		this.bluetoothOff = bluetoothOff;
	}
}
