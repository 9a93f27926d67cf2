/*
 * Shows a user's sleep history as a week or month line chart with deep, shallow and sober totals,
 * and lets the user step backwards and forwards through periods. A click on the mode button or an
 * arrow updates the current week instant or month string. showHistoryData then asks the server for
 * that period and immediately relabels the date header. The reply, an empty reply or a failure is
 * merged into the local database, and the period is read back from it. showSleepHistory turns
 * those rows into per-day arrays, summary texts and a rebuilt chart. Request type 2 means week and
 * 3 means month throughout.
 */
package com.brirevel.moofit.module.sleep.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevan.lib.utils.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DayAxisValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.SelectDisplayValueFormatter;
import com.github.mikephil.charting.formatter.WeekAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.brirevel.moofit.R;
import com.brirevel.moofit.customview.LoadingDialog;
import com.brirevel.moofit.mfutils.ChartUtils;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.others.db.CommentDBHelper;
import com.brirevel.moofit.module.sleep.entity.SleepHistoryEntity;
import com.brirevel.moofit.module.sleep.entity.UploadSleep;
import com.brirevel.moofit.module.sleep.entity.WeekMonthSleepEntity;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.network.respondModel.BaseRespondModel;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivitySleepHistory extends Activity {
    @Bind(R.id.imageView1)
    ImageView imageView1;

    @Bind(R.id.back)
    FrameLayout back;
    @Bind(R.id.select_history_sleep)
    ImageView selectHistorySleep;
    @Bind(R.id.last_view)
    ImageView lastView;
    @Bind(R.id.text_walk_date)
    TextView textWalkDate;
    @Bind(R.id.next_view)
    ImageView nextView;
    @Bind(R.id.container)
    RelativeLayout container;
    @Bind(R.id.text_shenshui_lebal)
    TextView textShenshuiLebal;
    @Bind(R.id.text_shenshui_time)
    TextView textShenshuiTime;
    @Bind(R.id.text_qianshui_lebal)
    TextView textQianshuiLebal;
    @Bind(R.id.text_qianshui_time)
    TextView textQianshuiTime;
    @Bind(R.id.text_qingxing_lebal)
    TextView textQingxingLebal;
    @Bind(R.id.text_qingxing_time)
    TextView textQingxingTime;
    @Bind(R.id.text_arg_sleep_lebal)
    TextView textArgSleepLebal;
    @Bind(R.id.text_arg_time)
    TextView textArgTime;

    /**
     * Found by id in initView rather than bound; every drawing method assumes initView has already
     * run.
     */
    private LineChart mHistroySleepLineChart;
    /**
     * Any instant inside the week being shown. Previous and next move it a week at a time, and
     * both the week's request date and its day labels are derived from it.
     */
    private long mCurrentWeekMil;
    /**
     * Month being shown, in the string form TimeUtils.getCurrentMonth returns; it is compared by
     * equality with that method's result to detect the current month.
     */
    private String mCurrentMonth;

    /**
     * Day-of-month labels "01" to "31", filled in initData and matched against the day part of
     * each record's marktime.
     */
    String[] xItem_monuth;
    /**
     * Seven day labels of the shown week. They are replaced on every week request and used both to
     * place records and as the week chart's x labels.
     */
    private String[] day_of_week = new String[7];

    /**
     * One colour per chart series, in the order deep, shallow, sober that showSleepHistory adds
     * them. showHistroySleepData indexes this by series number, so it needs at least as many
     * entries as there are series.
     */
    private int[] lineColors = {Color.parseColor("#1998C5"), Color.parseColor("#5FB8D8"), Color.parseColor("#BAE0ED")};
    /**
     * Starts false so the performClick in initView flips it to true and opens the week view first.
     */
    private boolean isWeek = false;
    private LoadingDialog loadingDialog;

    private AccountApi accountApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_sleep);
        // Views must be bound before initView, which reads selectHistorySleep and other bound
        // fields.
        ButterKnife.bind(this);
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        initView();
    }

    private void initView() {
        // Must run before chart setup, because it fills day_of_week for the initial labels and
        // creates the loadingDialog that the click handling uses later.
        initData();
        mHistroySleepLineChart = (LineChart) findViewById(R.id.sleep_histroy_linechart);
        //InitLinechart
        initLineChart(mHistroySleepLineChart, 8, day_of_week);
        // Simulates a tap on the mode button, which goes through onClick and swithWeekAndMonth to
        // make the first week request; no dialog is shown for this first load.
        selectHistorySleep.performClick();
    }

    private void initData() {
        mCurrentMonth = TimeUtils.getCurrentMonth();
        mCurrentWeekMil = System.currentTimeMillis();
        day_of_week = TimeUtils.getDateOfWeek(mCurrentWeekMil);

        //init month label
        xItem_monuth = new String[31];
        // i runs from 1 to 31, so index i-1 holds a two-character label. Values below 10 get a
        // leading zero (7 becomes "07") to match the two-digit day cut from marktime.
        for (int i = 1; i <= xItem_monuth.length; i++) {
            xItem_monuth[i - 1] = i >= 10 ? i + "" : "0" + i;
        }
        //init dialog
        loadingDialog = new LoadingDialog.Builder(this).addProgressStyleID(R.drawable.sleep_loading_style).create();
    }

    @OnClick({R.id.back, R.id.last_view, R.id.select_history_sleep, R.id.next_view})
    public void onClick(View view) {
        // Dispatches by view id because all four buttons share this handler.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.last_view:
                //选择上一周或者上一个月
                selectLastWeekOrMonth();
                // The dialog is shown after the request is started. showSleepHistory cancels it
                // whatever the reply.
                loadingDialog.show();
                break;
            case R.id.next_view:
                selectNextWeekOrMonth();
                loadingDialog.show();
                //选择下一周或者下一个月
                break;
            case R.id.select_history_sleep:
                swithWeekAndMonth();
                break;
        }
    }

    /**
     * Toggles between week and month. The icon is chosen from the mode being left, in Chinese or
     * other-language form; then isWeek flips and the new mode's data is requested. For example,
     * leaving month (isWeek false) sets the week icon and requests type 2.
     */
    private void swithWeekAndMonth() {
        int type;
        if (isWeek) {
            if (Util.isZh(this)) {
                selectHistorySleep.setImageResource(R.mipmap.sleep_month);
            } else {
                selectHistorySleep.setImageResource(R.mipmap.sleep_month_en);
            }
        } else {
            if (Util.isZh(this)) {
                selectHistorySleep.setImageResource(R.mipmap.sleep_week);
            } else {
                selectHistorySleep.setImageResource(R.mipmap.sleep_week_en);
            }
        }
        isWeek = !isWeek;
        type = isWeek ? 2 : 3;
        showHistoryData(type);
    }

    /**
     * Moves the period one step back in the current mode and reloads. Only the field for that mode
     * changes, so switching back to the other mode resumes where it was left.
     */
    private void selectLastWeekOrMonth() {
        int type = 2;
        if (isWeek) {
            mCurrentWeekMil = TimeUtils.getPreviousWeekTime(mCurrentWeekMil);
        } else {
            //month
            mCurrentMonth = TimeUtils.getPreviusMonth(mCurrentMonth);
            type = 3;
        }
        showHistoryData(type);
    }

    /**
     * Mirror of selectLastWeekOrMonth, one step forward. updateStepDate hides the next arrow once
     * the current period is reached, which is what stops navigation past it.
     */
    private void selectNextWeekOrMonth() {
        int type = 2;
        if (isWeek) {
            mCurrentWeekMil = TimeUtils.getNextWeekTime(mCurrentWeekMil);
        } else {
            //month
            mCurrentMonth = TimeUtils.getNextMonth(mCurrentMonth);
            type = 3;
        }
        showHistoryData(type);
    }

    /**
     * Builds the request date for the type. For a week it is the shown instant formatted
     * yyyy-MM-dd, with day_of_week recomputed first so rows from the reply land on the new labels.
     * For a month it is mCurrentMonth with spaces removed plus "-01". The request completes later,
     * so the header updates before the chart does.
     */
    private void showHistoryData(int type) {
        String date;
        if (type == 2) {
            //week
            date = TimeUtils.getDateString(mCurrentWeekMil, "yyyy-MM-dd");
            day_of_week = TimeUtils.getDateOfWeek(mCurrentWeekMil);
        } else {
            //month
            date = mCurrentMonth.replace(" ", "") + "-01";
        }
        getSleepHistoryFromServer(type, date);
        updateStepDate();
    }

    /**
     * Sets the header text and next-arrow visibility for the shown period; INVISIBLE rather than
     * GONE keeps the arrow's space so the header does not shift.
     */
    private void updateStepDate() {
        if (isWeek) {
            String formatWeek = TimeUtils.getFormatWeek(mCurrentWeekMil);
            String currentWeek = TimeUtils.getCurrentWeek();
            if (formatWeek.equals(currentWeek)) {
                textWalkDate.setText(getResources().getText(R.string.current_week));
                nextView.setVisibility(View.INVISIBLE);
            } else {
                nextView.setVisibility(View.VISIBLE);
                if (Util.isZh(this)) {
                    textWalkDate.setText(formatWeek + getString(R.string.week));
                } else {
                    if (Util.isDe(this)) {
                        // German order: formatWeek is split at "-", with its second part placed
                        // before the week word and its first part after it, so "A-B" reads
                        // "B.<week> A". formatWeek must contain a "-" or split[1] does not exist.
                        String[] split = formatWeek.split("-");
                        String weekDe = split[1] + "." + getString(R.string.week) + " " + split[0];
                        textWalkDate.setText(weekDe);
                    } else {
                        textWalkDate.setText(getString(R.string.week) + TimeUtils.transformPosition(formatWeek));
                    }
                }
            }
        } else {
            String currentMonth = TimeUtils.getCurrentMonth();
            // Equality with the freshly read current month decides whether this is the latest
            // month.
            if (currentMonth.equals(mCurrentMonth)) {
                textWalkDate.setText(getResources().getText(R.string.current_month));
                nextView.setVisibility(View.INVISIBLE);
            } else {
                nextView.setVisibility(View.VISIBLE);
                if (Util.isZh(this)) {
                    textWalkDate.setText(mCurrentMonth + "月");
                } else {
                    if (Util.isZh(this)) {
                        textWalkDate.setText(mCurrentMonth);
                    } else {
                        textWalkDate.setText(Util.getDateMYUS(mCurrentMonth));
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Resets the chart's interaction, axes and label formatter. It is called once at startup and
     * again before each redraw, since week and month need different x ranges. labelCount 8 selects
     * the week formatter; any other value selects the day formatter.
     */
    private LineChart initLineChart(LineChart lineChart, int labelCount, String[] xLabees) {
        //设置描述文本
        lineChart.setDescription("");
        //设置支持触控手势
        lineChart.setTouchEnabled(false);

        //设置拖拽
        lineChart.setDragDecelerationEnabled(false);
        //设置双击
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setHighlightPerTapEnabled(false);//单击高亮
        lineChart.setAutoScaleMinMaxEnabled(false);
        //设置缩放
        lineChart.setScaleEnabled(false);

        //设置坐标轴格式和位置
        IAxisValueFormatter xAxisFormatter;
        if (labelCount == 8) {
            WeekAxisValueFormatter weekxAxisFormatter = new WeekAxisValueFormatter(lineChart);
            weekxAxisFormatter.setLabelCount(labelCount);
            weekxAxisFormatter.setmWeekIndicater(ChartUtils.getWeekIndicater(this));
            if (xLabees != null) {
                weekxAxisFormatter.setmLables(xLabees);
            }
            xAxisFormatter = weekxAxisFormatter;
        } else {
            //month
            xAxisFormatter = new DayAxisValueFormatter(lineChart);
            ((DayAxisValueFormatter) xAxisFormatter).setLabelCount(labelCount);
            if (xLabees != null) {
                ((DayAxisValueFormatter) xAxisFormatter).setmLables(xLabees);
            }

        }


        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //xVals竖线
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f); //最小值为1
        xAxis.setLabelCount(labelCount - 1); //设置标签循环个数
        xAxis.setAvoidFirstLastClipping(true);

        xAxis.setValueFormatter(xAxisFormatter);
        // The x range runs from 0 to labelCount, while data sits at 1 to labelCount-1 (1–7 for a
        // week, 1–31 for a month), leaving an empty slot at each end.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(labelCount);
        xAxis.setTextColor(Color.parseColor("#868686"));
        xAxis.setTextSize(10);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.setEnabled(true);
        leftAxis.setLabelCount(8, false);//设置y轴分成8段
        leftAxis.setDrawAxisLine(false);//隐藏y轴表格
        leftAxis.setTextColor(Color.parseColor("#868686"));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTypeface(Util.getTypeface(this));
        leftAxis.setSpaceTop(15f);
        // Only the minimum is fixed here; showHistroySleepData sets the maximum once the data is
        // known.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(10);
        leftAxis.setSpaceBottom(10);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);//隐藏右侧的y轴

        //设置图例
        Legend l = lineChart.getLegend();
        l.setEnabled(false);

        return lineChart;
    }


    /**
     * Turns each int array into one line: the value at index i becomes a point at x = i+1, in
     * hours, so 90 minutes plots at 1.5. maxVlaue tracks the largest hour value across all series,
     * so every line fits under one shared axis top.
     */
    private void showHistroySleepData(List<int[]> sleepDataList, int[] colors, int labelCount) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        float maxVlaue = 0;
        for (int j = 0; j < sleepDataList.size(); j++) {
            int[] sleepData = sleepDataList.get(j);
            List<Entry> yVals1 = new ArrayList<Entry>();
            for (int i = 0, index = 0; i < sleepData.length; i++) {
                float sleepTime = (float) sleepData[i] / 60;
                yVals1.add(new Entry(index + 1, sleepTime));
                maxVlaue = maxVlaue > sleepTime ? maxVlaue : sleepTime;
                index++;
            }

            LineDataSet set1;
            set1 = new LineDataSet(yVals1, "");
            set1.setColor(colors[j]); //画线颜色
            set1.setDrawCircles(false);
            set1.setLineWidth(2);
            set1.setValueTextSize(9f);
            set1.setDrawValues(false);
            set1.setHighlightEnabled(true);
            set1.setFormLineWidth(1f);  //设置当前界面左下角小图标线的宽度，颜色跟画的线颜色一致  /圆点的尺寸
            set1.setFormSize(15.f);
            dataSets.add(set1); // add the datasets
        }
        //设置最大值
        maxVlaue = ChartUtils.getShowSleepMaxHour((int) maxVlaue);
        mHistroySleepLineChart.getAxisLeft().setAxisMaximum(maxVlaue);
        mHistroySleepLineChart.getAxisLeft().setValueFormatter(getValueFormatter(maxVlaue));
        // create a data object with the datasets
        LineData data = new LineData(dataSets);

        //set dataSet
        mHistroySleepLineChart.setData(data);
        // Forces a redraw with the newly set data.
        mHistroySleepLineChart.invalidate();
    }

    /**
     * Computes six tick values: 0, the fifths of maxValue rounded up, and maxValue itself. For 8
     * hours that gives 0, 2, 4, 5, 7, 8. The same numbers are passed as both arrays, together with
     * the localized hour unit.
     */
    private IAxisValueFormatter getValueFormatter(float maxValue) {
        float show_value[] = new float[6];
        float values[] = new float[6];


        show_value[0] = 0;
        show_value[1] = (float) Math.ceil((maxValue * 1) / 5);
        show_value[2] = (float) Math.ceil((maxValue * 2) / 5);
        show_value[3] = (float) Math.ceil((maxValue * 3) / 5);
        show_value[4] = (float) Math.ceil((maxValue * 4) / 5);

        show_value[5] = maxValue;

        values[0] = 0;
        values[1] = (float) Math.ceil((maxValue * 1) / 5);
        values[2] = (float) Math.ceil((maxValue * 2) / 5);
        values[3] = (float) Math.ceil((maxValue * 3) / 5);
        values[4] = (float) Math.ceil((maxValue * 4) / 5);
        values[5] = maxValue;

        String hour = getString(R.string.hour);
        return new SelectDisplayValueFormatter(hour, show_value, values);
    }


    /**
     * Requests one period of history for the stored user id, sending type as text and date with a
     * fixed noon time appended. Both callbacks end in handleNetwokerData, so the loading dialog is
     * cancelled whether the call succeeds, returns no body or fails.
     */
    private void getSleepHistoryFromServer(int type, String date) {
        int userID = SharedPreUtils.getInstance(this).getUserId();

        accountApi.getSleepHistory(String.valueOf(userID), Encryption.getApiToken(), String.valueOf(type),
                date + " 12:00:00", new Callback<BaseRespondModel<SleepHistoryEntity>>() {
                    @Override
                    public void success(BaseRespondModel<SleepHistoryEntity> forResultSleep, Response response) {
                        // A missing model or body is handled like a failure: only rows already in
                        // the database will be shown.
                        if (forResultSleep == null || forResultSleep.getBodys() == null) {
                            handleNetwokerData(type, date, null);
                            return;
                        }
                        List<UploadSleep> dataArrays = forResultSleep.getBodys().getDataArrays();
                        handleNetwokerData(type, date, dataArrays);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        handleNetwokerData(type, date, null);
                    }
                });
    }

    /**
     * Merges the server rows into the local sleep table for the current user, then reads the
     * requested period back from that table. What is displayed therefore always comes from the
     * database, and a failed request still shows rows stored earlier.
     */
    private void handleNetwokerData(int type, String date, List<UploadSleep> dataArrays) {
        CommentDBHelper.getInstance(this).updateOrInsertSleepData(dataArrays, MFUserManager.getInstance().getUserID());
        List<UploadSleep> uploadSleeps = CommentDBHelper.getInstance(this)
                .getSleepData(type, date, MFUserManager.getInstance().getUserID());
        showSleepHistory(type, uploadSleeps);
    }


    /**
     * Cancels the dialog first, then fills the four summary texts and redraws the chart. Minutes
     * are split into hours and remainder, so 135 becomes 2 and 15 with the localized units.
     */
    private void showSleepHistory(int type, List<UploadSleep> sleepArrayList) {
        loadingDialog.cancel();

        WeekMonthSleepEntity historySleepEntity = getHistorySleepEntity(type, sleepArrayList);

        String unitHour = getString(R.string.hours);
        String unitMonth = getString(R.string.minite);
        textShenshuiTime.setText(String.valueOf(historySleepEntity.getTatalDeepTime() / 60) + unitHour + String.valueOf(historySleepEntity.getTatalDeepTime() % 60) + unitMonth);
        textQianshuiTime.setText(String.valueOf(historySleepEntity.getTotalShallowTime() / 60) + unitHour + String.valueOf(historySleepEntity.getTotalShallowTime() % 60) + unitMonth);
        textQingxingTime.setText(String.valueOf(historySleepEntity.getTotalSoberTime() / 60) + unitHour + String.valueOf(historySleepEntity.getTotalSoberTime() % 60) + unitMonth);
        textArgTime.setText(String.valueOf(historySleepEntity.getAvgDeep() / 60) + unitHour + String.valueOf(historySleepEntity.getAvgDeep() % 60) + unitMonth);

        // Week charts use the current week's day labels and month charts a fixed label set from
        // ChartUtils; 8 or 32 matches the x ranges set in initLineChart.
        String[] historyDate = type == 2 ? day_of_week : ChartUtils.mLablesMonth;
        initLineChart(mHistroySleepLineChart, type == 2 ? 8 : 32, historyDate);

        // Series order must match lineColors: deep, shallow, sober.
        List<int[]> weekSleepData = new ArrayList<>();
        weekSleepData.add(historySleepEntity.getDeepTime_data());
        weekSleepData.add(historySleepEntity.getShallowTime_data());
        weekSleepData.add(historySleepEntity.getSoberTime_data());

        showHistroySleepData(weekSleepData, lineColors, type == 2 ? 8 : 32);
    }

    /**
     * Aggregates records into per-slot arrays (7 for a week, 31 for a month) plus totals. A null
     * list is treated as empty, giving all-zero arrays and an average of 0.
     */
    private WeekMonthSleepEntity getHistorySleepEntity(int type, List<UploadSleep> sleepArrayList) {
        WeekMonthSleepEntity sleepEntity = new WeekMonthSleepEntity();
        if (sleepArrayList == null) {
            sleepArrayList = new ArrayList<>();
        }
        int dateLen = type == 2 ? 7 : 31;
        int[] deepTime_data, shallowTime_data, soberTime_data;

        deepTime_data = new int[dateLen];
        shallowTime_data = new int[dateLen];
        soberTime_data = new int[dateLen];

        int tatalDeepTime = 0, totalShallowTime = 0, totalSoberTime = 0, avgDeep = 0;

        for (int i = 0; i < sleepArrayList.size(); i++) {
            UploadSleep uploadSleep = sleepArrayList.get(i);

            tatalDeepTime += uploadSleep.deepTime;
            totalShallowTime += uploadSleep.shallowTime;
            totalSoberTime += uploadSleep.soberTime;

            // marktime must start with a yyyy-MM-dd date of at least 10 characters. Characters 5–9
            // give "MM-dd", used as-is for a week and cut to the two-digit day for a month, so
            // "MM-07" yields "07", which matches xItem_monuth[6].
            String startdate_week = uploadSleep.marktime.substring(0, 10);
            startdate_week = startdate_week.substring(5, 10);
            String realTime = type == 2 ? startdate_week : startdate_week.substring(3, 5);
            String[] historyDate = type == 2 ? day_of_week : xItem_monuth;

            // Assigns rather than adds, so if two records fall on the same day the later one
            // replaces the earlier in the chart while both still count in the totals. A record
            // whose day is not among the labels only affects the totals.
            for (int k = 0; k < historyDate.length; k++) {
                if (historyDate[k].equals(realTime)) {
                    deepTime_data[k] = uploadSleep.deepTime;
                    shallowTime_data[k] = uploadSleep.shallowTime;
                    soberTime_data[k] = uploadSleep.soberTime;
                }
            }
        }
        // Integer average per record, not per day: 900 deep minutes over 4 records gives 225. An
        // empty list yields 0 instead of dividing by zero.
        avgDeep = sleepArrayList.size() == 0 ? 0 : tatalDeepTime / sleepArrayList.size();

        sleepEntity.setAvgDeep(avgDeep);
        sleepEntity.setDeepTime_data(deepTime_data);
        sleepEntity.setShallowTime_data(shallowTime_data);
        sleepEntity.setSoberTime_data(soberTime_data);
        sleepEntity.setTatalDeepTime(tatalDeepTime);
        sleepEntity.setTotalShallowTime(totalShallowTime);
        sleepEntity.setTotalSoberTime(totalSoberTime);
        return sleepEntity;
    }
}
