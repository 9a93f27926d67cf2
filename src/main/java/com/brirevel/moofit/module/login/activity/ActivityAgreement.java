/*
 * Shows the agreement layout under its title. The back frame is made visible, and tapping it
 * finishes the activity.
 */
package com.brirevel.moofit.module.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirevel.moofit.R;

/**
 * 用户协议页面（注册页的协议链接打开）
 */
public class ActivityAgreement extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        FrameLayout back = (FrameLayout) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.login_agreement);
    }

    /**
     * Back is the only view registered with this listener, so any click here closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
