/*
 * Shows one day's sleep record and lets the user page between days, sync the device and share the
 * screen. MFSleepPresenter does the data work: initView creates it, onFirstShow registers its
 * callbacks and loads data, and it reports back through the IMFSleepView methods. Those methods
 * fill the date label, the duration texts, a ring progress bar with two values and a bar chart
 * built from per-record move counts. The presenter only exists once initView has run, so
 * onFirstShow, onClick, onResume and every view callback depend on initView having come first.
 */
package com.brirevel.moofit.module.sleep.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.sylevan.lib.utils.LogUtils;
import com.brirevel.moofit.R;
import com.brirevel.moofit.baseclass.MFBaseActivity;
import com.brirevel.moofit.baseclass.MFBassTitleModel;
import com.brirevel.moofit.customview.BlueRoundProgressBar;
import com.brirevel.moofit.customview.LoadingDialog;
import com.brirevel.moofit.mfutils.SystemUtils;
import com.brirevel.moofit.module.sleep.entity.MFSleepDurationEntity;
import com.brirevel.moofit.module.sleep.entity.MFSleepTimeDetailEntity;
import com.brirevel.moofit.module.sleep.entity.SleepRecord;
import com.brirevel.moofit.module.sleep.iview.IMFSleepView;
import com.brirevel.moofit.module.sleep.presenter.MFSleepPresenter;

import java.util.List;

public class MFSleepActivity extends MFBaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IMFSleepView {

    private static final Object TAG = MFSleepActivity.class.getSimpleName();

    private SwipeRefreshLayout swipeLayout;
    private FrameLayout last_view;
    private TextView text_connecting_equipment;
    private FrameLayout connecting_equipment;
    private TextView text_walk_date;
    private FrameLayout next_view;
    private TextView text_hour;
    private TextView text_min;
    private TextView text_sleep_percent;
    private TextView longsleep_time;
    private TextView shrotsleep_time;
    private TextView clear_time;
    private TextView title;
    private TextView text_startTime;
    private TextView text_endTime;
    private View haed_line;
    private ImageView walk_right_more_bule;
    private LinearLayout sleep_View;
    private ScrollView scrollView;
    /**
     * Bar heights in dp for the sleep chart: deep sleep is drawn tallest (60), light sleep 50 and
     * awake 40. They are static and non-final, so a change here affects every instance of this
     * screen.
     */
    private static int deepSleepHeight = 60;
    private static  int shallowSleepHeight = 50;
    private static  int wakeSleepHeight = 40;

    private BlueRoundProgressBar blueRoundProgressBar;

    private DrawerLayout drawerLayout;
    private RelativeLayout layout_right;
    FrameLayout clikShareQq;
    FrameLayout clikShareWechat;
    FrameLayout clikShareWeibo;
    FrameLayout clikShareFacebook;
    FrameLayout clikShareTwitter;
    FrameLayout clikShareGoogle;

    /**
     * Assigned in initView and null before that; every later lifecycle step and click handler
     * calls it without a null check.
     */
    private MFSleepPresenter presenter;
    /**
     * Shown when the user steps to the previous or next day, and cancelled only in
     * updateDetailData once the presenter delivers that day's detail.
     */
    private LoadingDialog loadingDialog;
    /**
     * Shared by all six share buttons in the right-hand drawer. It first asks the drawer to close,
     * then maps the clicked view id to the sharing platform's NAME constant. An unmatched id keeps
     * the QQ default. It then waits one second on the calling thread before handing the platform
     * to the presenter.
     */
    private View.OnClickListener shareClickListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            drawerLayout.closeDrawer(layout_right);
            String platform= QQ.NAME;
            switch (v.getId()){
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
            SystemClock.sleep(1000);
            presenter.showShare(false, platform, MFSleepActivity.this, "shareimge");
        }
    };



    /**
     * Ignores the layoutResID passed in and always inflates R.layout.fragment_sleep. It also turns
     * off the custom title, because this layout supplies its own title view, which initView
     * colours.
     */
    @Override
    protected void initialize(MFBassTitleModel moduleTitleModel, int layoutResID, int inflaterParent) {
        moduleTitleModel.setCustomTitle(false);
        super.initialize(moduleTitleModel,R.layout.fragment_sleep, inflaterParent);
    }

    /**
     * Callbacks are registered with the presenter before initData asks it for the first load.
     */
    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        presenter.registAllCallBack();
        presenter.initData();
    }
    /**
     * Binds every widget field. This must run before initEnvent and initView, because both
     * dereference these fields without null checks.
     */
    @Override
    protected void findView() {
        title = (TextView) findViewById(R.id.title);
        haed_line = findViewById(R.id.haed_line);
        walk_right_more_bule = (ImageView) findViewById(R.id.walk_right_more_bule);
        text_startTime = (TextView) findViewById(R.id.text_startTime);
        text_endTime = (TextView) findViewById(R.id.text_endTime);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        text_connecting_equipment = (TextView) findViewById(R.id.text_connecting_equipment);
        connecting_equipment = (FrameLayout) findViewById(R.id.connecting_equipment);
        text_walk_date = (TextView) findViewById(R.id.text_walk_date);
        last_view = (FrameLayout) findViewById(R.id.last_view);

        text_hour = (TextView) findViewById(R.id.text_hour);
        text_min = (TextView) findViewById(R.id.text_min);
        text_sleep_percent = (TextView) findViewById(R.id.text_sleep_percent);
        next_view = (FrameLayout) findViewById(R.id.next_view);
        longsleep_time = (TextView) findViewById(R.id.longsleep_time);
        shrotsleep_time = (TextView) findViewById(R.id.shrotsleep_time);
        clear_time = (TextView) findViewById(R.id.clear_time);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        sleep_View = (LinearLayout) findViewById(R.id.sleep_view);

        blueRoundProgressBar = (BlueRoundProgressBar) findViewById(R.id.blueroundProgressBar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        layout_right = (RelativeLayout) findViewById(R.id.layout_right);
        clikShareQq = (FrameLayout) findViewById(R.id.clik_share_qq);
        clikShareWechat = (FrameLayout) findViewById(R.id.clik_share_wechat);
        clikShareWeibo = (FrameLayout) findViewById(R.id.clik_share_weibo);
        clikShareFacebook = (FrameLayout) findViewById(R.id.clik_share_facebook);
        clikShareTwitter = (FrameLayout) findViewById(R.id.clik_share_twitter);
        clikShareGoogle = (FrameLayout) findViewById(R.id.clik_share_google);

    }

    /**
     * Date arrows, the connect-status text and the "more" icon all route to this activity's
     * onClick. The history and settings rows are looked up locally because only their listeners
     * need them; each launches its screen with an explicit Intent.
     */
    @Override
    protected void initEnvent() {
        swipeLayout.setOnRefreshListener(this);
        last_view.setOnClickListener(this);
        next_view.setOnClickListener(this);
        text_connecting_equipment.setOnClickListener(this);
        walk_right_more_bule.setOnClickListener(this);
        LinearLayout clik_histroy_week = (LinearLayout) findViewById(R.id.clik_histroy_week);
        LinearLayout clik_stpe_setting = (LinearLayout) findViewById(R.id.clik_stpe_setting);

        clik_histroy_week.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MFSleepActivity.this, ActivitySleepHistory.class);
                startActivity(intent);
            }
        });
        clik_stpe_setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MFSleepActivity.this, ActivitySleepSetting.class);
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
    protected void initView() {
        // Created here, after findView, because the presenter is handed this activity as its
        // IMFSleepView and the views must already exist when it reports back.
        presenter = new MFSleepPresenter(this);

        title.setText(getResources().getText(R.string.sleep));
        title.setTextColor(getResources().getColor(R.color.blue));
        haed_line.setBackgroundColor(getResources().getColor(R.color.blue));
        walk_right_more_bule.setVisibility(View.VISIBLE);

        // Starts the ring empty on a 0–100 scale until updateSleepDuration supplies the real
        // totals.
        blueRoundProgressBar.setMax(100);
        blueRoundProgressBar.setProgress(0);
        blueRoundProgressBar.setProgress1(0);

        // The same colour is passed for all four slots, so the refresh spinner stays one solid
        // blue.
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_blue_dark, android.R.color.holo_blue_dark, android.R.color.holo_blue_dark);
        loadingDialog=new LoadingDialog.Builder(this).addProgressStyleID(R.drawable.sleep_loading_style).create();

    }

    /**
     * The date arrows hand their own view to the presenter, then show the loading dialog until
     * updateDetailData cancels it. The "more" icon opens the share drawer.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.last_view:
                presenter.previousDate(last_view);
                loadingDialog.show();
                break;
            case R.id.next_view:
                presenter.nextDate(next_view);
                loadingDialog.show();
                break;
            case R.id.walk_right_more_bule:
                drawerLayout.openDrawer(layout_right);
                break;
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
        // Closes the share drawer so that it is not still open when the user comes back to this
        // screen.
        drawerLayout.closeDrawer(layout_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.activityDestroy();
    }


    /**
     * Starts a history sync and hides the spinner after a fixed 1000 ms, whatever the sync
     * outcome. Sync progress is reported separately through updateSynchDataStatus.
     */
    @Override
    public void onRefresh() {
        presenter.synchHistoryData();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }

    /**
     * Codes 2, 3 and 4 all show the same text, and 1 shows the connecting text. Any other code,
     * including 0 or a negative value, falls back to the default string.
     */
    @Override
    public void updateConnectStatus(int code) {
        int connectSate = R.string.un_stpes_walk;
        switch (code) {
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

        }

        text_connecting_equipment.setText(getString(connectSate));

    }

    /**
     * Only codes 8, 9 and 10 get their own text; any other status shows the start-of-sync text.
     * The same TextView as the connection status is used, so the latest of the two calls wins.
     */
    @Override
    public void updateSynchDataStatus(int synchStatus) {
        int synchSate = R.string.synchron_start;
        switch (synchStatus) {
            case 8:
                synchSate = R.string.synchronizationing;
                break;
            case 9:
                synchSate = R.string.synchron_success;
                break;
            case 10:
                synchSate = R.string.synchron_fail;
                break;
        }
        text_connecting_equipment.setText(getString(synchSate));

    }


    /**
     * Cancels the loading dialog first, so a date-step request ends here even when the record list
     * is empty. A null start or end time is shown as "--:--".
     */
    @Override
    public void updateDetailData(MFSleepTimeDetailEntity sleepTimeDetailEntity ) {
        loadingDialog.cancel();
        text_startTime.setText(sleepTimeDetailEntity.getStartTime() == null ? "--:--" : sleepTimeDetailEntity.getStartTime());
        text_endTime.setText(sleepTimeDetailEntity.getEndTime() == null ? "--:--" : sleepTimeDetailEntity.getEndTime());

        List<SleepRecord> recordlist_new = sleepTimeDetailEntity.getRecordlist();
        // The chart is rebuilt from scratch on every update, so old columns never pile up across
        // days.
        sleep_View.removeAllViews();

        // With no records, the chart draws 600 equal placeholder columns, each 1 px wide with
        // weight 1, all at awake height and in the awake colour. This gives a flat baseline
        // instead of an empty area.
        if (recordlist_new == null || recordlist_new.size() == 0) {
            int sleepwidth = 1;
            for (int i = 0; i < 600; i++) {
              LinearLayout  linearLayout = new LinearLayout(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sleepwidth, SystemUtils.dip2px(this, wakeSleepHeight), 1);
                layoutParams.gravity=Gravity.BOTTOM;
                linearLayout.setBackgroundColor(getResources().getColor(R.color.blue1));
                sleep_View.addView(linearLayout, layoutParams);
            }
        } else {

            // The list is non-empty in this branch, so this division cannot divide by zero.
            int sleepwidth = sleep_View.getWidth() / recordlist_new.size();
            // moveCounts: -1 awake, 0 or 1 deep sleep, above 1 light sleep
            for (int g = 0; g < recordlist_new.size(); g++) {
               LinearLayout linearLayout = new LinearLayout(this);
                // "-1" is matched as a string before any parsing. It parses to -1, which neither
                // numeric check below accepts, so each record adds exactly one column. For
                // example, records "-1", "0" and "5" give three equal-weight columns: awake (40
                // dp), deep (60 dp) and light (50 dp).
                if (("-1").equals(recordlist_new.get(g).getMoveCounts())) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,SystemUtils.dip2px(this, wakeSleepHeight), 1);
                    layoutParams.gravity=Gravity.BOTTOM;
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.blue1));
                    LogUtils.i(TAG,"清醒=="+recordlist_new.get(g).toString());
                    sleep_View.addView(linearLayout, layoutParams);
                }
                // A moveCounts value that is not an integer makes parseInt throw
                // NumberFormatException here. A value below -1 adds no column at all.
                if ((Integer.parseInt(recordlist_new.get(g).getMoveCounts()))==0||(Integer.parseInt(recordlist_new.get(g).getMoveCounts()))==1) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, SystemUtils.dip2px(this, deepSleepHeight), 1);
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.blue));
                    layoutParams.gravity=Gravity.BOTTOM;
                    sleep_View.addView(linearLayout, layoutParams);
                }
                if ((Integer.parseInt(recordlist_new.get(g).getMoveCounts())) > 1) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, SystemUtils.dip2px(this, shallowSleepHeight), 1);
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.blue2));
                    layoutParams.gravity=Gravity.BOTTOM;
                    LogUtils.i(TAG,"浅睡=="+recordlist_new.get(g).toString());
                    sleep_View.addView(linearLayout, layoutParams);
                }

            }
        }
    }


    /**
     * Times are treated as minutes and split into hours and remainder. For example, a total of 452
     * shows 7 and 32, and deep 95 becomes "1" + hour + "35" + minite. A zero value shows dashes
     * instead of 0.
     */
    @Override
    public void updateSleepDuration(MFSleepDurationEntity sleepDurationEntity) {
        text_hour.setText(sleepDurationEntity.getTotalTime() == 0 ? "--" : String.valueOf(sleepDurationEntity.getTotalTime() / 60 ));
        text_min.setText(sleepDurationEntity.getTotalTime() == 0 ? "--" : String.valueOf(sleepDurationEntity.getTotalTime() % 60));
        text_sleep_percent.setText(sleepDurationEntity.getSleepPercent());

        int deep_time=sleepDurationEntity.getDeepTime();
        int light_time = sleepDurationEntity.getShallowTime();
        int awake_time =sleepDurationEntity.getSoberTime();
        String hour=getString(R.string.hour);
        String minite=getString(R.string.minite);
        String NULL_T="--"+hour+"--"+minite;
        longsleep_time.setText(deep_time == 0 ? NULL_T : String.valueOf(deep_time /60 )+ hour+ String.valueOf(deep_time % 60) +minite);
        shrotsleep_time.setText(light_time == 0 ? NULL_T :String.valueOf(light_time /60 )+ hour+ String.valueOf(light_time % 60)+minite );
        clear_time.setText(awake_time == 0 ? NULL_T : String.valueOf(awake_time /60 )+hour+ String.valueOf(awake_time % 60) +minite);

        // A zero total would leave the ring with a zero maximum, so it falls back to 100 and the
        // bar stays empty. Light time drives the first progress value and deep time the second.
        blueRoundProgressBar.setMax(sleepDurationEntity.getTotalTime() == 0 ? 100 : sleepDurationEntity.getTotalTime());
        blueRoundProgressBar.setProgress(sleepDurationEntity.getShallowTime());
        blueRoundProgressBar.setProgress1(sleepDurationEntity.getDeepTime());

    }

    /**
     * The date string is only formatted when the presenter says the shown day is not today. For
     * today, the label reads "today", and the next arrow is hidden and made unclickable, so the
     * user cannot step past the current day.
     */
    @Override
    public void updateCurrendate(String date) {

        if (!presenter.isToday()) {
            text_walk_date.setText(presenter.getShowData(date));
            next_view.setVisibility(View.VISIBLE);
            next_view.setClickable(true);
        } else {
            text_walk_date.setText(getResources().getText(R.string.today));
            next_view.setVisibility(View.INVISIBLE);
            next_view.setClickable(false);
        }


    }

    /**
     * Gives the presenter this activity as its Context, through the view interface.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
