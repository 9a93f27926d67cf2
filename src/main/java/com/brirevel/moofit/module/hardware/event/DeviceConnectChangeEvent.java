/*
 * Empty BaseEvent subclass, so subscribers can only tell it apart by its type.
 */
package com.brirevel.moofit.module.hardware.event;

import com.project.busEvent.BaseEvent;

public class DeviceConnectChangeEvent extends BaseEvent {
}
