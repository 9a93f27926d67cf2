/*
 * A plain settings holder that MFBaseActivity.initialize reads to fill the shared title bar.
 */
package com.brirevel.moofit.baseclass;

/**
 * 页面标题栏设置：customTitle 为 false 时页面布局自带标题，不显示公共标题栏
 */
public class MFBassTitleModel {
    private String titleText = "";
    /**
     * ARGB value for opaque white.
     */
    private int titleTextColor = 0xffffffff;
    private boolean returnBtn = true;
    /**
     * 0 means MFBaseActivity leaves the image from the title layout in place.
     */
    private int returnBtnID = 0;
    /**
     * True by default, so pages get the shared title bar unless they turn it off.
     */
    private boolean customTitle = true;

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public boolean isReturnBtn() {
        return returnBtn;
    }

    public void setReturnBtn(boolean returnBtn) {
        this.returnBtn = returnBtn;
    }

    public int getReturnBtnID() {
        return returnBtnID;
    }

    public void setReturnBtnID(int returnBtnID) {
        this.returnBtnID = returnBtnID;
    }

    public boolean isCustomTitle() {
        return customTitle;
    }

    public void setCustomTitle(boolean customTitle) {
        this.customTitle = customTitle;
    }
}
