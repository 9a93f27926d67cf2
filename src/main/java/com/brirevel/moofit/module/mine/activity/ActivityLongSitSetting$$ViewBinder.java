/*
 * Connects an ActivityLongSitSetting to the views of its content. bind looks up each view by
 * resource id in the given source, casts it to the field's type, and stores it on the target. For
 * the back button, the switch and the three setting rows, it also installs a click listener that
 * forwards to target.onClick. unbind sets the same seventeen fields back to null. bind must run
 * after the target has set its content view, because every lookup is required to find its id.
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
 * The type parameter ties the binder to ActivityLongSitSetting or a subclass, so the
 * package-private view fields of the activity can be assigned directly.
 */
public class ActivityLongSitSetting$$ViewBinder<T extends com.brirevel.moofit.module.mine.activity.ActivityLongSitSetting> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup, so a click listener is attached to the view
        // just found before the next lookup replaces it.
        View view;
        // findRequiredView fails with an exception when the id is absent from the source, and the
        // quoted description names the field in that error message. castView converts the view to
        // the field's declared type.
        view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
        target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
        // The description names both the field and the method, because this view is stored and
        // also gets a click listener.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // Butter Knife's debouncing listener drops a click that arrives while an earlier click is
        // still being handled. This keeps a quick double tap from running onClick twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // All five listeners call the same target.onClick, which chooses its action by the
                // id of the clicked view.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.switch_water_set, "field 'switchWaterSet' and method 'onClick'");
        target.switchWaterSet = finder.castView(view, R.id.switch_water_set, "field 'switchWaterSet'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // haedLine is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.haed_line, "field 'haedLine'");
        target.haedLine = view;
        view = finder.findRequiredView(source, R.id.text_am_lebal, "field 'textAmLebal'");
        target.textAmLebal = finder.castView(view, R.id.text_am_lebal, "field 'textAmLebal'");
        view = finder.findRequiredView(source, R.id.text_am_time, "field 'textAmTime'");
        target.textAmTime = finder.castView(view, R.id.text_am_time, "field 'textAmTime'");
        view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
        target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
        view = finder.findRequiredView(source, R.id.setting_am_time, "field 'settingAmTime' and method 'onClick'");
        target.settingAmTime = finder.castView(view, R.id.setting_am_time, "field 'settingAmTime'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_pm_lebal, "field 'textPmLebal'");
        target.textPmLebal = finder.castView(view, R.id.text_pm_lebal, "field 'textPmLebal'");
        view = finder.findRequiredView(source, R.id.text_pm_time, "field 'textPmTime'");
        target.textPmTime = finder.castView(view, R.id.text_pm_time, "field 'textPmTime'");
        view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
        target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
        view = finder.findRequiredView(source, R.id.setting_pm_time, "field 'settingPmTime' and method 'onClick'");
        target.settingPmTime = finder.castView(view, R.id.setting_pm_time, "field 'settingPmTime'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_jiange_lebal, "field 'textJiangeLebal'");
        target.textJiangeLebal = finder.castView(view, R.id.text_jiange_lebal, "field 'textJiangeLebal'");
        view = finder.findRequiredView(source, R.id.text_jiange_time, "field 'textJiangeTime'");
        target.textJiangeTime = finder.castView(view, R.id.text_jiange_time, "field 'textJiangeTime'");
        view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
        target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
        view = finder.findRequiredView(source, R.id.setting_jiange_time, "field 'settingJiangeTime' and method 'onClick'");
        target.settingJiangeTime = finder.castView(view, R.id.setting_jiange_time, "field 'settingJiangeTime'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared. The click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.imageView1 = null;
        target.back = null;
        target.title = null;
        target.switchWaterSet = null;
        target.haedLine = null;
        target.textAmLebal = null;
        target.textAmTime = null;
        target.img1 = null;
        target.settingAmTime = null;
        target.textPmLebal = null;
        target.textPmTime = null;
        target.img2 = null;
        target.settingPmTime = null;
        target.textJiangeLebal = null;
        target.textJiangeTime = null;
        target.img3 = null;
        target.settingJiangeTime = null;
    }
}
