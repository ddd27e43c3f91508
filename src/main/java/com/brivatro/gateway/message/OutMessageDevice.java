/*
 * Builds the inner device frame that a passthrough carries: set type, length and data, then call
 * setSendCrc, then toSendString. For "Hi" under function 0B this gives 680B0200486926 then 16; the
 * checksum 26 is the byte sum 0x126 taken mod 0x100.
 */
package com.brivatro.gateway.message;

import com.brivatro.gateway.util.ByteOps;

/**
 * The inner frame a passthrough carries to a device: 68 | function code | length (2) | data |
 * checksum (1) | 16, all hex.
 */
public class OutMessageDevice {

	private String header = "68";
	private String type;
	private String length;
	private String data;
	private String sendCrc;
	private String end = "16";

	private String body() {
		return header + type + length + data;
	}

	/**
	 * The checksum of everything before it; call it once the other parts are set.
	 */
	public void setSendCrc() {
		this.sendCrc = ByteOps.getDeviceCRC(body());
	}

	public String toSendString() {
		return body() + sendCrc + end;
	}

	public void setType(String type) {
		this.type = type;
	}
	public void setLength(String length) {
		this.length = length;
	}
	public void setData(String data) {
		this.data = data;
	}

}
