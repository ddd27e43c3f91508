/*
 * Command with function code 04 whose payload is the device MAC, sent byte-reversed. A reply
 * carries a status byte and that MAC; an empty reply leaves status null.
 */
package com.brivatro.gateway.message.type;

import com.brivatro.gateway.message.MessageParent;

public class QueryDeviceStatus extends MessageParent {

	private static final long serialVersionUID = 1L;

	private String devMac;

	public QueryDeviceStatus() {
		super();
	}

	/**
	 * The device MAC; OutDataConversion reverses its byte order.
	 */
	@Override
	public String toHexString() {
		return devMac;
	}

	public String getDevMac() {
		return devMac;
	}
	public void setDevMac(String devMac) {
		this.devMac = devMac;
	}

}
