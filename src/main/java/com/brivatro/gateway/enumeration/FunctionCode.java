/*
 * Lists the gateway command and report codes with names that match message class simple names,
 * such as UpdateTime, OpenScanning and PassthrougData, and looks them up in either direction by
 * scanning values(). Codes are hex strings compared exactly, so their case and length must match
 * the table.
 */
package com.brivatro.gateway.enumeration;

public enum FunctionCode {

        UPDATE_TIME ("01","UpdateTime"),//更新時間
        CONNECT_DEVICE_SHORT ("02","ConnectDevShort"),//連接設備
        DISCONNECT_DEVICE ("03","DisconnectDevice"),//中斷設備連接
        QUERY_DEVICE_STATUS ("04","QueryDeviceStatus"),//查詢設備狀態
        QUERY_CONNECTION_DEVICE ("05","QueryDevices"),//查詢連接設備信息
        OPEN_SCANNING ("06","OpenScanning"),//開始掃描
        CLOSE_SCANNING ("07","CloseScanning"),//停止掃描
        QUERY_GW_VERSION ("08","QueryGwVersion"),//查詢網關版本
        UPGRADE_VERSION ("09","UpgradeGateway"),//固件更新网关
        UPGRADE_DEVICE ("0A","UpgradeDevice"),//固件更新设备
        CONNECT_DEVICE_LANG ("0B","ConnectDevLong"),//長連接

        GATEWAY_ONLINE ("40","GatewayOnline"),//網關上線通知
        REPORTED_DATA ("41","ReportedData"),//網關和設備數據上報
        PASSTHROUGH_DATA ("00","PassthrougData"),//網關透傳
        /**
         * DEVICE_ACK is the only four-character code; looking up "00" returns PASSTHROUGH_DATA and
         * never this constant.
         */
        DEVICE_ACK ("0000","DeviceAck"),//設備回應網關
        ;

        private String code;
        private String desc;

        FunctionCode(String code ,String desc){
            this.code =code;
            this.desc =desc;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public static FunctionCode getTypeByCode(String  code){
            FunctionCode defaultType = null;
            for(FunctionCode ftype : values()){
                // Lookup is case-sensitive: "0A" finds UPGRADE_DEVICE, but "0a" returns null.
                if(ftype.code.equals(code)){
                    return ftype;
                }
            }
            return defaultType;
        }

        public static FunctionCode getTypeByDesc(String desc){
            FunctionCode defaultType = null;
            for(FunctionCode ftype : values()){
                if(ftype.desc.equals(desc)){
                    return ftype;
                }
            }
            return defaultType;
        }

        /**
         * getCodeByDesc("UpdateTime") gives "01"; an unknown name here, or an unknown code in
         * getDescByCode, leads to a null constant and a NullPointerException.
         */
        public static String getCodeByDesc(String desc) {

            return getTypeByDesc(desc).code;
        }

        public static String getDescByCode(String code) {

            return getTypeByCode(code).desc;
        }

}
