/*
 * Flat holder for three groups of reminder data: the per-channel message switches (the same
 * channels as DeviceRemindEntity), a group-level setting (reminder type, overall open status, am
 * and pm time strings, interval), and the fields of one plan reminder. It also holds a raw Gson
 * JsonArray. The fields have no initial values, so the ints start at 0 and the strings and array
 * at null until they are set. Nothing here checks the fields or links them together; each caller
 * reads the group that applies to it.
 */
package com.brirevel.moofit.module.mine.entity;

import com.google.gson.JsonArray;

public class DeviceRmindManager {

    /**
     * The fields are package-private, so other classes in this entity package can read and write
     * them directly without the setters.
     */
    int  id ;                //唯一标识
    int  userId ;            //用户ID
    int  missedCall ;        //来电提醒
    int  shortMessage ;      //短信提醒
    int  faceBook ;      //脸谱提醒
    int  mail ;              //邮箱提醒
    int  qq ;                //qq
    int  whatsAPP ;          //whatsAPP
    int  skype ;             //Skype
    int  weChat ;            //微信
    int  others ;            //其他
    int  remindType ;   //提醒类型
    /**
     * Unlike DeviceRemindEntity, the channel switches here start at 0, which is neither 1 nor 2,
     * until they are set.
     */
    int  openStatus ;  //整个 组开关
    /**
     * am and pm are kept as text such as "2:00" and are never parsed here.
     */
    String am;          //ex.2:00
    String pm;         //ex.3:00
    /**
     * The interval is a plain int, for example 120, and no unit is applied or checked here.
     */
    int  intervalTime ; //ex:120
    /**
     * Kept as an untyped Gson tree. The setter and getter hand over the same instance, so edits
     * made through either side show up in the other.
     */
    JsonArray dataArrays;

    // planRemind
    int numbers;
    String planName;
    String remindTime;
    String repeatTime;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setMissedCall(int missedCall) {
        this.missedCall = missedCall;
    }

    public void setShortMessage(int shortMessage) {
        this.shortMessage = shortMessage;
    }

    public void setMail(int mail) {
        this.mail = mail;
    }

    public void setQq(int qq) {
        this.qq = qq;
    }

    public void setWhatsAPP(int whatsAPP) {
        this.whatsAPP = whatsAPP;
    }

    public void setSkype(int skype) {
        this.skype = skype;
    }

    public void setWeChat(int weChat) {
        this.weChat = weChat;
    }

    public void setOthers(int others) {
        this.others = others;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public void setAm(String am) {
        this.am = am;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setDataArrays(JsonArray dataArrays) {
        this.dataArrays = dataArrays;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getMissedCall() {
        return missedCall;
    }

    public int getShortMessage() {
        return shortMessage;
    }

    public int getMail() {
        return mail;
    }

    public int getQq() {
        return qq;
    }

    public int getWhatsAPP() {
        return whatsAPP;
    }

    public int getSkype() {
        return skype;
    }

    public int getWeChat() {
        return weChat;
    }

    public int getOthers() {
        return others;
    }

    public int getRemindType() {
        return remindType;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public String getAm() {
        return am;
    }

    public String getPm() {
        return pm;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public JsonArray getDataArrays() {
        return dataArrays;
    }

    public int getFaceBook() {
        return faceBook;
    }

    public void setFaceBook(int faceBook) {
        this.faceBook = faceBook;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getRepeatTime() {
        return repeatTime;
    }

    public void setRepeatTime(String repeatTime) {
        this.repeatTime = repeatTime;
    }
}
