/*
 * Shows a splash screen whose logo fades in over three seconds and then routes the user onward.
 * When the fade ends, a stored login flag of 1 or a positive saved user id leads to the main
 * screen; otherwise the login screen opens. In every path this activity finishes, so pressing back
 * does not return to the splash.
 */
package com.brirevel.moofit.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.baseclass.BaseActivity;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.windows.ActivityMain;

public class ActivityLogo extends BaseActivity {
    private ImageView img_logo;
    /**
     * One Intent is reused for whichever screen is chosen, and setClass replaces its target
     * component each time.
     */
    Intent intent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉标题栏并全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Title removal must be requested before any content is added, so both window changes are
        // made ahead of super.onCreate and setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        initView();

    }

    private void initView() {
        img_logo = (ImageView) findViewById(R.id.img_logo);
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        // Navigation happens only in onAnimationEnd, so this duration is also how long the splash
        // stays on screen.
        animation.setDuration(3000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e("ActivityLogo",SharedPreUtils.getInstance(ActivityLogo.this).getIsLogin()+"---"+SharedPreUtils.getInstance(ActivityLogo.this).getUserId());
                // Example: isLogin 0 with userId 42 still opens ActivityMain, while isLogin 0 with
                // userId 0 opens ActivityLogin.
                if (SharedPreUtils.getInstance(ActivityLogo.this).getIsLogin() == 1) {
                    loginORMain();
                }else {
                    int userId = SharedPreUtils.getInstance(ActivityLogo.this).getInt("userId", 0);
                    if (userId > 0) {
                        loginORMain();
                    } else {
                        intent.setClass(ActivityLogo.this, ActivityLogin.class);
                        startActivity(intent);
                    }
                    finish();
                }

            }
        });
        img_logo.setAnimation(animation);

    }


    /**
     * 跳转到主界面
     */
    private void loginORMain() {
            intent.setClass(ActivityLogo.this, ActivityMain.class);
            startActivity(intent);
            finish();
    }
}
