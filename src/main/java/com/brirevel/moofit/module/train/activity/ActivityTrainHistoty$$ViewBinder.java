/*
 * Looks up the history screen's back button and list view by id from the source and stores them in
 * the activity's fields. It sends a debounced back-button click to the activity's onClick(), and
 * unbind clears both fields.
 */
package com.brirevel.moofit.module.train.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevel.moofit.R;

public class ActivityTrainHistoty$$ViewBinder<T extends com.brirevel.moofit.module.train.activity.ActivityTrainHistoty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the layout lacks this id, and its
    // message includes the description string.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.id_listview, "field 'idListview'");
    target.idListview = finder.castView(view, R.id.id_listview, "field 'idListview'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.idListview = null;
  }
}
