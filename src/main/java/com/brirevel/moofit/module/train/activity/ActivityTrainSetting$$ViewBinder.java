/*
 * Looks up the training settings screen's views by id and stores them in the activity's fields.
 * The back button, rate label and sound switch icon each get a debounced listener that passes the
 * clicked view to the single onClick(View), and unbind nulls all seven fields.
 */
package com.brirevel.moofit.module.train.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevel.moofit.R;

public class ActivityTrainSetting$$ViewBinder<T extends com.brirevel.moofit.module.train.activity.ActivityTrainSetting> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the exception findRequiredView throws when this id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onClick(View) switch on the view's id to tell the three clickable views
        // apart.
        target.onClick(p0);
      }
    });
    // Label and container views are only stored and get no listener.
    view = finder.findRequiredView(source, R.id.text_rushui_lebal, "field 'textRushuiLebal'");
    target.textRushuiLebal = finder.castView(view, R.id.text_rushui_lebal, "field 'textRushuiLebal'");
    view = finder.findRequiredView(source, R.id.text_rate, "field 'textRate' and method 'onClick'");
    target.textRate = finder.castView(view, R.id.text_rate, "field 'textRate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_gotosleep, "field 'settingGotosleep'");
    target.settingGotosleep = finder.castView(view, R.id.setting_gotosleep, "field 'settingGotosleep'");
    view = finder.findRequiredView(source, R.id.text_workday_lebal, "field 'textWorkdayLebal'");
    target.textWorkdayLebal = finder.castView(view, R.id.text_workday_lebal, "field 'textWorkdayLebal'");
    view = finder.findRequiredView(source, R.id.img_on_off, "field 'imgOnOff' and method 'onClick'");
    target.imgOnOff = finder.castView(view, R.id.img_on_off, "field 'imgOnOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_workday, "field 'settingWorkday'");
    target.settingWorkday = finder.castView(view, R.id.setting_workday, "field 'settingWorkday'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field drops the view references once the activity is unbound.
    target.back = null;
    target.textRushuiLebal = null;
    target.textRate = null;
    target.settingGotosleep = null;
    target.textWorkdayLebal = null;
    target.imgOnOff = null;
    target.settingWorkday = null;
  }
}
