/*
 * Holds a user's per-channel message-reminder switches for a device. Per the field comments, each
 * channel uses 1 for on and 2 for off. The defaults turn on call and SMS reminders and turn off
 * every other channel. An isUpload flag, starting true, is kept alongside the settings.
 */
package com.brirevel.moofit.module.mine.entity;

import com.brirevel.moofit.network.network.respondModel.BaseBodys;

public class DeviceRemindEntity extends BaseBodys {
    /**
     * id starts at 1 rather than 0, so a new instance already carries that identifier.
     */
    private int id = 1;
    private int userId;    //用户ID
    private int missedCall = 1;       //来电提醒 1:开启 2:关闭
    private int shortMessage = 1;  //短信提醒 1:开启 2:关闭
    /**
     * faceBook defaults to 2, like the other channels that start off.
     */
    private int faceBook = 2;  //脸谱提醒
    private int mail = 2;          //邮箱提醒 1:开启 2:关闭
    private int qq = 2;      //qq 1:开启 2:关闭
    private int whatsAPP = 2;    //whatsAPP 1:开启 2:关闭
    private int skype = 2;    //Skype 1:开启 2:关闭
    private int weChat = 2;   //微信 1:开启 2:关闭
    private int others = 2;          //其他 1:开启 2:关闭


    /**
     * Starts true, so a newly built instance counts as due for upload until setUpload(false) is
     * called.
     */
    private boolean isUpload=true;// 是否该上传这条数据了

    public boolean isUpload() {
        return isUpload;
    }

    /**
     * The accessor pair isUpload/setUpload exposes the boolean as a bean property named "upload",
     * while the field itself is named isUpload.
     */
    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public int getFaceBook() {
        return faceBook;
    }

    public void setFaceBook(int faceBook) {
        this.faceBook = faceBook;
    }

    public  int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMissedCall() {
        return missedCall;
    }

    public void setMissedCall(int missedCall) {
        this.missedCall = missedCall;
    }

    public int getShortMessage() {
        return shortMessage;
    }

    public void setShortMessage(int shortMessage) {
        this.shortMessage = shortMessage;
    }

    public int getMail() {
        return mail;
    }

    public void setMail(int mail) {
        this.mail = mail;
    }

    public int getQq() {
        return qq;
    }

    public void setQq(int qq) {
        this.qq = qq;
    }

    public int getWhatsAPP() {
        return whatsAPP;
    }

    public void setWhatsAPP(int whatsAPP) {
        this.whatsAPP = whatsAPP;
    }

    public int getSkype() {
        return skype;
    }

    public void setSkype(int skype) {
        this.skype = skype;
    }

    public int getWeChat() {
        return weChat;
    }

    public void setWeChat(int weChat) {
        this.weChat = weChat;
    }

    public int getOthers() {
        return others;
    }

    public void setOthers(int others) {
        this.others = others;
    }
}
