/*
 * Connects the views of an inflated sleep-history layout to the matching fields of an
 * ActivitySleepHistory, and wires its navigation buttons back to that activity. bind looks up each
 * resource id in the given source, casts the view to the field's declared type and stores it. Four
 * of those views also get a click listener that forwards to the activity's single onClick method.
 * unbind clears all fifteen fields that bind set, so it only makes sense after bind.
 */
package com.brirevel.moofit.module.sleep.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevel.moofit.R;

public class ActivitySleepHistory$$ViewBinder<T extends ActivitySleepHistory> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs every lookup against source through finder, reusing one local view variable. Each
   * description string names the field, plus the method when a listener is attached, and is what
   * the lookup reports if the id is missing or the cast fails.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView never hands back null: a missing id ends binding with an error, so the
    // layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Back, the mode switch, the previous arrow and the next arrow all route to the same
    // target.onClick, which tells them apart by view id. The debouncing base class drops clicks
    // that arrive too quickly after the previous one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_history_sleep, "field 'selectHistorySleep' and method 'onClick'");
    target.selectHistorySleep = finder.castView(view, R.id.select_history_sleep, "field 'selectHistorySleep'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.last_view, "field 'lastView' and method 'onClick'");
    target.lastView = finder.castView(view, R.id.last_view, "field 'lastView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_walk_date, "field 'textWalkDate'");
    target.textWalkDate = finder.castView(view, R.id.text_walk_date, "field 'textWalkDate'");
    view = finder.findRequiredView(source, R.id.next_view, "field 'nextView' and method 'onClick'");
    target.nextView = finder.castView(view, R.id.next_view, "field 'nextView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.text_shenshui_lebal, "field 'textShenshuiLebal'");
    target.textShenshuiLebal = finder.castView(view, R.id.text_shenshui_lebal, "field 'textShenshuiLebal'");
    view = finder.findRequiredView(source, R.id.text_shenshui_time, "field 'textShenshuiTime'");
    target.textShenshuiTime = finder.castView(view, R.id.text_shenshui_time, "field 'textShenshuiTime'");
    view = finder.findRequiredView(source, R.id.text_qianshui_lebal, "field 'textQianshuiLebal'");
    target.textQianshuiLebal = finder.castView(view, R.id.text_qianshui_lebal, "field 'textQianshuiLebal'");
    view = finder.findRequiredView(source, R.id.text_qianshui_time, "field 'textQianshuiTime'");
    target.textQianshuiTime = finder.castView(view, R.id.text_qianshui_time, "field 'textQianshuiTime'");
    view = finder.findRequiredView(source, R.id.text_qingxing_lebal, "field 'textQingxingLebal'");
    target.textQingxingLebal = finder.castView(view, R.id.text_qingxing_lebal, "field 'textQingxingLebal'");
    view = finder.findRequiredView(source, R.id.text_qingxing_time, "field 'textQingxingTime'");
    target.textQingxingTime = finder.castView(view, R.id.text_qingxing_time, "field 'textQingxingTime'");
    view = finder.findRequiredView(source, R.id.text_arg_sleep_lebal, "field 'textArgSleepLebal'");
    target.textArgSleepLebal = finder.castView(view, R.id.text_arg_sleep_lebal, "field 'textArgSleepLebal'");
    view = finder.findRequiredView(source, R.id.text_arg_time, "field 'textArgTime'");
    target.textArgTime = finder.castView(view, R.id.text_arg_time, "field 'textArgTime'");
  }

  /**
   * Nulls exactly the fields bind assigned, releasing the view references held by the activity.
   * Listeners already set on those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.imageView1 = null;
    target.back = null;
    target.selectHistorySleep = null;
    target.lastView = null;
    target.textWalkDate = null;
    target.nextView = null;
    target.container = null;
    target.textShenshuiLebal = null;
    target.textShenshuiTime = null;
    target.textQianshuiLebal = null;
    target.textQianshuiTime = null;
    target.textQingxingLebal = null;
    target.textQingxingTime = null;
    target.textArgSleepLebal = null;
    target.textArgTime = null;
  }
}
