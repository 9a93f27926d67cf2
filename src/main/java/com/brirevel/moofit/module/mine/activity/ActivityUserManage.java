/*
 * Shows a user-management screen whose back button closes the activity and whose change-password
 * row opens ActivityChangePsw. onCreate inflates the layout, then initView looks up the views and
 * registers this activity as their click listener, then initFonts applies the shared font style.
 * initFonts reads the fields that initView fills, so the two must stay in that order.
 */
package com.brirevel.moofit.module.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.tools.IntentUtils;
import com.brirevel.moofit.tools.Util;

/**
 * 用户管理界面
 */
public class ActivityUserManage extends Activity implements View.OnClickListener {

    private FrameLayout back;
    private TextView title;
    private TextView text_change_psw, text_exit_login;
    private LinearLayout change_psw_layout, exit_login_layout;//退出登录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usermanage);
        // Must run before initFonts, which styles the views this call looks up.
        initView();
        initFonts();
    }

    @Override
    public void onClick(View v) {
        // Only the back frame and the change-password row are wired to this listener here, and any
        // other id falls through to default and is ignored.
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.change_psw_layout:
                IntentUtils.startActivity(this, ActivityChangePsw.class);
                break;
            default:
                break;
        }
    }

    private void initView() {
        back = (FrameLayout) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        title = (TextView) findViewById(R.id.title);
        title.setText(getResources().getText(R.string.user_manage));
        text_change_psw = (TextView) findViewById(R.id.text_change_psw);
        change_psw_layout = (LinearLayout) findViewById(R.id.change_psw_layout);
        change_psw_layout.setOnClickListener(this);
        if (exit_login_layout != null) {
            exit_login_layout.setOnClickListener(this);
        }
        back.setOnClickListener(this);
    }

    public void initFonts() {
        // The application context is passed rather than the activity, so the font lookup does not
        // depend on this screen's context.
        Util.setFontStyle(title, getApplicationContext());
        Util.setFontStyle(text_change_psw, getApplicationContext());
        Util.setFontStyle(text_exit_login, getApplicationContext());
    }
}
