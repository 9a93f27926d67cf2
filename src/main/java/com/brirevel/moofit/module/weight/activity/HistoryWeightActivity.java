/*
 * Shows the current user's weight history one week or one month at a time, with arrows to step
 * backwards and forwards and a toggle between the two modes. A step moves mCurrentWeekMil or
 * mCurrentMonth, and then showWeightData builds the request date and asks WeightDataDao for
 * records. On both success and failure the result goes through handleNetworkWeightData, which
 * stores what arrived in the local database, reads the period back, pads it with ModelUtils and
 * hands it to the adapter. The view binding must run before initData, because initData uses the
 * bound list and image views.
 */
package com.brirevel.moofit.module.weight.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevan.lib.utils.TimeUtils;
import com.brirevel.moofit.R;
import com.brirevel.moofit.customview.LoadingDialog;
import com.brirevel.moofit.mfutils.ModelUtils;
import com.brirevel.moofit.module.others.db.CommentDBHelper;
import com.brirevel.moofit.module.weight.adapter.HistoryWeightAdapter;
import com.brirevel.moofit.module.weight.entity.HistroyWeightInfo;
import com.brirevel.moofit.module.weight.network.dao.WeightDataDao;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HistoryWeightActivity extends AppCompatActivity {
    @Bind(R.id.select_history_sleep)
    ImageView selectHistorySleep;
    private HistoryWeightAdapter mAdapter;
    @Bind(R.id.text_weight_date)
    TextView textWeightDate;
    @Bind(R.id.lv_weight_list)
    ListView mWeightListView;
    @Bind(R.id.next_view)
    ImageView nextView;
    @Bind(R.id.last_view)
    ImageView lastView;
    @Bind(R.id.back)
    FrameLayout back;
    /**
     * Starts false, but initData toggles it once, so the screen opens in week mode.
     */
    private boolean isWeek = false;//true : 显示周数据  false：显示30日数据

    /**
     * The month currently shown, in the format that TimeUtils.getCurrentMonth returns; spaces are
     * removed from it before a request date is built.
     */
    private String mCurrentMonth;

    /**
     * Any instant inside the week currently shown. Week steps move it through TimeUtils, and the
     * week's day labels are derived from it.
     */
    private long mCurrentWeekMil;

    /**
     * Mode tags that travel with each request: NEXT or LAST after a step, and UPDATE for a refresh
     * or a mode switch.
     */
    private final static int NEXT = 1;
    private final static int LAST = 2;
    private final static int UPDATE = 3;

    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_weight);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mCurrentMonth = TimeUtils.getCurrentMonth();
        mCurrentWeekMil = System.currentTimeMillis();
        // The adapter starts with an empty list so the ListView has rows to draw before the first
        // response arrives.
        mAdapter = new HistoryWeightAdapter(HistoryWeightActivity.this);
        mAdapter.setmHistoryList(new ArrayList<HistroyWeightInfo>());
        mWeightListView.setAdapter(mAdapter);
        loadingDialog = new LoadingDialog.Builder(this)
                .addProgressStyleID(R.drawable.loading_new_blue)
                .create();
        // Toggling away from the initial false switches to week mode and sets the toggle icon, the
        // label and the first request.
        swithWeekAndMonth();
    }

    @OnClick({R.id.back, R.id.last_view, R.id.next_view,R.id.select_history_sleep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.select_history_sleep:
                swithWeekAndMonth();
                break;
            case R.id.last_view:
                selectLastWeekOrMonth();
                // The dialog appears after the asynchronous request has started, and
                // handleNetworkWeightData cancels it once data is displayed. Back and the mode
                // toggle do not show it.
                loadingDialog.show();
                break;
            case R.id.next_view:
                selectNextWeekOrMonth();
                loadingDialog.show();
                break;
        }
    }

    /**
     * Moves the shown period one step back in whichever mode is active and requests it; the label
     * is refreshed only when the response is handled.
     */
    private void selectLastWeekOrMonth() {
        if (isWeek) {
            mCurrentWeekMil = TimeUtils.getPreviousWeekTime(mCurrentWeekMil);
        } else {
            mCurrentMonth = TimeUtils.getPreviusMonth(mCurrentMonth);
        }
        showWeightData(LAST);
    }

    private void updateWeightDate() {
        if (isWeek) {
            String s = TimeUtils.getFormatWeek(mCurrentWeekMil);
            String currentWeek = TimeUtils.getCurrentWeek();
            // For the current week the label reads as the current week and the forward arrow is
            // hidden, so the user cannot step past it. INVISIBLE keeps the arrow's space, so the
            // label does not shift.
            if (s.equals(currentWeek)) {
                textWeightDate.setText(getResources().getText(R.string.current_week));
                nextView.setVisibility(View.INVISIBLE);
            } else {
                nextView.setVisibility(View.VISIBLE);
                if (Util.isZh(this)){
                    textWeightDate.setText(s+this.getString(R.string.week));
                }else if(Util.isDe(this)){
                    // Requires the formatted week to contain a hyphen. For a week string of the
                    // form A-B the label becomes B.<week text> A.
                    String[] split = s.split("-");
                    String ss=split[1]+ "." +this.getString(R.string.week)+" "+split[0];
                    textWeightDate.setText(ss);
                }else {
                    String showDate = this.getString(R.string.week) + TimeUtils.transformPosition(s);
                    textWeightDate.setText(showDate);
                }
            }
        } else {
            String currentMonth = TimeUtils.getCurrentMonth();
            if (currentMonth.equals(mCurrentMonth)) {
                textWeightDate.setText(getResources().getText(R.string.current_month));
                nextView.setVisibility(View.INVISIBLE);
            } else {
                nextView.setVisibility(View.VISIBLE);
                // Chinese locales show the month with a 月 suffix; other locales go through
                // Util.getDateMYUS.
                if (Util.isZh(this)){
                    textWeightDate.setText(mCurrentMonth+"月");
                }else if(!Util.isZh(this)){
                    textWeightDate.setText(Util.getDateMYUS(mCurrentMonth));

                }else{
                    textWeightDate.setText(mCurrentMonth);
                }
            }
        }
    }

    private void selectNextWeekOrMonth() {
        if (isWeek) {
            mCurrentWeekMil = TimeUtils.getNextWeekTime(mCurrentWeekMil);
        } else {
            mCurrentMonth = TimeUtils.getNextMonth(mCurrentMonth);
        }
        showWeightData(NEXT);
    }

    //切换周和月数据
    private void swithWeekAndMonth() {
        // Flips isWeek and sets the toggle's image for the new mode, with separate images for
        // Chinese and other locales. It then refreshes the label and requests data for the stored
        // week or month, which the switch does not change.
        if (isWeek) {
            if (Util.isZh(this)){
                selectHistorySleep.setImageResource(R.mipmap.w12);
            }else{
                selectHistorySleep.setImageResource(R.mipmap.w13);
            }
            isWeek = false;
        } else {
            if (Util.isZh(this)) {
                selectHistorySleep.setImageResource(R.mipmap.w11);
            } else {
                selectHistorySleep.setImageResource(R.mipmap.w14);
            }
            isWeek = true;
        }
        updateWeightDate();
        showWeightData(UPDATE);
    }


    /**
     * Runs on every return to the screen, including right after onCreate, so each resume requests
     * the shown period again with UPDATE.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showWeightData(UPDATE);
    }

    //展示周和月数据
    private void showWeightData(int mode) {
        if (isWeek) {
            // A week request uses type 2. The query date is the stored instant formatted as
            // yyyy-MM-dd, and the week's dates are passed along as x-axis labels.
            String[] date = TimeUtils.getDateOfWeek(mCurrentWeekMil);
            String mCurrentDayDate = TimeUtils.getDateString(mCurrentWeekMil, "yyyy-MM-dd");
            requestWeightHistory(2, mCurrentDayDate, date, mode);
        } else {
            // A month request uses type 3 and the first day of the month, so a month string of the
            // form yyyy-MM becomes yyyy-MM-01. No labels are passed, because the month filler
            // takes none.
            String mCurrentDayDate = mCurrentMonth.replace(" ", "") + "-01";
            requestWeightHistory(3, mCurrentDayDate, null,mode);
        }
    }

    /**
     * Undoes a step by moving the period the other way: after NEXT it goes back one week or month,
     * after LAST it goes forward one, and UPDATE leaves the period alone.
     */
    private void resetStatus(int mode){
        if (mode != UPDATE) {
            if (isWeek) {
                if (mode == NEXT) {
                    mCurrentWeekMil = TimeUtils
                            .getPreviousWeekTime(mCurrentWeekMil);
                } else{
                    mCurrentWeekMil = TimeUtils.getNextWeekTime(mCurrentWeekMil);
                }
            } else {
                if (mode == NEXT) {
                    mCurrentMonth = TimeUtils.getPreviusMonth(mCurrentMonth);
                } else {
                    mCurrentMonth = TimeUtils.getNextMonth(mCurrentMonth);
                }
            }
        }
    }


    private void requestWeightHistory(final int type, final String date, final String[] xLabels, final int mode) {
        // Both callbacks go to handleNetworkWeightData, so a failed request still refreshes the
        // screen from data already stored locally. The mode travels with the request but is not
        // passed on.
        WeightDataDao.getHistroyWeight(date, type, new Callback<List<HistroyWeightInfo>>() {
            @Override
            public void success(List<HistroyWeightInfo> histroyWeightInfos, Response response) {
                handleNetworkWeightData(date, histroyWeightInfos, type, xLabels);
            }

            @Override
            public void failure(RetrofitError error) {
                handleNetworkWeightData(date, null, type, xLabels);
            }
        });
    }

    private void handleNetworkWeightData(String date, List<HistroyWeightInfo> histroyWeightInfos, int type, String[] xLabels) {
        // Incoming records are written under the current user's id before the read, so the list
        // shows the database contents for the period rather than the raw response. On failure the
        // list passed in is null.
        int userID = SharedPreUtils.getInstance(SysApplication.getInstance()).getUserId();
        CommentDBHelper.getInstance(HistoryWeightActivity.this).updateOrInsertWeightData(histroyWeightInfos, userID);
        List<HistroyWeightInfo> histroyWeightDatas = CommentDBHelper.getInstance(HistoryWeightActivity.this).getHistroyWeightInfo(type, date, userID);
        mAdapter.setDataType(type);
        // Only week data sets x labels on the adapter; for month data the adapter keeps whatever
        // labels it last had.
        if (type == 2) {
            mAdapter.setxLabels(xLabels);
        }
        List<HistroyWeightInfo> weightInfos = fillHistroyData(histroyWeightDatas, type, xLabels);
        mAdapter.setmHistoryList(weightInfos);
        mAdapter.notifyDataSetChanged();
        // cancel runs on every response, including refreshes where the dialog was never shown.
        loadingDialog.cancel();
        updateWeightDate();
    }

    /**
     *
     * @param histroyWeightInfos 在数据库中查询到的数据
     * @param tpye  数据的类型（周数据或者月数据）
     * @param xLabels  数据的横坐标.
     */
    private List<HistroyWeightInfo> fillHistroyData(List<HistroyWeightInfo> histroyWeightInfos, int tpye, String[] xLabels) {
        // A null query result becomes an empty list, so both fillers always receive a list to pad.
        if (histroyWeightInfos == null) {
            histroyWeightInfos = new ArrayList<>();
        }
        if (tpye == 2){//当前的是周视图
            return ModelUtils.getFilledWeekWeights(histroyWeightInfos,xLabels);
        }else{
            return ModelUtils.getFilledMobthWeights(histroyWeightInfos);
        }
    }

}
