/*
 * Assembles an outgoing gateway frame from hex strings set field by field. setSendCrc must run
 * after the last setter and before toSendString, because the checksum covers the whole body. Time,
 * length and MAC must already be in little-endian order, so MAC 112233445566 is set as
 * 665544332211.
 */
package com.brivatro.gateway.message;

import com.brivatro.gateway.util.ByteOps;

/**
 * A frame to the gateway: 2A | dataTime (4) | extension 00 | protocol | type | dataCommands |
 * mac (6) | length (2) | data | checksum (2) | D5, all hex.
 */
public class OutMessageParent {

	private String header = "2A";
	private String dataTime;
	private String extension = "00";
	private String protocol;
	private String type;
	private String dataCommands;
	private String mac;
	private String length = "0000";
	private String data;
	private String sendCrc;
	private String end = "D5";

	private String body() {
		// A null data field counts as empty, so a command without payload keeps the default length
		// 0000 and its checksum covers the header alone.
		return header + dataTime + extension + protocol + type + dataCommands + mac + length + (data == null ? "" : data);
	}

	/**
	 * The checksum of everything before it; call it once the other parts are set.
	 */
	public void setSendCrc() {
		this.sendCrc = ByteOps.makeChecksum(body());
	}

	public String toSendString() {
		return body() + sendCrc + end;
	}

	public void setDataTime(String dataTime) {
		this.dataTime = dataTime;
	}
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setDataCommands(String dataCommands) {
		this.dataCommands = dataCommands;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public void setLength(String length) {
		this.length = length;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}

}
