/*
 * Checks the codec against frames the test builds itself. frame() and inner() build outer and
 * inner frames with their own checksum, header() fills a message to match them, and decode()
 * requires CheckData to pass before calling InDataConversion. Each test encodes a command and
 * compares it with an expected frame, then decodes a reply and checks status, text and MACs. The
 * fixed time and MACs make every expected frame exact.
 */
package com.brivatro.gateway.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.brivatro.gateway.enumeration.AckCode;
import com.brivatro.gateway.enumeration.DataErrorCode;
import com.brivatro.gateway.enumeration.UpgradeCode;
import com.brivatro.gateway.message.MessageParent;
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

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Every frame here is made by the test, as the gateway would send it: the gateway is a device
 * and not part of the project.
 */
class BrivatroMethodTest {

    private final BrivatroMethod codec = BrivatroMethod.getInstance();

    // 0x6759A0B1 seconds, gateway MAC 11:22:33:44:55:66, device MAC A1:B2:C3:D4:E5:F6; all little-endian on the wire.
    private static final long TIME = 0x6759A0B1L;
    private static final String TIME_LE = "B1A05967";
    private static final String MAC = "112233445566";
    private static final String MAC_LE = "665544332211";
    private static final String DEV = "A1B2C3D4E5F6";
    private static final String DEV_LE = "F6E5D4C3B2A1";
    private static final String CMD = "C0"; // command and reply bits set

    /** Sum of the bytes of hex, mod 16^digits, in digits upper-case hex. */
    private static String sum(String hex, int digits) {
        // Mirrors makeChecksum with 4 digits and getDeviceCRC with 2: the moduli are 1 << 16 and 1
        // << 8.
        int s = 0;
        for (int i = 0; i < hex.length(); i += 2) {
            s += Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return String.format("%0" + digits + "X", s % (1 << (4 * digits)));
    }

    private static String frame(String type, String flags, String data) {
        // The length is the data's byte count written low byte first: 3 bytes give 0300.
        int n = data.length() / 2;
        // "0001" is the extension byte 00 followed by protocol 01, in the order OutMessageParent
        // writes them.
        String body = "2A" + TIME_LE + "0001" + type + flags + MAC_LE + String.format("%02X%02X", n & 0xFF, n >> 8) + data;
        return body + sum(body, 4) + "D5";
    }

    private static String inner(String function, String length, String data) {
        // The caller passes length already little-endian. For inner("A0", "0000", "") the bytes 68
        // A0 00 00 sum to 0x108, so the checksum is 08.
        String body = "68" + function + length + data;
        return body + sum(body, 2) + "16";
    }

    private static <T extends MessageParent> T header(T m) {
        // These are the values that decoding reports for frames from frame(), so an encoded
        // command comes out with flag byte C0 and time TIME.
        m.setDataTimeStamp(TIME);
        m.setDataCommand("1");
        m.setReply("1");
        m.setIsReply("0");
        m.setIsRoute("0");
        m.setDeviceType("0000");
        m.setMac(MAC);
        return m;
    }

    private <T extends MessageParent> T decode(Class<T> type, String frame) {
        // Asserting CheckData first makes a decode test fail on a bad checksum or layout, not only
        // on a wrong type.
        assertEquals(DataErrorCode.OK.getCode(), codec.CheckData(frame).getError());
        return assertInstanceOf(type, codec.InDataConversion(frame));
    }

    @Test
    void checkData() {
        String ok = frame("06", CMD, "00");
        assertEquals(DataErrorCode.OK.getCode(), codec.CheckData(ok.toLowerCase()).getError());
        assertEquals(DataErrorCode.OK.getDesc(), codec.CheckData(ok).getErrorMsg());
        // Each variant breaks the layout: a wrong header, a wrong end byte, the first ten bytes
        // followed by D5, and the data byte at hex offset 34 replaced by ZZ.
        for (String bad : new String[] { "2B" + ok.substring(2), ok.substring(0, ok.length() - 2) + "D6",
                ok.substring(0, 20) + "D5", ok.substring(0, 34) + "ZZ" + ok.substring(36) }) {
            assertEquals(DataErrorCode.FORMAT_ERROR.getCode(), codec.CheckData(bad).getError(), bad);
        }
        // Only the four checksum digits change, so the layout check passes and only the sum fails.
        String badCrc = ok.substring(0, ok.length() - 6) + "0000D5";
        assertEquals(DataErrorCode.CRC_ERROR.getCode(), codec.CheckData(badCrc).getError());
        String unknown = frame("FF", CMD, "00");
        // Function code FF passes the layout and checksum checks yet yields NO_CONTENT, and
        // decoding it falls back to a bare MessageParent.
        assertEquals(DataErrorCode.NO_CONTENT.getCode(), codec.CheckData(unknown).getError());
        assertEquals(MessageParent.class, codec.InDataConversion(unknown).getClass());
    }

    @Test
    void gatewayOnlineAndItsReply() {
        GatewayOnline go = decode(GatewayOnline.class, frame("40", CMD, ""));
        assertEquals(TIME, go.getDataTimeStamp());
        // Flag byte C0 decodes to these fields, and the untouched extension byte gives error "0".
        assertEquals(List.of("0", "1", "1", "0", "0", "0000", MAC),
                List.of(go.getError(), go.getDataCommand(), go.getReply(), go.getIsReply(), go.getIsRoute(), go.getDeviceType(), go.getMac()));
        // The regex keeps 2A and the time, then turns extension byte 00 into 80, which sets error
        // to "1". InDataConversion is called directly because the edited byte leaves the checksum
        // stale.
        assertEquals("1", codec.InDataConversion(frame("40", CMD, "").replaceFirst("^(.{10})00", "$180")).getError());

        // The reply's flag byte becomes E0, and it carries two zero data bytes, so its length
        // field reads 0200.
        go.setIsReply("1");
        String reply = codec.OutDataConversion(go);
        assertEquals(frame("40", "E0", "0000"), reply);
        GatewayOnline back = decode(GatewayOnline.class, reply);
        // The reply keeps the decoded time and MAC, and type names the subclass.
        assertEquals(List.of(TIME, "1", MAC, "GatewayOnline"), List.of(back.getDataTimeStamp(), back.getIsReply(), back.getMac(), back.getType()));
    }

    @Test
    void reportedData() {
        // After a leading 0200, each record is a data length, type, model, MAC and RSSI, then that
        // many data bytes: 03 then 010203 for the first record, 01 then FF for the second.
        String records = "0200" + "03" + "0102" + "AABBCCDDEEFF" + "C5" + "010203" + "01" + "0203" + "A1A2A3A4A5A6" + "B0" + "FF";
        List<DeviceData> list = decode(ReportedData.class, frame("41", CMD, records)).getDeviceDataList();
        assertEquals(2, list.size());
        DeviceData a = list.get(0), b = list.get(1);
        // Record MACs come back in wire order, not reversed.
        assertEquals(List.of("01", "02", "AABBCCDDEEFF", "010203"), List.of(a.getDeviceType(), a.getDeviceModel(), a.getDevMac(), a.getHexString()));
        assertEquals(0xC5, a.getRssi());
        assertEquals(List.of("02", "03", "A1A2A3A4A5A6", "FF"), List.of(b.getDeviceType(), b.getDeviceModel(), b.getDevMac(), b.getHexString()));
        assertEquals(0xB0, b.getRssi());
    }

    @Test
    void deviceConnection() {
        MessageParent[] commands = { new ConnectDevShort(), new ConnectDevLong(), new DisconnectDevice(), new QueryDeviceStatus() };
        // Function codes, matched by index to the commands.
        String[] codes = { "02", "0B", "03", "04" };
        for (int i = 0; i < commands.length; i++) {
            MessageParent m = header(commands[i]);
            try {
                // Uses reflection because setDevMac and getDevMac are declared on each subclass,
                // not on MessageParent.
                m.getClass().getMethod("setDevMac", String.class).invoke(m, DEV);
                assertEquals(frame(codes[i], CMD, DEV_LE), codec.OutDataConversion(m));
                // A reply with the same code decodes to the command's own class: status byte 03,
                // then the reversed MAC.
                MessageParent ack = decode(m.getClass(), frame(codes[i], CMD, "03" + DEV_LE));
                assertEquals(DEV, m.getClass().getMethod("getDevMac").invoke(ack));
                assertEquals(3, ack.getStatus());
                assertEquals(AckCode.BLE_EXISTS.getDesc(), ack.getAckMsg());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // An empty reply keeps status unset, and its text is that of code 1.
        QueryDeviceStatus empty = decode(QueryDeviceStatus.class, frame("04", CMD, ""));
        assertNull(empty.getStatus());
        assertEquals(AckCode.FAIL.getDesc(), empty.getAckMsg());
    }

    @Test
    void scanning() {
        // Scan commands have no payload, so the length field stays 0000.
        assertEquals(frame("06", CMD, ""), codec.OutDataConversion(header(new OpenScanning())));
        assertEquals(frame("07", CMD, ""), codec.OutDataConversion(header(new CloseScanning())));
        // A reply byte of 00 gives status 0, and 01 gives the FAIL text.
        assertEquals(0, decode(OpenScanning.class, frame("06", CMD, "00")).getStatus());
        assertEquals(AckCode.FAIL.getDesc(), decode(CloseScanning.class, frame("07", CMD, "01")).getAckMsg());
    }

    @Test
    void gatewayTime() {
        UpdateTime ut = header(new UpdateTime());
        ut.setTimeStamp(0x6759A0C2L);
        // The timestamp is the payload, low byte first: 6759A0C2 becomes C2A05967.
        assertEquals(frame("01", CMD, "C2A05967"), codec.OutDataConversion(ut));
        assertEquals(AckCode.OK.getDesc(), decode(UpdateTime.class, frame("01", CMD, "00")).getAckMsg());
    }

    @Test
    void gatewayVersion() {
        assertEquals(frame("08", CMD, ""), codec.OutDataConversion(header(new QueryGwVersion())));
        // Reply layout: status 00, then each version as two little-endian bytes, with a single
        // byte 01 or 02 between them. 0301 reads as 0x0103.
        QueryGwVersion v = decode(QueryGwVersion.class, frame("08", CMD, "00" + "0301" + "01" + "0200" + "02" + "0700"));
        assertEquals(List.of(0x0103, 2, 7, 0), List.of(v.getAppVersion(), v.getBootloaderVersion(), v.getSoftDeviceVersion(), v.getStatus()));
    }

    @Test
    void connectedDevices() {
        assertEquals(frame("05", CMD, ""), codec.OutDataConversion(header(new QueryDevices())));
        // A count byte 02, then each MAC reversed; the list holds them restored to DEV and MAC.
        QueryDevices qd = decode(QueryDevices.class, frame("05", CMD, "02" + DEV_LE + MAC_LE));
        assertEquals(List.of(DEV, MAC), qd.getDevMacList());
    }

    @Test
    void gatewayUpgrade(@TempDir Path dir) throws Exception {
        // Encoding reads the length of this file from filePath and fileName, so the expected frame
        // depends on its 0x105 bytes.
        Files.write(dir.resolve("fw.bin"), new byte[0x0105]);
        UpgradeGateway ug = header(new UpgradeGateway());
        ug.setVersionType(1);
        ug.setVersion(0x0102);
        ug.setFilePath(dir.toString());
        ug.setFileName("fw.bin");
        ug.setPort(8080);
        // type 00, versionType 01, version, size 0x105, port 0x1F90, name length 6, "fw.bin"
        String sent = frame("09", CMD, "00" + "01" + "0201" + "05010000" + "901F" + "06" + "66772E62696E");
        assertEquals(sent, codec.OutDataConversion(ug));
        // A second encoding must give the same frame, which checks that OutDataConversion leaves
        // the message in the same state.
        assertEquals(sent, codec.OutDataConversion(ug), "a resend gives the same frame");
        ug.setFileName("no.bin"); // unreadable: size 0, the name still encoded
        assertEquals(frame("09", CMD, "00" + "01" + "0201" + "00000000" + "901F" + "06" + "6E6F2E62696E"), codec.OutDataConversion(ug));
        // The status comes from the second reply byte: 02 gives status 2.
        UpgradeGateway reply = decode(UpgradeGateway.class, frame("09", CMD, "01" + "02"));
        assertEquals(2, reply.getStatus());
        assertEquals(UpgradeCode.VERSION_EXISTS.getDesc(), reply.getAckMsg());
    }

    @Test
    void deviceUpgrade() {
        UpgradeDevice ud = header(new UpgradeDevice());
        ud.setDevMac(DEV);
        ud.setPort(8080);
        ud.setFileName("fw.bin");
        // Unlike UpgradeGateway there is no size field: a leading 01, the reversed device MAC, the
        // port, the name length and the name.
        String sent = frame("0A", CMD, "01" + DEV_LE + "901F" + "06" + "66772E62696E");
        assertEquals(sent, codec.OutDataConversion(ud));
        assertEquals(sent, codec.OutDataConversion(ud), "a resend gives the same frame");
        UpgradeDevice reply = decode(UpgradeDevice.class, frame("0A", CMD, "03" + DEV_LE));
        assertEquals(DEV, reply.getDevMac());
        // Status 3 reads here as UpgradeCode.FILE_SIZE_ERROR, not as the AckCode text a connect
        // gets.
        assertEquals(UpgradeCode.FILE_SIZE_ERROR.getDesc(), reply.getAckMsg());
    }

    /**
     * kind names the entity class to encode as the inner frame. The outer function code is 00, and
     * the payload starts with the reversed device MAC.
     */
    private <T> String passthrough(String kind, T data) {
        PassthrougData<T> pd = header(new PassthrougData<T>());
        pd.setDevMac(DEV);
        pd.setDeviceDataType(kind);
        pd.setDeviceData(data);
        return codec.OutDataConversion(pd);
    }

    @Test
    void passthroughToDevice() {
        SendDevMessage sdm = new SendDevMessage();
        sdm.setMessage("Hi");
        // Written out by hand rather than with inner(), which fixes function 0B and checksum 26.
        assertEquals(frame("00", CMD, DEV_LE + "680B0200486926" + "16"), passthrough("SendDevMessage", sdm));

        DeviceParameters dp = new DeviceParameters();
        dp.getParameters().put("01", 1);
        dp.getParameters().put("02", 30);
        // Two parameters of one code byte and one value byte each give length 0400.
        assertEquals(frame("00", CMD, DEV_LE + inner("02", "0400", "0101021E")), passthrough("DeviceParameters", dp));

        DeviceUpdateTime dut = new DeviceUpdateTime();
        // The encoder adds 0xE100 seconds, so setting TIME minus that amount puts TIME_LE in the
        // frame.
        dut.setTimeStamp(TIME - 0xE100);
        assertEquals(frame("00", CMD, DEV_LE + inner("20", "0400", TIME_LE)), passthrough("DeviceUpdateTime", dut));

        // With flags C0, a function-00 reply decodes as PassthrougData: a status byte, then the
        // reversed MAC.
        PassthrougData<?> reply = decode(PassthrougData.class, frame("00", CMD, "00" + DEV_LE));
        assertEquals(List.of(0, DEV), List.of(reply.getStatus(), reply.getDevMac()));
    }

    private DeviceAck ack(String innerFrame) {
        // Flag byte 00 with function 00 selects DeviceAck instead of PassthrougData, and the inner
        // frame follows the reversed MAC.
        DeviceAck da = decode(DeviceAck.class, frame("00", "00", DEV_LE + innerFrame));
        assertEquals(DEV, da.getDevMac());
        return da;
    }

    @Test
    void deviceAck() {
        // Status and text depend on the inner function code and its data. A0 with no data, 8B with
        // 07 and 82 with 01000200 give 0 and the OK text; A0 with 01, 8B with 08 and 82 with last
        // byte 03 give 1.
        assertEquals(List.of(0, AckCode.OK.getDesc()), statusAndText(ack(inner("A0", "0000", ""))));
        assertEquals(List.of(1, AckCode.FAIL.getDesc()), statusAndText(ack(inner("A0", "0100", "01"))));
        assertEquals(List.of(0, AckCode.OK.getDesc()), statusAndText(ack(inner("8B", "0100", "07"))));
        assertEquals(List.of(1, AckCode.FAIL.getDesc()), statusAndText(ack(inner("8B", "0100", "08"))));
        assertEquals(List.of(0, AckCode.OK.getDesc()), statusAndText(ack(inner("82", "0400", "01000200"))));
        // A failure under 82 builds its text from the OK and FAIL texts around a fixed phrase and
        // ends it with "!".
        assertEquals(List.of(1, AckCode.OK.getDesc() + "设置心率监控间隔" + AckCode.FAIL.getDesc() + "!"),
                statusAndText(ack(inner("82", "0400", "01000203"))));

        // An inner header of 69 instead of 68 gives status 10.
        assertEquals(List.of(10, AckCode.FORMAT_ERROR.getDesc()), statusAndText(ack("69" + inner("A0", "0000", "").substring(2))));
        String badCrc = inner("A0", "0000", "");
        // The correct checksum here is 08, so writing 00 gives status 11.
        assertEquals(List.of(11, AckCode.CRC_ERROR.getDesc()), statusAndText(ack(badCrc.substring(0, 8) + "00" + "16")));
    }

    private static List<Object> statusAndText(MessageParent m) {
        return List.of(m.getStatus(), m.getAckMsg());
    }

}
