/*
 * Collects device settings to send through a passthrough; toHexString renders them as the data of
 * an inner frame with function 02.
 */
package com.brivatro.gateway.message.entity;

import com.brivatro.gateway.util.ByteOps;

import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceParameters {

	//指令名称
	private String type = this.getClass().getSimpleName();
	//设定参数: ParametersCode 的 code -> 一个字节的值, 按放入顺序发送
	private Map<String, Integer> parameters = new LinkedHashMap<String, Integer>();

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Map<String, Integer> getParameters() {
		return parameters;
	}
	public void setParameters(Map<String, Integer> parameters) {
		this.parameters = parameters;
	}

	/**
	 * Each parameter's code then its value: {01=1, 02=30} gives 0101021E.
	 */
	public String toHexString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Integer> parameter : parameters.entrySet()) {
			// Keys are appended as they are and must be two hex digits. A value must lie in 0 to
			// 255, because the two-digit format pads but never truncates.
			sb.append(parameter.getKey()).append(ByteOps.intToHexString(parameter.getValue(), 2));
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		return "DeviceParameters [type=" + type + ", parameters=" + parameters + "]";
	}

}
