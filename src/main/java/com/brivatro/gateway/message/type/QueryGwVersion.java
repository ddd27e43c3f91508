/*
 * Holds three version numbers as boxed Integers, so each is null until set and an unset value can
 * be told from zero; it adds no encoding to MessageParent.
 */
package com.brivatro.gateway.message.type;

import com.brivatro.gateway.message.MessageParent;

public class QueryGwVersion extends MessageParent {

	private static final long serialVersionUID = 1L;

	private Integer appVersion;
	private Integer bootloaderVersion;
	private Integer softDeviceVersion;
	public Integer getAppVersion() {
		return appVersion;
	}
	public void setAppVersion(Integer appVersion) {
		this.appVersion = appVersion;
	}
	public Integer getBootloaderVersion() {
		return bootloaderVersion;
	}
	public void setBootloaderVersion(Integer bootloaderVersion) {
		this.bootloaderVersion = bootloaderVersion;
	}
	public Integer getSoftDeviceVersion() {
		return softDeviceVersion;
	}
	public void setSoftDeviceVersion(Integer softDeviceVersion) {
		this.softDeviceVersion = softDeviceVersion;
	}
	
	
}
