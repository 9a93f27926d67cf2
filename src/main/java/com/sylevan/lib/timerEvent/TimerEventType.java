/*
 * Value key identifying a timer by a message code, two event codes and an object. It serves both
 * as the timerMap key and as the source of the list entry's match fields. equals and hashCode
 * cover all four fields, so keys built separately from the same values find the same callback.
 */
package com.sylevan.lib.timerEvent;

/**
 * 用于管理定时事件key值
 */

public class TimerEventType {
    private int eventLen;
    private int eventType1;
    private int eventType2;
    /**
     * Starts non-null, and every constructor and the setter ignore null, so equals and hashCode
     * can call methods on it without a null check.
     */
    private Object eventObject = "";

    /**
     * Leaves eventType2 at 0 and the object at its default, so new TimerEventType(a, b) equals new
     * TimerEventType(a, b, 0, null).
     */
    public TimerEventType(int timerEventLen, int timerEventType1) {
        eventLen = timerEventLen;
        eventType1 = timerEventType1;

    }

    public TimerEventType(int timerEventLen, int timerEventType1, int timerEventType2, Object object) {
        eventLen = timerEventLen;
        eventType1 = timerEventType1;
        eventType2 = timerEventType2;
        if (object != null) {
            eventObject = object;
        }

    }

    /**
     * eventType2 stays 0 here, as in DeviceBluetoothGattCallback's discover-server key.
     */
    public TimerEventType(int timerEventLen, int timerEventType1, Object object) {
        eventLen = timerEventLen;
        eventType1 = timerEventType1;
        if (object != null) {
            eventObject = object;
        }
    }

    public int getEventLen() {
        return eventLen;
    }

    /**
     * The setters change fields that hashCode uses, so a key must not be modified while it sits in
     * timerMap, or its callback can no longer be found.
     */
    public void setEventLen(int eventLen) {
        this.eventLen = eventLen;
    }

    public int getEventType1() {
        return eventType1;
    }

    public void setEventType1(int eventType1) {
        this.eventType1 = eventType1;
    }

    public int getEventType2() {
        return eventType2;
    }

    public void setEventType2(int eventType2) {
        this.eventType2 = eventType2;
    }

    public Object getEventObject() {
        return eventObject;
    }

    public void setEventObject(Object eventObject) {
        if (eventObject != null) {
            this.eventObject = eventObject;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimerEventType that = (TimerEventType) o;

        if (eventLen != that.eventLen) return false;
        if (eventType1 != that.eventType1) return false;
        if (eventType2 != that.eventType2) return false;
        return eventObject.equals(that.eventObject);

    }

    @Override
    public int hashCode() {
        int result = eventLen;
        result = 31 * result + eventType1;
        result = 31 * result + eventType2;
        result = 31 * result + eventObject.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TimerEventType{" +
                "eventLen=" + eventLen +
                ", eventType1=" + eventType1 +
                ", eventType2=" + eventType2 +
                ", eventObject=" + eventObject +
                '}';
    }
}
