/*
 * Connects an ActivitySleepSetting to its layout. bind looks up eleven views by id and casts each
 * into the matching field. It also gives the back button and the three setting rows a click
 * listener that forwards to the activity's onClick. unbind clears the same eleven fields. bind has
 * to run after the layout is set, because every lookup is required.
 */
package com.brirevel.moofit.module.sleep.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevel.moofit.R;

public class ActivitySleepSetting$$ViewBinder<T extends ActivitySleepSetting> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when the id is not under source, and
   * castView names the field when the view has another type. The local view variable is reused, so
   * each listener attaches to the view just looked up.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores further clicks until the main thread has dealt with the
    // first one. A quick double tap therefore does not open two dialogs or call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.text_rushui_lebal, "field 'textRushuiLebal'");
    target.textRushuiLebal = finder.castView(view, R.id.text_rushui_lebal, "field 'textRushuiLebal'");
    view = finder.findRequiredView(source, R.id.text_sleep_time, "field 'textSleepTime'");
    target.textSleepTime = finder.castView(view, R.id.text_sleep_time, "field 'textSleepTime'");
    view = finder.findRequiredView(source, R.id.setting_gotosleep, "field 'settingGotosleep' and method 'onClick'");
    target.settingGotosleep = finder.castView(view, R.id.setting_gotosleep, "field 'settingGotosleep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_workday_lebal, "field 'textWorkdayLebal'");
    target.textWorkdayLebal = finder.castView(view, R.id.text_workday_lebal, "field 'textWorkdayLebal'");
    view = finder.findRequiredView(source, R.id.text_workwake_time, "field 'textWorkwakeTime'");
    target.textWorkwakeTime = finder.castView(view, R.id.text_workwake_time, "field 'textWorkwakeTime'");
    view = finder.findRequiredView(source, R.id.setting_workday, "field 'settingWorkday' and method 'onClick'");
    target.settingWorkday = finder.castView(view, R.id.setting_workday, "field 'settingWorkday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_weekday_lebal, "field 'textWeekdayLebal'");
    target.textWeekdayLebal = finder.castView(view, R.id.text_weekday_lebal, "field 'textWeekdayLebal'");
    view = finder.findRequiredView(source, R.id.text_weekwake_time, "field 'textWeekwakeTime'");
    target.textWeekwakeTime = finder.castView(view, R.id.text_weekwake_time, "field 'textWeekwakeTime'");
    view = finder.findRequiredView(source, R.id.setting_weekday, "field 'settingWeekday' and method 'onClick'");
    target.settingWeekday = finder.castView(view, R.id.setting_weekday, "field 'settingWeekday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each bound field back to null so the activity no longer holds the views. The click
   * listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.textRushuiLebal = null;
    target.textSleepTime = null;
    target.settingGotosleep = null;
    target.textWorkdayLebal = null;
    target.textWorkwakeTime = null;
    target.settingWorkday = null;
    target.textWeekdayLebal = null;
    target.textWeekwakeTime = null;
    target.settingWeekday = null;
  }
}
