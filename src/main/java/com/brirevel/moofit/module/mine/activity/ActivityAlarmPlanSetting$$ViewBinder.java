/*
 * Connects the alarm plan screen to its layout. bind looks up each required view by id, casts it
 * into the matching field of the target activity, and hooks the back and add-plan buttons to the
 * target's onClick. unbind clears those same fields afterwards. bind must run after the layout has
 * been set, because every lookup is required and fails when the view is absent.
 */
package com.brirevel.moofit.module.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevel.moofit.R;

public class ActivityAlarmPlanSetting$$ViewBinder<T extends com.brirevel.moofit.module.mine.activity.ActivityAlarmPlanSetting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.plan_add, "field 'planAdd' and method 'onClick'");
    target.planAdd = finder.castView(view, R.id.plan_add, "field 'planAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.haed_line, "field 'haedLine'");
    // The header line is stored as a plain View, so no cast is needed.
    target.haedLine = view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.imageView1 = null;
    target.back = null;
    target.title = null;
    target.planAdd = null;
    target.haedLine = null;
    target.listView = null;
  }
}
