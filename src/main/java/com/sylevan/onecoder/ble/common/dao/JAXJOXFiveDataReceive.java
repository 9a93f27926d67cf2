/*
 * Reassembles a multi-notification payload: chunks on the LINK_FIVE_DATA_UUID characteristic are
 * appended to a buffer. A notification on another characteristic whose space-stripped value equals
 * the end marker hands the joined text to dataCallBack. Only onDataChangeForUUID acts; the other
 * events are ignored.
 */
package com.sylevan.onecoder.ble.common.dao;

import com.sylevan.lib.ble.BleBroadcastReceiver;
import com.sylevan.onecoder.ble.activity_link.i.DataCallBack;
import com.sylevan.onecoder.ble.common.config.DeviceAttributes;

import java.util.ArrayList;
import java.util.List;

public class JAXJOXFiveDataReceive extends BleBroadcastReceiver {

    private DataCallBack dataCallBack;
    /**
     * 判断是否是新数据包
     */
    private int bagNumber = 0;
    private List<byte[]> mList = new ArrayList<byte[]>();
    private StringBuffer sb = new StringBuffer(4096);

    @Override
    public void onConneced(String mac) {

    }

    @Override
    public void onDisConnected(String mac) {

    }

    @Override
    public void onServicesDiscovered(String mac) {

    }

    @Override
    public void onDataChange(String mac, String value) {

    }

    @Override
    public void onDataChangeForUUID(String mac, String characteristic_uuid, String value) {
        if (DeviceAttributes.LINK_FIVE_DATA_UUID.equalsIgnoreCase(characteristic_uuid)) {//走五维的特征值
            //将接收的值保存
            if (bagNumber == 0) {
                mList.clear();
                sb = new StringBuffer();
            }
            sb.append(value);
            bagNumber++;
        } else if ("DE0201ED".equalsIgnoreCase(value.replace(" ", ""))) {
            bagNumber = 0;
            // With no callback set the package is dropped, but the counter still resets.
            if(dataCallBack!=null){
            	 dataCallBack.onDataChange(sb.toString());
            }
        }
    }

    public DataCallBack getDataCallBack() {
        return dataCallBack;
    }

    public void setDataCallBack(DataCallBack dataCallBack) {
        this.dataCallBack = dataCallBack;
    }
}
