/*
 * Plain row model for an adapter: an icon resource id and two display strings, all mutable and
 * unset (0 or null) until the setters run.
 */
package com.brirevel.moofit.module.weight.entity;

/**
 * One row of the body-composition lists: icon, name and the value shown.
 */
public class WeightItemData {

    private int leftIconID;
    private String itemName;
    private String content;

    public int getLeftIconID() {
        return leftIconID;
    }

    public void setLeftIconID(int leftIconID) {
        this.leftIconID = leftIconID;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
