/*
 * Maps numeric acknowledgement codes, 0 to 4 and 10 to 12, to fixed Chinese messages, which are
 * found by a linear scan of values().
 */
package com.brivatro.gateway.enumeration;

public enum AckCode {

	OK(0,"成功！"),
	FAIL(1,"失败!"),
	REQUEST_FAIL(2,"连接请求发送失败，请重新发送!"),
	BLE_EXISTS(3,"蓝牙连接数已经达到最大，请断开后再连接"),
	CONNECTION(4,"正在尝试连接"),
	FORMAT_ERROR(10,"手环应答格式错误"),
    CRC_ERROR(11,"手环应答校验码错误"),
    NO_FUNCTION(12,"手环应答无效的控制码"),
	;

	private int code;
	private String desc;

	AckCode(int code ,String desc){
		this.code =code;
		this.desc =desc;
	}

	public int getCode() {
		return code;
	}
	public String getDesc() {
		return desc;
	}
	public static AckCode getTypeByCode(Integer code){
		AckCode defaultType = null;
		for(AckCode ftype : values()){
			if(ftype.code == code){
				return ftype;
			}
		}
		return defaultType;
	}
	/**
	 * A code with no constant, such as 7, makes getTypeByCode return null, so this throws
	 * NullPointerException; a null code fails earlier, when it is unboxed for the comparison.
	 */
	public static String getDescByCode(Integer code) {
		return getTypeByCode(code).desc;
	}

}
