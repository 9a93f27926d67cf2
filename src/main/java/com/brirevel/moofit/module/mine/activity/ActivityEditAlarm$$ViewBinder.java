/*
 * Wires the views of ActivityEditAlarm's layout to its fields and click handler, then clears them
 * again. bind looks up each id in the source, casts it to the field's type and stores it on the
 * target. Five of the views also get a debouncing click listener that forwards to the activity's
 * single onClick, which tells them apart by view id. unbind sets the same sixteen fields back to
 * null, so it is meant to pair with an earlier bind on the same target.
 */
package com.brirevel.moofit.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevel.moofit.R;

public class ActivityEditAlarm$$ViewBinder<T extends ActivityEditAlarm> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout without one of these ids makes binding
   * throw, with the quoted field text in the message, instead of leaving a null field. The one
   * view variable is reused for each id, so each listener has to be attached right after its own
   * lookup and before the next one overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops rapid repeat taps, so several quick presses run onClick
    // once; p0 is the tapped view, whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.alarm_done, "field 'alarmDone' and method 'onClick'");
    target.alarmDone = finder.castView(view, R.id.alarm_done, "field 'alarmDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // haedLine is declared as a plain View, so it is stored as found, with no castView step.
    view = finder.findRequiredView(source, R.id.haed_line, "field 'haedLine'");
    target.haedLine = view;
    view = finder.findRequiredView(source, R.id.text_planname_lebal, "field 'textPlannameLebal'");
    target.textPlannameLebal = finder.castView(view, R.id.text_planname_lebal, "field 'textPlannameLebal'");
    view = finder.findRequiredView(source, R.id.text_plan_time, "field 'textPlanTime'");
    target.textPlanTime = finder.castView(view, R.id.text_plan_time, "field 'textPlanTime'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.setting_am_time, "field 'settingAmTime' and method 'onClick'");
    target.settingAmTime = finder.castView(view, R.id.setting_am_time, "field 'settingAmTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_retime_lebal, "field 'textRetimeLebal'");
    target.textRetimeLebal = finder.castView(view, R.id.text_retime_lebal, "field 'textRetimeLebal'");
    view = finder.findRequiredView(source, R.id.text_retime_time, "field 'textRetimeTime'");
    target.textRetimeTime = finder.castView(view, R.id.text_retime_time, "field 'textRetimeTime'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.setting_pm_time, "field 'settingPmTime' and method 'onClick'");
    target.settingPmTime = finder.castView(view, R.id.setting_pm_time, "field 'settingPmTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_time_lebal, "field 'textTimeLebal'");
    target.textTimeLebal = finder.castView(view, R.id.text_time_lebal, "field 'textTimeLebal'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.setting_jiange_time, "field 'settingJiangeTime' and method 'onClick'");
    target.settingJiangeTime = finder.castView(view, R.id.setting_jiange_time, "field 'settingJiangeTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity holds no view references afterwards; the
   * click listeners attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.alarmDone = null;
    target.haedLine = null;
    target.textPlannameLebal = null;
    target.textPlanTime = null;
    target.img1 = null;
    target.settingAmTime = null;
    target.textRetimeLebal = null;
    target.textRetimeTime = null;
    target.img2 = null;
    target.settingPmTime = null;
    target.textTimeLebal = null;
    target.textTime = null;
    target.img3 = null;
    target.settingJiangeTime = null;
  }
}
