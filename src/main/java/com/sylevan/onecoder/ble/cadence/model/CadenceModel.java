/*
 * Turns cadence-sensor notifications, given as hex strings, into per-interval deltas. Each string
 * is parsed into absolute wheel and crank counters and event timestamps. These are compared with
 * the previous parsed sample in lastData, so calls must arrive in notification order. The first
 * sample after construction or resetParameter only becomes the baseline and yields null;
 * resetParameter also clears the inherited isFindUUID flag.
 */
package com.sylevan.onecoder.ble.cadence.model;

import com.sylevan.onecoder.ble.cadence.entity.CadencePrimitivEntity;
import com.sylevan.onecoder.ble.cadence.entity.CadenceSportEntity;
import com.sylevan.onecoder.ble.common.baseclass.BaseModel;
import com.sylevan.onecoder.ble.common.entity.UUIDEntity;
import com.sylevan.onecoder.utils.Util;

import java.util.List;

public class CadenceModel extends BaseModel {
    /**
     * Previous parsed sample; null means there is no baseline yet.
     */
    private CadencePrimitivEntity lastData = null;

    public CadenceModel(List<UUIDEntity> uuidEntityList) {
        super(uuidEntityList);
    }

    /**
     * 处理接收到的通知信息
     *
     * @param data
     * @return
     */
    public CadenceSportEntity handleCadenceData(String data) {
        CadenceSportEntity sportEntity = null;
        // Text that decodes to fewer than 11 bytes gives null here, so the method returns null and
        // lastData is kept.
        CadencePrimitivEntity currentData = analyzeCadenceData(data);
        if (currentData != null) {

            if (lastData == null) {
                lastData = currentData;
            } else {
                sportEntity = new CadenceSportEntity();

                // A negative difference is clamped to 0, rather than having 65536 added as the
                // timestamps do.
                int cadenceClyNumber = (currentData.getTaNum() - lastData.getTaNum());
                if (cadenceClyNumber < 0)
                    cadenceClyNumber = 0;

                int cadenceTime = (currentData.getTaTime() - lastData.getTaTime());
                // Timestamps are 16-bit and wrap: with last 65000 and current 500, the difference
                // is -64500, and adding 65536 gives 1036 ticks.
                if (cadenceTime < 0)
                    cadenceTime = cadenceTime + 65536;
                // Ticks are 1/1024 s, so this value is elapsed seconds, not revolutions per unit
                // of time: 1036 / 1024 ≈ 1.01.
                float cadenceRate = cadenceTime / 1024f;

                int wheelClyNumber = (currentData.getWheelNum() - lastData.getWheelNum());
                if (wheelClyNumber < 0)
                    wheelClyNumber = 0;

                int wheelTime = (currentData.getWheelTime() - lastData.getWheelTime());
                if (wheelTime < 0)
                    wheelTime = wheelTime + 65536;
                float wheelRate = wheelTime / 1024f;

                sportEntity.setCadenceClyNumber(cadenceClyNumber);
                sportEntity.setCadenceTime(cadenceTime);
                sportEntity.setCadenceRate(cadenceRate);
                sportEntity.setWheelClyNumber(wheelClyNumber);
                sportEntity.setWheelTime(wheelTime);
                sportEntity.setWheelRate(wheelRate);

                // The baseline moves only after a delta is built, so each result covers the gap
                // between two consecutive valid packets.
                lastData = currentData;
            }
        }
        return sportEntity;
    }

    /**
     * 解析数据
     *
     * @param data
     * @return
     */
    private CadencePrimitivEntity analyzeCadenceData(String data) {
        CadencePrimitivEntity entity = null;
        // Spaces are removed before hex decoding; a null data throws here.
        String tt = data.toString().replace(" ", "").toUpperCase();
        byte[] bytes = Util.hexStringToByte(tt);
        // Fields sit at fixed offsets up to index 10, low byte first; byte 0 is skipped and any
        // bytes after index 10 are ignored.
        if (bytes.length < 11) {
            return null;
        }
        entity = new CadencePrimitivEntity();
        // 轮周圈数低8位
        int wheelNumByte1 = bytes[1] & 0xff;
        // 轮周圈数第2个8位
        int wheelNumByte2 = bytes[2] & 0xff;
        // 轮周圈数第3个8位
        int wheelNumByte3 = bytes[3] & 0xff;
        // 轮周圈数高8位
        int wheelNumByte4 = bytes[4] & 0xff;

        int wheelNum = (wheelNumByte4 << 24) + (wheelNumByte3 << 16) + (wheelNumByte2 << 8) + wheelNumByte1;
        entity.setWheelNum(wheelNum);

        // 轮周事件时间戳低8位
        int wheelTimeLow = bytes[5] & 0xff;
        // 轮周事件时间戳高8位
        int wheelTimeHigh = bytes[6] & 0xff;

        int wheelTime = (wheelTimeHigh << 8) + wheelTimeLow;
        entity.setWheelTime(wheelTime);

        // 曲柄圈数低8位
        int taNumLow = bytes[7] & 0xff;
        // 曲柄圈数高8位
        int taNumHigh = bytes[8] & 0xff;

        int taNum = (taNumHigh << 8) + taNumLow;
        entity.setTaNum(taNum);


        // 曲柄事件时间戳低8位
        int taTimeLow = bytes[9] & 0xff;
        // 曲柄事件时间戳高8位
        int taTimeHigh = bytes[10] & 0xff;

        int taTime = (taTimeHigh << 8) + taTimeLow;
        entity.setTaTime(taTime);
        return entity;
    }

    public CadencePrimitivEntity getLastData() {
        return lastData;
    }

    public void resetParameter() {
        lastData = null;
        isFindUUID = false;
    }
}
