/*
 * Checks two DataProtocol decoders directly on bytes. A user-info frame built by the 1.5 encoder
 * is relabelled and read back by the 1.10 decoder. A fixed day-total frame is also decoded field
 * by field.
 */
package com.sylevan.onecoder.ble.activity_link.protocol;

import com.sylevan.lib.utils.HexUtil;
import com.sylevan.onecoder.ble.activity_link.mode.StepsDataInfo;
import com.sylevan.onecoder.ble.activity_link.mode.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataProtocolTest {

    @Test
    public void theOldBandsUserInfoFrameIsUnderstoodByItsDecoder() {
        UserInfo sent = new UserInfo();
        sent.setBrithYear(1990);
        sent.setBrithMonth(6);
        sent.setBrithDay(15);
        sent.setWeigth(6550);
        sent.setTargetSteps(12000);
        sent.setStepDistance(7000);
        sent.setSleepHour(22);
        sent.setSleepMinute(30);
        // The round trip divides weight and step distance by 100 and drops the remainder: 6550
        // comes back as 65 and 7000 as 70, while dates, target steps and sleep time pass through
        // unchanged.
        byte[] frame = DataProtocol.protocol_1_5_sendUserInfo(sent);
        // the band answers 1.9 with the same layout under its own header DE 01 03 FB
        frame[0] = (byte) 0xDE;
        frame[3] = (byte) 0xFB;

        // The decoder takes a space-separated hex string, so the bytes are converted with
        // encodeHexStrSpace first.
        UserInfo read = DataProtocol.protocol_1_10_getUserInfo(HexUtil.encodeHexStrSpace(frame));
        assertEquals(1990, read.getBrithYear());
        assertEquals(6, read.getBrithMonth());
        assertEquals(15, read.getBrithDay());
        assertEquals(65, read.getWeigth());
        assertEquals(12000, read.getTargetSteps());
        assertEquals(70, read.getStepDistance());
        assertEquals(22, read.getSleepHour());
        assertEquals(30, read.getSleepMinute());
    }

    @Test
    public void aDayTotalFrameWithSpacesAsLinkManagerPassesItIsDecoded() {
        StepsDataInfo day = DataProtocol.protocol_2_3_1_getSleepAndStepsData(
                "DE 02 01 FE 07 EA 0C 0D 00 00 10 E1 00 00 00 96 04 D2 00 3C");
        assertEquals(2026, day.getDate().getYear());
        assertEquals(12, day.getDate().getMonth());
        assertEquals(13, day.getDate().getDay());
        assertEquals(4321, day.getTotalSteps());
        assertEquals(150, day.getTotalCalorie());
        // Distance is the only fractional field; steps, calories and time come back as whole
        // numbers.
        assertEquals(12.34f, day.getTotalDistance(), 0.001);
        assertEquals(60, day.getTotalTime());
    }
}
