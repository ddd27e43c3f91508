/*
 * Maps numeric data error codes 0 to 4 to English messages; its numbering differs from AckCode,
 * where a CRC error is 11, not 1.
 */
package com.brivatro.gateway.enumeration;

public enum DataErrorCode {


		OK(0,"OK"),
        CRC_ERROR(1,"Check code error"),
        FORMAT_ERROR(2,"Content formatting error!"),
        NO_CONTENT(3,"No such content"),
        NO_FUNCTION(4,"This function is not supported"),
        ;

		private int code;
		private String desc;

		DataErrorCode(int code ,String desc){
			this.code =code;
			this.desc =desc;
		}

		public int getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}

		public static DataErrorCode  getTypeByCode(Integer code){
			DataErrorCode  defaultType = null;
			for(DataErrorCode  ftype : values()){
				// code is unboxed for the int comparison, so a null argument throws
				// NullPointerException instead of returning null.
				if(ftype.code == code){
					return ftype;
				}
			}
			return defaultType;
		}

		/**
		 * Any code outside 0 to 4 gets null from getTypeByCode and so a NullPointerException here.
		 */
		public static String  getDescByCode(Integer code) {

		    return getTypeByCode(code).desc;
		}

}
