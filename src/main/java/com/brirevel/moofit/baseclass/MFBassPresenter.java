/*
 * Empty lifecycle hooks with free-form arguments; a subclass overrides just the ones it needs, and
 * the caller decides what each one receives.
 */
package com.brirevel.moofit.baseclass;

/**
 * MVP 中 Presenter 的基类：页面生命周期回调
 */
public class MFBassPresenter {

    public void initData(Object... objects) {
    }

    public void activityResume(Object... objects) {
    }

    public void activityOnFisrtResume(Object... objects) {
    }

    public void activityPause(Object... objects) {
    }

    public void activityDestroy(Object... objects) {
    }
}
