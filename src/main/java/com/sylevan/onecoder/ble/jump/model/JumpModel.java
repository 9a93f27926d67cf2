/*
 * Turns successive Bluetooth notifications from a jump-rope sensor, given as hex strings, into a
 * jump count, a duration and a rate for each interval. analyzeJumpData decodes a running 32-bit
 * jump counter and a 16-bit time counter counted in 1/1024-second ticks. handleJumpData compares
 * each decoded sample with the one kept in lastData. The first sample after construction or after
 * resetParameter only stores that state and returns null. resetParameter also clears the inherited
 * isFindUUID flag.
 */
package com.sylevan.onecoder.ble.jump.model;

import com.sylevan.onecoder.ble.common.baseclass.BaseModel;
import com.sylevan.onecoder.ble.common.entity.UUIDEntity;
import com.sylevan.onecoder.ble.jump.entity.JumpPrimitivData;
import com.sylevan.onecoder.ble.jump.entity.JumpSportData;
import com.sylevan.onecoder.utils.Util;

import java.util.List;

public class JumpModel extends BaseModel {

    private JumpPrimitivData lastData;                                                              //上一次接受数据

    /**
     * 构造函数
     *
     * @param uuids 该模块需要用到的uuid集合
     */
    public JumpModel(List<UUIDEntity> uuids) {
        super(uuids);
    }


    /**
     * 跳绳计数以及时间换算为跳绳次数以及跳绳时间和跳绳速率
     *
     * @param value 蓝牙返回值包含计数和时间
     * @return JumpSportData 包含跳绳次数以及跳绳时间和跳绳速率，第一次传入数据时返回null
     */
    public JumpSportData handleJumpData(String value) {

        JumpSportData sportEntity = null;

        JumpPrimitivData currentData = analyzeJumpData(value);                                      //将跳绳数据转换为JumpPrimitivData对象

        if (null != currentData) {

            if (lastData == null) {

                lastData = currentData;                                                             //传入的跳绳数据是第一次，所以直接保存下来

            } else {

                sportEntity = new JumpSportData();                                                  //传入的跳绳数据已经有了之前的数据，那么就可以计算出接下来的数据

                //***********************获取跳绳次数***************************//
                int jumpNumbers = currentData.getJumpData() - lastData.getJumpData();                           //获取跳绳次数
                // For example, a last count of 500 and a current count of 520 give 20 jumps; a
                // last count of 520 and a current count of 10 give 0.
                jumpNumbers = jumpNumbers < 0 ? 0 : jumpNumbers;                                                //差值为负时按0计算
                sportEntity.setJumpNumbers(jumpNumbers);                                                        //保存跳绳次数

                //**********************获取跳绳时间******************************//
                int jumpTime = currentData.getJumpTime() - lastData.getJumpTime();              //获取跳绳时间,该时间单位为1/1024秒
                // For example, a last time of 65000 and a current time of 500 give -64500, and
                // adding 65536 gives 1036 ticks. An interval longer than one full counter cycle
                // cannot be detected.
                jumpTime = jumpTime < 0 ? 65536 + jumpTime : jumpTime;                          //时间计数为16位，回绕后需要加上65536才能得到正确值
                // Integer division truncates, so 1036 ticks are saved as 1 second. The rate below
                // still uses the full tick count.
                sportEntity.setJumpTime(jumpTime / 1024);                                       //保存跳绳时间，单位秒

                //**********************获取跳绳速率******************************//
                float jumpRate = jumpTime > 0 ? jumpNumbers * 60 * 1024.0F / jumpTime : 0;
                // This value is jumps per minute over the interval. For example, 4 jumps in
                // 2048 ticks (2 seconds) gives 120.0.
                sportEntity.setJumpDataRate(jumpRate);                                    //设置跳绳速率

                // lastData is updated only after an interval is computed, so each call measures
                // against the sample just before it.
                lastData = currentData;                                                    //保存获取到的参数
            }
        }
        return sportEntity;
    }


    /**
     * 从蓝牙返回值中获取到跳绳次数以及跳绳时间，并转换为JumpPrimitivData
     *
     * @param value 蓝牙返回的跳绳数据
     * @return JumpPrimitivData 返回的对象
     */
    private JumpPrimitivData analyzeJumpData(String value) {
        // 字节2-5为跳绳次数累加值（高位在前），字节6-7为跳绳时间（高位在前，单位为1/1024秒）

        String tt = value.toString().replace(" ", "").toUpperCase();
        // The string must decode to at least 8 bytes, or reading data[7] throws
        // ArrayIndexOutOfBoundsException.
        byte[] data = Util.hexStringToByte(tt);                                                                   //将返回的数据转换为byte
        // Masking with 0xFF undoes Java's sign extension, so byte 0x9C reads as 156, not -100.
        int jump1 = ((int) data[2]) & 0xFF;
        int jump2 = ((int) data[3]) & 0xFF;
        int jump3 = ((int) data[4]) & 0xFF;
        int jump4 = ((int) data[5]) & 0xFF;
        // Combines the bytes high byte first, so 00 00 01 2C gives 300. A top byte of 0x80 or more
        // makes sum negative.
        int sum = (jump4 + (jump3 << 8) + (jump2 << 16) + (jump1 << 24));

        int time1 = ((int) data[6]) & 0xFF;                                                                     //读取byte中对象的值并将其转换呈int
        int time2 = ((int) data[7]) & 0xFF;                                                                     //读取byte中对象的值并将其转换呈int
        // For example, bytes 04 0C give 4*256+12 = 1036 ticks, which is about one second.
        int time = (time2 + (time1 << 8));                                                                      //组合累加byte的两个元素形成int

        JumpPrimitivData jumpData = new JumpPrimitivData();                                             //创建一个跳绳数据的对象用以保存返回的数据
        jumpData.setJumpData(sum);                                                                      //保存跳绳次数
        jumpData.setJumpTime(time);                                                                     //保存跳绳时间（单位为1/1024秒）
        return jumpData;
    }

    /**
     * 获取到上次保存的数据
     *
     * @return 上次保存的跳绳原始数据
     */
    public JumpPrimitivData getLastData() {
        return lastData;
    }

    //************************************重置相关参数*********************************************//
    public void resetParameter() {
        lastData = null;
        // isFindUUID is inherited from BaseModel and is set back to false along with lastData.
        isFindUUID = false;
    }
}
