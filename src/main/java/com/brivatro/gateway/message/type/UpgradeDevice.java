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
	 * Overwrites fileName with its UTF-8 hex and nameSize with its byte count, so a second call
	 * encodes the hex again.
	 */
	@Override
	public String toHexString() {
		try {
			fileName = ByteOps.bytesToHexString(fileName.getBytes("UTF-8"));
			// Two hex digits per byte: a 5-byte name gives nameSize 5, and multibyte characters
			// count every byte.
			nameSize = fileName.length()/2;
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch does not run.
			e.printStackTrace();
		}
		return "01"+ ByteOps.decodeHexString(devMac) + ByteOps.decodeHexString(ByteOps.intToHexString(port,4))+ ByteOps.intToHexString(nameSize,2) + fileName;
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
