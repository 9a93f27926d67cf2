/*
 * Holds a device's name, macAdress string and integer category, and defines value equality so
 * instances compare and hash by content.
 */
package com.brirevel.moofit.module.weight.entity;

public class DeviceInfo {
    private String name;
    private String macAdress;
    private int category;

    public DeviceInfo() {
    }

    public DeviceInfo(String name, String macAdress, int category) {
        this.name = name;
        this.macAdress = macAdress;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getMacAdress() {
        return macAdress;
    }

    public void setMacAdress(String macAdress) {
        this.macAdress = macAdress;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceInfo that = (DeviceInfo) o;

        // Equality uses only name and macAdress, so two entries that differ only in category are
        // equal; both fields must be non-null, since they are dereferenced here and in hashCode.
        return name.equals(that.name) && macAdress.equals(that.macAdress);

    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equality compares, so equal objects get equal hash codes.
        int result = name.hashCode();
        result = 31 * result + macAdress.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "name='" + name + '\'' +
                ", macAdress='" + macAdress + '\'' +
                ", category=" + category +
                '}';
    }
}
