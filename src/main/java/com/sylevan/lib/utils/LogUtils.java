/*
 * Wraps android.util.Log behind one public DEBUG switch and adds debug decoders that log a
 * field-by-field reading of BLE transport-layer frames. Every logging method checks DEBUG first
 * and then forwards to the matching Log level. The tag is either the fixed TAG or String.valueOf
 * of the caller's first argument. The two decode methods read the frame's header byte, flag byte,
 * length byte, two sequence bytes, command byte and version byte. They report each finding through
 * the same e, d and w helpers with BLE_TRANS_LAYER_RAW_DATA as the key, so turning DEBUG off
 * silences them too.
 */
package com.sylevan.lib.utils;

import android.util.Log;

import static com.sylevan.lib.bean.BleConstanst.BLE_PROTOCOL_DEV2APP;
import static com.sylevan.lib.bean.BleConstanst.BLE_TRANS_LAYER_RAW_DATA;

/**
 * 日志输出工具类
 */
public class LogUtils {

    /**
     * Default tag for the single-argument overloads; the decoders also pass it as the clazz
     * argument, so their output lands under the same tag.
     */
    private static final String TAG = "BBCare";

    /**
     * Global switch read on every call; being public and non-final, any caller can flip it at
     * runtime, and while it is false every log method and both decoders do nothing.
     */
    public static boolean DEBUG = true;
    /**
     * ERROR
     *
     * @param msg
     */
    public static void e(Object msg) {
        // String concatenation turns a null msg into the text null instead of throwing, so callers
        // may pass null freely.
        if (DEBUG)
            Log.e(TAG, "-------------------------:" + msg);
    }

    /**
     * ERROR
     *
     * @param clazz
     * @param msg
     */
    public static void e(Object clazz, Object msg) {
        // String.valueOf lets any object serve as the tag, typically a class or this; a null clazz
        // simply becomes the tag null.
        if (DEBUG)
            Log.e(String.valueOf(clazz),
                    "-------------------------:" + msg);
    }

    /**
     * ERROR
     *
     * @param clazz
     * @param msg
     * @param tr
     */
    public static void e(Object clazz, Object msg, Throwable tr) {
        // The throwable is handed to Log.e as its own argument, so its stack trace is printed
        // below the message.
        if (DEBUG)
            Log.e(String.valueOf(clazz),
                    "-------------------------:" + msg, tr);
    }

    /**
     * info
     *
     * @param msg
     */
    public static void i(Object msg) {
        if (DEBUG)
            Log.i(TAG, "-------------------------:" + msg);
    }

    /**
     * info
     *
     * @param clazz
     * @param msg
     */
    public static void i(Object clazz, Object msg) {
        if (DEBUG)
            Log.i(String.valueOf(clazz),
                    "-------------------------:" + msg);
    }

    /**
     * info
     *
     * @param clazz
     * @param msg
     * @param tr
     */
    public static void i(Object clazz, Object msg, Throwable tr) {
        if (DEBUG)
            Log.i(String.valueOf(clazz),
                    "-------------------------:" + msg, tr);
    }

    /**
     * DEBUG
     *
     * @param clazz
     * @param msg
     */
    public static void d(Object clazz, Object msg) {
        if (DEBUG)
            Log.d(String.valueOf(clazz),
                    "-------------------------:" + msg);
    }

    /**
     * DEBUG
     *
     * @param msg
     */
    public static void d(Object msg) {
        if (DEBUG)
            Log.d(TAG, "-------------------------:" + msg);
    }

    /**
     * VERBOSE
     *
     * @param msg
     */
    public static void v(Object msg) {
        if (DEBUG)
            Log.v(TAG, "-------------------------:" + msg);
    }

    /**
     * VERBOSE
     *
     * @param clazz
     * @param msg
     */
    public static void v(Object clazz, Object msg) {
        if (DEBUG)
            Log.v(String.valueOf(clazz),
                    "-------------------------]:" + msg);
    }

    /**
     * WARN
     *
     * @param msg
     */
    public static void w(Throwable msg) {
        // The throwable is only concatenated into the message, so just its toString text is logged
        // and not its stack trace; the three-argument overload keeps the trace.
        if (DEBUG)
            Log.w(TAG, "-------------------------:" + msg);
    }

    /**
     * WARN
     *
     * @param clazz
     * @param msg
     */
    public static void w(Object clazz, Throwable msg) {
        if (DEBUG)
            Log.w(String.valueOf(clazz),
                    "-------------------------:" + msg);
    }

    /**
     * WARN
     *
     * @param clazz
     * @param msg
     * @param tr
     */
    public static void w(Object clazz, Object msg, Throwable tr) {
        if (DEBUG)
            Log.w(String.valueOf(clazz),
                    "-------------------------:" + msg, tr);
    }

    /**
     * info
     *
     * @param clazz
     * @param key
     * @param msg
     */
    public static void i(Object clazz, Object key, Object msg) {
        // Key-value overloads drop the long dash prefix and join key and msg with a short
        // separator, producing lines such as key---:msg under the clazz tag.
        if (DEBUG)
            Log.i(String.valueOf(clazz), key + "---:" + msg);
    }

    /**
     * debug
     *
     * @param clazz
     * @param key
     * @param msg
     */
    public static void d(Object clazz, Object key, Object msg) {
        if (DEBUG)
            Log.d(String.valueOf(clazz), key + "---:" + msg);
    }

    /**
     * WARN
     *
     * @param clazz
     * @param key
     * @param msg
     */
    public static void w(Object clazz, Object key, Object msg) {
        if (DEBUG)
            Log.w(String.valueOf(clazz), key + "---:" + msg);
    }

    /**
     * ERROR
     *
     * @param clazz
     * @param key
     * @param msg
     */
    public static void e(Object clazz, Object key, Object msg) {
        if (DEBUG)
            Log.e(String.valueOf(clazz), key + "---:" + msg);
    }

    /**
     * 解析传输层帧头
     * @param data
     * @param isDev2App true 为设备发送给APP端，false为APP发送给设备端
     */
    public static void decodeTransLayerHeader(byte[] data,boolean isDev2App){
        // Checked before anything else so that frames are not even inspected when logging is off.
        if (!DEBUG)
            return;
        // An empty array is ignored; a null array would throw on the length read.
        if(data.length==0)
            return;

        // Frames from the device are logged at error level and frames to the device at debug
        // level, which keeps the two directions apart in logcat.
        if(isDev2App){
            // Byte 5 is the command id; a device frame of six or more bytes carrying command 1,
            // the real-time data upload, produces no output at all, not even the hex dump at the
            // end.
            if(data.length>=6  && data[5] ==1){
                // 实时数据不解析
            }else{
                // The cast is needed because Java bytes are signed: 0xFF as an int literal is 255,
                // while the stored byte reads back as -1.
                if(data[0]==(byte)0xff){
                    e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：传输层包头0xFF");
                }
                if(data.length>=2){
                    // A flag byte of exactly 0x20 marks an ACK frame. Traced through the bit tests
                    // below, 0x20 reports single packet, continuation, with transport ack and
                    // sequence 0.
                    if(data[1] == 0x20){
                        e(TAG, BLE_TRANS_LAYER_RAW_DATA,"ACK数据包(1.Flag值为0x20就是ACK包 2. 任何数据包在传输层都会应答)");
                        if(data[0]==(byte)0xff){
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：传输层ACK包包头0xFF");
                        }
                        // Flag byte layout used throughout: bit 0x80 picks multi-packet over
                        // single, 0x40 end packet over continuation, 0x20 with or without
                        // transport-layer ack, and the low four bits give the transport sequence
                        // number.
                        if((data[1]&0x80)>0){
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：多包");
                        }else{
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：单包");
                        }
                        if((data[1]&0x40)>0){
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：结束包");
                        }else{
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：继续包，如果是单包，此标志无意义");
                        }
                        if((data[1]&0x20)>0){
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：带传输层应答(意思是这个包传输数据的同时，回复ACK，此功能以后扩展用，暂时没用上)");
                        }else{
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：不带传输层应答(意思是这个包传输数据的同时，回复ACK，此功能以后扩展用，暂时没用上)");
                        }
                        e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：传输层包序号:"+(data[1]&0x0f));
                        if(data.length>=3){
                            // The length byte is printed as a signed byte, so lengths above 127
                            // show up as negative numbers.
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：包长度:"+data[2]);
                        }
                        if(data.length>=5){
                            // Bytes 3 and 4 hold the application-layer sequence being
                            // acknowledged, combined into one number by HexUtil.byteArrayToInt.
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：回复应用层包序号"+HexUtil.byteArrayToInt(data[3],data[4]));
                        }
                        // ACK frames end here, so they skip command decoding and the hex dump.
                        return;
                    }
                }else{
                    if(data.length>=2){
                        if((data[1]&0x80)>0){
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：多包");
                        }else{
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：单包");
                        }
                        if((data[1]&0x40)>0){
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：结束包");
                        }else{
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：继续包，如果是单包，此标志无意义");
                        }
                        if((data[1]&0x20)>0){
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：带传输层应答(意思是这个包传输数据的同时，回复ACK，此功能以后扩展用，暂时没用上)");
                        }else{
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：不带传输层应答(意思是这个包传输数据的同时，回复ACK，此功能以后扩展用，暂时没用上)");
                        }
                        // Only the low nibble is the sequence: a flag of 0x45 reports single
                        // packet, end packet, without ack and sequence 5.
                        e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：传输层包序号:"+(data[1]&0x0f));
                        if(data.length>=3){
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：包长度:"+data[2]);
                        }
                        // A transport sequence of 0 on a non-ACK frame is treated as the first
                        // packet of an application message, so bytes 3 and 4 are read as the
                        // application sequence and byte 5 as the command id. Flag 0x40 qualifies;
                        // flag 0x41 does not.
                        if((data[1]&0x0f)==0 && data[1] != 0x20){
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"应用层包解析：包序号:"+HexUtil.byteArrayToInt(data[3],data[4]));
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"应用层包解析：cmd id:"+data[5]);
                        }
                    }
                    if(data.length>=6){
                        // Command ids: 1 real-time upload, 2 control, 3 upload of data the app
                        // fetched, 4 history upload; any other value logs nothing here and
                        // decoding continues.
                        if(data[5]==0x01){
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"应用层包解析：上传实时数据命令");
                            // Real-time frames return before the version line and the hex dump.
                            return;
                        }else if(data[5]==0x02){
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"应用层包解析：控制命令");
                        }else if(data[5]==0x03){
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"应用层包解析：上传APP获取的数据");
                        }else if(data[5]==0x04){
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"应用层包解析：上传历史数据命令");
                        }
                    }
                    if(data.length>=7){
                        // The high nibble of byte 6 is the version and bit 0x08 chooses
                        // customer-specific over common. The shift works on the signed byte, so
                        // 0x35 logs 3 but a byte with its top bit set logs a negative version.
                        e(TAG, BLE_TRANS_LAYER_RAW_DATA,"应用层包解析：version:"+(data[6]>>4));
                        if((data[6]&0x08)>0){
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"应用层包解析：客户定制");
                        }else{
                            e(TAG, BLE_TRANS_LAYER_RAW_DATA,"应用层包解析：公用");
                        }
                    }
                }
                // Device frames that get this far, meaning neither real-time nor ACK, finish with
                // a warn-level hex dump of the whole array prefixed with BLE_PROTOCOL_DEV2APP.
                w(TAG, BLE_TRANS_LAYER_RAW_DATA,BLE_PROTOCOL_DEV2APP+ HexUtil.encodeHexStr(data));
            }
        }else{
            // The app-to-device branch repeats the header checks at debug level. It does not
            // return after an ACK, and it never prints a hex dump.
            if(data[0]==(byte)0xff){
                d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：传输层包头0xFF");
            }
            if(data.length>=2){
                if(data[1] == 0x20){
                    d(TAG, BLE_TRANS_LAYER_RAW_DATA,"ACK数据包((1.Flag值为0x20就是ACK包 2. 任何数据包在传输层都会应答)");
                    if(data[0]==(byte)0xff){
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：传输层ACK包包头0xFF");
                    }
                    if((data[1]&0x80)>0){
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：多包");
                    }else{
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：单包");
                    }
                    if((data[1]&0x40)>0){
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：结束包");
                    }else{
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：继续包，如果是单包，此标志无意义");
                    }
                    if((data[1]&0x20)>0){
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：带传输层应答(意思是这个包传输数据的同时，回复ACK，此功能以后扩展用，暂时没用上)");
                    }else{
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：不带传输层应答(意思是这个包传输数据的同时，回复ACK，此功能以后扩展用，暂时没用上)");
                    }
                    d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：传输层包序号:"+(data[1]&0x0f));
                }
                // These two checks sit outside the ACK block, so they run for every frame of at
                // least 2 bytes, and a data frame's bytes 3 and 4 are also shown as a reply
                // sequence.
                if(data.length>=3){
                    d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：包长度:"+data[2]);
                }
                if(data.length>=5){
                    d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：回复应用层包序号"+HexUtil.byteArrayToInt(data[3],data[4]));
                }
            }else{
                if(data.length>=2){
                    if((data[1]&0x80)>0){
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：多包");
                    }else{
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：单包");
                    }
                    if((data[1]&0x40)>0){
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：结束包");
                    }else{
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：继续包，如果是单包，此标志无意义");
                    }
                    if((data[1]&0x20)>0){
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：带传输层应答(意思是这个包传输数据的同时，回复ACK，此功能以后扩展用，暂时没用上)");
                    }else{
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：不带传输层应答(意思是这个包传输数据的同时，回复ACK，此功能以后扩展用，暂时没用上)");
                    }
                    d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：传输层包序号:"+(data[1]&0x0f));
                }
                if(data.length>=3){
                    d(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：包长度:"+data[2]);
                }
                if(data.length>=6 && (data[1]&0x0f)==0 && data[1] != 0x20){
                    d(TAG, BLE_TRANS_LAYER_RAW_DATA,"应用层包解析：包序号:"+HexUtil.byteArrayToInt(data[3],data[4]));
                    d(TAG, BLE_TRANS_LAYER_RAW_DATA,"应用层包解析：cmd id:"+data[5]);
                }
                if(data.length>=6){
                    if(data[5]==0x01){
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"应用层包解析：上传实时数据命令");
                    }else if(data[5]==0x02){
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"应用层包解析：控制命令");
                    }else if(data[5]==0x03){
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"应用层包解析：上传APP获取的数据");
                    }else if(data[5]==0x04){
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"应用层包解析：上传历史数据命令");
                    }
                }
                if(data.length>=7){
                    d(TAG, BLE_TRANS_LAYER_RAW_DATA,"应用层包解析：version:"+(data[6]>>4));
                    if((data[6]&0x08)>0){
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"应用层包解析：客户定制");
                    }else{
                        d(TAG, BLE_TRANS_LAYER_RAW_DATA,"应用层包解析：公用");
                    }
                }
            }
        }
    }

    /**
     * 解析ACK 包
     * @param data
     */
    public static void decodeTransLayerAckPkt(byte[] data){
        // Logs an ACK frame at warn level with the same flag layout as decodeTransLayerHeader and
        // is gated by DEBUG in the same way.
        if (!DEBUG)
            return;
        // There is no length or null check here: the array must hold at least 5 bytes, or the
        // indexing below throws ArrayIndexOutOfBoundsException.
        if(data[0]==(byte)0xff){
            w(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：传输层ACK包包头0xFF");
        }
        if((data[1]&0x80)>0){
            w(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：多包");
        }else{
            w(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：单包");
        }
        if((data[1]&0x40)>0){
            w(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：结束包");
        }else{
            w(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：继续包");
        }
        if((data[1]&0x20)>0){
            w(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：带传输层应答");
        }else{
            w(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：不带传输层应答");
        }
        w(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：传输层包序号:"+(data[1]&0x0f));
        w(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：包长度:"+data[2]);
        // Bytes 3 and 4 are the acknowledged sequence, combined by HexUtil.byteArrayToInt as in
        // the header decoder.
        w(TAG, BLE_TRANS_LAYER_RAW_DATA,"传输层包解析：回复序号"+HexUtil.byteArrayToInt(data[3],data[4]));
    }
}
