/*
 * Carries no data, so a subscriber reacts to its type alone.
 */
package com.brirevel.moofit.module.camera.event;

import com.project.busEvent.BaseEvent;

public class SaveSuccessEvent extends BaseEvent {

    public SaveSuccessEvent() {
    }

}
