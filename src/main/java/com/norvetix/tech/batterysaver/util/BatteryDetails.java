/*
 * Holds one device's battery figures as strings; BT_Details appends the units (mAh, hours) when
 * showing them.
 */
package com.norvetix.tech.batterysaver.util;

/**
 * The battery figures of this device, from the device table or the screen size defaults. Stored
 * as Gson JSON under the pref "battery_details".
 */
public class BatteryDetails {
	/**
	 * Gson uses these field names as JSON keys, so renaming one stops its stored value from
	 * loading. All values start null, and manufacturer and model stay null when no device table
	 * entry matched.
	 */
	private String manufacturer, model, capacity, standbyTime, talkTime,
			internetTime, musicTime, videoTime;

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getCapacity() {
		return capacity;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public String getStandbyTime() {
		return standbyTime;
	}

	public void setStandbyTime(String standbyTime) {
		this.standbyTime = standbyTime;
	}

	public String getTalkTime() {
		return talkTime;
	}

	public void setTalkTime(String talkTime) {
		this.talkTime = talkTime;
	}

	public String getInternetTime() {
		return internetTime;
	}

	public void setInternetTime(String internetTime) {
		this.internetTime = internetTime;
	}

	public String getMusicTime() {
		return musicTime;
	}

	public void setMusicTime(String musicTime) {
		this.musicTime = musicTime;
	}

	public String getVideoTime() {
		return videoTime;
	}

	public void setVideoTime(String videoTime) {
		this.videoTime = videoTime;
	}
}
