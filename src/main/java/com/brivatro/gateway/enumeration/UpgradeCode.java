/*
 * Maps upgrade reply codes 0 to 4, with OK at 0, to Chinese messages by a linear scan of values().
 */
package com.brivatro.gateway.enumeration;

public enum UpgradeCode {

	OK(0,"应答成功，准备升级!"),
	TYPE_FILE(1,"失败/不支持的固件升级类型!"),
	VERSION_EXISTS(2,"已是最新版本 !"),
	FILE_SIZE_ERROR(3,"固件大小错误（为0或者大于最大限制）!"),
	FILE_NAME_ERROR(4,"固件文件名称大小错误")
	;

	private int code;
	private String desc;

	UpgradeCode(int code ,String desc){
		this.code =code;
		this.desc =desc;
	}

	public int getCode() {
		return code;
	}
	public String getDesc() {
		return desc;
	}
	public static UpgradeCode getTypeByCode(Integer code){
		UpgradeCode defaultType = null;
		for(UpgradeCode ftype : values()){
			if(ftype.code == code){
				return ftype;
			}
		}
		return defaultType;
	}
	/**
	 * A code below 0 or above 4 gets null from getTypeByCode and so a NullPointerException here;
	 * null itself fails when it is unboxed.
	 */
	public static String getDescByCode(Integer code) {
		return getTypeByCode(code).desc;
	}

}
