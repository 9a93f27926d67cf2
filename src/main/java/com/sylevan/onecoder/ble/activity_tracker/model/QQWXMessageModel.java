/*
 * Carries one outgoing message: its type, the hour, minute and second it was sent, the text, a
 * current timestamp and the original content length. It is a plain bean with no checks. realLen
 * starts at 0 like the other numbers, and is stored apart from msgContent, so it can differ from
 * the stored text's length.
 */
package com.sylevan.onecoder.ble.activity_tracker.model;

public class QQWXMessageModel {



    private int realLen = 0;      //原始内容的实际长度
    private int type;           //发送消息类型
    private int whenHH;       //发送消息时间的时
    private int whenMM;       //发送消息时间的分
    private int whenSS;      //发送消息时间的秒
    private String msgContent;  //发送消息内容
    private long nowTime;      //当前时间戳
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWhenHH() {
        return whenHH;
    }

    public void setWhenHH(int whenHH) {
        this.whenHH = whenHH;
    }

    public int getWhenMM() {
        return whenMM;
    }

    public void setWhenMM(int whenMM) {
        this.whenMM = whenMM;
    }

    public int getWhenSS() {
        return whenSS;
    }

    public void setWhenSS(int whenSS) {
        this.whenSS = whenSS;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public int getRealLen() {
        return realLen;
    }

    public void setRealLen(int realLen) {
        // Nothing here ties this value to msgContent; callers must set both.
        this.realLen = realLen;
    }
}
