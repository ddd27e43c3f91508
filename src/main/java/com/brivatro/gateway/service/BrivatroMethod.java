/*
 * Converts between the gateway's hex-string frames and typed message objects. CheckData checks a
 * frame's envelope: the start and end markers, a minimum length, the checksum and a known type
 * byte. InDataConversion reads the header fields at fixed character offsets into a MessageParent,
 * picks a subclass from the type description, copies the header into it with
 * BeanUtils.copyProperties, and parses the payload from character 34 on. OutDataConversion works
 * the other way: it fills an OutMessageParent from a MessageParent subclass, adds an inner device
 * frame for pass-through messages, then sets the length and checksum and renders the frame in
 * upper case. Callers share one lazily created instance from getInstance, and no per-call state is
 * kept in fields.
 */
package com.brivatro.gateway.service;

import com.brivatro.gateway.enumeration.AckCode;
import com.brivatro.gateway.enumeration.DataErrorCode;
import com.brivatro.gateway.enumeration.DeviceFunctionCode;
import com.brivatro.gateway.enumeration.FunctionCode;
import com.brivatro.gateway.enumeration.ParametersCode;
import com.brivatro.gateway.enumeration.UpgradeCode;
import com.brivatro.gateway.message.ErrorMsg;
import com.brivatro.gateway.message.MessageParent;
import com.brivatro.gateway.message.OutMessageDevice;
import com.brivatro.gateway.message.OutMessageParent;
import com.brivatro.gateway.message.entity.DeviceData;
import com.brivatro.gateway.message.entity.DeviceParameters;
import com.brivatro.gateway.message.entity.DeviceUpdateTime;
import com.brivatro.gateway.message.entity.SendDevMessage;
import com.brivatro.gateway.message.type.CloseScanning;
import com.brivatro.gateway.message.type.ConnectDevLong;
import com.brivatro.gateway.message.type.ConnectDevShort;
import com.brivatro.gateway.message.type.DeviceAck;
import com.brivatro.gateway.message.type.DisconnectDevice;
import com.brivatro.gateway.message.type.GatewayOnline;
import com.brivatro.gateway.message.type.OpenScanning;
import com.brivatro.gateway.message.type.PassthrougData;
import com.brivatro.gateway.message.type.QueryDeviceStatus;
import com.brivatro.gateway.message.type.QueryDevices;
import com.brivatro.gateway.message.type.QueryGwVersion;
import com.brivatro.gateway.message.type.ReportedData;
import com.brivatro.gateway.message.type.UpdateTime;
import com.brivatro.gateway.message.type.UpgradeDevice;
import com.brivatro.gateway.message.type.UpgradeGateway;
import com.brivatro.gateway.util.ByteOps;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

/**
 * Stateless converter; every method works only on its arguments and local objects, so one shared
 * instance serves all callers.
 */
public class BrivatroMethod {

    /**
     * Lazily created shared instance, set on the first getInstance call and returned unchanged
     * afterwards.
     */
    private static BrivatroMethod instance = null;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test under the class lock stops two threads racing past the first check from each
     * building an instance.
     */
    public static BrivatroMethod getInstance(){
        if(instance == null){
            synchronized (BrivatroMethod.class){
                if (instance == null){
                    instance = new BrivatroMethod();
                }
            }
        }
        return instance;
    }

    private static final Logger log = LoggerFactory.getLogger(BrivatroMethod.class);

    /**
     * 进行数据格式判断
     */
    public ErrorMsg CheckData(String msg){
        // Upper-casing first lets the "2A"/"D5" marker tests and the checksum string comparison
        // work on lower-case input, provided makeChecksum also returns upper-case hex.
        msg = msg.toUpperCase();
        ErrorMsg error = new ErrorMsg();
        try {
            // A frame must start with "2A", end with "D5" and have at least 40 hex characters. Any
            // of these failing returns FORMAT_ERROR before any substring offsets are used.
            if((!msg.startsWith("2A") || !msg.endsWith("D5") || msg.length()<40)){
                log.error("Content formatting error1!");
                error.setError(DataErrorCode.FORMAT_ERROR.getCode());
                error.setErrorMsg(DataErrorCode.FORMAT_ERROR.getDesc());
                return error;
            }
            // The checksum is the four hex characters just before the two-character "D5" tail. For
            // a 40-character frame that is characters 34 to 38, and makeChecksum covers characters
            // 0 to 34.
            String crc = msg.substring(msg.length()-6,msg.length()-2);
            String checkCode = ByteOps.makeChecksum(msg.substring(0,msg.length()-6));
            if(!crc.equals(checkCode)){
                log.error("Check code error!");
                error.setError(DataErrorCode.CRC_ERROR.getCode());
                error.setErrorMsg(DataErrorCode.CRC_ERROR.getDesc());
                return error;
            }

            // Characters 14 to 16 hold the function type byte. An unknown code gives NO_CONTENT
            // even when the checksum matched.
            String type = msg.substring(14,16);
            if(FunctionCode.getTypeByCode(type) == null){
                log.error("No such content");
                error.setError(DataErrorCode.NO_CONTENT.getCode());
                error.setErrorMsg(DataErrorCode.NO_CONTENT.getDesc());
                return error;
            }
            log.debug("The data is normal");
            error.setError(DataErrorCode.OK.getCode());
            error.setErrorMsg(DataErrorCode.OK.getDesc());
        }catch (Exception e){
            log.error("Content formatting error2!");
            error.setError(DataErrorCode.FORMAT_ERROR.getCode());
            error.setErrorMsg(DataErrorCode.FORMAT_ERROR.getDesc());
            return error;
        }
        return error;
    }

    /**
     * Decodes a frame, expected to have passed CheckData, into the MessageParent subclass for its
     * type. The header is read first, then the type-specific payload from character 34 on, where
     * status defaults to 1 when the length field is zero. If anything throws, the stack trace is
     * printed and the plain MessageParent is returned, carrying only the header fields set before
     * the failure.
     */
    public MessageParent InDataConversion(String msg){
        msg = msg.toUpperCase();
        MessageParent messageParent = new MessageParent();
        try {
            //错误标志位
            String extension = ByteOps.hexStringTobit(msg.substring(10,12));
            messageParent.setError(extension.charAt(0)+"");

            //是否应答 消息类型
            String identify = ByteOps.hexStringTobit(msg.substring(16,18));
            String dataCommand = identify.charAt(0)+"";
            String reply = identify.charAt(1)+"";
            messageParent.setDataCommand(dataCommand);
            messageParent.setReply(reply);
            messageParent.setIsReply(identify.charAt(2)+"");
            messageParent.setIsRoute(identify.charAt(3)+"");
            messageParent.setDeviceType(identify.substring(4));

            //mac
            messageParent.setMac(ByteOps.decodeHexString(msg.substring(18,30)));


            //消息类型
            String type = FunctionCode.getDescByCode(msg.substring(14,16));
            if(dataCommand.equals("0") && reply.equals("0")){
                type = FunctionCode.DEVICE_ACK.getDesc();
            }

            //消息时间戳
            messageParent.setDataTimeStamp(Long.parseLong(ByteOps.decodeHexString(msg.substring(2,10)),16));

            //内容长度
            Long length = Long.parseLong(ByteOps.decodeHexString(msg.substring(30,34)),16);
            // Default status for empty payloads, so their ack message is AckCode's description for
            // 1.
            Integer status = 1;

            messageParent.setType(type);

            // Frames with both the command and reply bits clear are typed as DEVICE_ACK, whatever
            // the type byte says. An unknown type byte throws NullPointerException in the lookup
            // above, and the bare MessageParent is returned.
            switch (type){

                //网关上下线请求应答
                case "GatewayOnline":
                                    GatewayOnline gatewayOnline = new GatewayOnline();
                                    BeanUtils.copyProperties(messageParent,gatewayOnline);

                                    return gatewayOnline;
                //查询手环是否在线
                case "QueryDeviceStatus":
                                    QueryDeviceStatus qds = new QueryDeviceStatus();
                                    BeanUtils.copyProperties(messageParent,qds);
                                    // Payload layout: one status byte at 34 to 36, then the
                                    // six-byte device MAC at 36 to 48.
                                    if(length > 0L){
                                        status = Integer.parseInt(ByteOps.decodeHexString(msg.substring(34,36)),16);
                                        qds.setDevMac(ByteOps.decodeHexString(msg.substring(36,48)));
                                        qds.setStatus(status);
                                    }
                                    qds.setAckMsg(AckCode.getDescByCode(status));
                                    return qds;
                //上报数据
                case "ReportedData":
                                    ReportedData reportedData = new ReportedData();
                                    BeanUtils.copyProperties(messageParent,reportedData);
                                    // Character offset of the current record past position 38,
                                    // increased by each record's full length, including its length
                                    // byte.
                                    Integer dataLength = 0;
                                    if(length > 0L){
                                        // A two-byte record count sits at characters 34 to 38, and
                                        // the records start at 38.
                                        int size = Integer.parseInt(ByteOps.decodeHexString(msg.substring(34,38)),16);
                                        log.info("个数size:"+size);
                                        for (int i = 0 ;i < size;i++ ){
                                            DeviceData devData = new DeviceData();

                                            //每段数据长度
                                            Integer deviceDataLength = Integer.parseInt(msg.substring(38 +dataLength,38 +dataLength +2),16)*2+18;
                                            log.info("第"+(i+1)+"个数据长度(字节)："+deviceDataLength);
                                            //解析数据
                                            String deviceData = msg.substring(40 +dataLength,40 +dataLength + deviceDataLength);

                                            //Mac
                                            String mac = deviceData.substring(4,16);
                                            log.info("接收手环"+mac+"数据hexString："+deviceData);
                                            devData.setDevMac(mac);

                                            //设备号
                                            devData.setDeviceType(deviceData.substring(0,2));

                                            //设备类型
                                            devData.setDeviceModel(deviceData.substring(2,4));

                                            //rssi
                                            devData.setRssi(Integer.parseInt(deviceData.substring(16,18),16));

                                            //数据hexString
                                            String hexString = deviceData.substring(18);
                                            log.info("B8数据："+hexString);
                                            devData.setHexString(hexString);

                                            //下一个ID的起始偏移量
                                            dataLength = dataLength + (deviceDataLength+2) ;
                                            log.info("第"+(i+1)+"个："+devData.toString());
                                            reportedData.getDeviceDataList().add(devData);
                                        }
                                        // The record loop trusts the count; a count larger than
                                        // the data makes substring throw, and the bare
                                        // MessageParent is returned from the catch.
                                        return reportedData;
                                    }
                                    return reportedData;

                case "ConnectDevShort":
                                    ConnectDevShort cds = new ConnectDevShort();
                                    BeanUtils.copyProperties(messageParent,cds);
                                    if(length > 0L){
                                        status = Integer.parseInt(ByteOps.decodeHexString(msg.substring(34,36)),16);
                                        cds.setDevMac(ByteOps.decodeHexString(msg.substring(36,48)));
                                        cds.setStatus(status);
                                    }
                                    cds.setAckMsg(AckCode.getDescByCode(status));
                                    return cds;
                case "ConnectDevLong":
                                    ConnectDevLong cdl = new ConnectDevLong();
                                    BeanUtils.copyProperties(messageParent,cdl);
                                    if(length > 0L){
                                        status = Integer.parseInt(ByteOps.decodeHexString(msg.substring(34,36)),16);
                                        cdl.setDevMac(ByteOps.decodeHexString(msg.substring(36,48)));
                                        cdl.setStatus(status);
                                    }
                                    cdl.setAckMsg(AckCode.getDescByCode(status));
                                    return cdl;
                case "OpenScanning":
                                    OpenScanning os = new OpenScanning();
                                    BeanUtils.copyProperties(messageParent,os);
                                    // Scanning replies carry only a status byte, with no device
                                    // MAC.
                                    if(length > 0L){
                                        status = Integer.parseInt(ByteOps.decodeHexString(msg.substring(34,36)),16);
                                        os.setStatus(status);
                                    }
                                    os.setAckMsg(AckCode.getDescByCode(status));
                                    return os;
                case "CloseScanning":
                                    CloseScanning cs = new CloseScanning();
                                    BeanUtils.copyProperties(messageParent,cs);
                                    if(length > 0L){
                                        status = Integer.parseInt(ByteOps.decodeHexString(msg.substring(34,36)),16);
                                        cs.setStatus(status);
                                    }
                                    cs.setAckMsg(AckCode.getDescByCode(status));
                                    return cs;
                case "UpdateTime":
                                    UpdateTime updateTime = new UpdateTime();
                                    BeanUtils.copyProperties(messageParent,updateTime);
                                    // Only a status byte is read, at characters 34 to 36.
                                    if(length > 0L){
                                        status = Integer.parseInt(ByteOps.decodeHexString(msg.substring(34,36)),16);
                                        updateTime.setStatus(status);
                                    }
                                    updateTime.setAckMsg(AckCode.getDescByCode(status));
                                    return updateTime;
                //断开某个手环的链接
                case "DisconnectDevice":
                                    DisconnectDevice dd = new DisconnectDevice();
                                    BeanUtils.copyProperties(messageParent,dd);
                                    if(length > 0L){
                                        status = Integer.parseInt(ByteOps.decodeHexString(msg.substring(34,36)),16);
                                        dd.setDevMac(ByteOps.decodeHexString(msg.substring(36,48)));
                                        dd.setStatus(status);
                                    }
                                    dd.setAckMsg(AckCode.getDescByCode(status));
                                    return dd;
                                //查询网关版本
                case "QueryGwVersion":
                                    QueryGwVersion qgv = new QueryGwVersion();
                                    BeanUtils.copyProperties(messageParent,qgv);
                                    if(length > 0L){
                                        // A non-empty version reply always counts as success
                                        // (status 0). It is read as three tag/value pairs: tag 00
                                        // at 34 then a two-byte app version, tag 01 at 40 then a
                                        // bootloader version, and tag 02 at 46 then a soft-device
                                        // version.
                                        status = 0;
                                        qgv.setStatus(status);
                                        // Each version is set only when its tag byte matches. A
                                        // tag out of place leaves that version unset without
                                        // failing the frame.
                                        if(msg.substring(34,36).equals("00")){
                                            qgv.setAppVersion(Integer.parseInt(ByteOps.decodeHexString(msg.substring(36,40)),16));
                                        }
                                        if(msg.substring(40,42).equals("01")){
                                            qgv.setBootloaderVersion(Integer.parseInt(ByteOps.decodeHexString(msg.substring(42,46)),16));
                                        }
                                        if(msg.substring(46,48).equals("02")){
                                            qgv.setSoftDeviceVersion(Integer.parseInt(ByteOps.decodeHexString(msg.substring(48,52)),16));
                                        }
                                    }
                                    qgv.setAckMsg(AckCode.getDescByCode(status));
                                    return qgv;
                case "UpgradeGateway":
                                    UpgradeGateway ug = new UpgradeGateway();
                                    BeanUtils.copyProperties(messageParent,ug);
                                    if(length > 0L){
                                        // The status is read from characters 36 to 38, so the byte
                                        // at 34 to 36 is skipped. Its text comes from UpgradeCode
                                        // instead of AckCode.
                                        status = Integer.parseInt(ByteOps.decodeHexString(msg.substring(36,38)),16);
                                        ug.setStatus(status);
                                    }
                                    ug.setAckMsg(UpgradeCode.getDescByCode(status));
                                    return ug;
                case "QueryDevices":
                                    QueryDevices qd = new QueryDevices();
                                    BeanUtils.copyProperties(messageParent,qd);
                                    if(length > 0L){
                                        status = 0;
                                        qd.setStatus(status);

                                        // One count byte at 34 to 36, then that many six-byte MACs
                                        // back to back. For k = 2 these are characters 36 to 48
                                        // and 48 to 60.
                                        int k = Integer.parseInt(ByteOps.decodeHexString(msg.substring(34,36)),16);
                                        for(int i=0;i<k;i++){
                                            qd.getDevMacList().add(ByteOps.decodeHexString(msg.substring(36+i*12,48+i*12)));
                                        }
                                    }
                                    qd.setAckMsg(AckCode.getDescByCode(status));
                                    return qd;
                case "UpgradeDevice":
                                    UpgradeDevice ud = new UpgradeDevice();
                                    BeanUtils.copyProperties(messageParent,ud);
                                    if(length > 0L){
                                        status = Integer.parseInt(ByteOps.decodeHexString(msg.substring(34,36)),16);
                                        ud.setDevMac(ByteOps.decodeHexString(msg.substring(36,48)));
                                        ud.setStatus(status);
                                    }
                                    // Device upgrade replies take their message text from
                                    // UpgradeCode, like gateway upgrades.
                                    ud.setAckMsg(UpgradeCode.getDescByCode(status));
                                    return ud;
                //透传
                case "PassthrougData":
                                    PassthrougData pd = new PassthrougData<>();
                                    BeanUtils.copyProperties(messageParent,pd);
                                    // The status byte is read for any non-empty payload; the
                                    // device MAC only when the length field is more than 1.
                                    if(length > 0L){
                                        status = Integer.parseInt(ByteOps.decodeHexString(msg.substring(34,36)),16);
                                        pd.setStatus(status);
                                        if(length > 1L){
                                            pd.setDevMac(ByteOps.decodeHexString(msg.substring(36,48)));
                                        }
                                    }
                                    pd.setAckMsg(AckCode.getDescByCode(status));
                                    return pd;

                case "DeviceAck":
                                    DeviceAck da = new DeviceAck();
                                    BeanUtils.copyProperties(messageParent,da);
                                    // The inner device frame runs from character 46 to just before
                                    // the six-character checksum-and-tail. This substring runs
                                    // before the length test, so a frame too short for it throws
                                    // and the bare MessageParent is returned.
                                    String deviceMsg = msg.substring(46,msg.length()-6);

                                    if(length > 0L){
                                        // Characters 34 to 46 carry the MAC of the device whose
                                        // reply is wrapped here.
                                        da.setDevMac(ByteOps.decodeHexString(msg.substring(34,46)));
                                        // The inner frame must start with "68", end with "16" and
                                        // be at least 12 characters long. Failing this sets
                                        // FORMAT_ERROR and returns at once, skipping the common
                                        // ack message at the end.
                                        if(!deviceMsg.startsWith("68") || !deviceMsg.endsWith("16") || deviceMsg.length()< 12){
                                            log.error("手环应答格式错误！");
                                            da.setStatus(AckCode.FORMAT_ERROR.getCode());
                                            da.setAckMsg(AckCode.FORMAT_ERROR.getDesc());
                                            return da;
                                        }
                                        //功能码判断
                                        String funCode = deviceMsg.substring(2,4);
                                        // The high bit of the inner function byte is cleared
                                        // before lookup, so a reply code such as 0x81 maps to
                                        // 0x01. The name found replaces the device type taken from
                                        // the header bits.
                                        String deviceType = DeviceFunctionCode.getDescByCode(ByteOps.intToHexString(ByteOps.hexStringToBytes(funCode)[0] & 0x7F,2));
                                        da.setDeviceType(deviceType);
                                        /**
                                         * 校验码判断
                                         */
                                        String crc = deviceMsg.substring(deviceMsg.length()-4,deviceMsg.length()-2);
                                        String checkCode = ByteOps.getDeviceCRC(deviceMsg.substring(0,deviceMsg.length()-4));
                                        if(!checkCode.equals(crc)){
                                            log.error("手环应答校验码错误!");
                                            da.setStatus(AckCode.CRC_ERROR.getCode());
                                            da.setAckMsg(AckCode.CRC_ERROR.getDesc());
                                            return da;
                                        }

                                        // A function code with no name makes this switch throw on
                                        // null; the catch then returns the bare MessageParent, not
                                        // this DeviceAck.
                                        switch (deviceType){
                                            case "DeviceUpdateTime":
                                                status = 0;
                                                da.setStatus(status);
                                                // Success only when everything between the function
                                                // byte and the checksum is exactly "0000"; any other
                                                // body gives status 1.
                                                if(!deviceMsg.substring(4,deviceMsg.length()-4).equals("0000")){
                                                    status = 1;
                                                    da.setStatus(status);
                                                }
                                                break;
                                            case "SendDevMessage":
                                                status = 0;
                                                da.setStatus(status);
                                                // From character 8 onward the body must be exactly
                                                // "07" for success; anything else gives status 1.
                                                if(!deviceMsg.substring(8,deviceMsg.length()-4).equals("07")){
                                                    status = 1;
                                                    da.setStatus(status);
                                                }
                                                break;
                                            case "DeviceParameters":
                                                // From character 8 the body is read in
                                                // four-character groups: a parameter serial byte and
                                                // its result byte. Any non-"00" result sets status 1
                                                // and appends that parameter's name with the failure
                                                // text to the message.
                                                String parames = deviceMsg.substring(8,deviceMsg.length()-4);
                                                status = 0;
                                                da.setStatus(status);
                                                String ackMsg = AckCode.OK.getDesc();
                                                for(int i=0;i<parames.length()/4;i++){
                                                    String serial = parames.substring(i*4,i*4+2);
                                                    String serialStatus = parames.substring(i*4+2,i*4+4);
                                                    if(!serialStatus.equals("00")){
                                                        da.setStatus(1);
                                                        // The message starts from the OK text, so failures
                                                        // are appended after it rather than replacing it.
                                                        ackMsg = ackMsg +ParametersCode.getDescByCode(serial)+AckCode.FAIL.getDesc()+"!";
                                                    }
                                                }
                                                da.setAckMsg(ackMsg);
                                                // Returns early because ackMsg was built here; the
                                                // common step below would overwrite it with a plain
                                                // status text.
                                                return da;
                                            default:
                                                // Function codes with a name but no handling here
                                                // are reported as NO_FUNCTION.
                                                status = AckCode.NO_FUNCTION.getCode();
                                                da.setStatus(status);
                                                break;
                                        }
                                    }
                                    // With an empty payload no status is set on the object, yet
                                    // the message is AckCode's text for the default 1.
                                    da.setAckMsg(AckCode.getDescByCode(status));
                                    return da;

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return messageParent;
    }


    /**
     * Encodes with the default protocol value "01".
     */
    public String OutDataConversion(MessageParent mp){
        return OutDataConversion(mp,"01");
    }

    /**
     * Builds an outgoing frame from mp, whose runtime class must match its type description for
     * the casts below. Header fields are set first, then the payload for the type, then the length
     * and checksum. If any step throws, the stack trace is printed and whatever was set is still
     * rendered.
     */
    public String OutDataConversion(MessageParent mp, String protocol){
        OutMessageParent omp = new OutMessageParent();

        try {
            //消息时间戳，十进制转十六进制
            omp.setDataTime(ByteOps.decodeHexString(Long.toHexString(mp.getDataTimeStamp())));

            omp.setProtocol(protocol);

            //消息类型
            omp.setType(FunctionCode.getCodeByDesc(mp.getType()));

            //消息指令集
            String dataCommands = mp.getDataCommand() + mp.getReply() + mp.getIsReply() + mp.getIsRoute() + mp.getDeviceType();
            omp.setDataCommands(ByteOps.bitStringTohex(dataCommands));

            //网关mac
            omp.setMac(ByteOps.decodeHexString(mp.getMac()));

            // Branches that only cast leave the data unset, so the length step below is skipped
            // for them. A mismatched subclass throws ClassCastException, which is caught at the
            // end.
            switch (mp.getType()){
                case "GatewayOnline":
                                    GatewayOnline go = (GatewayOnline) mp;
                                    // Gateway online, gateway upgrade and device upgrade use
                                    // toHexString as is; most other typed branches pass it through
                                    // decodeHexString.
                                    omp.setData(go.toHexString());
                                    break;
                case "queryGwVersion":
                                    QueryGwVersion qgv = (QueryGwVersion) mp;
                                    break;
                case "ConnectDevShort":
                                    ConnectDevShort cds = (ConnectDevShort)mp;
                                    omp.setData(ByteOps.decodeHexString(cds.toHexString()));
                                    break;
                case "ConnectDevLong":
                                    ConnectDevLong cdl = (ConnectDevLong)mp;
                                    omp.setData(ByteOps.decodeHexString(cdl.toHexString()));
                                    break;
                case "DisconnectDevice":
                                    DisconnectDevice dd = (DisconnectDevice)mp;
                                    omp.setData(ByteOps.decodeHexString(dd.toHexString()));
                                    break;
                case "OpenScanning":
                                    OpenScanning os = (OpenScanning)mp;
                                    break;
                case "CloseScanning":
                                    CloseScanning cs = (CloseScanning)mp;
                                    break;
                case "QueryDeviceStatus":
                                    QueryDeviceStatus qds = (QueryDeviceStatus)mp;
                                    omp.setData(ByteOps.decodeHexString(qds.toHexString()));
                                    break;
                case "UpdateTime":
                                    UpdateTime ut = (UpdateTime)mp;
                                    omp.setData(ByteOps.decodeHexString(ut.toHexString()));
                                    break;
                case "UpgradeGateway":
                                    UpgradeGateway ug = (UpgradeGateway)mp;
                                    omp.setData(ug.toHexString());
                                    break;
                case "QueryDevices":
                                    QueryDevices qd = (QueryDevices)mp;
                                    break;

                case "UpgradeDevice":
                                    UpgradeDevice ud = (UpgradeDevice)mp;
                                    omp.setData(ud.toHexString());
                                    break;
                case "PassthrougData":
                                    PassthrougData pd = (PassthrougData<?>)mp;


                                    // Pass-through messages wrap a device-level frame. Its type
                                    // code, payload, two-byte payload length and checksum are set
                                    // in that order, and it is appended after the pass-through
                                    // header.
                                    OutMessageDevice omd = new OutMessageDevice();
                                    switch (pd.getDeviceDataType()){
                                        case "SendDevMessage":
                                                            SendDevMessage sdm = (SendDevMessage)pd.getDeviceData();
                                                            omd.setType(DeviceFunctionCode.getCodeByDesc(sdm.getType()));
                                                            omd.setData(sdm.toHexString());
                                                            // The length is the payload's hex character count
                                                            // halved into bytes and formatted by intToHexString
                                                            // at width 4. A 10-character payload gives 5 bytes.
                                                            omd.setLength(ByteOps.decodeHexString(ByteOps.intToHexString(sdm.toHexString().length()/2,4)));
                                                            omd.setSendCrc();
                                                            omp.setData(ByteOps.decodeHexString(pd.toHexString())+omd.toSendString());

                                                            break;
                                        case "DeviceParameters":
                                                            DeviceParameters dp = (DeviceParameters)pd.getDeviceData();
                                                            omd.setType(DeviceFunctionCode.getCodeByDesc(dp.getType()));
                                                            omd.setData(dp.toHexString());
                                                            omd.setLength(ByteOps.decodeHexString(ByteOps.intToHexString(dp.toHexString().length()/2,4)));
                                                            omd.setSendCrc();
                                                            omp.setData(ByteOps.decodeHexString(pd.toHexString())+omd.toSendString());

                                                            break;
                                        case "DeviceUpdateTime":
                                                            DeviceUpdateTime dut = (DeviceUpdateTime)pd.getDeviceData();
                                                            omd.setType(DeviceFunctionCode.getCodeByDesc(dut.getType()));
                                                            // The payload is passed through decodeHexString
                                                            // here. The length is still taken from the undecoded
                                                            // toHexString.
                                                            omd.setData(ByteOps.decodeHexString(dut.toHexString()));
                                                            omd.setLength(ByteOps.decodeHexString(ByteOps.intToHexString(dut.toHexString().length()/2,4)));
                                                            omd.setSendCrc();
                                                            omp.setData(ByteOps.decodeHexString(pd.toHexString())+omd.toSendString());
                                                            break;

                                    }
                                    break;

            }
            // The frame length is the data's byte count, half its hex character count, as a
            // two-byte field. For empty-payload types both the data and the length stay unset.
            if(omp.getData() != null){
                omp.setLength(ByteOps.decodeHexString(ByteOps.intToHexString(omp.getData().length()/2 ,4)));
            }

            // Runs after the data and length are set, and also when no data was set.
            omp.setSendCrc();
        }catch (Exception e){
            e.printStackTrace();

        }


        // Upper-cased to match the form CheckData and InDataConversion normalise input to.
        return omp.toSendString().toUpperCase();
    }

}
