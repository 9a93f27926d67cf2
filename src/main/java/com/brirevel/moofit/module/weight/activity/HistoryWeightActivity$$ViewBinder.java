/*
 * Binds the history weight screen's views to the target activity's fields and sends four of them
 * to its onClick. bind looks up each view by id and casts it to the field's type, and unbind
 * clears every field that bind set. The description strings only feed the error raised when a
 * required view is missing, so bind must run after the layout has been set.
 */
package com.brirevel.moofit.module.weight.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevel.moofit.R;

public class HistoryWeightActivity$$ViewBinder<T extends com.brirevel.moofit.module.weight.activity.HistoryWeightActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so binding stops at
    // the first id the layout lacks.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops rapid repeated clicks and then hands the view to
    // target.onClick, which decides what to do from the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_history_sleep, "field 'selectHistorySleep' and method 'onClick'");
    target.selectHistorySleep = finder.castView(view, R.id.select_history_sleep, "field 'selectHistorySleep'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.last_view, "field 'lastView' and method 'onClick'");
    target.lastView = finder.castView(view, R.id.last_view, "field 'lastView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The date label is bound as a field only and gets no click listener, which matches the ids
    // listed in the activity's @OnClick.
    view = finder.findRequiredView(source, R.id.text_weight_date, "field 'textWeightDate'");
    target.textWeightDate = finder.castView(view, R.id.text_weight_date, "field 'textWeightDate'");
    view = finder.findRequiredView(source, R.id.next_view, "field 'nextView' and method 'onClick'");
    target.nextView = finder.castView(view, R.id.next_view, "field 'nextView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_weight_list, "field 'mWeightListView'");
    target.mWeightListView = finder.castView(view, R.id.lv_weight_list, "field 'mWeightListView'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views, but the click listeners
    // stay attached to the views themselves.
    target.back = null;
    target.selectHistorySleep = null;
    target.lastView = null;
    target.textWeightDate = null;
    target.nextView = null;
    target.mWeightListView = null;
  }
}
