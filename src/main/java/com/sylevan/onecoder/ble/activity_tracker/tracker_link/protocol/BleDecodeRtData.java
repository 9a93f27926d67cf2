/*
 * Turns device-sent byte records, held one byte per int, into step totals, control requests,
 * capability flags, version numbers and scale readings. Every public decoder reads a key byte at
 * offset, picks a case, checks the value length, builds multi-byte fields by shifting from the
 * value start, and hands the result to the registered callback with cmdid and a case number. The
 * callback has to be set with setParseRecieveDataCallback before any decoder reaches a valid case.
 * The capability and version decodes also write static fields on Array, which outlive this object.
 */
package com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol;

import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.utils.HexUtil;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.lib.utils.TimeUtils;
import com.sylevan.onecoder.ble.activity_tracker.model.DeviceSupportEntity;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.applayer.AppLayerGroupData;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.Array;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.ScaleRTEntity;

import java.util.ArrayList;
import java.util.List;

public class BleDecodeRtData {

    private final static String TAG = BleDecodeRtData.class.getSimpleName();
    /**
     * Record layout as read here: the key byte sits at offset and the value starts three bytes
     * later. Bytes 1 and 2 are never read by these decoders, and len counts value bytes only; for
     * example, the totals case needs exactly 9.
     */
    private static final int KEY_Pos = 0;
    private static final int KEY_VAL_Pos = 3; // 数据项数组
    private static final int ACK_LEN_VALID_ERROR = 1;
    private static final int ACK_SUCCESS = 0;
    private static final int ACK_MSK = 0x03;
    private static final int CONFIRM_ACK_MSK = 0x01;

    /**
     * One instance is reused on every totals decode, so a receiver that keeps the reference sees
     * it overwritten by the next packet.
     */
    private Array.RtData rtData = new Array.RtData();

    private AppLayerGroupData.ParseRecieveDataCallback parseRecieveDataCallback = null;

    public AppLayerGroupData.ParseRecieveDataCallback getParseRecieveDataCallback() {
        return parseRecieveDataCallback;
    }

    public void setParseRecieveDataCallback(AppLayerGroupData.ParseRecieveDataCallback parseRecieveDataCallback) {
        this.parseRecieveDataCallback = parseRecieveDataCallback;
    }


    /**
     * 解析当天总步数、距离、卡路里
     */
    public void DecodePublicRtDataCmdid(int cmdid, int buf[], int offset, int len) {
        // Only key 0x01 with exactly nine value bytes is decoded; any other key or length returns
        // without a callback.
        switch (buf[offset + KEY_Pos]) {
            case 0x01: //    day_steps_calories = 0x01,
                if (len == 9) {
                    // Example: value bytes 00 27 10 give (0x00<<16)+(0x27<<8)+0x10 = 10000 steps;
                    // distance and calories use the same 24-bit big-endian assembly on the next
                    // six bytes.
                    rtData.totalSteps = (buf[offset + KEY_VAL_Pos] << 16)
                            + (buf[offset + KEY_VAL_Pos + 1] << 8)
                            + (buf[offset + KEY_VAL_Pos + 2]);
                    rtData.totalDistance = (buf[offset + KEY_VAL_Pos + 3] << 16)
                            + (buf[offset + KEY_VAL_Pos + 4] << 8)
                            + (buf[offset + KEY_VAL_Pos + 5]);
                    rtData.totalCalorie = (buf[offset + KEY_VAL_Pos + 6] << 16)
                            + (buf[offset + KEY_VAL_Pos + 7] << 8)
                            + (buf[offset + KEY_VAL_Pos + 8]);
                    parseRecieveDataCallback.onParseRecieveData(cmdid, 1, rtData);
                }
                break;

            default:
                break;
        }
    }


    /**
     * 解析设备发送的找手机、拍照、音乐控制指令
     */
    public void DecodePublicFindPhoneCmdid(int cmdid, int buf[], int offset, int len) {
        // Keys 1, 2 and 3 each need a single value byte, the operation code. It is passed on
        // unchanged, with the key repeated as the case number so the receiver can tell find-phone,
        // camera and music requests apart.
        switch (buf[offset + KEY_Pos]) {
            case 1:
                // 找手机
                if (len == 1) {
                    int rsl = buf[offset + KEY_VAL_Pos];
                    parseRecieveDataCallback.onParseRecieveData(cmdid, 1, rsl);
                    LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, " 设备发送找手机控制指令  op==" + buf[offset + KEY_VAL_Pos]);
                }
                break;
            case 2:
                // 拍照
                if (len == 1) {
                    int rsl = buf[offset + KEY_VAL_Pos];
                    parseRecieveDataCallback.onParseRecieveData(cmdid, 2, rsl);
                    LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, " 设备发送拍照控制指令  op==" + buf[offset + KEY_VAL_Pos]);
                }
                break;
            case 3:
                // 音乐控制
                if (len == 1) {
                    LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, " 设备发送音乐控制指令  op==" + buf[offset + KEY_VAL_Pos]);
                    parseRecieveDataCallback.onParseRecieveData(cmdid, 3, buf[offset + KEY_VAL_Pos]);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 解析设备支持类型和上次同步UTC
     */
    public void DecodePublicGetRtDatCmdid(int cmdid, int buf[], int offset, int len) {
        // Key 1 goes to the capability decoder, which accepts a variable length; key 2 needs
        // exactly four value bytes.
        switch (buf[offset + KEY_Pos]) {
            case 1:
                decodeDeviceSupport(cmdid, buf, offset, len);
                break;
            case 2:
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "解析上次同步UTC.....");
                if (len == 4) {
                    // The four value bytes form a big-endian number, e.g. 00 00 01 00 gives 256.
                    long tmpUtc = (buf[offset + KEY_VAL_Pos] << 24)
                            + (buf[offset + KEY_VAL_Pos + 1] << 16)
                            + (buf[offset + KEY_VAL_Pos + 2] << 8)
                            + (buf[offset + KEY_VAL_Pos + 3]);
                    parseRecieveDataCallback.onParseRecieveData(cmdid, 2, tmpUtc);
                    LogUtils.i(TAG, BleConstanst.BLE_DECODE_RECEIVE_DATA, "上次同步的时间：" + tmpUtc);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs at least three value bytes; with fewer, nothing is stored and no callback fires. Each
     * further byte, up to six, adds one optional section, so the entity's bicycle, heart-rate and
     * ANT parts stay unset when the device sends a shorter record.
     */
    private void decodeDeviceSupport(int cmdid, int[] buf, int offset, int len) {
        LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "解析设备支持类型.....");
        // A fresh entity per call goes to the callback, while the same numbers are also copied
        // into the static Array.deviceSurport. Because that object is shared, its bicycle, heart
        // and ANT fields keep their earlier values when a shorter record arrives.
        DeviceSupportEntity deviceSurport = new DeviceSupportEntity();
        if (len >= 3) {
            // Value bytes 0 and 1 form the 16-bit remind field, e.g. 0x01,0x05 gives 261; byte 1
            // alone holds the eight per-feature reminder flags read below.
            Array.deviceSurport.RemindField = (buf[offset + KEY_VAL_Pos] << 8)
                    + (buf[offset + KEY_VAL_Pos + 1]);
            Array.deviceSurport.SaveDataField = (buf[offset + KEY_VAL_Pos + 2]);
            int remindMsg = (buf[offset + KEY_VAL_Pos + 1]);
            DeviceSupportEntity.RemindSupport remindSupport = new DeviceSupportEntity.RemindSupport();
            remindSupport.setKeepFiled(buf[offset + KEY_VAL_Pos]);
            // Bit indexes 0 to 7 of value byte 1 map in order to call, call display, message,
            // message display, alarm, alarm display, long sitting and drinking reminders, while
            // value byte 0 is kept whole.
            remindSupport.setTelephone(HexUtil.binaryBitForByte(remindMsg, 0));
            remindSupport.setCallMsgShow(HexUtil.binaryBitForByte(remindMsg, 1));
            remindSupport.setMessageRemind(HexUtil.binaryBitForByte(remindMsg, 2));
            remindSupport.setMessageShow(HexUtil.binaryBitForByte(remindMsg, 3));
            remindSupport.setAlarmReimd(HexUtil.binaryBitForByte(remindMsg, 4));
            remindSupport.setAlarmShow(HexUtil.binaryBitForByte(remindMsg, 5));
            remindSupport.setLongSeate(HexUtil.binaryBitForByte(remindMsg, 6));
            remindSupport.setDrinkWater(HexUtil.binaryBitForByte(remindMsg, 7));
            deviceSurport.setRemind(remindSupport);
            int saveData = (buf[offset + KEY_VAL_Pos + 2]);
            DeviceSupportEntity.BigDataSaveSupport bigData = new DeviceSupportEntity.BigDataSaveSupport();
            // Only bit indexes 0 to 5 of value byte 2 are read, for sport detail, heart rate,
            // cadence, training, sleep and totals storage.
            bigData.setSportDetail(HexUtil.binaryBitForByte(saveData, 0));
            bigData.setHeartRate(HexUtil.binaryBitForByte(saveData, 1));
            bigData.setCadence(HexUtil.binaryBitForByte(saveData, 2));
            bigData.setTrain(HexUtil.binaryBitForByte(saveData, 3));
            bigData.setSleep(HexUtil.binaryBitForByte(saveData, 4));
            bigData.setTotalData(HexUtil.binaryBitForByte(saveData, 5));
            deviceSurport.setBigData(bigData);
            if (len >= 4) {
                Array.deviceSurport.BycicleField = (buf[offset + KEY_VAL_Pos + 3]);
                DeviceSupportEntity.BicycleSupport bicycleSupport = new DeviceSupportEntity.BicycleSupport();
                bicycleSupport.setBicycle(buf[offset + KEY_VAL_Pos + 3]);
                deviceSurport.setBicycle(bicycleSupport);
            }
            if (len >= 5) {
                Array.deviceSurport.HeartField = (buf[offset + KEY_VAL_Pos + 4]);
                DeviceSupportEntity.HeartRateSupport heartRateSupport = new DeviceSupportEntity.HeartRateSupport();
                heartRateSupport.setHeartRate(buf[offset + KEY_VAL_Pos + 4]);
                deviceSurport.setHeartRate(heartRateSupport);
            }
            if (len >= 6) {
                Array.deviceSurport.AntField = (buf[offset + KEY_VAL_Pos + 5]);
                DeviceSupportEntity.ANTSupport antSupport = new DeviceSupportEntity.ANTSupport();
                antSupport.setAnt(buf[offset + KEY_VAL_Pos + 5]);
                deviceSurport.setAntSupport(antSupport);
            }
            parseRecieveDataCallback.onParseRecieveData( cmdid, 1, deviceSurport );
            LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "设备支持信息：" + deviceSurport.toString());
        }
    }


    /**
     * 解析传输层版本
     */
    public void DecodePublicVersionCmdid(int cmdid, int buf[], int offset, int len) {
        switch (buf[offset + KEY_Pos]) {
            case 1:
                if (len == 1) {
                    // The version is stored in the static Array.transLayerVersion before the
                    // callback, so code reading that field from inside the callback already sees
                    // the new value.
                    Array.transLayerVersion = buf[offset + KEY_VAL_Pos];
                    //回调传输层版本
                    parseRecieveDataCallback.onParseRecieveData(cmdid, 1, buf[offset + KEY_VAL_Pos]);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 解析体重秤相关数据
     */
    public void decodePublicScaleRTData(int cmdid, int buf[], int offset, int len) {
        switch (buf[offset + KEY_Pos]) {
            case 1:
                // 实时体重
                int keyOffset = offset + KEY_VAL_Pos;
                // The bound is checked against the array length, not len. The nine value bytes at
                // keyOffset to keyOffset+8 must exist in buf; otherwise the case is dropped
                // without a callback.
                if (keyOffset < 0 || keyOffset + 8 >= buf.length) {
                    break;
                }
                int weight = HexUtil.byteIntArrayToInt(buf[keyOffset], buf[keyOffset + 1]);
                int weightUnit = HexUtil.byteIntArrayToInt(buf[keyOffset + 2]);
                int eleImpedance = HexUtil.byteIntArrayToInt(buf[keyOffset + 3], buf[keyOffset + 4]);
                int encryptImpedance = HexUtil.byteIntArrayToInt(buf[keyOffset + 5], buf[keyOffset + 6], buf[keyOffset + 7]);
                int weightRtType = HexUtil.byteIntArrayToInt(buf[keyOffset + 8]);
                // The live reading's time comes from the phone clock at decode time, not from the
                // packet.
                long utc = TimeUtils.getTimeChuo();
                ScaleRTEntity scaleRTEntity = new ScaleRTEntity();
                scaleRTEntity.setWeightUtc(utc);
                // Fixed-point scaling: a raw weight of 7000 becomes 70.00, and a raw impedance of
                // 5003 becomes 500.3.
                scaleRTEntity.setWeight(weight / 100.0f);
                scaleRTEntity.setEleImpedance(eleImpedance / 10.0f);
                scaleRTEntity.setWeightUnit(weightUnit);
                scaleRTEntity.setEncryptImpedance(encryptImpedance / 10.0f);
                scaleRTEntity.setDeviceType(weightRtType);
                parseRecieveDataCallback.onParseRecieveData(cmdid, 1, scaleRTEntity);
                break;
            case 2:
                // 历史体重，每组13字节
                int hiskeyoffset = offset + 1 + KEY_VAL_Pos;
                while (hiskeyoffset + 11 < offset + KEY_VAL_Pos + len) {
                    int groupStart = hiskeyoffset;
                    List<ScaleRTEntity> hisWeights = new ArrayList<>();
                    // The record count is len/13, so a payload of one leading byte plus n records
                    // (len = 13n+1) yields n. Example: len 27 reads two records at value bytes 1
                    // and 14 and leaves hiskeyoffset at offset+30. The while test offset+41 <
                    // offset+30 then fails, so one callback carries both.
                    int groupCount = len / 13;
                    for (int j = 0; j < groupCount; j++) {
                        // A record that would run past the end of buf is skipped without
                        // advancing; if nothing advanced in a pass, the check below leaves the
                        // loop rather than spinning forever.
                        if (hiskeyoffset + 11 < buf.length) {
                            ScaleRTEntity weightEntity = new ScaleRTEntity();
                            long weightUtc = HexUtil.byteIntArrayToInt(buf[hiskeyoffset], buf[hiskeyoffset + 1], buf[hiskeyoffset + 2], buf[hiskeyoffset + 3]);
                            // The device time is shifted by TimeUtils.getZoneOffset() and then
                            // multiplied by 1000 when stored. Unlike the live reading, history
                            // entries set no weight unit.
                            weightUtc = weightUtc - TimeUtils.getZoneOffset();
                            int nrtWeight = HexUtil.byteIntArrayToInt(buf[hiskeyoffset + 4], buf[hiskeyoffset + 5]);
                            int nrtEleImpedance = HexUtil.byteIntArrayToInt(buf[hiskeyoffset + 6], buf[hiskeyoffset + 7]);
                            int nrtEncryptImpedance = HexUtil.byteIntArrayToInt(buf[hiskeyoffset + 8], buf[hiskeyoffset + 9], buf[hiskeyoffset + 10]);
                            int nrtWeightRtType = HexUtil.byteIntArrayToInt(buf[hiskeyoffset + 11]);
                            hiskeyoffset = hiskeyoffset + 13;
                            weightEntity.setWeightUtc(weightUtc * 1000L);
                            weightEntity.setWeight(nrtWeight / 100.0f);
                            weightEntity.setEleImpedance(nrtEleImpedance / 10.0f);
                            weightEntity.setEncryptImpedance(nrtEncryptImpedance / 10.0f);
                            weightEntity.setDeviceType(nrtWeightRtType);
                            hisWeights.add(weightEntity);
                        }
                    }
                    // Called once per outer pass, even when the list is empty because every record
                    // fell outside buf.
                    parseRecieveDataCallback.onParseRecieveData(cmdid, 2, hisWeights);
                    if (hiskeyoffset == groupStart) {
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the key byte but takes no action for any value, so records passed here are dropped.
     */
    public void DecodePrivateUnknowCmdid(int cmdid, int buf[], int offset, int len) {
        switch (buf[offset + KEY_Pos]) {
            default:
                break;
        }
    }
}
