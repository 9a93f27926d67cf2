/*
 * Holds one int per notification source, covering calls, SMS, mail, QQ, WeChat, WhatsApp,
 * Facebook, Skype and other, each recording whether that reminder is on. It is a plain bean with
 * no validation, and every field is 0 until set. The same nine sources are digit-string arguments
 * of AppDataPackage.Msg_set_keyval, where the eight named flags must be binary digits and Other is
 * read as decimal. This class holds them as ints, and any conversion between the two forms is left
 * to callers.
 */
package com.sylevan.onecoder.ble.activity_tracker.model;

/**
 * 提醒状态的类
 */
public class RemindStutasInfo {

    private int misscall;//电话提醒
    private int shortmsg;//短信提醒
    private int mail;//邮件提醒
    private int qq;//QQ提醒
    private int wechat;//微信提醒
    private int whatapps;//whatsapp 提醒
    private int facebook;//Facebook提醒
    private int skype;//skype提醒
    /**
     * Covers every source outside the eight named ones.
     */
    private int other;//其他提醒

    public int getMisscall() {
        return misscall;
    }

    public void setMisscall(int misscall) {
        this.misscall = misscall;
    }

    public int getShortmsg() {
        return shortmsg;
    }

    public void setShortmsg(int shortmsg) {
        this.shortmsg = shortmsg;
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

    public int getWechat() {
        return wechat;
    }

    public void setWechat(int wechat) {
        this.wechat = wechat;
    }

    public int getWhatapps() {
        return whatapps;
    }

    public void setWhatapps(int whatapps) {
        this.whatapps = whatapps;
    }

    public int getFacebook() {
        return facebook;
    }

    public void setFacebook(int facebook) {
        this.facebook = facebook;
    }

    public int getSkype() {
        return skype;
    }

    public void setSkype(int skype) {
        this.skype = skype;
    }

    public int getOther() {
        return other;
    }

    public void setOther(int other) {
        this.other = other;
    }

    @Override
    public String toString() {
        // Prints all nine flags in declaration order, starting with misscall, which differs from
        // the argument order of Msg_set_keyval.
        return "RemindStutasInfo{" +
                "misscall=" + misscall +
                ", shortmsg=" + shortmsg +
                ", mail=" + mail +
                ", qq=" + qq +
                ", wechat=" + wechat +
                ", whatapps=" + whatapps +
                ", facebook=" + facebook +
                ", skype=" + skype +
                ", other=" + other +
                '}';
    }
}
