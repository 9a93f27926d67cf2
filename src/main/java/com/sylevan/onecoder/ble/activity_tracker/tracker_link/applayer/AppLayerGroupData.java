/*
 * Groups outgoing application-layer records into per-command byte containers, and reassembles
 * incoming data for decoding. appLayerEncodeDat files each record under a CommandType key made of
 * the command byte, the version byte and a container index, and opens a new container when no
 * container of that command has room. getAppLayerData then takes the oldest container, writes a
 * sequence number into its two leading bytes and removes it from the map. On the receive side,
 * callers fill the container returned by getReceiveDataContainer and then call parseReceiveData.
 * That method either decodes the data at once or collects multi-packet data until the end is
 * flagged, handing decoding to BleDecodeData.
 */
package com.sylevan.onecoder.ble.activity_tracker.tracker_link.applayer;

import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol.BleDecodeData;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.CommandType;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.ReceiveDataContainer;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.SendDataContainer;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 应用层数据分组逻辑
 */

public class AppLayerGroupData {
    private static final Object TAG = AppLayerGroupData.class.getSimpleName();

    //应用层数据第0字节
    private final int CMDID_Pos = 0;
    //应用层数据第1字节
    private final int VERSION_Pos = 1;
    //应用层数据第3字节
    private final int ACK_Pos = 3;
    //应用层序列号长度
    private final int PKT_SEQ_LEN = 2;
    //无需ACK
    private final int NO_NEED_ACK_MSK = 0;
    //确认ACK
    private final int CONFIRM_ACK_MSK = 1;
    //数据ACK
    private final int DATA_ACK_MSK = 2;
    //保留
    private final int ACK_MSK = 3;

    //最大长度
    private final int CONTAINER_LEN_MAX = 100;
    //序列号长度
    private final int APP_LAYER_SEQ_LEN = 2;
    //应用层协议头长度
    private final int APP_LAYER_HEADER_LEN = 4;
    public interface ParseRecieveDataCallback{
        /**
         * 解析数据结束
         */
        void onParseRecieveDataComplete();
        /***
         * 解析接收到的数据
         * @param cmdId 命令ID
         * @param version 版本号
         * @param allFlyData 一条数据也可以是一长串数据
         */
        void onParseRecieveData(int cmdId, int version, Object allFlyData);
    }

    /**
     * Set through setParseRecieveDataCallback; while it is null, multi-packet fragments trigger no
     * completion notification.
     */
    private ParseRecieveDataCallback parseRecieveDataCallback = null;


    //App层CMD+VERSION长度
    private final int APP_LAYER_CMDID_VERSION_LEN = 2;
    //CMD+VERSION KEY的开始位置
    private final int APP_LAYER_KEY_Pos = 2;
    //数据添加到应用层分组记录
    private int appLayerGroupDataSeq = 1;


    //应用层分组
    private LinkedHashMap<CommandType, SendDataContainer> appLayerGroupData = new LinkedHashMap<>();

    private BleDecodeData bleDecodeData = null;
    private ReceiveDataContainer receiveDataContainer = new ReceiveDataContainer();

    /**
     * Collects multi-packet data across parseReceiveData calls until the end flag is seen.
     */
    private ReceiveDataContainer receiveNrtDataContainer = new ReceiveDataContainer();

    public AppLayerGroupData(){
        bleDecodeData = new BleDecodeData();
    }
    //添加数据到应用层分组
    public void appLayerEncodeDat(byte[] secEncodeData, int dataLen) {
        CommandType commandType = new CommandType();

        // The lookup runs before the length check, so commandType holds the chosen container index
        // even when the record is then rejected.
        boolean ret = getContainer(secEncodeData[CMDID_Pos],secEncodeData[VERSION_Pos],commandType, dataLen);

        // Records over 98 bytes (100 minus the cmd and version bytes) are logged and dropped, and
        // nothing is stored.
        if (dataLen > (CONTAINER_LEN_MAX - APP_LAYER_CMDID_VERSION_LEN)) {
            LogUtils.e(TAG, BleConstanst.BLE_COMMUNICATION_DATA," 长度超过最大值");
        } else if (ret) {
            //有CMD+VERSION队列，就直接添加到其后面
            SendDataContainer appLayerGroupContainer = getAppLayerGroupMap().get(commandType);
            // Starts at 2 because the cmd and version bytes already sit at the head of this
            // container, so only the rest of the record is appended.
            for (int i = APP_LAYER_KEY_Pos; i < dataLen; i++) {
                appLayerGroupContainer.getByteList().add(secEncodeData[i]);
            }
            /*****根据需要设置需要发送数据的发送成功回复**/
            if (!appLayerGroupContainer.isNeedAck()) {
                // The ack flag only ever turns on: once any record in the container asks for an
                // ack (low two bits of byte 3 non-zero), later records cannot clear it.
                if ((secEncodeData[ACK_Pos] & ACK_MSK) != NO_NEED_ACK_MSK) {
                    appLayerGroupContainer.setNeedAck(true);
                }
            }
            /**********************************************/
        } else {
            //CMD+VERSION队列还没有创建，就新建一空队列
            SendDataContainer encodeContainer = new SendDataContainer();

            //序列号占位，发送时再填入
            encodeContainer.getByteList().add((byte) 0);   //序列号高8位
            // These placeholders are overwritten in getAppLayerData, so a new container starts at
            // 2 + dataLen bytes, for example 12 bytes for a 10-byte record.
            encodeContainer.getByteList().add((byte) 0);   //序列号低8位

            // Unlike the append path, the whole record is copied, including cmd and version, so
            // the container reads seq, seq, cmd, version, and then the payload.
            for (int i = 0; i < dataLen; i++) {
                encodeContainer.getByteList().add(secEncodeData[i]);
            }

            getAppLayerGroupMap().put(commandType, encodeContainer);

            /*****根据需要设置需要发送数据的发送成功回复**/
            if ((secEncodeData[ACK_Pos] & ACK_MSK) != NO_NEED_ACK_MSK) {
                encodeContainer.setNeedAck(true);
            }
            /**********************************************/
        }
    }



    //获取应用层分组队列
    private boolean getContainer(byte cmdID, int version, CommandType commandType, int addLen) {

        commandType.setCmdID(cmdID);
        commandType.setVersion((byte) version);

        int i;
        // Probes indexes 0, 1, 2 and so on with the same cmd and version, and stops at the first
        // missing index; it tries at most as many indexes as the map holds.
        for (i = 0; i < getAppLayerGroupMap().size(); i++) {
            LogUtils.i(TAG,BleConstanst.BLE_APP_LAYER_GROUP,"  i=="+i+"       cmdid=="+cmdID);
            commandType.setContainerIdx(i);
            SendDataContainer tempContainerList = getAppLayerGroupMap().get(commandType);
            if (null == tempContainerList) {
                break;
            }

            // Room is measured against the list size, which already counts the two sequence bytes:
            // a 62-byte container takes a 38-byte record (62+38=100) but not a 40-byte one (102).
            List<Byte> byteList = tempContainerList.getByteList();
            if (byteList == null) {
                break;
            }

            //序列号长度已经分配
            if (byteList.size() + addLen <= CONTAINER_LEN_MAX) {
                LogUtils.i(TAG,BleConstanst.BLE_APP_LAYER_GROUP," 发现容器 可以追加");
                return true;
            }
        }
        LogUtils.i(TAG,BleConstanst.BLE_APP_LAYER_GROUP," 未发现容器");
        //没有可追加的容器时使用下一个索引
        commandType.setContainerIdx(i);
        return false;
    }

    //返回应用层分组数据
    public SendDataContainer getAppLayerData(){
        SendDataContainer sendDataContainer = null;
        if (getAppLayerGroupMap().isEmpty()) {
            return null;
        }
        CommandType commandType = null;
        Iterator<Map.Entry<CommandType, SendDataContainer>> it = getAppLayerGroupMap().entrySet().iterator();
        // Only the first entry is taken; LinkedHashMap iterates in insertion order, so containers
        // leave in the order they were created.
        if (it.hasNext()) {
            Map.Entry<CommandType, SendDataContainer> entry = it.next();
            commandType = entry.getKey();
            sendDataContainer = entry.getValue();
        }

        /**
         * 序列号加1
         */
        if (sendDataContainer != null) {
            // The counter is increased before it is used, so the first container sent carries
            // sequence 2.
            appLayerGroupDataSeq = appLayerGroupDataSeq + 1;
            for (int i = 0; i < APP_LAYER_SEQ_LEN; i++) {
                sendDataContainer.getByteList().remove(i);
                // Each step removes and reinserts at the same index to replace a placeholder,
                // big-endian: i=0 takes bits 8-15 and i=1 takes bits 0-7, so 0x0102 becomes 0x01,
                // 0x02. The byte cast drops any bits above 16.
                sendDataContainer.getByteList().add(i, (byte) (appLayerGroupDataSeq >> (8 * (1 - i))));
            }
            //包含有数据一定有包序列号
            getAppLayerGroupMap().remove(commandType);
        }
        return sendDataContainer;
    }

    /**
     * The lock covers only returning the reference, not the get, put or remove calls made on the
     * map afterwards.
     */
    private synchronized LinkedHashMap<CommandType, SendDataContainer> getAppLayerGroupMap() {
        return appLayerGroupData;
    }
//----------------------------------------------------------------------------------------------------------------------

    public ReceiveDataContainer getReceiveDataContainer() {
        return receiveDataContainer;
    }
    public void parseReceiveData() {
        List<Byte> byteList = receiveDataContainer.getByteList();
        // The first byte chooses the path, so an empty list throws here; value 4 marks
        // multi-packet data.
        int recieveCmd = byteList.get(0);
        if (recieveCmd == 4) {  //大数据
            LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "大数据，存入容器" + byteList.toString());
            // Only packets after the first lose their two leading bytes, so the collected buffer
            // keeps the first packet's header exactly once.
            if (receiveNrtDataContainer.getByteList().size() != 0) { //只有第一包数据（开始域中和开始数据）才需要，（结束域中，大数据的结束包）
                byteList.remove(0); //周数据链路key 1字节
                byteList.remove(0); //周数据链路输开始/结束域 1字节
            }
            receiveNrtDataContainer.getByteList().addAll(byteList);
            // Decoding waits for the end flag on the receive container; the collected buffer
            // itself is not cleared on this path.
            if (receiveDataContainer.isNrtDataEnd()) {
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA,"大数据接收完毕" + receiveNrtDataContainer.getByteList().toString());
                bleDecodeData.decodeDeviceData(receiveNrtDataContainer.getByteList(), receiveNrtDataContainer.getByteList().size(), true);
            }
            receiveDataContainer.resetContainer();
            if (parseRecieveDataCallback != null) {
                // This callback fires after every multi-packet fragment, not only the last; the
                // single-packet path does not call it.
                parseRecieveDataCallback.onParseRecieveDataComplete();
            }
        } else {
            // Single-packet data is decoded straight from the receive buffer with the flag false.
            bleDecodeData.decodeDeviceData(byteList, byteList.size(),false);
            receiveDataContainer.resetContainer();
        }
    }

    public void setParseRecieveDataCallback(ParseRecieveDataCallback parseRecieveDataCallback) {
        this.parseRecieveDataCallback = parseRecieveDataCallback;
        // Forwards the same listener so that results from the decoder reach it as well.
        if (bleDecodeData != null) {
            bleDecodeData.setParseRecieveDataCallback(parseRecieveDataCallback);
        }
    }

//----------------------------------------------------------------------------------------------------------------------

    public ReceiveDataContainer getReceiveNrtDataContainer() {
        return receiveNrtDataContainer;
    }

    /**
     * 设备断开连接
     */
    public void parseRecieveNrtDataWhenBleDisconnect() {
        //模拟字节数组 大数据传输 0xFF 01
        receiveNrtDataContainer.getByteList().add((byte)0xFF);
        receiveNrtDataContainer.getByteList().add((byte)0x01);
        //数据内容为空
        receiveNrtDataContainer.getByteList().add( (byte)0x00);
        // Decodes everything collected so far plus the three appended bytes, with the flag true as
        // in the normal end path.
        bleDecodeData.decodeDeviceData(receiveNrtDataContainer.getByteList(), receiveNrtDataContainer.getByteList().size(), true);
    }
}
