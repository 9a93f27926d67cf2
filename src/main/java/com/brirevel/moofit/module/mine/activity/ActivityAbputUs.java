/*
 * Shows the about screen with its title and the app's version name, which is read from
 * PackageManager and formatted into the me_version string. The back frame is made visible and
 * finishes the activity when tapped.
 */
package com.brirevel.moofit.module.mine.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirevel.moofit.R;

/**
 * 关于我们：应用名称、版本号和简介
 */
public class ActivityAbputUs extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        FrameLayout back = (FrameLayout) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.me_about_us);
        // The empty default means the version line still formats, without a number, if the package
        // lookup fails.
        String version = "";
        try {
            // The app's own package name is used, and flags 0 request only basic package info,
            // which includes versionName.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_us_version)).setText(getString(R.string.me_version, version));
    }

    @Override
    public void onClick(View v) {
        // Back is the only view registered with this listener, so any click closes the screen.
        finish();
    }
}
