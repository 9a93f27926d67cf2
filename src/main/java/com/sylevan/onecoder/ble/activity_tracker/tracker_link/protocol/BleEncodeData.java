/*
 * Builds outgoing command frames for a BLE activity tracker, each as a byte array wrapped with its
 * count of written bytes in an EncodeDataType and returned in a list. Every frame starts with a
 * five-byte header: a category byte that differs per public method, the constant 0x10, the key, a
 * byte that is 2 in the get frames and 1 in the others, and a value-length byte at offset 4 that
 * is filled in after the value bytes are written. Within each method the key picks the value
 * layout through a switch, and a key with no case yields an empty list. Only alarm settings can
 * produce several frames, one per eligible alarm. Some layouts read feature bits from
 * Array.deviceSurport.RemindField, so the same input can encode to different lengths depending on
 * that shared state, while the methods themselves keep nothing between calls.
 */
package com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol;

import android.content.Context;
import android.util.Log;

import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.utils.HexUtil;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.Array;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.EncodeDataType;

import java.util.ArrayList;
import java.util.List;

public class BleEncodeData {
    private static final String TAG = BleEncodeData.class.getSimpleName();
    private static Context context;
    /**
     * Offset of the value-length byte. The header writes a 0 there as a placeholder, and each case
     * overwrites it once its value bytes are in place, so a frame's used length is always that
     * value count plus 5.
     */
    private static final int ENCODE_PKT_KEY_VAL_LEN_Pos = 4;
    private static final int NO_NEED_ACK_MSK = 0;
    private static final int CONFIRM_ACK_MSK = 1;
    /**
     * Written as the category byte of the phone-info frames only; the other methods write their
     * category byte as a literal.
     */
    private static final int DATA_ACK_MSK = 2;

    /**
     * The dataindex stored with the buffer is the number of bytes actually written, which lets the
     * receiver of the list ignore the zero tail of the fixed-size array.
     */
    private void pushEncodeDataToList(List<EncodeDataType> dataTypesList, byte[] buf, int dataindex) {
        EncodeDataType dataTypes = new EncodeDataType(dataindex, buf);
        dataTypesList.add(dataTypes);
    }

    /**
     * @param keyflag key值
     * @param data    keyflag对应的传输数据
     * @return List<EncodeDataType> 返回打包后的集合
     */
    public List<EncodeDataType> encodePublicCtrlData(int keyflag, Object data) {
        List<EncodeDataType> dataTypesList = new ArrayList<>();
        int index = 0;
        // Header bytes go in once before the switch, and each single-frame case appends from
        // offset 3. The data argument is cast to the type the key expects, so passing the wrong
        // type throws ClassCastException before anything is added.
        byte[] encodeBuf = new byte[30];
        encodeBuf[index++] = 1;
        encodeBuf[index++] = (byte) 0x10;
        encodeBuf[index++] = (byte) keyflag;
        switch (keyflag) {
            case 2://闹钟提醒开关
                Array.UploadCtrlSwitch ctrlSwitch = (Array.UploadCtrlSwitch) data;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_ALARM_REMIND_KEY: ");
                // Bytes 3 and 4 finish the header; the 0 at offset 4 is replaced by the length a
                // few lines down, here 1, so the frame is 6 bytes.
                encodeBuf[index++] = 1;
                encodeBuf[index++] = 0;
                encodeBuf[index++] = (byte) ctrlSwitch.AlarmSetting;
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) 1;
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            case 3://健康提醒开关
                Array.UploadCtrlSwitch ctrlSwitch1 = (Array.UploadCtrlSwitch) data;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_HEALTH_REMIND_KEY: ");
                encodeBuf[index++] = 1;
                encodeBuf[index++] = 0;
                encodeBuf[index++] = (byte) ctrlSwitch1.HealthSetting;
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) 1;
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            case 4://实时数据开关
                Array.UploadCtrlSwitch ctrlSwitch2 = (Array.UploadCtrlSwitch) data;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_RT_DATA_REMIND_KEY: ");
                encodeBuf[index++] = 1;
                encodeBuf[index++] = 0;
                encodeBuf[index++] = (byte) ctrlSwitch2.RtDatSetting;
                LogUtils.i(TAG, BleConstanst.BLE_ENCODE_RECEIVE_DATA, "实时数据开关==" + ctrlSwitch2.RtDatSetting);
                LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "实时数据开关==" + ctrlSwitch2.RtDatSetting);
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) 1;
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            case 1://消息提醒开关
                Array.UploadCtrlSwitch ctrlSwitch3 = (Array.UploadCtrlSwitch) data;
                encodeBuf[index++] = 1;
                encodeBuf[index++] = 0;
                // MsgSetting is sent as two bytes, high byte first, which is why its length is 2:
                // 0x0103 becomes 01 03, and bits above 16 are dropped.
                encodeBuf[index++] = (byte) (ctrlSwitch3.MsgSetting >> 8);
                encodeBuf[index++] = (byte) ctrlSwitch3.MsgSetting;
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) 2;
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            case 14://心率模式
                Array.UploadCtrlSwitch ctrlSwitch4 = (Array.UploadCtrlSwitch) data;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_HEART_RATE_KEY: ");
                encodeBuf[index++] = 1;
                encodeBuf[index++] = 0;
                encodeBuf[index++] = (byte) ctrlSwitch4.HeartRateSetting;
                LogUtils.i(TAG, BleConstanst.BLE_ENCODE_RECEIVE_DATA, "心率模式==" + ctrlSwitch4.HeartRateSetting);
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) 1;
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            // Each alarm gets its own frame in a fresh buffer, since frames are queued by reference.
            // Alarms that are unavailable or have alarmSeq of 8 or more are skipped, so the list
            // can end up empty.
            case 5://闹钟设置，每个有效闹钟单独打包
                List<Array.UploadSettingAlarmTime> alarm = (List<Array.UploadSettingAlarmTime>) data;
                for (int i = 0; i < alarm.size(); i++) {
                    Array.UploadSettingAlarmTime upload = (Array.UploadSettingAlarmTime) alarm.get(i);
                    if (upload.isAvailable && upload.alarmSeq < 8) {
                        encodeBuf = new byte[30];
                        index = 0;
                        encodeBuf[index++] = 1;
                        encodeBuf[index++] = (byte) 0x10;
                        encodeBuf[index++] = (byte) keyflag;
                        encodeBuf[index++] = 1;
                        encodeBuf[index++] = 0;

                        // alarmSeq sits in bits 1 to 3, which is why values from 8 up are skipped,
                        // and alarmFormat in bit 0, so it has to be 0 or 1 to keep the bits apart.
                        // For example seq 3 with format 1 packs to 0x07.
                        encodeBuf[index++] = (byte) ((upload.alarmSeq << 1) + upload.alarmFormat);
                        // Format 1 sends the low 32 bits of alarmTimeUtc high byte first; any
                        // other format sends hour, minute and alarmTimeE as one byte each, so the
                        // time takes 4 or 3 bytes.
                        if (upload.alarmFormat == 1) {
                            encodeBuf[index++] = (byte) (upload.alarmTimeUtc >> 24);
                            encodeBuf[index++] = (byte) (upload.alarmTimeUtc >> 16);
                            encodeBuf[index++] = (byte) (upload.alarmTimeUtc >> 8);
                            encodeBuf[index++] = (byte) (upload.alarmTimeUtc);
                        } else {
                            encodeBuf[index++] = (byte) upload.alarmTimeHH;
                            encodeBuf[index++] = (byte) upload.alarmTimeMM;
                            encodeBuf[index++] = (byte) upload.alarmTimeE;
                        }
                        // With bit 0x20 set, alarmContextLen bytes of text follow the time, and
                        // the length byte counts them too. For example format 0 with 5 text bytes
                        // ends at index 14, giving length 9. The text must fit the 30-byte buffer:
                        // at most 20 bytes after a UTC time or 21 after hour and minute, or
                        // arraycopy throws.
                        if ((Array.deviceSurport.RemindField & 0x20) != 0) {//是否支持自定义文本
                            System.arraycopy(upload.alarmContext, 0, encodeBuf, index, upload.alarmContextLen);
                            index += upload.alarmContextLen;
                        }
                        //闹钟设置内容长度
                        encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) (index - ENCODE_PKT_KEY_VAL_LEN_Pos - 1);
                        pushEncodeDataToList(dataTypesList, encodeBuf, index);
                    }
                }
                break;
            case 6:
            case 7:
                // Keys 6 and 7 share one layout: two start/end windows of hour and minute, then
                // the period, nine bytes in all, matching the fixed length 9.
                Array.UploadSettingHealthTime upHealth = (Array.UploadSettingHealthTime) data;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_MOVE_TIME_KEY: ");
                encodeBuf[index++] = 1;
                encodeBuf[index++] = 0;
                encodeBuf[index++] = (byte) upHealth.startTimeHH1;
                encodeBuf[index++] = (byte) upHealth.startTimeMM1;
                encodeBuf[index++] = (byte) upHealth.EndTimeHH1;
                encodeBuf[index++] = (byte) upHealth.EndTimeMM1;

                encodeBuf[index++] = (byte) upHealth.startTimeHH2;
                encodeBuf[index++] = (byte) upHealth.startTimeMM2;
                encodeBuf[index++] = (byte) upHealth.EndTimeHH2;
                encodeBuf[index++] = (byte) upHealth.EndTimeMM2;

                encodeBuf[index++] = (byte) upHealth.period;
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) 9;
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            case 8://当前时间UTC
                // The cast unboxes a Long, so data must be one. Only its low 32 bits go out, high
                // byte first: 0x12345678 becomes 12 34 56 78.
                long currentTime = (long) data;
                encodeBuf[index++] = 1;
                encodeBuf[index++] = 0;
                encodeBuf[index++] = (byte) (currentTime >> 24);
                encodeBuf[index++] = (byte) (currentTime >> 16);
                encodeBuf[index++] = (byte) (currentTime >> 8);
                encodeBuf[index++] = (byte) (currentTime & 0xff);
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) 4;
                LogUtils.e(TAG, BleConstanst.BLE_TRANS_LAYER_RAW_DATA, "拼凑UTC");
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            case 9://用户身体信息
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_USERBODYINFO_KEY: ");
                Array.UserBodyInfo bodyInfo = (Array.UserBodyInfo) data;
                // The stride sent to the device is 0.414 times the height, truncated toward zero;
                // a height of 170 gives 70.38, sent as 70.
                int stpeSize = (int) (bodyInfo.height * 0.414);
                encodeBuf[index++] = 1;
                encodeBuf[index++] = 0;
                // Weight takes two bytes and target three, both high byte first, so target can
                // carry up to 0xFFFFFF. Age, height, stride and sex are single bytes and keep only
                // their low 8 bits. The nine value bytes match the length written below.
                encodeBuf[index++] = (byte) (bodyInfo.weight >> 8);
                encodeBuf[index++] = (byte) bodyInfo.weight;
                encodeBuf[index++] = (byte) bodyInfo.age;
                encodeBuf[index++] = (byte) bodyInfo.height;
                encodeBuf[index++] = (byte) stpeSize;
                encodeBuf[index++] = (byte) bodyInfo.sex;
                encodeBuf[index++] = (byte) (bodyInfo.target >> 16);
                encodeBuf[index++] = (byte) (bodyInfo.target >> 8);
                encodeBuf[index++] = (byte) bodyInfo.target;
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) 9;
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            case 10://睡眠信息
                Array.UserSleepInfo sleepInfo = (Array.UserSleepInfo) data;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_SLEEPINFO_KEY: ");
                encodeBuf[index++] = 1;
                encodeBuf[index++] = 0;
                // Nine one-byte fields in a fixed order the device parses by position, so
                // reordering these lines changes their meaning on the device while the length
                // stays 9.
                encodeBuf[index++] = (byte) sleepInfo.enableAutoSleepWakeup;
                encodeBuf[index++] = (byte) sleepInfo.startDetectSleepHH;
                encodeBuf[index++] = (byte) sleepInfo.startDetectSleepMM;
                encodeBuf[index++] = (byte) sleepInfo.wdStopDetectSleepHH;
                encodeBuf[index++] = (byte) sleepInfo.wdStopDetectSleepMM;
                encodeBuf[index++] = (byte) sleepInfo.rdStopDetectSleepHH;
                encodeBuf[index++] = (byte) sleepInfo.rdStopDetectSleepMM;
                encodeBuf[index++] = (byte) sleepInfo.autoSleepNoMoveMinCntsThreshold;
                encodeBuf[index++] = (byte) sleepInfo.autoWakeupActiveIndexValThreshold;
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) 9;
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            case 15://拍照模式
                Array.UploadCtrlSwitch uploadCtrlSwitch = (Array.UploadCtrlSwitch) data;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_HEART_RATE_KEY: ");
                encodeBuf[index++] = 1;
                encodeBuf[index++] = 0;
                encodeBuf[index++] = (byte) uploadCtrlSwitch.CameraSetting;
                LogUtils.i(TAG, BleConstanst.BLE_ENCODE_RECEIVE_DATA, "拍照模式==" + uploadCtrlSwitch.CameraSetting);
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) 1;
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            case 16://配对模式
                Array.UploadCtrlSwitch uploadCtrlSwitch1 = (Array.UploadCtrlSwitch) data;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_HEART_RATE_KEY: ");
                encodeBuf[index++] = 1;
                encodeBuf[index++] = 0;
                encodeBuf[index++] = (byte) uploadCtrlSwitch1.PairSetting;
                LogUtils.i(TAG, BleConstanst.BLE_ENCODE_RECEIVE_DATA, "进入配对模式==" + uploadCtrlSwitch1.PairSetting);
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) 1;
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            case 17://密码确认结果
                Integer uploadCtrlSwitch2 = (Integer) data;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_HEART_RATE_KEY: ");
                encodeBuf[index++] = 1;
                encodeBuf[index++] = 0;
                // byteValue keeps only the low 8 bits of the Integer, so 300 would be sent as 44.
                encodeBuf[index++] = uploadCtrlSwitch2.byteValue();
                LogUtils.i(TAG, BleConstanst.BLE_ENCODE_RECEIVE_DATA, "用户输入密码正确==" + uploadCtrlSwitch2);
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) 1;
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            case 18://数值密码
                String password = (String) data;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_HEART_RATE_KEY: ");
                encodeBuf[index++] = 1;
                encodeBuf[index++] = 0;
                // The string must hold at least six characters, or charAt throws. Only the first
                // six are sent, each cut to its low 8 bits, so an ASCII digit like '1' goes out as
                // 0x31.
                encodeBuf[index++] = (byte) password.charAt(0);
                encodeBuf[index++] = (byte) password.charAt(1);
                encodeBuf[index++] = (byte) password.charAt(2);
                encodeBuf[index++] = (byte) password.charAt(3);
                encodeBuf[index++] = (byte) password.charAt(4);
                encodeBuf[index++] = (byte) password.charAt(5);
                LogUtils.i(TAG, BleConstanst.BLE_ENCODE_RECEIVE_DATA, "发送数值密码==" + password);
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) 6;
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            default:
                break;
        }
        return dataTypesList;
    }

    /**
     * 下发数据  获取设备的信息  打包  key
     *
     * @param keyflag  key值
     * @return List<EncodeDataType> 返回打包后的集合
     */
    public List<EncodeDataType> encodePublicGetData(int keyflag) {
        List<EncodeDataType> dataTypesList = new ArrayList<>();
        int index = 0;
        // No value bytes follow the header here, so every frame this method builds has length 0
        // and a used size of 5 out of the 20-byte buffer.
        byte[] encodeBuf = new byte[20];//指定长度的数据
        encodeBuf[index++] = 3;
        encodeBuf[index++] = (byte) 0x10;
        encodeBuf[index++] = (byte) keyflag;
        switch (keyflag) {
            case 1://获取设备支持类型
                encodeBuf[index++] = 2;
                encodeBuf[index++] = 0;
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) 0;
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "线程==" + Thread.currentThread().getName() + "   打包APP下发数据----获取设备支持类型");
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            case 2://获取上次同步UTC
                encodeBuf[index++] = 2;
                encodeBuf[index++] = 0;
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) 0;
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "线程==" + Thread.currentThread().getName() + "  打包APP下发数据----获取上次同步UTC");
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            default:
                break;
        }
        // This logs the whole list, including when the key had no case and the list is empty.
        LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "此时打包好的数据" + dataTypesList.toString());
        return dataTypesList;
    }

    /**
     * App手机信息 数据  打包
     *
     * @param data
     */

    public List<EncodeDataType> encodePublicAndroidInfoData(int keyflag, Object data) {
        List<EncodeDataType> dataTypesList = new ArrayList<>();
        // The 69-byte buffer caps what fits: up to 63 phone-number bytes after the control code,
        // or 60 message-content bytes after the count, type, hour and minute. Longer input throws
        // ArrayIndexOutOfBoundsException partway through the copy loop.
        byte[] encodeBuf = new byte[69];//最大69个字节
        int index = 0;
        encodeBuf[index++] = DATA_ACK_MSK;
        encodeBuf[index++] = (byte) 0x10;
        encodeBuf[index++] = (byte) keyflag;
        switch (keyflag) {
            case 1://来电信息
                Array.AndroidCallInfo call = (Array.AndroidCallInfo) data;
                encodeBuf[index++] = 1;
                encodeBuf[index++] = 0;
                encodeBuf[index++] = (byte) call.ctrlCode;

                // Bit 2 of RemindField decides whether the number follows the control code.
                // Without it the value is only ctrlCode with length 1; with an 11-digit number the
                // frame ends at index 17 and the length is 12.
                if ((Array.deviceSurport.RemindField & 2) != 0) {//是否支持来电号码
                    // Each element of phoneNumber is cut to its low 8 bits, and phoneNumLen must
                    // not exceed the array's size.
                    for (int i = 0; i < call.phoneNumLen; i++) {
                        encodeBuf[index++] = (byte) (call.phoneNumber[i]);
                    }
                }
                //有效数据长度
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) (index - ENCODE_PKT_KEY_VAL_LEN_Pos - 1);
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            case 2://消息信息
                Array.AndroidMsgInfo msg = (Array.AndroidMsgInfo) data;
                LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_SEND_COM, "消息 type ==" + msg.msgType);
                Log.d("moofit", "UPLOAD_ANDROID_MESSAGE_KEY");
                encodeBuf[index++] = 1;
                encodeBuf[index++] = 0;
                encodeBuf[index++] = (byte) msg.msgTotal;
                encodeBuf[index++] = (byte) msg.msgType;
                // Bit 8 of RemindField adds the hour, minute and content after count and type.
                // Without it the length is 2; with 20 content bytes the frame ends at index 29 and
                // the length is 24.
                if ((Array.deviceSurport.RemindField & 8) != 0) {//是否支持消息时间和内容
                    encodeBuf[index++] = (byte) msg.msgWhenHH;
                    encodeBuf[index++] = (byte) msg.msgWhenMM;
                    for (int i = 0; i < msg.msgContxtLen; i++) {
                        encodeBuf[index++] = (byte) (msg.msgContxt[i]);
                    }
                }
                //有效数据长度
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) (index - ENCODE_PKT_KEY_VAL_LEN_Pos - 1);
                // The hex dump covers the whole 69-byte array, so it shows the unused zero tail
                // past index as well.
                LogUtils.e(TAG, BleConstanst.BLE_DATA_OPATION, "Android消息==" + HexUtil.encodeHexStr(encodeBuf));
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            default:
                break;
        }
        return dataTypesList;
    }

    public List<EncodeDataType> encodePublicGetNrtData(int keyflag) {
        List<EncodeDataType> dataTypesList = new ArrayList<>();
        int index = 0;
        byte[] encodeBuf = new byte[20];//指定长度的数据
        encodeBuf[index++] = 4;
        encodeBuf[index++] = (byte) 0x10;
        encodeBuf[index++] = (byte) keyflag;
        switch (keyflag) {
            // Keys 0 to 6 all build the same empty-value request and differ only in the key byte
            // at offset 2; any other key returns an empty list.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                encodeBuf[index++] = 2;
                encodeBuf[index++] = 0;
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) 0;
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            default:
                break;
        }
        return dataTypesList;
    }

    public List<EncodeDataType> encodePublicScaleCommandData(int keyflag, Object data) {
        List<EncodeDataType> dataTypesList = new ArrayList<>();
        byte[] encodeBuf = new byte[20];//指定长度的数据
        int index = 0;
        encodeBuf[index++] = 5;
        encodeBuf[index++] = (byte) 0x10;
        encodeBuf[index++] = (byte) keyflag;
        switch (keyflag) {
            case 1:
                // data must be a byte array with at least two elements. The first two are copied
                // as they are and any further elements are ignored, giving a value length of 2.
                byte[] messageData = (byte[]) data;
                encodeBuf[index++] = 1;
                encodeBuf[index++] = 0;
                encodeBuf[index++] = messageData[0];
                encodeBuf[index++] = messageData[1];
                encodeBuf[ENCODE_PKT_KEY_VAL_LEN_Pos] = (byte) 2;
                pushEncodeDataToList(dataTypesList, encodeBuf, index);
                break;
            default:
                break;
        }
        return dataTypesList;
    }
}
