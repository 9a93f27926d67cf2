/*
 * Copies the views of the training-detail layout into the fields of ActivityTrainDetail and wires
 * three of them to its onClick method. bind looks up each view by id in source, converts it to the
 * field's type and stores it on the target, while unbind sets those same 36 fields back to null.
 * bind has to run after the layout is set and before the activity reads any bound field:
 * ActivityTrainDetail.onCreate calls ButterKnife.bind(this) right after setContentView and before
 * its init methods. Views that are not bound here, and the listeners on the six share buttons,
 * belong to the activity itself.
 */
package com.brirevel.moofit.module.train.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevel.moofit.R;

/**
 * Typed on T, so any subclass of ActivityTrainDetail gets the same fields filled, and the target
 * can be used without casts.
 */
public class ActivityTrainDetail$$ViewBinder<T extends com.brirevel.moofit.module.train.activity.ActivityTrainDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from top to bottom with one reused local, view. Each lookup is required: a missing id
   * stops the binding with the quoted description, so a layout that drops one of these ids fails
   * here and not later on a null field. The order of the lookups has no effect, because every
   * field is set on its own.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This description names both the field and the method, because this view also gets the click
    // listener set just below.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The listener forwards the clicked view to target.onClick, which chooses its action by view
    // id. DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap on back cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_time_text, "field 'startTimeText'");
    target.startTimeText = finder.castView(view, R.id.start_time_text, "field 'startTimeText'");
    view = finder.findRequiredView(source, R.id.text_start_date, "field 'textStartDate'");
    target.textStartDate = finder.castView(view, R.id.text_start_date, "field 'textStartDate'");
    view = finder.findRequiredView(source, R.id.text_start_time, "field 'textStartTime'");
    target.textStartTime = finder.castView(view, R.id.text_start_time, "field 'textStartTime'");
    // The share view gets the same forwarding listener. In ActivityTrainDetail.onClick, its id
    // opens the right-hand drawer.
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // haedLine is stored as it is, without castView, because its field is declared as a plain View
    // and no conversion is needed.
    view = finder.findRequiredView(source, R.id.haed_line, "field 'haedLine'");
    target.haedLine = view;
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.text_total_time, "field 'textTotalTime'");
    target.textTotalTime = finder.castView(view, R.id.text_total_time, "field 'textTotalTime'");
    // textMoreData is the third and last view that forwards clicks to target.onClick, which there
    // starts ActivityDataMore.
    view = finder.findRequiredView(source, R.id.text_more_data, "field 'textMoreData' and method 'onClick'");
    target.textMoreData = finder.castView(view, R.id.text_more_data, "field 'textMoreData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_jixian_time, "field 'textJixianTime'");
    target.textJixianTime = finder.castView(view, R.id.text_jixian_time, "field 'textJixianTime'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.text_xinfei_time, "field 'textXinfeiTime'");
    target.textXinfeiTime = finder.castView(view, R.id.text_xinfei_time, "field 'textXinfeiTime'");
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = finder.castView(view, R.id.text3, "field 'text3'");
    view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text4 = finder.castView(view, R.id.text4, "field 'text4'");
    view = finder.findRequiredView(source, R.id.text_ranzhi_time, "field 'textRanzhiTime'");
    target.textRanzhiTime = finder.castView(view, R.id.text_ranzhi_time, "field 'textRanzhiTime'");
    view = finder.findRequiredView(source, R.id.text5, "field 'text5'");
    target.text5 = finder.castView(view, R.id.text5, "field 'text5'");
    view = finder.findRequiredView(source, R.id.text_jianya_time, "field 'textJianyaTime'");
    target.textJianyaTime = finder.castView(view, R.id.text_jianya_time, "field 'textJianyaTime'");
    view = finder.findRequiredView(source, R.id.text6, "field 'text6'");
    target.text6 = finder.castView(view, R.id.text6, "field 'text6'");
    view = finder.findRequiredView(source, R.id.text_jingxiu_time, "field 'textJingxiuTime'");
    target.textJingxiuTime = finder.castView(view, R.id.text_jingxiu_time, "field 'textJingxiuTime'");
    view = finder.findRequiredView(source, R.id.text7, "field 'text7'");
    target.text7 = finder.castView(view, R.id.text7, "field 'text7'");
    view = finder.findRequiredView(source, R.id.text8, "field 'text8'");
    target.text8 = finder.castView(view, R.id.text8, "field 'text8'");
    view = finder.findRequiredView(source, R.id.text_heart_hight, "field 'textHeartHight'");
    target.textHeartHight = finder.castView(view, R.id.text_heart_hight, "field 'textHeartHight'");
    view = finder.findRequiredView(source, R.id.text9, "field 'text9'");
    target.text9 = finder.castView(view, R.id.text9, "field 'text9'");
    view = finder.findRequiredView(source, R.id.text_heart_slow, "field 'textHeartSlow'");
    target.textHeartSlow = finder.castView(view, R.id.text_heart_slow, "field 'textHeartSlow'");
    view = finder.findRequiredView(source, R.id.text10, "field 'text10'");
    target.text10 = finder.castView(view, R.id.text10, "field 'text10'");
    view = finder.findRequiredView(source, R.id.text_heart_pingjun, "field 'textHeartPingjun'");
    target.textHeartPingjun = finder.castView(view, R.id.text_heart_pingjun, "field 'textHeartPingjun'");
    view = finder.findRequiredView(source, R.id.text11, "field 'text11'");
    target.text11 = finder.castView(view, R.id.text11, "field 'text11'");
    view = finder.findRequiredView(source, R.id.text_kacl, "field 'textKacl'");
    target.textKacl = finder.castView(view, R.id.text_kacl, "field 'textKacl'");
    // The six share buttons are only stored as fields here. Their listener, shareClickListener, is
    // attached later in ActivityTrainDetail.initEvent, so these lookups must come first or
    // initEvent would dereference null fields.
    view = finder.findRequiredView(source, R.id.clik_share_qq, "field 'clikShareQq'");
    target.clikShareQq = finder.castView(view, R.id.clik_share_qq, "field 'clikShareQq'");
    view = finder.findRequiredView(source, R.id.clik_share_wechat, "field 'clikShareWechat'");
    target.clikShareWechat = finder.castView(view, R.id.clik_share_wechat, "field 'clikShareWechat'");
    view = finder.findRequiredView(source, R.id.clik_share_weibo, "field 'clikShareWeibo'");
    target.clikShareWeibo = finder.castView(view, R.id.clik_share_weibo, "field 'clikShareWeibo'");
    view = finder.findRequiredView(source, R.id.clik_share_facebook, "field 'clikShareFacebook'");
    target.clikShareFacebook = finder.castView(view, R.id.clik_share_facebook, "field 'clikShareFacebook'");
    view = finder.findRequiredView(source, R.id.clik_share_twitter, "field 'clikShareTwitter'");
    target.clikShareTwitter = finder.castView(view, R.id.clik_share_twitter, "field 'clikShareTwitter'");
    view = finder.findRequiredView(source, R.id.clik_share_google, "field 'clikShareGoogle'");
    target.clikShareGoogle = finder.castView(view, R.id.clik_share_google, "field 'clikShareGoogle'");
    // drawerLayout and layout_right are used as a pair by the activity: share opens layout_right
    // inside drawerLayout, and both a share choice and onPause close it again.
    view = finder.findRequiredView(source, R.id.drawerlayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerlayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layout_right'");
    target.layout_right = finder.castView(view, R.id.layout_right, "field 'layout_right'");
  }

  /**
   * Clears every field that bind set, in the same order as bind, so the target no longer holds the
   * views. The click listeners attached in bind stay on the views; only the references from the
   * target are dropped.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.startTimeText = null;
    target.textStartDate = null;
    target.textStartTime = null;
    target.share = null;
    target.haedLine = null;
    target.text1 = null;
    target.textTotalTime = null;
    target.textMoreData = null;
    target.textJixianTime = null;
    target.text2 = null;
    target.textXinfeiTime = null;
    target.text3 = null;
    target.text4 = null;
    target.textRanzhiTime = null;
    target.text5 = null;
    target.textJianyaTime = null;
    target.text6 = null;
    target.textJingxiuTime = null;
    target.text7 = null;
    target.text8 = null;
    target.textHeartHight = null;
    target.text9 = null;
    target.textHeartSlow = null;
    target.text10 = null;
    target.textHeartPingjun = null;
    target.text11 = null;
    target.textKacl = null;
    target.clikShareQq = null;
    target.clikShareWechat = null;
    target.clikShareWeibo = null;
    target.clikShareFacebook = null;
    target.clikShareTwitter = null;
    target.clikShareGoogle = null;
    target.drawerLayout = null;
    target.layout_right = null;
  }
}
