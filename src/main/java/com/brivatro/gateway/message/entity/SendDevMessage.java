/*
 * Holds text to show on a device, sent through a passthrough as inner function 0B. The inner
 * length counts UTF-8 bytes, so "Hi" gives 4869 and length 0200.
 */
package com.brivatro.gateway.message.entity;

import com.brivatro.gateway.util.ByteOps;

import java.nio.charset.StandardCharsets;

public class SendDevMessage {

	//指令名称
	private String type = this.getClass().getSimpleName();
	//发给手环的消息
	private String message;

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * The message's UTF-8 bytes in hex.
	 */
	public String toHexString() {
		// A null message throws NullPointerException here.
		return ByteOps.bytesToHexString(message.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public String toString() {
		return "SendDevMessage [type=" + type + ", message=" + message + "]";
	}

}
