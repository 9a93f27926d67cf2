/*
 * Generated binder that fills ActivityHealthRemind's annotated fields from a view source and sends
 * clicks on four views to the activity's onClick. bind() looks up each id with findRequiredView,
 * casts the result to the field's type with castView and stores it on the target. For the back
 * image and the three setting rows it also attaches a DebouncingOnClickListener that forwards to
 * target.onClick. unbind() sets every field that bind() assigned back to null.
 */
package com.brirevel.moofit.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevel.moofit.R;

public class ActivityHealthRemind$$ViewBinder<T extends ActivityHealthRemind> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves ids against source; the string passed with each lookup names the field,
   * and the method when there is one, in the error raised if the id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.walk_right_more_cyan, "field 'walkRightMoreCyan'");
    target.walkRightMoreCyan = finder.castView(view, R.id.walk_right_more_cyan, "field 'walkRightMoreCyan'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.haed_line, "field 'haedLine'");
    // Stored without castView because the field's declared type is already View.
    target.haedLine = view;
    view = finder.findRequiredView(source, R.id.lanyatongbu, "field 'lanyatongbu'");
    target.lanyatongbu = finder.castView(view, R.id.lanyatongbu, "field 'lanyatongbu'");
    // The description names both the field and onClick because this view gets a listener as well
    // as a field.
    view = finder.findRequiredView(source, R.id.imageView1, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.imageView1, "field 'iv_back'");
    // The debouncing listener keeps a quick double tap from calling onClick twice, so one tap on a
    // row cannot open its settings screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.text_water_lebal, "field 'textWaterLebal'");
    target.textWaterLebal = finder.castView(view, R.id.text_water_lebal, "field 'textWaterLebal'");
    // The three setting rows get the same forwarding listener; onClick tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.layout_water_click, "field 'layoutWaterClick' and method 'onClick'");
    target.layoutWaterClick = finder.castView(view, R.id.layout_water_click, "field 'layoutWaterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.text_longsit_lebal, "field 'textLongsitLebal'");
    target.textLongsitLebal = finder.castView(view, R.id.text_longsit_lebal, "field 'textLongsitLebal'");
    view = finder.findRequiredView(source, R.id.layout_longsit_click, "field 'layoutLongsitClick' and method 'onClick'");
    target.layoutLongsitClick = finder.castView(view, R.id.layout_longsit_click, "field 'layoutLongsitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.text_alarm_lebal, "field 'textAlarmLebal'");
    target.textAlarmLebal = finder.castView(view, R.id.text_alarm_lebal, "field 'textAlarmLebal'");
    view = finder.findRequiredView(source, R.id.layout_alarm_click, "field 'layoutAlarmClick' and method 'onClick'");
    target.layoutAlarmClick = finder.castView(view, R.id.layout_alarm_click, "field 'layoutAlarmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears only the fields on the activity, so it no longer holds the bound views; the listeners
   * attached in bind stay on those views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.walkRightMoreCyan = null;
    target.rightText = null;
    target.haedLine = null;
    target.lanyatongbu = null;
    target.iv_back = null;
    target.back = null;
    target.textWaterLebal = null;
    target.layoutWaterClick = null;
    target.textLongsitLebal = null;
    target.layoutLongsitClick = null;
    target.textAlarmLebal = null;
    target.layoutAlarmClick = null;
  }
}
