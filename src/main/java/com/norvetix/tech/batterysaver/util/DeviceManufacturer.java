/*
 * Groups device table models under a manufacturer name.
 */
package com.norvetix.tech.batterysaver.util;

import java.util.ArrayList;

/** One manufacturer of the device table, with its models. */
public class DeviceManufacturer {
	private String name;
	/**
	 * Starts as an empty list, so a new instance can be filled through getModels without
	 * setModels.
	 */
	private ArrayList<DeviceModel> models = new ArrayList<DeviceModel>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<DeviceModel> getModels() {
		return models;
	}

	public void setModels(ArrayList<DeviceModel> models) {
		this.models = models;
	}
}
