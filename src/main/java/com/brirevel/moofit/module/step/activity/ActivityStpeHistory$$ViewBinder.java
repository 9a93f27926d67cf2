/*
 * Generated Butter Knife binder that fills the screen's view fields from its layout and routes
 * clicks on four of them to the screen's onClick handler. bind looks up each required ID, casts
 * the view into the matching field, and attaches a debouncing click listener to the back, switch,
 * previous and next views. unbind clears the same twelve fields. ButterKnife.bind in the screen's
 * onCreate runs bind, so the fields can be used only after that call.
 */
package com.brirevel.moofit.module.step.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevel.moofit.R;

// Generated code from Butter Knife. Do not modify!
public class ActivityStpeHistory$$ViewBinder<T extends ActivityStpeHistory> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an IllegalStateException carrying the given description when the ID is
   * missing, so every one of these views must exist in the inflated layout. castView converts the
   * found View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_history_stpe, "field 'selectHistoryStpe' and method 'onClick'");
    target.selectHistoryStpe = finder.castView(view, R.id.select_history_stpe, "field 'selectHistoryStpe'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.last_view, "field 'lastView' and method 'onClick'");
    target.lastView = finder.castView(view, R.id.last_view, "field 'lastView'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_walk_date, "field 'textWalkDate'");
    target.textWalkDate = finder.castView(view, R.id.text_walk_date, "field 'textWalkDate'");
    view = finder.findRequiredView(source, R.id.next_view, "field 'nextView' and method 'onClick'");
    target.nextView = finder.castView(view, R.id.next_view, "field 'nextView'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_stpe_total, "field 'textStpeTotal'");
    target.textStpeTotal = finder.castView(view, R.id.text_stpe_total, "field 'textStpeTotal'");
    view = finder.findRequiredView(source, R.id.text_stpe, "field 'textStpe'");
    target.textStpe = finder.castView(view, R.id.text_stpe, "field 'textStpe'");
    view = finder.findRequiredView(source, R.id.text_km_total, "field 'textKmTotal'");
    target.textKmTotal = finder.castView(view, R.id.text_km_total, "field 'textKmTotal'");
    view = finder.findRequiredView(source, R.id.text_km, "field 'textKm'");
    target.textKm = finder.castView(view, R.id.text_km, "field 'textKm'");
    view = finder.findRequiredView(source, R.id.text_kcal_total, "field 'textKcalTotal'");
    target.textKcalTotal = finder.castView(view, R.id.text_kcal_total, "field 'textKcalTotal'");
    view = finder.findRequiredView(source, R.id.text_kcal, "field 'textKcal'");
    target.textKcal = finder.castView(view, R.id.text_kcal, "field 'textKcal'");
  }

  /**
   * Clears every field assigned in bind. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.imageView1 = null;
    target.back = null;
    target.selectHistoryStpe = null;
    target.lastView = null;
    target.textWalkDate = null;
    target.nextView = null;
    target.textStpeTotal = null;
    target.textStpe = null;
    target.textKmTotal = null;
    target.textKm = null;
    target.textKcalTotal = null;
    target.textKcal = null;
  }
}
