/*
 * Splits outgoing application buffers into checksummed BLE frames of at most 20 bytes, and
 * reassembles, checks and acknowledges incoming frames. On the send side,
 * transLayerReceiveAppLayerData takes one SendDataContainer and transLayerSendData writes all of
 * its frames through DeviceOperate. The container is then held until a matching ack frame arrives,
 * or dropped at once if no reply is needed, and progress goes to the AppLayerCallback as
 * TRANS_TX_* codes. On the receive side, transLayerRecieveBlePkt appends raw bytes to a shared
 * buffer and signals once, after which the caller drains it into a ReceiveDataContainer through
 * transLayerPullDat. Every frame is 0xFF, a mask byte, the total length, the payload, then a
 * checksum over all the bytes before it.
 */
package com.sylevan.onecoder.ble.activity_tracker.tracker_link.applayer;

import android.os.Handler;

import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.timerEvent.BleTimerUtil;
import com.sylevan.lib.timerEvent.TimerEventCallback;
import com.sylevan.lib.timerEvent.TimerEventType;
import com.sylevan.lib.utils.HexUtil;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.sylevan.onecoder.ble.activity_tracker.protocol.DeviceOperate;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.ReceiveDataContainer;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.SendDataContainer;
import com.sylevan.onecoder.utils.Util;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One instance serves one DeviceOperate; send state lives in txDataContainer and
 * transLayerTxCpmrInfo, receive state in rxDataContainer and transLayerRxCmprInfo.
 */
public class TransLayerDataProcess {
    private static final Object TAG = TransLayerDataProcess.class.getSimpleName();
    /**
     * Static, so every instance shares one lock; it guards only the receive buffer between
     * transLayerRecieveBlePkt and transLayerPullDat.
     */
    private static Lock lock = new ReentrantLock();

    //接收到数据可用事件
    public static final int TRANS_RX_RECIEVE_DATA_AVAILABLE = 8;

    //传输层定义的传输成功
    public static final int TRANS_TX_RECEIVE_APP_LAYER_DAT_SUCCESS = 0;
    //触发一轮超时定时器  在定时器回调中处理——超过规定时间 仍然没有收到APP层回复则提示数据传输失败
    public static final int TRANS_TX_TIMEOUT_TIMING_START = 1;
    //发送完一包数据
    public static final int TRANS_TX_SEND_DAT_COMPLETE = 2;
    //底层正在发送数据，待数据发送完通知发送下一包数据
    public static final int TRANS_TX_SEND_DAT_NOT_COMPLETE = 3;
    //超过最大重传次数的错误返回
    public static final int TRANS_TX_SEND_DAT_FAIL_EXCEED_RETRY_TIMES = 4;
    //发送数据完成，该数据不需要应答
    public static final int TRANS_TX_SEND_DAT_SUCCESS_NO_NEED_ACK = 5;
    //设备已收到应答，数据传输成功
    public static final int TRANS_TX_SEND_DAT_SUCCESS_REPLY_ACK_OK = 6;
    public static final int TRANS_RX_ACK_CONFIRM = 7;

    //最大同时传输字节数
    private static final byte MAX_ONE_PKT_DAT_LEN = 16;
    /**
     * The first two bytes of each application buffer are its sequence number, read in
     * transLayerReceiveAppLayerData and from frame 0 of received buffers.
     */
    private static final int APP_LAYER_PKT_SEQ_LEN = 2;
    /**
     * Used only to size the ack frame: TRANS_LAYER_PKT_LEN_Pos + ACK_DATA_LEN + 1 = 6 bytes.
     */
    private static final int ACK_DATA_LEN = 3;
    /**
     * Header, mask, length and checksum; 16 payload bytes plus these 4 give the 20-byte
     * MAX_BLE_DATA_LEN.
     */
    private static final int TRANS_LAYER_PKT_HEAD_TAIL_LEN = 4;
    private static final int MAX_BLE_DATA_LEN = 20;

    //最大的重传次数
    private static final int MAX_RETRY_TIMES = 20;
    //定义传输层包头索引
    private static final byte TRANS_LAYER_HEADER_Pos = 0;
    //定义应答包应用层序列号索引
    private static final int ACK_APP_LAYER_SEQ_Pos = 3;
    private static final int ACK_ERRCODE_MSK_Pos= 6;//定义应答数据错误码索引
    private static final int ACK_TRANS_LAYER_TOTAL_BYTE_Pos = 7;
    //应答包的屏蔽码
    private static final int TRANS_ACK_PKT_MSK = 0x20;
    //定义传输层包头
    private static final byte TRANS_LAYER_HEADER = (byte)0xFF;
    //定义传输层包的屏蔽码索引
    private static final int TRANS_LAYER_PKT_MSK_Pos = 1;
    //定义传输层包的长度索引
    private static final int TRANS_LAYER_PKT_LEN_Pos = 2;
    //定义传输层包的应用层序列号索引
    private static final int TRANS_LAYER_PKT_APP_PKT_SEQ_Pos = 3;
    //定义传输层包的应用层序列号索引
    private static final int APP_LAYER_PKT_SEQ_Pos = 0;
    //定义传输层的有效数据索引
    private static final int TRANS_LAYER_PKT_VALID_DATA_Pos = 3;
    //定义发送续包
    private static final byte CONTINUE_PKT = (byte)0x00;
    //定义单包(包长度<16)
    private static final byte SIGLE_PKT_MSK = (byte)0x00;
    //定义多包
    private static final byte MULTIPLE_PKT = (byte)0x80;
    //包结尾
    private static final byte END_PKT = (byte)0x40;
    //定义一个多包序列号
    private static final byte MULTIPLE_PKT_SEQ_MSK = (byte)0x0F;
    //最大的序列号
    private static final byte MAX_SEQ_NUM = (byte)(MULTIPLE_PKT_SEQ_MSK + 1);

    /**
     * Progress for the buffer in txDataContainer; reset each time a new buffer is accepted.
     */
    private TransLayerTxCpmrInfo transLayerTxCpmrInfo = new TransLayerTxCpmrInfo();
    /**
     * Reassembly state that persists across transLayerPullDat calls.
     */
    private TransLayerRxCmprInfo transLayerRxCmprInfo = new TransLayerRxCmprInfo();
    private Handler handler;
    /**
     * Non-null while a buffer is in flight; a second buffer is refused until this is cleared by a
     * no-ack completion or a matching ack.
     */
    private SendDataContainer txDataContainer = null; //发送的缓冲区
    private DeviceOperate writeDataDevice = null;
    /**
     * Filled by transLayerRecieveBlePkt and drained 20 bytes at a time by transLayerPullDat, both
     * under lock.
     */
    private ReceiveDataContainer rxDataContainer = new ReceiveDataContainer();//接收的缓冲区
    public static interface AppLayerCallback {
        void appLayerTxEventHandle(int eventType, boolean isBitDat);
        void appLayerRxDatHandle(int eventType);
    }
    private AppLayerCallback appLayerCallback; //上层接口


    public AppLayerCallback getAppLayerCallback() {
        return appLayerCallback;
    }

    public void setAppLayerCallback(AppLayerCallback appLayerCallback) {
        this.appLayerCallback = appLayerCallback;
    }

    public TransLayerDataProcess(DeviceOperate device)
    {
        this.writeDataDevice = device;
    }


    /**
     * Events are dropped without notice when no callback is set.
     */
    private void transLayerTxEvent(int event, boolean isBitData)
    {
        if(appLayerCallback != null) {
            appLayerCallback.appLayerTxEventHandle(event, isBitData);
        }

    }

    /*************************发送相关********************************/
    public  boolean transLayerReceiveAppLayerData(com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.SendDataContainer dataContainerTmp)
    {
        boolean result;

        // Only one buffer may be in flight, so the caller must wait for a completion event before
        // submitting another.
        if(txDataContainer != null)
        {
            LogUtils.e(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "传输容器不为空，数据传输失败");
            result = false;
        }
        else
        {
            txDataContainer = dataContainerTmp;
            // Stored so a later ack frame can be matched against it; the container must hold at
            // least two bytes.
            transLayerTxCpmrInfo.appLayerPktSeq = HexUtil.byteArrayToInt(txDataContainer.getByteList().get(0), txDataContainer.getByteList().get(1));
            transLayerTxCpmrInfo.dataContainerRetryTimes = 0;
            transLayerTxCpmrInfo.dataContainerDataIdx = 0;
            transLayerTxCpmrInfo.signlePktRetryTimes = 0;
            // Accepting a buffer only reports this event; no frame is written until
            // transLayerSendData is called.
            transLayerTxEvent(TRANS_TX_RECEIVE_APP_LAYER_DAT_SUCCESS, txDataContainer.isNrt());
            result = true;
        }
        return result;
    }

    /*
        函数功能：传输层发送数据
        参    数：isRetry  true 重发  false 第一次发送
        返 回 值：无
    */
    public void transLayerSendData(boolean isRetry)
    {
        LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "传输层发送数据"+(isRetry?"重发":"第一次发送"));
        if(null != txDataContainer)
        {
            // A retry counts against the whole-buffer limit and restarts from the first byte; a
            // call with false resumes from dataContainerDataIdx, including after a single-frame
            // write failure rewound it.
            if(isRetry) //重发，累计重发次数
            {
                transLayerTxCpmrInfo.dataContainerRetryTimes++;
                // With MAX_RETRY_TIMES of 20, the 21st retry raises the failure event; the
                // container is not cleared here.
                if(transLayerTxCpmrInfo.dataContainerRetryTimes > MAX_RETRY_TIMES)
                {
                    transLayerTxEvent(TRANS_TX_SEND_DAT_FAIL_EXCEED_RETRY_TIMES, txDataContainer.isNrt());
                }
                else //重发次数内
                {
                    transLayerTxCpmrInfo.dataContainerDataIdx = 0;
                    sendTxData();// 重发第一包数据
                }
            }
            else
            {
                sendTxData();// 发送第一包数据
            }
        }
        else
        {
            LogUtils.e(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "传输层发送容器为空 无法发送数据");
        }
    }

    //数据封包
    private byte[] encodeTXData()
    {
        byte[] bytes = null;

        List<Byte> byteList = txDataContainer.getByteList();

        // Returns null once every byte of the buffer has been framed.
        if(transLayerTxCpmrInfo.dataContainerDataIdx >= byteList.size())
        {
            bytes = null;
            return bytes;
        }
        int surplusLen= byteList.size() - transLayerTxCpmrInfo.dataContainerDataIdx;//剩余数据长度
        // Frame numbering restarts with each pass over the buffer, a whole-buffer retry included.
        if(transLayerTxCpmrInfo.dataContainerDataIdx == 0)//复位序列号
        {
            transLayerTxCpmrInfo.transLayerPktSeq = 0;
        }
        //剩余包长度大于最大发送包长度
        int cpyDatLen = surplusLen > MAX_ONE_PKT_DAT_LEN ? MAX_ONE_PKT_DAT_LEN : surplusLen;//需要发送的包长度

        // Example: a 40-byte buffer gives frames carrying 16, 16 and 8 payload bytes, so 20, 20
        // and 12 bytes on the wire; a 10-byte buffer gives one 14-byte frame.
        bytes = new byte[cpyDatLen + TRANS_LAYER_PKT_HEAD_TAIL_LEN];
        int idx = TRANS_LAYER_HEADER_Pos;
        bytes[idx++] = TRANS_LAYER_HEADER;
        // The mask stays 0x00 when the buffer fits in a single frame.
        bytes[idx++] = 0x00;//Mask
        bytes[idx++] = 0x00;//len

        // Mask layout: 0x80 marks a multi-frame buffer, 0x40 its last frame, and the low nibble a
        // frame number from Util.CIRCULAR_INC_RET on transLayerPktSeq bounded by MAX_SEQ_NUM (16).
        // In the 40-byte example the first two frames get 0x80 plus their number and the third
        // gets 0xC0 plus its number.
        if(surplusLen > cpyDatLen) //有续包的多包
        {
            bytes[TRANS_LAYER_PKT_MSK_Pos] = (byte)(MULTIPLE_PKT|Util.CIRCULAR_INC_RET(0, transLayerTxCpmrInfo.transLayerPktSeq, MAX_SEQ_NUM));
        }
        else if(transLayerTxCpmrInfo.dataContainerDataIdx != 0) //无续包的续包
        {
            bytes[TRANS_LAYER_PKT_MSK_Pos] = (byte)(MULTIPLE_PKT|END_PKT|Util.CIRCULAR_INC_RET(0, transLayerTxCpmrInfo.transLayerPktSeq, MAX_SEQ_NUM));
        }

        for(int i = 0; i < cpyDatLen; i++,idx++)
        {
            bytes[idx] = byteList.get(transLayerTxCpmrInfo.dataContainerDataIdx + i);
        }
        transLayerTxCpmrInfo.dataContainerDataIdx +=  cpyDatLen;
        // idx now points at the checksum slot, so idx + 1 is the whole frame length, e.g. 3 + 16 +
        // 1 = 20; the checksum is then taken over every byte before that slot.
        bytes[TRANS_LAYER_PKT_LEN_Pos] = (byte)(idx + 1);
        /* 校验转成负数 android没有unsigned,所以要强制转换成byte */
        bytes[idx] = (byte)Util.get_checksum(0, bytes, 0, idx);

        return bytes;
    }

    //发送发送缓冲区数据
    private void sendTxData()
    {
        // Writes frames back to back until the buffer is used up; a failed write leaves the loop
        // early.
        while(transLayerTxCpmrInfo.dataContainerDataIdx < txDataContainer.getByteList().size())
        {
            byte[] bytes = encodeTXData();
            LogUtils.i(TAG, BleConstanst.BLE_TRANS_LAYER_SEND_DATA, "发送小包数据=" + HexUtil.encodeHexStr(bytes));
            LogUtils.i(TAG,BleConstanst.BLE_DATA_TRANSFER,HexUtil.encodeHexStr(bytes));
            if(bytes == null)
            {
                if(transLayerTxCpmrInfo.dataContainerDataIdx >= txDataContainer.getByteList().size())
                {
                    break;
                }
            }
            else
            {
                // The frame number advances only after a successful write, so a frame written
                // again keeps its number.
                if(writeDataDevice.writeData(bytes,false)){
                    LogUtils.i(TAG, BleConstanst.BLE_TRANS_LAYER_RAW_DATA, BleConstanst.BLE_PROTOCOL_APP2DEV+"传输成功");
                    transLayerTxCpmrInfo.signlePktRetryTimes = 0;
                    transLayerTxCpmrInfo.transLayerPktSeq++;
                }
                else
                {
                    transLayerTxCpmrInfo.signlePktRetryTimes++;
                    LogUtils.e(TAG, BleConstanst.BLE_TRANS_LAYER_RAW_DATA, BleConstanst.BLE_PROTOCOL_APP2DEV+"传输失败signlePktRetryTimes:"+transLayerTxCpmrInfo.signlePktRetryTimes);
                    // Past 20 consecutive failures the failure event is raised. Otherwise
                    // dataContainerDataIdx moves back by the frame's payload length (16 for a
                    // 20-byte frame) so the same bytes are framed again, and 200 ms later
                    // TRANS_TX_SEND_DAT_NOT_COMPLETE is raised unless the container has been
                    // cleared by then.
                    if(transLayerTxCpmrInfo.signlePktRetryTimes > MAX_RETRY_TIMES)
                    {
                        transLayerTxEvent(TRANS_TX_SEND_DAT_FAIL_EXCEED_RETRY_TIMES, txDataContainer.isNrt());
                    }
                    else
                    {
                        //退一个包发送数据长度
                        transLayerTxCpmrInfo.dataContainerDataIdx -= bytes.length - TRANS_LAYER_PKT_HEAD_TAIL_LEN;
                        BleTimerUtil.startTimerMsg(new TimerEventType(31, 2, TracherLinkManager.getInstance().getMacAddress()), 200, false, new TimerEventCallback() {
                            @Override
                            public void onTimeCallback() {
                                if(txDataContainer != null) {
                                    transLayerTxEvent(TRANS_TX_SEND_DAT_NOT_COMPLETE, txDataContainer.isNrt());
                                }else{
                                    LogUtils.e(TAG, BleConstanst.BLE_TRANS_LAYER_RAW_DATA, BleConstanst.BLE_PROTOCOL_APP2DEV+"已成功，无需回弹事件");
                                }
                            }
                        });
                    }
                    // Either way, neither the ack-timing nor the no-ack event is raised for this
                    // pass.
                    return;
                }
            }
        }
        // A buffer that needs a reply stays in txDataContainer so checkRxData can match its ack.
        if(txDataContainer.isNeedAck()) //需要应答
        {
            transLayerTxEvent(TRANS_TX_TIMEOUT_TIMING_START, txDataContainer.isNrt());
        }
        else
        {
            transLayerTxEvent(TRANS_TX_SEND_DAT_SUCCESS_NO_NEED_ACK, txDataContainer.isNrt());
            // Clearing frees the slot for the next transLayerReceiveAppLayerData call.
            txDataContainer = null;
        }
    }

    /*
        函数功能：发送手环应答包
        参    数：ackSeq 应答的应用层包序列号
        返 回 值：无
     */
    private void transLayerSendAck(int ackSeq)
    {
        // A fixed 6-byte ack: 0xFF, mask 0x20, length 6, the sequence high byte then low byte, and
        // a checksum over the first five bytes.
        byte bytes[] = new byte[TRANS_LAYER_PKT_LEN_Pos + ACK_DATA_LEN + 1];
        int idx = TRANS_LAYER_HEADER_Pos;
        bytes[idx++] = TRANS_LAYER_HEADER;
        bytes[idx++] = TRANS_ACK_PKT_MSK;
        bytes[idx++] = TRANS_LAYER_PKT_HEAD_TAIL_LEN + APP_LAYER_PKT_SEQ_LEN;
        bytes[idx++] = (byte)(ackSeq >> 8);
        bytes[idx++] = (byte)(ackSeq);
        bytes[idx++] = (byte)Util.get_checksum(0, bytes, 0, (bytes.length - 1));

        LogUtils.i(TAG,BleConstanst.BLE_TRANS_LAYER_SEND_DATA, "发送应答数据=" + HexUtil.encodeHexStr(bytes));
        writeDataDevice.writeData(bytes,true);

    }


    /*************************接收相关********************************/

    private void transLayerRxEvent(int event)
    {
        if(appLayerCallback != null) {
            appLayerCallback.appLayerRxDatHandle(event);
        }
    }
    /*
           函数功能：接收设备数据
           参    数：bytes 设备返回的蓝牙数据
           返 回 值：无
        */
    public void transLayerRecieveBlePkt(Byte[] bytes)
    {
        LogUtils.i(TAG,BleConstanst.BLE_DATA_TRANSFER,"蓝牙接收数据=="+bytes.toString());
        //粘包
        List<Byte> byteList = Arrays.asList(bytes);
        // The append and the flag update happen under the lock, so transLayerPullDat cannot clear
        // the flag between them.
        lock.lock();
        rxDataContainer.getByteList().addAll(byteList);
        // The event fires only when the buffer goes from drained to non-empty; chunks arriving
        // before the next drain raise no further events.
        if(!rxDataContainer.isDataAvailable)
        {
            rxDataContainer.isDataAvailable = true;
            transLayerRxEvent(TRANS_RX_RECIEVE_DATA_AVAILABLE);
        }
        lock.unlock();
    }
    //数据校验
    private boolean checkRxData(byte[] bytes,int tmpLen)
    {
        // tmpLen is the frame's own length byte; it must cover at least the 4 overhead bytes and
        // fit in the 20-byte frame.
        if(tmpLen < TRANS_LAYER_PKT_HEAD_TAIL_LEN || tmpLen > bytes.length)
        {
            LogUtils.e(TAG, BleConstanst.BLE_TRANS_LAYER_RAW_DATA,BleConstanst.BLE_PROTOCOL_DEV2APP+"包长度错误："+tmpLen);
            return false;
        }
        // The header must be 0xFF, and the last byte must equal the checksum of the bytes before
        // it.
        if(bytes[0] != TRANS_LAYER_HEADER)
        {
            LogUtils.e(TAG, BleConstanst.BLE_TRANS_LAYER_RAW_DATA,BleConstanst.BLE_PROTOCOL_DEV2APP+"包头错误："+bytes[0]);
            return false;
        }
        //校验和
        if(bytes[tmpLen - 1] != (byte)Util.get_checksum(0, bytes, 0, tmpLen - 1))
        {
            LogUtils.e(TAG, BleConstanst.BLE_TRANS_LAYER_RAW_DATA,BleConstanst.BLE_PROTOCOL_DEV2APP+"校验和错误：");
            return false;
        }
        //确认命令
        if((bytes[1]&TRANS_ACK_PKT_MSK) == TRANS_ACK_PKT_MSK)
        {
            //数据长度必须为6  剩余2为应答数据
            if(tmpLen == TRANS_LAYER_PKT_HEAD_TAIL_LEN + APP_LAYER_PKT_SEQ_LEN)
            {
                // Mask bit 0x20 marks an ack; only a 6-byte ack is read, with the acknowledged
                // sequence in bytes 3 and 4.
                int tmpAckSeq = HexUtil.byteArrayToInt(bytes[3], bytes[4]);

                // A match with the in-flight buffer completes it; an ack for any other sequence,
                // or with nothing in flight, is ignored.
                if(transLayerTxCpmrInfo.appLayerPktSeq == tmpAckSeq && txDataContainer != null)
                {
                    transLayerTxEvent(TRANS_TX_SEND_DAT_SUCCESS_REPLY_ACK_OK, txDataContainer.isNrt());
                    txDataContainer = null;
                }
                LogUtils.e(TAG, BleConstanst.BLE_TRANS_LAYER_RAW_DATA,BleConstanst.BLE_PROTOCOL_DEV2APP+"应答包");
            }
            // Ack frames of any length always end here and are never passed on as data.
            return false;
        }
        return true;
    }
    //解析数据
    private boolean decodeRxData(ReceiveDataContainer dataContainer,byte[] bytes,int tmpLen)
    {
        boolean isPktEnd = false;
        // Multi-frame: the low nibble is the frame number. Only a full 20-byte frame or a frame
        // with the end bit is taken; a short frame without it adds nothing and returns false.
        if((bytes[1] & MULTIPLE_PKT) == MULTIPLE_PKT)
        {
            int cpyOffset = 0;
            int curTransLayerSeq = bytes[1] &  MULTIPLE_PKT_SEQ_MSK;
            if(tmpLen == 20 || (bytes[1] & END_PKT) == END_PKT )//满包或尾包
            {
                // Frame 0 starts a new buffer, and its first two payload bytes are the application
                // sequence, so the copy skips them.
                if( curTransLayerSeq == 0) //首包
                {
                    cpyOffset = APP_LAYER_PKT_SEQ_LEN ;
                    transLayerRxCmprInfo.prevTransLayerSeq = 0;
                    transLayerRxCmprInfo.curRecvAppLayerPktSeq = HexUtil.byteArrayToInt(bytes[TRANS_LAYER_PKT_VALID_DATA_Pos], bytes[TRANS_LAYER_PKT_VALID_DATA_Pos + 1]);
                }
                else if(transLayerRxCmprInfo.prevTransLayerSeq + 1 == curTransLayerSeq) //续包 传输层包序列号+1
                {
                }
                else
                {
                    // A number that is neither 0 nor the previous one plus 1 drops the frame;
                    // bytes already collected stay in dataContainer.
                    return false;
                }
                // The payload from index 3 (5 for frame 0) up to the checksum position tmpLen - 1
                // is appended to dataContainer.
                transLayerRxCmprInfo.prevTransLayerSeq = curTransLayerSeq;
                //其中3:数据包头，1：数据尾
                Util.byteToList(bytes,TRANS_LAYER_PKT_VALID_DATA_Pos + cpyOffset,tmpLen-1,dataContainer.getByteList());

                if((bytes[1] & END_PKT) == END_PKT )
                {
                    isPktEnd = true;
                }
            }
        }
        else if((bytes[1] & MULTIPLE_PKT) == SIGLE_PKT_MSK) //单包
        {
            // Single frame (bit 0x80 clear): the sequence is in bytes 3 and 4, the payload runs
            // from index 5 to the checksum, and the buffer is always complete.
            transLayerRxCmprInfo.curRecvAppLayerPktSeq = HexUtil.byteArrayToInt(bytes[TRANS_LAYER_PKT_VALID_DATA_Pos], bytes[TRANS_LAYER_PKT_VALID_DATA_Pos + 1]);
            //其中3:数据包头，1：数据尾 TRANS_LAYER_PKT_VALID_DATA_Pos：数据开始位置
            Util.byteToList(bytes,TRANS_LAYER_PKT_VALID_DATA_Pos+2,tmpLen-1,dataContainer.getByteList());
            isPktEnd = true;
        }
        return isPktEnd;
    }

    /*
       函数功能：解析收到的数据
       参    数：
       返 回 值：TRUE:获取到可用数据 FALSE:获取到的数据非应用层数据
       注    意：
    */
    public boolean transLayerPullDat(ReceiveDataContainer dataContainer)
    {
        //根据MTU 最大20字节
        byte bytes[] = new byte[MAX_BLE_DATA_LEN] ;
        // Each pass takes exactly 20 bytes from the front of the shared buffer as one frame; the
        // frame's length byte then tells how many of them belong to it.
        while(rxDataContainer.isDataAvailable)
        {
            lock.lock();
            for(int i =0;i<MAX_BLE_DATA_LEN;i++) {
                bytes[i] = rxDataContainer.getByteList().get(0);
                rxDataContainer.getByteList().remove(0);
            }
            // Clearing the flag under the lock lets the next transLayerRecieveBlePkt raise a fresh
            // availability event.
            if(rxDataContainer.getByteList().size() == 0)
            {
                rxDataContainer.isDataAvailable =false;
            }
            lock.unlock();
            int tmpLen = bytes[2];
            if(!checkRxData(bytes,tmpLen)){//校验数据
                // Bad frames and ack frames are skipped, and the loop goes on with the next 20
                // bytes.
                continue;
            }
            boolean isPktEnd = decodeRxData(dataContainer,bytes,tmpLen);//解析数据
            // Runs on every valid frame, whether or not it completes a buffer.
            checkRxDataisNrtEndPkt(dataContainer,bytes,tmpLen);
            if(!isPktEnd)
            {
                continue;
            }
            // Every completed buffer is acknowledged, resends included, so the device gets an ack
            // for each copy.
            transLayerSendAck(transLayerRxCmprInfo.curRecvAppLayerPktSeq); //应答设备
            // A sequence equal to the last delivered one is a resend: its data is discarded by
            // resetContainer and draining goes on. A new sequence is returned with its data left
            // in dataContainer for the caller.
            if(transLayerRxCmprInfo.curRecvAppLayerPktSeq != transLayerRxCmprInfo.lastRecvAppLayerPktSeq) //不为重复包
            {
                transLayerRxCmprInfo.lastRecvAppLayerPktSeq = transLayerRxCmprInfo.curRecvAppLayerPktSeq;
                return true;
            }
            dataContainer.resetContainer();
        }
        // false means the buffer ran dry before a new complete buffer was built; partial
        // multi-frame data stays in dataContainer and transLayerRxCmprInfo for the next call.
        return false;
    }
    /**
     * Calls setNrtDataEnd(true) when a single frame (mask 0x00) has 4 at index 5, the first byte
     * after the sequence, and 0xFF at index 7.
     */
    private void checkRxDataisNrtEndPkt(ReceiveDataContainer dataContainer, byte[] bytes,int tmpLen){
        if(bytes[5] == 4 && bytes[1]==0x00){
            LogUtils.i(TAG, BleConstanst.BLE_TRANS_LAYER_RAW_DATA,BleConstanst.BLE_PROTOCOL_DEV2APP+"大数据接收完毕0");
            if(bytes[7]==((byte)0XFF)){
                LogUtils.i(TAG, BleConstanst.BLE_TRANS_LAYER_RAW_DATA,BleConstanst.BLE_PROTOCOL_DEV2APP+"大数据接收完毕1");
                dataContainer.setNrtDataEnd(true);
            }

        }
    }



    /**
     * dataContainerDataIdx is the next unframed byte, the two retry counters cap whole-buffer and
     * single-frame retries at MAX_RETRY_TIMES, transLayerPktSeq numbers frames, and appLayerPktSeq
     * is matched against incoming acks.
     */
    private  class TransLayerTxCpmrInfo
    {
        public int dataContainerDataIdx = 0;//数据索引
        public int dataContainerRetryTimes = 0;//发送失败重发次数
        public int transLayerPktSeq = 0; //传输层包序列号
        public int appLayerPktSeq = 0; //应用层包序列号
        public int signlePktRetryTimes = 0;
    }

    /**
     * curRecvAppLayerPktSeq is the buffer being assembled, prevTransLayerSeq the last accepted
     * frame number, and lastRecvAppLayerPktSeq the last buffer returned to the caller, used to
     * spot resends.
     */
    private class TransLayerRxCmprInfo
    {
        public int curRecvAppLayerPktSeq;
        public int prevTransLayerSeq;
        public int lastRecvAppLayerPktSeq;
    }

}
