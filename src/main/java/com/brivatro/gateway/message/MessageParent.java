/*
 * Carries the header of one gateway frame, whether decoded or about to be encoded: time, flag bits
 * and gateway MAC, plus a reply's status and its text. Subclasses add the fields of their command
 * and override toHexString with their payload, which OutDataConversion places after the header.
 * InDataConversion returns a plain instance for a function code it does not know.
 */
package com.brivatro.gateway.message;

import java.io.Serializable;

/**
 * The header fields of a gateway frame, as InDataConversion reads them and OutDataConversion
 * writes them; the message types add their payload.
 */
public class MessageParent implements Serializable {

	private static final long serialVersionUID = 1L;

	//错误标志位
	private String error;
	//指令标志位
	private String dataCommand;
	/**
	 * reply, isReply and isRoute each hold one flag bit as "0" or "1". The tests decode flag byte
	 * C0 as dataCommand 1, reply 1, isReply 0, isRoute 0 and deviceType "0000".
	 */
	private String reply;
	private String isReply;
	private String isRoute;
	private String deviceType;
	//网关mac
	private String mac;
	//消息类型, FunctionCode 的 desc
	private String type = this.getClass().getSimpleName();
	/**
	 * The text for status comes from a code table chosen by message type: status 3 reads as
	 * AckCode.BLE_EXISTS for a connect but as UpgradeCode.FILE_SIZE_ERROR for a device upgrade.
	 */
	private String ackMsg;
	//消息时间戳(秒)
	private Long dataTimeStamp;
	/**
	 * Stays null when a reply carries no status byte.
	 */
	private Integer status;

	public MessageParent() {
	}

	/**
	 * The payload in hex; the base message has none.
	 */
	public String toHexString() {
		return null;
	}

	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	public String getDataCommand() {
		return dataCommand;
	}
	public void setDataCommand(String dataCommand) {
		this.dataCommand = dataCommand;
	}
	public String getReply() {
		return reply;
	}
	public void setReply(String reply) {
		this.reply = reply;
	}
	public String getIsReply() {
		return isReply;
	}
	public void setIsReply(String isReply) {
		this.isReply = isReply;
	}
	public String getIsRoute() {
		return isRoute;
	}
	public void setIsRoute(String isRoute) {
		this.isRoute = isRoute;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getAckMsg() {
		return ackMsg;
	}
	public void setAckMsg(String ackMsg) {
		this.ackMsg = ackMsg;
	}
	public Long getDataTimeStamp() {
		return dataTimeStamp;
	}
	public void setDataTimeStamp(Long dataTimeStamp) {
		this.dataTimeStamp = dataTimeStamp;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}

}
