/*
 * Hosts the main screen as a tab bar over a content frame. Each tab's page is a separate activity
 * started through the local activity manager, and its decor view is placed in the frame. initTabs
 * fills parallel title and page lists, onCreate builds one TextView per entry tagged with its
 * index, and clicks go through onClick to showTab. After a login launch, the screen reloads the
 * user profile and settings from the server, then pauses and resumes the shown page so it redraws
 * with the new values.
 */
package com.brirevel.moofit.windows;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.baseclass.BaseActivity;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.login.entity.MFUserInfoEntity;
import com.brirevel.moofit.module.login.entity.ParamSetsInfoEntity;
import com.brirevel.moofit.module.sleep.activity.MFSleepActivity;
import com.brirevel.moofit.module.step.activity.MFStepActivity;
import com.brirevel.moofit.module.train.activity.MFTrainActivity;
import com.brirevel.moofit.module.weight.activity.MFWeightActivity;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.network.respondModel.BaseRespondModel;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.Util;
import com.utils.SessionUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 主界面：底部标签栏，每次显示一个页面（步数、睡眠、训练、体重、我的）
 */
public class ActivityMain extends BaseActivity implements View.OnClickListener {
    /**
     * tabPages, tabTitles and tabViews are parallel lists: index i in each refers to the same tab,
     * so they must stay the same length and in the same order.
     */
    private final List<Class<?>> tabPages = new ArrayList<Class<?>>();
    private final List<Integer> tabTitles = new ArrayList<Integer>();
    private final List<TextView> tabViews = new ArrayList<TextView>();
    private FrameLayout mainContent;
    /**
     * -1 means no page has been shown yet, so the first showTab(0) is never skipped.
     */
    private int currentTab = -1;

    /**
     * 页面依次加入标签栏，一行一个页面
     */
    private void initTabs() {
        // 步数
        addTab(R.string.walk, MFStepActivity.class);

        // 睡眠
        addTab(R.string.sleep, MFSleepActivity.class);

        // 训练
        addTab(R.string.trian, MFTrainActivity.class);

        // 体重
        addTab(R.string.Weight, MFWeightActivity.class);

        // 我的
        addTab(R.string.my, com.brirevel.moofit.module.mine.activity.ActivityMy.class);
    }

    /**
     * The order of the calls sets the tab order and each tab's index.
     */
    private void addTab(int titleRes, Class<?> page) {
        tabTitles.add(titleRes);
        tabPages.add(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SessionUtils.obtainScreenData(this);
        mainContent = (FrameLayout) findViewById(R.id.main_content);
        LinearLayout tabBar = (LinearLayout) findViewById(R.id.main_tab_bar);
        // Must run before the loop below, which sizes itself from tabPages.
        initTabs();
        for (int i = 0; i < tabPages.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(tabTitles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.core_tab_text_selector));
            // onClick reads this index back to choose the page.
            tab.setTag(i);
            tab.setOnClickListener(this);
            Util.setFontStyle(tab, this);
            // A zero width with weight 1 gives every tab an equal share of the bar.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabViews.add(tab);
        }
        // Shows the first page at once; the check avoids reading index 0 from an empty list.
        if (!tabPages.isEmpty()) {
            showTab(0);
        }
        // Only a launch that carries the boolean extra login set to true triggers the server
        // reload.
        if (getIntent().getBooleanExtra("login", false)) {
            loadUserData();
        }
        com.brirevel.moofit.module.update.JJUpdateChecker.getInstance().registerDateTransReceiver(this);
        com.brirevel.moofit.module.update.JJUpdateChecker.getInstance().doCheck(false);
    }

    /**
     * 登录后：像“我的”页（getUserData）和训练设置页（getParams）那样把资料和设置读进 MFUserManager，
     * 再暂停、恢复显示的页面，让它按新的目标、单位和身高重画
     */
    private void loadUserData() {
        // The user id is read once and used by both requests, so the settings are fetched for the
        // same user as the profile.
        final AccountApi accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        final String userID = String.valueOf(SharedPreUtils.getInstance(this).getUserId());
        accountApi.getUserData(userID, Encryption.getApiToken(), new Callback<BaseRespondModel<MFUserInfoEntity>>() {
            @Override
            public void success(BaseRespondModel<MFUserInfoEntity> forResultInfor, Response response) {
                // The profile is stored only when the response has a body and status 1; otherwise
                // the settings request below still runs.
                if (forResultInfor != null && forResultInfor.getBodys() != null && forResultInfor.getStatus() == 1) {
                    MFUserManager.getInstance().updateUserInfo(forResultInfor.getBodys());
                }
                // Settings are requested only from inside the profile's success callback, so the
                // two requests run one after the other. A profile failure skips both the settings
                // request and the page refresh.
                accountApi.getParams(userID, Encryption.getApiToken(), new Callback<BaseRespondModel<ParamSetsInfoEntity>>() {
                    @Override
                    public void success(BaseRespondModel<ParamSetsInfoEntity> forResultInfor, Response response) {
                        // 本地未上传的设置不被覆盖
                        if (forResultInfor != null && forResultInfor.getBodys() != null && MFUserManager.getInstance().getParamSetsInfo().isUpload()) {
                            MFUserManager.getInstance().setParamSetsInfo(forResultInfor.getBodys());
                        }
                        // isDestroyed stops the refresh when the callback arrives after the screen
                        // has closed. Pausing and then resuming through the local activity manager
                        // makes the embedded page run its onPause and onResume again.
                        if (!isDestroyed()) {
                            getLocalActivityManager().dispatchPause(false);
                            getLocalActivityManager().dispatchResume();
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                    }
                });
            }

            @Override
            public void failure(RetrofitError retrofitError) {
            }
        });
    }

    /** 显示第 index 个标签的页面 */
    private void showTab(int index) {
        // Tapping the current tab does nothing, so its page is not started again.
        if (index == currentTab) {
            return;
        }
        currentTab = index;
        Class<?> page = tabPages.get(index);
        Intent intent = new Intent(this, page);
        // The page's class name is the id under which the local activity manager tracks the
        // embedded activity.
        View pageView = getLocalActivityManager().startActivity(page.getName(), intent).getDecorView();
        // Only one page view is attached to the frame at any time.
        mainContent.removeAllViews();
        mainContent.addView(pageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The selected state drives the text color selector, so only the chosen tab is
        // highlighted.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == index);
        }
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with an Integer index switch tabs.
        if (v.getTag() instanceof Integer) {
            showTab((Integer) v.getTag());
        }
    }
}
