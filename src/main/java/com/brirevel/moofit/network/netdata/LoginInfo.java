/*
 * Login payload extending LoginInfoBase with public nickname, sex and photo fields. userId and
 * updateStatus come from the base class and are reached here through getUserid/setUserid and the
 * overridden status accessors.
 */
package com.brirevel.moofit.network.netdata;

public class LoginInfo extends LoginInfoBase {
    public String nickname;
    public int sex;
    public String photo;

    public int getUserid() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Overridden to read the inherited updateStatus field directly.
     */
    @Override
    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setUserid(int userid) {
        this.userId = userid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

}
