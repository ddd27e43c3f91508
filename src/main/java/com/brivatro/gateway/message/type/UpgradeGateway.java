/*
 * Describes a gateway firmware upgrade and encodes it as one hex frame that starts with "00",
 * where UpgradeDevice uses "01". Each encoding reads the whole file at filePath plus "/" plus
 * fileName to measure its size, so the file must exist when toHexString runs. nameSize is
 * recomputed on each call, which overrides setNameSize.
 */
package com.brivatro.gateway.message.type;

import com.brivatro.gateway.message.MessageParent;
import com.brivatro.gateway.util.ByteOps;

public class UpgradeGateway extends MessageParent {

	private static final long serialVersionUID = 1L;

	private Integer versionType;
	private Integer version;
	private String filePath;
	private Integer port;
	private Integer nameSize;
	private String fileName;

	public UpgradeGateway() {
		super();
	}

	@Override
	public String toHexString() {
		Integer size = 0;
		String hexName = null;
		try {
			// The name is encoded into hexName, not fileName, so the path stays right on every call.
			hexName = ByteOps.bytesToHexString(fileName.getBytes("UTF-8"));
			nameSize = hexName.length()/2;
			// The path is joined with a "/" between its parts, so filePath "fw" and fileName
			// "a.bin" read "fw/a.bin".
			size = ByteOps.readFileBytes(filePath+"/"+fileName).length;
		} catch (Exception e) {
			// If the file can't be read, size stays 0; the name and its length are already set.
			e.printStackTrace();
		}
		// Fields follow in this order: "00", versionType with width 2, version with 4, file size
		// with 8, port with 4, name length with 2, then the name hex; all but versionType,
		// nameSize and the name pass through decodeHexString.
		return "00"+ ByteOps.intToHexString(versionType,2)+ByteOps.decodeHexString(ByteOps.intToHexString(version,4))+ByteOps.decodeHexString(ByteOps.intToHexString(size,8)) + ByteOps.decodeHexString(ByteOps.intToHexString(port,4))+ByteOps.intToHexString(nameSize,2) + hexName;
	}

	public Integer getVersionType() {
		return versionType;
	}

	public void setVersionType(Integer versionType) {
		this.versionType = versionType;
	}


	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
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

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}


}
