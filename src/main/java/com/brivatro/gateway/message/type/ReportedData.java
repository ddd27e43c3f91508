/*
 * Holds the device records of one report frame (function 41), kept in the order they appear on the
 * wire. setDeviceDataList replaces the list that the decoder fills.
 */
package com.brivatro.gateway.message.type;

import com.brivatro.gateway.message.MessageParent;
import com.brivatro.gateway.message.entity.DeviceData;

import java.util.ArrayList;
import java.util.List;

public class ReportedData extends MessageParent {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty; InDataConversion adds to the list the getter returns.
	 */
	private List<DeviceData> deviceDataList = new ArrayList<DeviceData>();
	public List<DeviceData> getDeviceDataList() {
		return deviceDataList;
	}
	public void setDeviceDataList(List<DeviceData> deviceDataList) {
		this.deviceDataList = deviceDataList;
	}

}
