/*
 * Shows the step data for one day: total steps, distance and calories, progress toward the target
 * on a round bar, and a per-hour bar chart, with previous and next controls to change the day. The
 * activity hands user actions and lifecycle events to MFStepPresenter and receives results through
 * the IMFStepView methods at the bottom, each of which only updates widgets. onFirstShow registers
 * the presenter's callbacks and loads the initial data, and the resume, pause and destroy events
 * are forwarded to it. A right-hand drawer holds links to the history and step-goal screens plus
 * six share buttons, and pull-to-refresh asks the presenter for a manual sync.
 */
package com.brirevel.moofit.module.step.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.sylevan.onecoder.ble.activity_tracker.model.RealTimeDataModle;
import com.github.mikephil.charting.charts.BarChart;
import com.brirevel.moofit.R;
import com.brirevel.moofit.baseclass.MFBaseActivity;
import com.brirevel.moofit.baseclass.MFBassTitleModel;
import com.brirevel.moofit.customview.LoadingDialog;
import com.brirevel.moofit.mfutils.ChartUtils;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.step.entity.MFDetailStepsEntity;
import com.brirevel.moofit.module.step.entity.MFTotalDataEntity;
import com.brirevel.moofit.module.step.iview.IMFStepView;
import com.brirevel.moofit.module.step.presenter.MFStepPresenter;
import com.brirevel.moofit.module.step.view.RoundProgressBar;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;

/**
 * 步数界面,显示当前步数信息
 */

public class MFStepActivity extends MFBaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IMFStepView {
  private static String TAG = MFStepActivity.class.getSimpleName();

  /**
   * These views belong to this instance's layout and are set in findView.
   */
  private SwipeRefreshLayout swipeLayout;

  /**
   * Share targets in the right drawer; each one is wired to shareClickListener in initEnvent.
   */
  FrameLayout clikShareTwitter;
  FrameLayout clikShareFacebook;
  FrameLayout clikShareGoogle;

  private FrameLayout next_view;
  private FrameLayout last_view;
  private ImageView walk_right_more;
  private RelativeLayout layout_right;
  private TextView text_taget, text_stpe_total, text_connecting_equipment, text_km_total, text_kcal_total;
  private TextView text_walk_date;
  private TextView title;
  private FrameLayout back;
  private RoundProgressBar roundProgressBar;
  private BarChart mDetailStepsBarChart;

  private FrameLayout connecting_equipment;
  private DrawerLayout drawerLayout;
  private MFStepPresenter presenter;
  /**
   * Shown when the user moves to another day, and cancelled in updateDetailData once that day's
   * chart data arrives.
   */
  private LoadingDialog loadingDialog;
  FrameLayout clikShareQq;
  FrameLayout clikShareWechat;
  FrameLayout clikShareWeibo;
  private ImageView img_next_view;
  private ImageView img_last_view;


  @Override
  protected void initialize(MFBassTitleModel titleModel, int layoutResID, int titleID) {
    // The layout id passed in is ignored; this screen always uses fragment_walk.
    titleModel.setCustomTitle(false);
    super.initialize(titleModel, R.layout.fragment_walk, titleID);
  }

  @Override
  protected void onFirstShow() {
    super.onFirstShow();

    // Callbacks are registered before initViewData so that the first results from the presenter
    // reach this view.
    presenter.registAllCallBack();
    presenter.initViewData();
  }

  @Override
  protected void findView() {
    title = (TextView) findViewById(R.id.title);
    walk_right_more = (ImageView) findViewById(R.id.walk_right_more);

    mDetailStepsBarChart = (BarChart) findViewById(R.id.steps_barchart);
    swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
    text_connecting_equipment = (TextView) findViewById(R.id.text_connecting_equipment);  //连接设备
    connecting_equipment = (FrameLayout) findViewById(R.id.connecting_equipment);

    text_walk_date = (TextView) findViewById(R.id.text_walk_date);
    last_view = (FrameLayout) findViewById(R.id.last_view);
    roundProgressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
    next_view = (FrameLayout) findViewById(R.id.next_view);
    text_stpe_total = (TextView) findViewById(R.id.text_stpe_total);
    text_km_total = (TextView) findViewById(R.id.text_km_total);
    text_kcal_total = (TextView) findViewById(R.id.text_kcal_total);
    img_next_view = (ImageView) findViewById(R.id.img_next_view);
    img_last_view = (ImageView) findViewById(R.id.img_last_view);
    text_taget = (TextView) findViewById(R.id.text_taget);
    drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);      //抽屉布局
    layout_right = (RelativeLayout) findViewById(R.id.layout_right);

    clikShareQq = (FrameLayout) findViewById(R.id.clik_share_qq);
    clikShareWechat = (FrameLayout) findViewById(R.id.clik_share_wechat);
    clikShareWeibo = (FrameLayout) findViewById(R.id.clik_share_weibo);
    clikShareFacebook = (FrameLayout) findViewById(R.id.clik_share_facebook);
    clikShareTwitter = (FrameLayout) findViewById(R.id.clik_share_twitter);
    clikShareGoogle = (FrameLayout) findViewById(R.id.clik_share_google);
    loadingDialog = new LoadingDialog.Builder(this).addProgressStyleID(R.drawable.step_loading_style).create();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.walk_right_more:
        drawerLayout.openDrawer(layout_right);
        // Opening the drawer also switches the tracker link manager into pair mode.
        TracherLinkManager.getInstance().setEnterPairMode();
        break;

      case R.id.last_view:
        // The dialog stays up until the presenter delivers detail data through updateDetailData.
        presenter.previousDate(last_view);
        loadingDialog.show();
        break;

      case R.id.next_view:
        presenter.nextDate(next_view);
        loadingDialog.show();
        break;

      default:
        break;

    }
  }

  @Override
  protected void initView() {
    // The presenter is created here. onFirstShow, the click handlers and the lifecycle methods all
    // use it, so they rely on initView having run first.
    presenter = new MFStepPresenter(this);
    ChartUtils.initBarChartView(mDetailStepsBarChart, 25, ChartUtils.mLablesHour);
    // 定义刷新时显示的颜色
    swipeLayout.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_green_light, android.R.color.holo_green_light, android.R.color.holo_green_light);
    title.setText(getResources().getText(R.string.walk));
    walk_right_more.setVisibility(View.VISIBLE);

  }

  @Override
  protected void initEnvent() {
    text_taget.setOnClickListener(this);
    roundProgressBar.setOnClickListener(this);
    last_view.setOnClickListener(this);
    next_view.setOnClickListener(this);
    text_connecting_equipment.setOnClickListener(this);
    swipeLayout.setOnRefreshListener(this);
    walk_right_more.setOnClickListener(this);

    // The history and step-goal entries are looked up here rather than in findView, and each opens
    // its screen with an explicit intent.
    LinearLayout clik_histroy_week = (LinearLayout) findViewById(R.id.clik_histroy_week);
    LinearLayout clik_stpe_setting = (LinearLayout) findViewById(R.id.clik_stpe_setting);

    clik_histroy_week.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(MFStepActivity.this, ActivityStpeHistory.class);
        startActivity(intent);
      }
    });
    clik_stpe_setting.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(MFStepActivity.this, ActivityStpeSetting.class);
        startActivity(intent);
      }
    });

    clikShareQq.setOnClickListener(shareClickListener);
    clikShareWechat.setOnClickListener(shareClickListener);
    clikShareWeibo.setOnClickListener(shareClickListener);
    clikShareFacebook.setOnClickListener(shareClickListener);
    clikShareTwitter.setOnClickListener(shareClickListener);
    clikShareGoogle.setOnClickListener(shareClickListener);
  }


  @Override
  protected void onResume() {
    super.onResume();
    // Lifecycle events are forwarded to the presenter one to one.
    presenter.activityResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The drawer is closed on leaving, so it is shut when the screen returns.
    drawerLayout.closeDrawer(layout_right);
    presenter.activityPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.activityDestroy();
  }

  private View.OnClickListener shareClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      drawerLayout.closeDrawer(layout_right);
      // QQ is the fallback for a view id outside the six buttons.
      String platform = QQ.NAME;
      switch (v.getId()) {
        case R.id.clik_share_qq:
          platform = QQ.NAME;
          break;
        case R.id.clik_share_wechat:
          platform = Wechat.NAME;
          break;
        case R.id.clik_share_weibo:
          platform = SinaWeibo.NAME;
          break;
        case R.id.clik_share_facebook:
          platform = Facebook.NAME;
          break;
        case R.id.clik_share_twitter:
          platform = Twitter.NAME;
          break;
        case R.id.clik_share_google:
          platform = GooglePlus.NAME;
          break;
      }
      // Blocks the calling thread for one second after the drawer close is requested, then asks
      // for the share. The false flag and "shareimge" go to showShare unchanged.
      SystemClock.sleep(1000);
      presenter.showShare(false, platform, MFStepActivity.this, "shareimge");
    }
  };

  /**
   * 手动同步数据
   */
  @Override
  public void onRefresh() {
    // The spinner is dismissed after a fixed second whether or not the sync has finished; the
    // sync's own progress is reported through updateSynchDataStatus.
    presenter.synchHistoryData();
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        swipeLayout.setRefreshing(false);
      }
    }, 1000);
  }

  @Override
  public void updateConnectStatus(int status) {
    // Status 1 shows connecting and 2 to 4 share one text. Any other value, including 0, falls
    // back to un_stpes_walk.
    int connectSate = R.string.un_stpes_walk;
    switch (status) {
      case 1:
        connectSate = R.string.device_connecting;
        break;
      case 2:
        connectSate = R.string.stpes_walk;
        break;
      case 3:
        connectSate = R.string.stpes_walk;
        break;
      case 4:
        connectSate = R.string.stpes_walk;
        break;
      default:
        break;

    }
    // This label is shared with updateSynchDataStatus, so whichever method runs last decides the
    // text.
    text_connecting_equipment.setText(getString(connectSate));
  }

  @Override
  public void updateRealTiemDate(MFTotalDataEntity entity) {
    RealTimeDataModle dataModle = entity.getRealTimeDataModle();
    String realMileage = dataModle.getMileage() + "Km";
    // Units 2 means miles: the mileage is passed through Util.KMTomi and suffixed "mi" instead of
    // "Km".
    if (MFUserManager.getInstance().getParamSetsInfo().getUnits() == 2) {
      realMileage = Util.KMTomi(dataModle.getMileage()) + "mi";
    }
    text_km_total.setText(realMileage);
    text_kcal_total.setText(String.valueOf(dataModle.getCalorie()));
    // Progress is set before the max, and the max changes only for a positive target, so a zero or
    // negative target keeps the ring's previous maximum.
    roundProgressBar.setProgress(dataModle.getStep());
    text_stpe_total.setText(String.valueOf(dataModle.getStep()));         //总共统计步数
    text_taget.setText(SysApplication.getInstance().getResources().getText(R.string.target).toString() + " " + entity.getTargetSteps());
    if (entity.getTargetSteps() > 0) {
      roundProgressBar.setMax(entity.getTargetSteps());
    }
  }

  @Override
  public void updateSynchDataStatus(int status) {
    // Codes 7 to 10 map to sync start, in progress, success and fail; any other value shows
    // un_stpes_walk.
    int synchSate = R.string.un_stpes_walk;
    switch (status) {
      case 7:
        synchSate = R.string.synchron_start;
        break;
      case 8:
        synchSate = R.string.synchronizationing;
        break;
      case 9:
        synchSate = R.string.synchron_success;
        break;
      case 10:
        synchSate = R.string.synchron_fail;
        break;
      default:
        break;
    }
    text_connecting_equipment.setText(getString(synchSate));
  }

  @Override
  public void updateDetailData(MFDetailStepsEntity detailStepsEntity) {

    // Ends the wait started by the previous-day and next-day clicks.
    loadingDialog.cancel();
    // The left axis is scaled to the entity's maximum before the data is set, and invalidate then
    // redraws the chart.
    mDetailStepsBarChart.getAxisLeft().setAxisMaximum(detailStepsEntity.getMacValue());
    mDetailStepsBarChart.getAxisLeft().setValueFormatter(detailStepsEntity.getFormatter());
    mDetailStepsBarChart.setData(detailStepsEntity.getData());
    mDetailStepsBarChart.invalidate();
  }

  @Override
  public void updateCurrendate(String date) {
    // On today the next arrow is hidden and made unclickable, so the user cannot move past today.
    // INVISIBLE keeps the arrow's layout space, so the date label does not shift.
    if (!presenter.isToday()) {   //判断现在日期，显示当前日期
      text_walk_date.setText(presenter.getShowData(date));
      next_view.setVisibility(View.VISIBLE);
      next_view.setClickable(true);
    } else {
      text_walk_date.setText(getResources().getText(R.string.today));
      next_view.setVisibility(View.INVISIBLE);
      next_view.setClickable(false);
    }
  }

  @Override
  public Context getContext() {
    // Gives the presenter the activity itself as its Context.
    return this;
  }
}
