/*
 * Connects an ActivityRepeatdate to the views of its inflated layout and later lets them go. bind
 * looks up each id in source through the finder, casts the view to the matching field's type and
 * stores it, so every field is usable as soon as bind returns. The back button and the eight
 * tappable rows also get a debounced click listener that forwards to the activity's single
 * onClick, which dispatches on the view id. unbind sets the same fields back to null, so the
 * activity must not read them after that call.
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

/**
 * The type parameter lets this binder serve ActivityRepeatdate or a subclass; it writes only
 * fields the activity declares with package access, which is why it sits in the same package.
 */
public class ActivityRepeatdate$$ViewBinder<T extends com.brirevel.moofit.module.mine.activity.ActivityRepeatdate> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in layout order, and findRequiredView throws with the quoted description when an
   * id is absent from source, so a layout missing any of these ids stops binding there and leaves
   * the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; it holds each result only long enough to cast it and, for
    // clickable views, attach a listener.
    View view;
    view = finder.findRequiredView(source, R.id.lanyatongbu, "field 'lanyatongbu'");
    // castView reports a view that is not of the field's declared type using the description text,
    // instead of letting a later use fail.
    target.lanyatongbu = finder.castView(view, R.id.lanyatongbu, "field 'lanyatongbu'");
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    // The description names both the field and onClick because this one view serves two bindings;
    // the same view object then receives the listener below.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a quick double tap on back reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Every listener in bind forwards to the same target.onClick and passes the clicked
          // view, so the activity tells the rows apart by id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    // haedLine is declared as a plain View, so the found view is stored directly with no cast.
    target.haedLine = finder.findRequiredView(source, R.id.haed_line, "field 'haedLine'");
    // From here each weekday, and then the once option, follows one pattern: a label TextView, a
    // time TextView and a check ImageView, with ids keeping their own spellings such as
    // text_thru_time and check_fir.
    view = finder.findRequiredView(source, R.id.text_mon_lebal, "field 'textMonLebal'");
    target.textMonLebal = finder.castView(view, R.id.text_mon_lebal, "field 'textMonLebal'");
    view = finder.findRequiredView(source, R.id.text_plan_time, "field 'textPlanTime'");
    target.textPlanTime = finder.castView(view, R.id.text_plan_time, "field 'textPlanTime'");
    view = finder.findRequiredView(source, R.id.check_mon, "field 'checkMon'");
    target.checkMon = finder.castView(view, R.id.check_mon, "field 'checkMon'");
    view = finder.findRequiredView(source, R.id.text_tues_lebal, "field 'textTuesLebal'");
    target.textTuesLebal = finder.castView(view, R.id.text_tues_lebal, "field 'textTuesLebal'");
    view = finder.findRequiredView(source, R.id.text_tues_time, "field 'textTuesTime'");
    target.textTuesTime = finder.castView(view, R.id.text_tues_time, "field 'textTuesTime'");
    view = finder.findRequiredView(source, R.id.check_tues, "field 'checkTues'");
    target.checkTues = finder.castView(view, R.id.check_tues, "field 'checkTues'");
    view = finder.findRequiredView(source, R.id.text_wed_lebal, "field 'textWedLebal'");
    target.textWedLebal = finder.castView(view, R.id.text_wed_lebal, "field 'textWedLebal'");
    view = finder.findRequiredView(source, R.id.text_wed_time, "field 'textWedTime'");
    target.textWedTime = finder.castView(view, R.id.text_wed_time, "field 'textWedTime'");
    view = finder.findRequiredView(source, R.id.check_wed, "field 'checkWed'");
    target.checkWed = finder.castView(view, R.id.check_wed, "field 'checkWed'");
    view = finder.findRequiredView(source, R.id.text_thur_lebal, "field 'textThurLebal'");
    target.textThurLebal = finder.castView(view, R.id.text_thur_lebal, "field 'textThurLebal'");
    view = finder.findRequiredView(source, R.id.text_thru_time, "field 'textThruTime'");
    target.textThruTime = finder.castView(view, R.id.text_thru_time, "field 'textThruTime'");
    view = finder.findRequiredView(source, R.id.check_thur, "field 'checkThur'");
    target.checkThur = finder.castView(view, R.id.check_thur, "field 'checkThur'");
    view = finder.findRequiredView(source, R.id.text_fri_lebal, "field 'textFriLebal'");
    target.textFriLebal = finder.castView(view, R.id.text_fri_lebal, "field 'textFriLebal'");
    view = finder.findRequiredView(source, R.id.text_fri_time, "field 'textFriTime'");
    target.textFriTime = finder.castView(view, R.id.text_fri_time, "field 'textFriTime'");
    view = finder.findRequiredView(source, R.id.check_fir, "field 'checkFir'");
    target.checkFir = finder.castView(view, R.id.check_fir, "field 'checkFir'");
    view = finder.findRequiredView(source, R.id.text_sat_lebal, "field 'textSatLebal'");
    target.textSatLebal = finder.castView(view, R.id.text_sat_lebal, "field 'textSatLebal'");
    view = finder.findRequiredView(source, R.id.text_sat_time, "field 'textSatTime'");
    target.textSatTime = finder.castView(view, R.id.text_sat_time, "field 'textSatTime'");
    view = finder.findRequiredView(source, R.id.check_sat, "field 'checkSat'");
    target.checkSat = finder.castView(view, R.id.check_sat, "field 'checkSat'");
    view = finder.findRequiredView(source, R.id.text_sun_lebal, "field 'textSunLebal'");
    target.textSunLebal = finder.castView(view, R.id.text_sun_lebal, "field 'textSunLebal'");
    view = finder.findRequiredView(source, R.id.text_sun_time, "field 'textSunTime'");
    target.textSunTime = finder.castView(view, R.id.text_sun_time, "field 'textSunTime'");
    view = finder.findRequiredView(source, R.id.check_sun, "field 'checkSun'");
    target.checkSun = finder.castView(view, R.id.check_sun, "field 'checkSun'");
    view = finder.findRequiredView(source, R.id.text_once_lebal, "field 'textOnceLebal'");
    target.textOnceLebal = finder.castView(view, R.id.text_once_lebal, "field 'textOnceLebal'");
    view = finder.findRequiredView(source, R.id.text_once_time, "field 'textOnceTime'");
    target.textOnceTime = finder.castView(view, R.id.text_once_time, "field 'textOnceTime'");
    view = finder.findRequiredView(source, R.id.check_once, "field 'checkOnce'");
    target.checkOnce = finder.castView(view, R.id.check_once, "field 'checkOnce'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.head_right, "field 'headRight'");
    target.headRight = finder.castView(view, R.id.head_right, "field 'headRight'");
    // The click_* rows are the tappable containers; each is stored as a field and also given a
    // listener, so tapping a row lets the activity toggle that row's check mark.
    view = finder.findRequiredView(source, R.id.click_mon, "field 'clickMon' and method 'onClick'");
    target.clickMon = finder.castView(view, R.id.click_mon, "field 'clickMon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.click_tues, "field 'clickTues' and method 'onClick'");
    target.clickTues = finder.castView(view, R.id.click_tues, "field 'clickTues'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.click_wed, "field 'clickWed' and method 'onClick'");
    target.clickWed = finder.castView(view, R.id.click_wed, "field 'clickWed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.click_thur, "field 'clickThur' and method 'onClick'");
    target.clickThur = finder.castView(view, R.id.click_thur, "field 'clickThur'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.click_fir, "field 'clickFir' and method 'onClick'");
    target.clickFir = finder.castView(view, R.id.click_fir, "field 'clickFir'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.click_sat, "field 'clickSat' and method 'onClick'");
    target.clickSat = finder.castView(view, R.id.click_sat, "field 'clickSat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.click_sun, "field 'clickSun' and method 'onClick'");
    target.clickSun = finder.castView(view, R.id.click_sun, "field 'clickSun'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // click_once gets the same listener as the weekday rows; the activity separates it from them
    // only by comparing ids in onClick.
    view = finder.findRequiredView(source, R.id.click_once, "field 'clickOnce' and method 'onClick'");
    target.clickOnce = finder.castView(view, R.id.click_once, "field 'clickOnce'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field set by bind, dropping the activity's references to the view hierarchy; the
   * listeners attached in bind stay on the views, because nothing here removes them.
   */
  @Override public void unbind(T target) {
    target.lanyatongbu = null;
    target.imageView1 = null;
    target.back = null;
    target.title = null;
    target.rightImg = null;
    target.haedLine = null;
    target.textMonLebal = null;
    target.textPlanTime = null;
    target.checkMon = null;
    target.textTuesLebal = null;
    target.textTuesTime = null;
    target.checkTues = null;
    target.textWedLebal = null;
    target.textWedTime = null;
    target.checkWed = null;
    target.textThurLebal = null;
    target.textThruTime = null;
    target.checkThur = null;
    target.textFriLebal = null;
    target.textFriTime = null;
    target.checkFir = null;
    target.textSatLebal = null;
    target.textSatTime = null;
    target.checkSat = null;
    target.textSunLebal = null;
    target.textSunTime = null;
    target.checkSun = null;
    target.textOnceLebal = null;
    target.textOnceTime = null;
    target.checkOnce = null;
    target.rightText = null;
    target.headRight = null;
    target.clickMon = null;
    target.clickTues = null;
    target.clickWed = null;
    target.clickThur = null;
    target.clickFir = null;
    target.clickSat = null;
    target.clickSun = null;
    target.clickOnce = null;
  }
}
