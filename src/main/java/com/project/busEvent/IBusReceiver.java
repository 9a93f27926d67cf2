/*
 * Contract for bus receivers, each supplying a BaseEvent, optionally chosen by packageMark.
 */
package com.project.busEvent;

import com.squareup.otto.Produce;

/**
 * 总线接收器
 */
public interface IBusReceiver {
    @Produce
    public BaseEvent getBaseEvent();

    @Produce
    public BaseEvent getBaseEvent(String packageMark);
}
