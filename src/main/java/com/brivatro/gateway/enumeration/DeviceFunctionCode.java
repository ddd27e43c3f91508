/*
 * Pairs two-character hex function codes with names and looks them up either way by a linear scan.
 * The names match class simple names such as DeviceUpdateTime, whose type field uses
 * getSimpleName, so a class name can be turned into its code. Codes such as "0B" and "02" also
 * appear in FunctionCode, but they are looked up only within this enum.
 */
package com.brivatro.gateway.enumeration;

public enum DeviceFunctionCode {

        DEVICE_UPDATE_TIME ("20","DeviceUpdateTime"),//更新時間
        SEND_DEV_MESSAGE ("0B","SendDevMessage"),
        DEV_PARAMETERS ("02","DeviceParameters"),//设定参数
        ;

        private String code;
        private String desc;

        DeviceFunctionCode(String code ,String desc){
            this.code =code;
            this.desc =desc;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public static DeviceFunctionCode getTypeByCode(String  code){
            DeviceFunctionCode defaultType = null;
            for(DeviceFunctionCode ftype : values()){
                // Matching is exact and case-sensitive, so "0b" finds nothing; a null code returns
                // null rather than failing.
                if(ftype.code.equals(code)){
                    return ftype;
                }
            }
            return defaultType;
        }

        public static DeviceFunctionCode getTypeByDesc(String desc){
            DeviceFunctionCode defaultType = null;
            for(DeviceFunctionCode ftype : values()){
                if(ftype.desc.equals(desc)){
                    return ftype;
                }
            }
            return defaultType;
        }

        /**
         * An unknown name makes getTypeByDesc return null, so this and getDescByCode throw
         * NullPointerException.
         */
        public static String getCodeByDesc(String desc) {

            return getTypeByDesc(desc).code;
        }

        public static String getDescByCode(String code) {

            return getTypeByCode(code).desc;
        }

}
