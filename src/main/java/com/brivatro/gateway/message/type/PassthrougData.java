/*
 * Carries a device MAC, a data type name and a payload of any type T.
 */
package com.brivatro.gateway.message.type;

import com.brivatro.gateway.message.MessageParent;

public class PassthrougData<T> extends MessageParent {

	private static final long serialVersionUID = 1L;

	private String deviceDataType;

	public String getDeviceDataType() {
		return deviceDataType;
	}
	public void setDeviceDataType(String deviceDataType) {
		this.deviceDataType = deviceDataType;
	}

	private String devMac;
	private  T deviceData;

	public String getDevMac() {
		return devMac;
	}
	public void setDevMac(String devMac) {
		this.devMac = devMac;
	}

	public T getDeviceData() {
		return deviceData;
	}

	public void setDeviceData(  T deviceData) {
		this.deviceData = deviceData;
	}

	/**
	 * Only devMac is encoded, so deviceDataType and deviceData never reach the hex output; a null
	 * devMac returns null.
	 */
	@Override
	public String toHexString() {
		return devMac;
	}


}
