/*
 * Turns one raw BLE frame from the tracker into parsed data. It unpacks the byte list into
 * unsigned ints, checks the two-byte header, then walks the key-value records that follow. Each
 * record goes to a handler chosen by the public/private flag and the command id. Command 4 goes to
 * the non-real-time decoder and every other handled id to the real-time decoder. Non-real-time
 * frames are decoded on a new background thread, others on the caller's thread. The completion
 * callback, which the setter also passes to both decoders, runs after each frame when it is set.
 */
package com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol;

import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.applayer.AppLayerGroupData;

import java.util.List;

/**
 * 解析设备数据
 */

public class BleDecodeData {

    private static final String TAG      = BleDecodeData.class.getSimpleName();
    private static final int PACKET_HEADER_LEN      = 0x2;      // 包头CMDID + [VER & UTILIZE] 长度
    /**
     * KEY_HEADER_LEN plus KEY_LEN makes a three-byte record header, with the length byte at offset
     * 2 (KEY_VAL_LEN_Pos) and the value starting right after it.
     */
    private static final int KEY_HEADER_LEN         = 0x2;      // 键头key + KEY_VAL_LEN 长度
    private static final int KEY_LEN                = 0x1;      // 键值的数据长度

    private static final int CMDID_Pos             = 0;         // 命令ID，参考枚举值定义
    private static final int VERSION_AND_UTILIZE_Pos = 1;               // 包头 第二个字节
    private static final int VERSION_DEFAULT_MSK   = 0xf0;      // 当前组建内部默认版本号
    private static final int UTILIZE_PRIVATE_MSK   = 0x08;      // 商户自行扩展标志位(0:公共命令，1:私有命令)

    private static final int KEY_VAL_LEN_Pos       = 0x2;       // keyVal Len所在位置
    /**
     * Both decoders are built once in the constructor and reused for every frame, so any state
     * they keep carries over from one frame to the next.
     */
    private BleDecodeRtData decodeRtData = null;
    private BleDecodeNrtData decodeNrtData = null;

    private  AppLayerGroupData.ParseRecieveDataCallback parseRecieveDataCallback = null;

    public BleDecodeData()
    {
        decodeRtData = new BleDecodeRtData();
        decodeNrtData = new BleDecodeNrtData();
    }

    /**
     * Copies the first tempDataLength list entries, so the list must hold at least that many. Java
     * bytes are signed, so 256 is added to negatives: the byte 0x90 reads as -112 and becomes 144.
     * A length of zero yields an empty array, which dataDecode logs as having no data.
     */
    private int []converseDecodeDataToArray(List<Byte> tempDataList ,int tempDataLength)
    {
         /* 设备数据转换为int格式 */
        int buf[] = new int[tempDataLength];
        for (int i=0; i<tempDataLength; i++)
        {
            buf[i] = tempDataList.get(i);
            if (buf[i] < 0)
            {
                buf[i] += 256;
            }
        }
        /* 拼接设备数据 */
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < buf.length;i ++){
            sb.append(buf[i] + " ");
        }
        return buf;
    }

    /**
     * A one-byte frame matches neither branch and is dropped without a log. Frames whose version
     * nibble is not 1 are dropped the same way.
     */
    private void dataDecode(int[] buf) {

        // 数据包长度为0
        if (buf.length == 0) {
            LogUtils.i(TAG, BleConstanst.BLE_DECODE_RECEIVE_DATA,"无数据");
        } else if (buf.length >= PACKET_HEADER_LEN) {
            // 正常数据
            int readPosition = 0;
            int packetPosition = 0;
            int writePosition = buf.length;

            int cmdId = buf[readPosition + CMDID_Pos];
            // The mask keeps only the upper nibble, so a second byte of 0x18 gives version 0x10
            // with the private bit (0x08) set.
            int version = buf[(readPosition + VERSION_AND_UTILIZE_Pos)] & VERSION_DEFAULT_MSK;  // 包版本号

            /*-----从 KEY-VAL,解析数据帧-----*/
            if (version == 0x10)  //判断版本号
            {
                // 判断商户扩展的私有命令位
                if (((buf[readPosition + VERSION_AND_UTILIZE_Pos]) & UTILIZE_PRIVATE_MSK) == UTILIZE_PRIVATE_MSK)
                {
                    /*************************私有命令************************/
                    packetPosition = readPosition + PACKET_HEADER_LEN;
                    // The loop runs while the record's length byte still lies inside the frame, so
                    // a trailing fragment of one or two bytes is ignored.
                    while (packetPosition + KEY_VAL_LEN_Pos < writePosition)
                    {
                        int datalen = buf[packetPosition + KEY_VAL_LEN_Pos];
                        // Clips the declared length to the bytes actually left. With a 10-byte
                        // frame, a record at position 2 and a length byte of 20, datalen becomes
                        // 10 - 2 - 3 = 5.
                        datalen = Math.min(datalen, writePosition - packetPosition - KEY_LEN - KEY_HEADER_LEN);
                        // 拿到key-val数据后，发去数据解析
                        DecodePrivateCmdid(cmdId, buf, packetPosition, datalen);
                        // Skips the three header bytes plus the value. In the example above, 2 + 3
                        // + 5 = 10 reaches the frame end and stops the loop.
                        packetPosition += (KEY_LEN + KEY_HEADER_LEN + datalen);
                    }
                } else {
                    /*************************公有命令*************************/
                    packetPosition = readPosition + PACKET_HEADER_LEN;
                    // Same record walk as the private branch; only the handler called for each
                    // record differs.
                    while (packetPosition + KEY_VAL_LEN_Pos < writePosition)
                    {
                        int datalen = buf[packetPosition + KEY_VAL_LEN_Pos];
                        datalen = Math.min(datalen, writePosition - packetPosition - KEY_LEN - KEY_HEADER_LEN);

                        /* 拿到key-val数据后，发去数据解析 */
                        DecodePublicCmdid(cmdId, buf, packetPosition, datalen);
                        packetPosition += (KEY_LEN + KEY_HEADER_LEN + datalen);
                    }
                }
            }
        }
    }

    /**
     * Command ids outside 1 to 6 are ignored. Only id 4 goes to the non-real-time decoder.
     */
    private void DecodePublicCmdid(int cmdId, int[] buf,
                                           int packetPosition, int datalen) {
        switch (cmdId) {

            case 1: // 实时数据 公共命令
                decodeRtData.DecodePublicRtDataCmdid(cmdId, buf, packetPosition, datalen);
                break;

            case 2: // 寻手机 公共命令
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA,"解析控制命令数据");
                decodeRtData.DecodePublicFindPhoneCmdid(cmdId, buf, packetPosition, datalen);
                break;

            case 3: // APP主动获取的设备数据 公共命令
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA,"解析APP主动获取的设备数据");
                decodeRtData.DecodePublicGetRtDatCmdid(cmdId,buf,packetPosition,datalen);
                break;

            case 4: // 历史大数据 公共命令
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA,"解析历史大数据");
                decodeNrtData.DecodePublicGetNrtDataCmdid(cmdId,buf,packetPosition,datalen);
                break;

            case 5: // 获取版本号 公共命令
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA,"解析版本数据");
                decodeRtData.DecodePublicVersionCmdid(cmdId,buf,packetPosition,datalen);
                break;
            case 6: // 秤的实时数据
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "秤的实时数据");
                decodeRtData.decodePublicScaleRTData(cmdId, buf, packetPosition, datalen);
                break;
        }
    }

    /**
     * Every private record goes to the same handler, whatever the command id, which is passed
     * through unchanged.
     */
    private void DecodePrivateCmdid(int cmdId, int[] buf, int packetPosition,
                                            int datalen) {
        // 私有命令统一按未知私有命令处理
        decodeRtData.DecodePrivateUnknowCmdid(cmdId,buf,packetPosition,datalen);
    }

    /**
     * Real-time frames are decoded and reported synchronously. Non-real-time frames read
     * tempDataList on a new thread after this method returns, so the caller must leave the list
     * unchanged until decoding ends. Each call starts its own thread, and nothing here orders
     * overlapping calls. The callback runs on whichever thread did the decoding.
     */
    public void decodeDeviceData(final List<Byte> tempDataList, final int tempDataLength, boolean isNrtData){

        if (!isNrtData){
            int[] buf = converseDecodeDataToArray(tempDataList,tempDataLength);
            dataDecode(buf);

            if (parseRecieveDataCallback!=null){
                parseRecieveDataCallback.onParseRecieveDataComplete();
            }
        }else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int[] buf = converseDecodeDataToArray(tempDataList, tempDataLength);
                    dataDecode(buf);

                    if (parseRecieveDataCallback!=null){
                        parseRecieveDataCallback.onParseRecieveDataComplete();
                    }
                }
            }).start();
        }
    }

    /**
     * Both decoders exist from the constructor on, so the null checks always pass. The
     * non-real-time decoder hands its collected data to this same callback when the end record
     * arrives, so set it before a sync starts.
     */
    public void setParseRecieveDataCallback(AppLayerGroupData.ParseRecieveDataCallback parseRecieveDataCallback) {
        this.parseRecieveDataCallback = parseRecieveDataCallback;
        if (decodeNrtData!=null){
            decodeNrtData.setParseRecieveDataCallback(parseRecieveDataCallback);
        }
        if (decodeRtData!=null){
            decodeRtData.setParseRecieveDataCallback(parseRecieveDataCallback);
        }
    }
}
