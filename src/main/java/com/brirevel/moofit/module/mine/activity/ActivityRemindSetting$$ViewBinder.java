/*
 * Connects the remind-settings screen's layout to its view fields and click handler. bind looks up
 * each of 26 views by resource id in source, casts it to the target field's type and stores it on
 * the target. It also attaches one shared forwarding listener pattern to ten clickable views, so
 * every click reaches target.onClick with the clicked view. unbind clears the same 26 fields to
 * null so the target stops holding the views. bind must run before the target reads any bound
 * field, and after unbind those fields are null again.
 */
package com.brirevel.moofit.module.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevel.moofit.R;

/**
 * Parameterised on the target type so the field writes and the onClick call compile against
 * ActivityRemindSetting or a subclass of it.
 */
public class ActivityRemindSetting$$ViewBinder<T extends com.brirevel.moofit.module.mine.activity.ActivityRemindSetting> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view variable: find, cast, assign, then optionally attach a
   * listener before moving to the next id. The order matches no dependency between views. Any id
   * absent from source makes findRequiredView throw, using the description string in its message,
   * so bind fails before later fields are set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method because this view feeds both; the
    // same wording appears on every view that gets a listener below.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been released, so a rapid double tap on back or a switch is handled once. doClick simply
    // passes the view on, and the target tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.text_miss_call, "field 'textMissCall'");
    target.textMissCall = finder.castView(view, R.id.text_miss_call, "field 'textMissCall'");
    view = finder.findRequiredView(source, R.id.switch_misscall, "field 'switchMisscall' and method 'onClick'");
    target.switchMisscall = finder.castView(view, R.id.switch_misscall, "field 'switchMisscall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_sms_remind, "field 'textSmsRemind'");
    target.textSmsRemind = finder.castView(view, R.id.text_sms_remind, "field 'textSmsRemind'");
    view = finder.findRequiredView(source, R.id.switch_sms, "field 'switchSms' and method 'onClick'");
    target.switchSms = finder.castView(view, R.id.switch_sms, "field 'switchSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_email_remind, "field 'textEmailRemind'");
    target.textEmailRemind = finder.castView(view, R.id.text_email_remind, "field 'textEmailRemind'");
    view = finder.findRequiredView(source, R.id.switch_email, "field 'switchEmail' and method 'onClick'");
    target.switchEmail = finder.castView(view, R.id.switch_email, "field 'switchEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_qq_remind, "field 'textQqRemind'");
    target.textQqRemind = finder.castView(view, R.id.text_qq_remind, "field 'textQqRemind'");
    view = finder.findRequiredView(source, R.id.switch_qq, "field 'switchQq' and method 'onClick'");
    target.switchQq = finder.castView(view, R.id.switch_qq, "field 'switchQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_whatsApp_remind, "field 'textWhatsAppRemind'");
    target.textWhatsAppRemind = finder.castView(view, R.id.text_whatsApp_remind, "field 'textWhatsAppRemind'");
    view = finder.findRequiredView(source, R.id.switch_whatsapp, "field 'switchWhatsapp' and method 'onClick'");
    target.switchWhatsapp = finder.castView(view, R.id.switch_whatsapp, "field 'switchWhatsapp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_skype_remind, "field 'textSkypeRemind'");
    target.textSkypeRemind = finder.castView(view, R.id.text_skype_remind, "field 'textSkypeRemind'");
    view = finder.findRequiredView(source, R.id.switch_skype, "field 'switchSkype' and method 'onClick'");
    target.switchSkype = finder.castView(view, R.id.switch_skype, "field 'switchSkype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_wechat_remind, "field 'textWechatRemind'");
    target.textWechatRemind = finder.castView(view, R.id.text_wechat_remind, "field 'textWechatRemind'");
    view = finder.findRequiredView(source, R.id.switch_wechat, "field 'switchWechat' and method 'onClick'");
    target.switchWechat = finder.castView(view, R.id.switch_wechat, "field 'switchWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_other_remind, "field 'textOtherRemind'");
    target.textOtherRemind = finder.castView(view, R.id.text_other_remind, "field 'textOtherRemind'");
    view = finder.findRequiredView(source, R.id.switch_other, "field 'switchOther' and method 'onClick'");
    target.switchOther = finder.castView(view, R.id.switch_other, "field 'switchOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout rows below get fields but no listener; the activity changes their visibility or
    // reads them without reacting to taps on them.
    view = finder.findRequiredView(source, R.id.QQ_remind_layout, "field 'QQRemindLayout'");
    target.QQRemindLayout = finder.castView(view, R.id.QQ_remind_layout, "field 'QQRemindLayout'");
    view = finder.findRequiredView(source, R.id.whatsApp_remind_layout, "field 'whatsAppRemindLayout'");
    target.whatsAppRemindLayout = finder.castView(view, R.id.whatsApp_remind_layout, "field 'whatsAppRemindLayout'");
    // loading is the progress indicator the activity shows while a settings update request is
    // pending.
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.text_facebook_remind, "field 'textFacebookRemind'");
    target.textFacebookRemind = finder.castView(view, R.id.text_facebook_remind, "field 'textFacebookRemind'");
    view = finder.findRequiredView(source, R.id.switch_facebook, "field 'switchFacebook' and method 'onClick'");
    target.switchFacebook = finder.castView(view, R.id.switch_facebook, "field 'switchFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_remain_setting, "field 'text_remain_setting'");
    target.text_remain_setting = finder.castView(view, R.id.text_remain_setting, "field 'text_remain_setting'");
    // missCallLayout and smsRemindLayout are bound last; the activity hides both right after
    // binding, so their switches stay bound but off screen.
    view = finder.findRequiredView(source, R.id.miss_call_layout, "field 'missCallLayout'");
    target.missCallLayout = finder.castView(view, R.id.miss_call_layout, "field 'missCallLayout'");
    view = finder.findRequiredView(source, R.id.sms_remind_layout, "field 'smsRemindLayout'");
    target.smsRemindLayout = finder.castView(view, R.id.sms_remind_layout, "field 'smsRemindLayout'");
  }

  /**
   * Nulls exactly the fields bind assigned, in the same order. Listeners are not removed; they
   * stay on the views but no longer leave the target's fields pointing at those views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.textMissCall = null;
    target.switchMisscall = null;
    target.textSmsRemind = null;
    target.switchSms = null;
    target.textEmailRemind = null;
    target.switchEmail = null;
    target.textQqRemind = null;
    target.switchQq = null;
    target.textWhatsAppRemind = null;
    target.switchWhatsapp = null;
    target.textSkypeRemind = null;
    target.switchSkype = null;
    target.textWechatRemind = null;
    target.switchWechat = null;
    target.textOtherRemind = null;
    target.switchOther = null;
    target.QQRemindLayout = null;
    target.whatsAppRemindLayout = null;
    target.loading = null;
    target.textFacebookRemind = null;
    target.switchFacebook = null;
    target.text_remain_setting = null;
    target.missCallLayout = null;
    target.smsRemindLayout = null;
  }
}
