/*
 * One record decoded from a ReportedData frame: device type and model bytes, device MAC, signal
 * strength and the record's own data bytes as hex.
 */
package com.brivatro.gateway.message.entity;

/**
 * One device record of a ReportedData frame.
 */
public class DeviceData {

	/**
	 * Kept in wire byte order: AABBCCDDEEFF on the wire stays AABBCCDDEEFF here, unlike command
	 * MACs, which are reversed.
	 */
	private String devMac;
	//设备号
	private String deviceType;
	//设备类型
	private String deviceModel;
	/**
	 * Read as an unsigned byte, so C5 gives 197.
	 */
	private Integer rssi;
	//数据hexString
	private String hexString;

	public String getDevMac() {
		return devMac;
	}
	public void setDevMac(String devMac) {
		this.devMac = devMac;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public String getDeviceModel() {
		return deviceModel;
	}
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}
	public Integer getRssi() {
		return rssi;
	}
	public void setRssi(Integer rssi) {
		this.rssi = rssi;
	}
	public String getHexString() {
		return hexString;
	}
	public void setHexString(String hexString) {
		this.hexString = hexString;
	}

	@Override
	public String toString() {
		return "DeviceData [devMac=" + devMac + ", deviceType=" + deviceType + ", deviceModel=" + deviceModel
				+ ", rssi=" + rssi + ", hexString=" + hexString + "]";
	}

}
