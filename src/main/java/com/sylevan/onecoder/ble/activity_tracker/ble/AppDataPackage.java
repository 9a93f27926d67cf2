package com.sylevan.onecoder.ble.activity_tracker.ble;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the application-layer byte arrays sent to the tracker: key values, key headers, the
 * single packet, and the transfer frame.
 */
public class AppDataPackage {
    /**
     * Written into byte 1 of every packet by sigle_packet.
     */
    public static final  byte Version = 0x10;//协议版本，写在包头第二个字节
	/**
	 * The eight flag arguments are concatenated and parsed as a binary int, and Other is parsed
	 * as a decimal int, so every argument must hold digits only. Any other text, including a null
	 * argument (which becomes "null"), throws NumberFormatException. Only the low 8 bits of each parsed value survive the
	 * byte cast.
	 */
	public static byte[] Msg_set_keyval(String FACEBOOK,String WhatsApp,String Skype,String qq,String Wechat,
										String SMS,String Email ,String MissedCalls,String Other){
		 String seton_off=FACEBOOK+WhatsApp+Skype+qq+Wechat+SMS+Email+MissedCalls;
		 String other_set="0000000"+Other;
		 int aa=Integer.parseInt(seton_off, 2);
		 int bb=Integer.parseInt(other_set);
		 byte[] on_off={(byte) aa,(byte) bb};
			return on_off;
	}
	/**
	 * Layout is total, type, hour, minute, then the content bytes. Content uses the platform
	 * default charset, so the byte count depends on the characters, not on String.length().
	 */
	public static  byte[] Send_sms_keyval(int total,int type,int hour,int minute,String content) throws UnsupportedEncodingException{
		//内容过长时在第57字节处写入"..."
	    String end="...";
        byte[] srt=content.getBytes();
        byte[] endchar=end.getBytes();
        byte[] all=new byte[(srt.length>57?57+endchar.length:srt.length)+4];
        all[0]=(byte)total;
        all[1]=(byte)type;
        all[2]=(byte)hour;
        all[3]=(byte)minute;
        for(int i=0;i<srt.length;i++){
        	// At content index 57 the three "..." bytes are written after the first 57 content
        	// bytes and the rest of the content is dropped.
        	if(i==57){
                all[i+4]=endchar[0];
                all[i+5]=endchar[1];
                all[i+6]=endchar[2];
                break;
        	}else{
        		all[i+4]=srt[i];
        	}
        }
	    return all;
	}
	/**
	 * Layout is one control-code byte followed by the content bytes in the default charset. An
	 * empty content gives a 1-byte array.
	 */
	public static  byte[] Call_Reminder_keyval(int Ctrlcode,String content){
        byte[] srt=content.getBytes();
        byte[] all=new byte[srt.length+1];
        all[0]=(byte)Ctrlcode;
        for(int i=0;i<srt.length;i++){
        		all[i+1]=srt[i];
        	}
		  return all;
	}

	/**
	 * Prefixes ack with six zeros and parses it as a decimal int, so ack must be digits only.
	 * Returns {header byte, len}, and len is truncated to 8 bits.
	 */
	public static byte[] get_key_header(String ack,int len){
		String keyhead="000000"+ack;
		int bb=Integer.parseInt(keyhead);
		byte[] ky={(byte) bb,(byte)len};
		return ky;

	}


	/**
	 * Layout is CmdId, Version, key, then key_header, then keyval. Example: a 2-byte header and
	 * 3-byte value give 3+2+3 = 8 bytes, with the value starting at index 5.
	 */
	public static byte[] sigle_packet(byte CmdId,byte key, byte[] key_header,byte[] keyval){
		int all_frame_len=0;
		int head_len=key_header.length;
		all_frame_len=key_header.length+keyval.length;
		byte[] all=new byte[all_frame_len+3];
		all[0]=CmdId;
		all[1]=Version;
		all[2]=key;
		for(int k=0;k<key_header.length;k++){
			all[k+3]=key_header[k];
		}
		for(int j=0;j<keyval.length;j++){
			all[j+head_len+3]=keyval[j];
		}
		return all;
	}
	/**
	 * Each pass takes the first 16 bytes as a chunk and keeps the rest. copyOfRange pads a chunk
	 * with zeros when fewer than 16 bytes remain. Whatever is left, possibly empty, is appended
	 * last. Example: 32 bytes give count 2, so the result is two full chunks and an empty array.
	 */
	public static List<byte[]> getByte(byte[] byteArray ) {
		List<byte[]>bytes = new ArrayList<byte[]>();
		// Inputs shorter than 16 bytes make this 0. The check below then raises it to 1.
		int count = byteArray.length / 16;
		if(byteArray.length / 16 == 0){
			count += 1;
		}
		for (int i = 0; i < count; i++) {
			byte[] newByte = Arrays.copyOfRange(byteArray, 0, 16);
			bytes.add(newByte);
			byteArray = Arrays.copyOfRange(byteArray, Math.min(16, byteArray.length), byteArray.length);
		}
		bytes.add(byteArray);
		return bytes;
	}
	/**
	 * Transfer frame is 0xff, flag byte, total length, payload, checksum. Every flag string must
	 * be digits, because mark is parsed as a decimal int.
	 */
	public static byte[] Transfer_cmd(byte[] AppLayer,String OneOrMore,String KeepOnEnd,String PackageNum){
		String mark=OneOrMore+KeepOnEnd+"00000"+PackageNum;
		int mm=Integer.parseInt(mark);
		int len=AppLayer.length;
		byte[] all=new byte[len+4];
	    for(int i=0;i<AppLayer.length;i++){
	    	all[i+3]=AppLayer[i];
	    }
	    all[0]=(byte) 0xff;
	    all[1]=(byte)mm;
	    // Total length counts the three header bytes and the checksum byte. For example, a 2-byte
	    // payload gives 6. Lengths above 255 are truncated by the byte cast.
	    all[2]=(byte)(len+4);//总长度包括帧头、帧尾，所以多出4个字节
	    byte checksum=0x00;
        // Sums every byte, including the still-zero last slot, so the checksum covers header and
        // payload. byte addition wraps modulo 256.
        for(int k=0;k<all.length;k++){
        	checksum+=all[k];
        }
	    // Written last so the checksum's own slot counted as 0 in the sum.
	    all[len+3]=checksum;
		return all;
	}

}
