/*
 * Decoded from a function-00 frame whose flag byte is 00. status comes from the inner device frame
 * and is 10 or 11 when that frame's format or checksum is wrong.
 */
package com.brivatro.gateway.message.type;

import com.brivatro.gateway.message.MessageParent;

/**
 * A device's answer to a passthrough, relayed by the gateway.
 */
public class DeviceAck extends MessageParent {

	private static final long serialVersionUID = 1L;

	private String devMac;

	public DeviceAck() {
		super();
	}

	public String getDevMac() {
		return devMac;
	}
	public void setDevMac(String devMac) {
		this.devMac = devMac;
	}

}
