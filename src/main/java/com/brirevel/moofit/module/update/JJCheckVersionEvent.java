package com.brirevel.moofit.module.update;

import com.project.busEvent.BaseEvent;

/**
 * APP更新检测
 */
public class JJCheckVersionEvent extends BaseEvent {
}
