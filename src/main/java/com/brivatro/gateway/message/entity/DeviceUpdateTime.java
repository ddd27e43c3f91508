/*
 * Holds a seconds timestamp shifted by a fixed 0xE100 and renders it as hex; type takes the class
 * simple name, which matches the DeviceUpdateTime name in DeviceFunctionCode.
 */
package com.brivatro.gateway.message.entity;

import com.brivatro.gateway.util.DateUtil;

public class DeviceUpdateTime {

	//指令名称
	private String type = this.getClass().getSimpleName();
	//时间戳(秒)
	private Long timeStamp = DateUtil.getUTCTime().getTime() / 1000 + 0Xe100;

	public DeviceUpdateTime() {
	}

	public Long getTimeStamp() {
		return timeStamp;
	}

	/**
	 * The offset is added on every set, so setTimeStamp(getTimeStamp()) adds it twice;
	 * setTimeStamp(100) stores 57700, whose hex is "e164".
	 */
	public void setTimeStamp(Long timeStamp) {
		this.timeStamp = timeStamp+ 0Xe100;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String toHexString(){
		return Long.toHexString(timeStamp);
	}

	@Override
	public String toString() {
		return "DeviceUpdateTime [type=" + type + ", timeStamp=" + timeStamp + "]";
	}

}
