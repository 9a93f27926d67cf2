/*
 * Connects the alarm editor's layout to its screen object. bind finds each view by id in the given
 * source, casts it to the field's type, stores it on the target, and attaches a click listener to
 * the five tappable views. All of these listeners forward to the single target.onClick, which
 * tells the views apart by id. unbind nulls all seventeen view fields that bind fills.
 */
package com.brirevel.moofit.module.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevel.moofit.R;

public class ActivityAddAlarm$$ViewBinder<T extends com.brirevel.moofit.module.mine.activity.ActivityAddAlarm>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView fails with an error naming
        // the quoted field when the id is absent from the source, and each castView fails the same
        // way when the view is not of the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = (FrameLayout) finder.castView(view, R.id.back, "field 'back'");
        // ButterKnife's debouncing listener ignores rapid repeat clicks, then hands the clicked
        // view to target.onClick, where the back id closes the screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        // alarmDone is both a stored field and a click source; in onClick its id starts the save.
        view = finder.findRequiredView(source, R.id.alarm_done, "field 'alarmDone' and method 'onClick'");
        target.alarmDone = (FrameLayout) finder.castView(view, R.id.alarm_done, "field 'alarmDone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // haedLine is kept as a plain View, so it needs no cast step.
        view = finder.findRequiredView(source, R.id.haed_line, "field 'haedLine'");
        target.haedLine = view;
        view = finder.findRequiredView(source, R.id.text_planname_lebal, "field 'textPlannameLebal'");
        target.textPlannameLebal = (TextView) finder.castView(view, R.id.text_planname_lebal, "field 'textPlannameLebal'");
        view = finder.findRequiredView(source, R.id.text_plan_time, "field 'textPlanTime'");
        target.textPlanTime = (TextView) finder.castView(view, R.id.text_plan_time, "field 'textPlanTime'");
        view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
        target.img1 = (ImageView) finder.castView(view, R.id.img1, "field 'img1'");
        // Taps here reach onClick, which opens the plan-name dialog for this id.
        view = finder.findRequiredView(source, R.id.setting_am_time, "field 'settingAmTime' and method 'onClick'");
        target.settingAmTime = (LinearLayout) finder.castView(view, R.id.setting_am_time, "field 'settingAmTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_retime_lebal, "field 'textRetimeLebal'");
        target.textRetimeLebal = (TextView) finder.castView(view, R.id.text_retime_lebal, "field 'textRetimeLebal'");
        view = finder.findRequiredView(source, R.id.text_retime_time, "field 'textRetimeTime'");
        target.textRetimeTime = (TextView) finder.castView(view, R.id.text_retime_time, "field 'textRetimeTime'");
        view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
        target.img2 = (ImageView) finder.castView(view, R.id.img2, "field 'img2'");
        // Taps here reach onClick, which starts the repeat-day picker activity for this id.
        view = finder.findRequiredView(source, R.id.setting_pm_time, "field 'settingPmTime' and method 'onClick'");
        target.settingPmTime = (LinearLayout) finder.castView(view, R.id.setting_pm_time, "field 'settingPmTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_time_lebal, "field 'textTimeLebal'");
        target.textTimeLebal = (TextView) finder.castView(view, R.id.text_time_lebal, "field 'textTimeLebal'");
        view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
        target.textTime = (TextView) finder.castView(view, R.id.text_time, "field 'textTime'");
        view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
        target.img3 = (ImageView) finder.castView(view, R.id.img3, "field 'img3'");
        // Taps here reach onClick, which opens the time picker matching the current mode.
        view = finder.findRequiredView(source, R.id.setting_jiange_time, "field 'settingJiangeTime' and method 'onClick'");
        target.settingJiangeTime = (LinearLayout) finder.castView(view, R.id.setting_jiange_time, "field 'settingJiangeTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.alarm_done_text, "field 'alarmdonetext'");
        target.alarmdonetext = (TextView) finder.castView(view, R.id.alarm_done_text, "field 'alarmdonetext'");
    }

    /**
     * Drops the screen's references to the views bind found. The click listeners set on those
     * views are not touched here.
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
        target.alarmdonetext = null;
    }
}
