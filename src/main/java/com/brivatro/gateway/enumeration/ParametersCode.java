/*
 * Maps parameter-setting codes "00" to "06" to Chinese descriptions, which are looked up by an
 * exact, case-sensitive linear scan.
 */
package com.brivatro.gateway.enumeration;

public enum ParametersCode {

    TIME_FORMAT("00","设置时间格式"),//时间格式
    UNIT("01","设置单位，公制/英制"),
    HEART_RATE_INTERVAL("02","设置心率监控间隔"),
    FATIGUE_MONITOR("03","设置疲劳度监控开关"),
    HEART_RATE_AUTO("04","设置心率自动监控开关"),
    DATE_FORMAT("05","设置日期显示格式"),
    LANGUAGE("06","设置手环语言版本"),
    ;

    private String code;
    private String desc;

     ParametersCode(String code ,String desc){
        this.code =code;
        this.desc =desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public static ParametersCode getTypeByCode(String code){
        ParametersCode defaultType = null;
        for(ParametersCode ftype : values()){
            // A null code never equals a constant's code, so getTypeByCode(null) returns null
            // without failing.
            if(ftype.code.equals(code)){
                return ftype;
            }
        }
        return defaultType;
    }

    /**
     * Unlike the lookup above, this throws NullPointerException for an unknown or null code.
     */
    public static String  getDescByCode(String code) {
        return getTypeByCode(code).desc;
    }
}
