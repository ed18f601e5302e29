/*
 * Pairs a model name with its raw string values from the device table.
 */
package com.norvetix.tech.batterysaver.util;

/** One model of the device table and its data values, in the order of android_devices.xml. */
public class DeviceModel {
	private String name;
	/**
	 * Indexed by position only; no names are attached to the values.
	 */
	private String[] data;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String[] getData() {
		return data;
	}

	public void setData(String[] data) {
		this.data = data;
	}
}
