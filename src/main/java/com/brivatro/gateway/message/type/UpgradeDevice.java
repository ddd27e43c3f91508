/*
 * Describes a device firmware upgrade by MAC, port and file name, and turns them into one hex
 * frame that starts with "01". nameSize is recomputed on each encoding, so any value set through
 * setNameSize is overwritten.
 */
package com.brivatro.gateway.message.type;

import com.brivatro.gateway.message.MessageParent;
import com.brivatro.gateway.util.ByteOps;

import java.io.UnsupportedEncodingException;

public class UpgradeDevice extends MessageParent {

	private static final long serialVersionUID = 1L;
	private String devMac;
	private Integer port;
	private Integer nameSize;
	private String fileName;

	public UpgradeDevice() {
		super();
	}

	/**
	 * Sends fileName as its UTF-8 hex and sets nameSize to its byte count; fileName itself is
	 * kept, so a second call gives the same frame.
	 */
	@Override
	public String toHexString() {
		String hexName = null;
		try {
			// Every Java platform must support UTF-8, so this catch is not reached in practice; a
			// null fileName throws NullPointerException, which is not caught here.
			hexName = ByteOps.bytesToHexString(fileName.getBytes("UTF-8"));
			nameSize = hexName.length()/2;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The order is fixed: the "01" prefix, the MAC, the port with width 4, the name length
		// with width 2, then the name hex; only the MAC and port pass through decodeHexString.
		return "01"+ ByteOps.decodeHexString(devMac) + ByteOps.decodeHexString(ByteOps.intToHexString(port,4))+ ByteOps.intToHexString(nameSize,2) + hexName;
	}
	
	public String getDevMac() {
		return devMac;
	}
	public void setDevMac(String devMac) {
		this.devMac = devMac;
	}
	public Integer getPort() {
		return port;
	}
	public void setPort(Integer port) {
		this.port = port;
	}
	public Integer getNameSize() {
		return nameSize;
	}
	public void setNameSize(Integer nameSize) {
		this.nameSize = nameSize;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
