/*
 * Runs the training screen: a heart rate line chart, live heart rate and calorie numbers, the
 * device connection status, start and stop buttons, a training time label, and a right-hand drawer
 * with links to the training history and settings screens. All training logic sits in an
 * MFTrainPresenter built with this activity as its IMFTrainView. The activity forwards its
 * lifecycle calls to that presenter. The presenter can push time, connection, heart rate and
 * upload results back through the update methods below. Because the presenter is only created in
 * initView, that method must run before onFirstShow, onResume or onDestroy, or those calls hit a
 * null presenter.
 */
package com.brirevel.moofit.module.train.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.baseclass.MFBaseActivity;
import com.brirevel.moofit.baseclass.MFBassTitleModel;
import com.brirevel.moofit.module.train.iview.IMFTrainView;
import com.brirevel.moofit.module.train.model.TrainDetailModel;
import com.brirevel.moofit.module.train.presenter.MFTrainPresenter;
import com.brirevel.moofit.module.train.view.TrainHeartRateView;
import com.brirevel.moofit.tools.GToast;
import com.brirevel.moofit.tools.Util;

/**
 * 训练
 */
public class MFTrainActivity extends MFBaseActivity implements View.OnClickListener, IMFTrainView {

    private TextView title;

    private View haed_line;
    private ImageView walk_right_more_red;//右边
    private ImageView animImageView;//动画.

    private TextView text_connecting_equipment;//连接设备
    private FrameLayout connecting_equipment;//左边底部操作部分

    private TrainHeartRateView mTrainHeartRateView;//中间折线图

    private TextView text_heart_rate;//表示心率
    private TextView text_bmp_label;
    private TextView text_kacl;//卡路里数值
    private TextView text_kcal_label;

    private ImageView train_start;//开始训练
    private ImageView train_stop;//停止训练

    private DrawerLayout drawerLayout;
    private RelativeLayout layout_right;
    private TextView train_duration;//本次训练时长显示
    /**
     * The countdown played before a training starts; it is taken from the background of
     * train_anim_image.
     */
    private AnimationDrawable starAnim;//开始训练倒计时动画
    private MFTrainPresenter presenter;
    /**
     * Sum of all countdown frame durations in milliseconds, computed once in initView and used as
     * the delay before training begins.
     */
    private int animDuration;//动画总时长

    @Override
    protected void initialize(MFBassTitleModel titleModel, int layoutResID, int titleID) {
        // Whatever layoutResID the caller passes is ignored; the screen always uses
        // R.layout.fragment_train with the custom title turned off.
        titleModel.setCustomTitle(false);
        super.initialize(titleModel, R.layout.fragment_train, titleID);
    }

    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        presenter.activityOnFisrtResume();
    }

    @Override
    protected void findView() {
        animImageView = (ImageView) findViewById(R.id.train_anim_image);
        title = (TextView) findViewById(R.id.title);
        haed_line = findViewById(R.id.haed_line);
        walk_right_more_red = (ImageView) findViewById(R.id.walk_right_more_red);
        mTrainHeartRateView = (TrainHeartRateView) findViewById(R.id.train_heart_rate);
        text_connecting_equipment = (TextView) findViewById(R.id.text_connecting_equipment);// 连接状态显示
        connecting_equipment = (FrameLayout) findViewById(R.id.connecting_equipment);// 底部连接按钮
        text_heart_rate = (TextView) findViewById(R.id.text_heart_rate);//心率数字
        text_bmp_label = (TextView) findViewById(R.id.text_bmp_label);//心率单位
        text_kacl = (TextView) findViewById(R.id.text_kacl);//卡路里
        text_kcal_label = (TextView) findViewById(R.id.text_kcal_label);//卡路里单位
        train_start = (ImageView) findViewById(R.id.train_start);//开始训练
        train_stop = (ImageView) findViewById(R.id.train_stop);//暂停训练
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        layout_right = (RelativeLayout) findViewById(R.id.layout_right);
        train_duration = (TextView) findViewById(R.id.train_act_train_duration);
    }

    @Override
    protected void initView() {
        //初始化标题
        starAnim = (AnimationDrawable) animImageView.getBackground();//获取动画
        animDuration = getDuration(starAnim);
        title.setText(getResources().getText(R.string.trian));
        title.setTextColor(getResources().getColor(R.color.red));
        walk_right_more_red.setVisibility(View.VISIBLE);
        haed_line.setBackgroundColor(getResources().getColor(R.color.red));
        //presenter
        presenter = new MFTrainPresenter(this);
        //初始化折线图
        mTrainHeartRateView.setTextTypeface(Util.getTypeface(this));
        mTrainHeartRateView.setTextColor(Color.parseColor("#F5F5F5"));
        mTrainHeartRateView.setYMax(200);
        text_heart_rate.setText("0");
        text_kacl.setText("0");
        // Clears any chart points before the presenter loads data, so the chart starts empty
        // alongside the zeroed number labels.
        mTrainHeartRateView.removeData();
        presenter.initData();
    }

    /**
     * 获得动画总时长
     */
    private int getDuration(AnimationDrawable animationIamge) {

        int duration = 0;

        for (int i = 0; i < animationIamge.getNumberOfFrames(); i++) {
            duration += animationIamge.getDuration(i);
        }

        return duration;
    }

    @Override
    protected void initEnvent() {
        text_connecting_equipment.setOnClickListener(this);
        train_start.setOnClickListener(this);
        train_stop.setOnClickListener(this);
        walk_right_more_red.setOnClickListener(this);
        // These two rows are looked up here rather than in findView because they are only needed
        // to attach the screen-opening listeners.
        LinearLayout clik_histroy_week = (LinearLayout) findViewById(R.id.clik_histroy_week);
        LinearLayout clik_stpe_setting = (LinearLayout) findViewById(R.id.clik_stpe_setting);
        clik_histroy_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MFTrainActivity.this, ActivityTrainHistoty.class);
                MFTrainActivity.this.startActivity(intent);
            }
        });
        clik_stpe_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MFTrainActivity.this, ActivityTrainSetting.class);
                MFTrainActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.train_start://开始训练
                startNewTrain();
                break;
            case R.id.train_stop://暂停训练
                stopCurrentTrain();
                break;
            case R.id.walk_right_more_red://更多
                // Removes whatever child sits at index 1 and re-adds layout_right in that slot
                // with its own layout params before opening it. This only works if layout_right is
                // that second child, because adding a view that still has a parent throws.
                ViewGroup.LayoutParams layoutParams = layout_right.getLayoutParams();
                drawerLayout.removeViewAt(1);
                drawerLayout.addView(layout_right, 1, layoutParams);
                drawerLayout.openDrawer(layout_right);
                break;
        }
    }

    @Override
    public void updateTrainTime(String time) {
        train_duration.setText(time);
    }

    /**
     * 停止当前训练
     */
    private void stopCurrentTrain() {
        // Buttons swap back right away; stopping has no countdown.
        presenter.stopTrainAction(true);
        train_stop.setVisibility(View.GONE);
        train_start.setVisibility(View.VISIBLE);
    }

    /**
     * 启动新的训练
     */
    private void startNewTrain() {
        // When the presenter refuses a start, nothing happens here: no countdown and no button
        // change.
        if (presenter.isEnableStarTrain()) {
            train_start.setEnabled(false);
            animImageView.setVisibility(View.VISIBLE);
            starAnim.start();
            // Training begins only after the countdown animation has played for its full length.
            // The stop button appears only then; the start button is disabled during the countdown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    train_start.setEnabled(true);
                    animImageView.setVisibility(View.GONE);
                    presenter.startTrainAction();
                    train_stop.setVisibility(View.VISIBLE);
                    train_start.setVisibility(View.GONE);
                }
            }, animDuration);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.activityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Repeats the drawer re-attach done for the more button, then closes the drawer so the
        // screen comes back with it shut.
        ViewGroup.LayoutParams layoutParams = layout_right.getLayoutParams();
        drawerLayout.removeViewAt(1);
        drawerLayout.addView(layout_right, 1, layoutParams);
        drawerLayout.closeDrawer(layout_right);
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before the base class's own destroy runs.
        presenter.activityDestroy();
        super.onDestroy();
    }

    @Override
    public void updateConnectStatus(int status) {
        // Status values 2, 3 and 4 (connected, services found, heart rate on) all show the same
        // text. Only 1 has its own message, and 0 (disconnected) shows the not-connected text.
        int connectSate = R.string.un_stpes_walk;//默认未连接
        switch (status) {
            case 1://1正在连接设备
                connectSate = R.string.device_connecting;
                break;
            case 2://2已连接设备
                connectSate = R.string.stpes_walk;
                break;
            case 3://3已发现服务
                connectSate = R.string.stpes_walk;
                break;
            case 4://4已打开心率通知
                connectSate = R.string.stpes_walk;
                break;
            default://0断开连接,未连接
                break;
        }
        text_connecting_equipment.setText(getString(connectSate));
    }

    @Override
    public void refreshHeartRateChart(int value) {
        mTrainHeartRateView.setLinePoint(value);
    }

    @Override
    public void updateRealtiemHeartRateValue(int value, float calorie) {
        // The float is shown as Java prints it, so 12.5f becomes "12.5" and 3f becomes "3.0".
        text_kacl.setText(calorie + "");
        text_heart_rate.setText(value + "");
    }

    @Override
    public void uploadDataSuccess(TrainDetailModel detailModel) {
        // Empties the chart, then opens the detail screen. The model is put in a Bundle under
        // "TrainDetailModel", and the Bundle goes in the extra "paramsdata"; the receiver must
        // read both keys.
        mTrainHeartRateView.removeData();
        Intent intent = new Intent(this, ActivityTrainDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TrainDetailModel", detailModel);
        intent.putExtra("paramsdata", bundle);
        startActivity(intent);
    }

    @Override
    public void deviceNotConnect() {
        GToast.show(this, getResources().getText(R.string.un_stpes_walk).toString());
    }

    @Override
    public void heartRateNotOpen() {
        GToast.show(this, getResources().getText(R.string.not_open_hearRate).toString());
    }

    @Override
    public Context getContext() {
        return this;
    }
}
