/*
 * Shows a user's step history for one week as a bar chart or one month as a line chart, with step,
 * distance and calorie totals. onCreate binds the views, sets up the month chart and the loading
 * dialog, then initData fixes the current week and month and switches into week mode. Every period
 * change (mode switch, previous, next) goes through showHistoryData, which requests that period
 * from the server. The callback runs on success and on failure alike: it merges any returned rows
 * into the local database, reads the period back, and builds per-day slots and totals for display.
 * isWeek, mCurrentWeekMil, mCurrentMonth and day_of_week are shared state that tells each step
 * which period and which labels apply.
 */
package com.brirevel.moofit.module.step.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevan.lib.utils.TimeUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DayAxisValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.SelectDisplayValueFormatter;
import com.github.mikephil.charting.formatter.WeekAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.brirevel.moofit.R;
import com.brirevel.moofit.customview.LoadingDialog;
import com.brirevel.moofit.mfutils.ChartUtils;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.others.db.CommentDBHelper;
import com.brirevel.moofit.module.step.entity.StepHistoryEntity;
import com.brirevel.moofit.module.step.entity.UpdateStep;
import com.brirevel.moofit.module.step.entity.WeekMonthStepEntity;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.network.respondModel.BaseRespondModel;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;
import com.utils.DigitalChangeUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityStpeHistory extends Activity {

    /**
     * 查看周或月 开关 true-周、 false-月
     */
    private boolean isWeek = false;
    /**
     * Found by ID in findView rather than bound, and visible only in month mode.
     */
    private LineChart mHistroyMonthStepLineChart;
    /**
     * Visible only in week mode; showWeekSteps reinitialises it on every week load.
     */
    private BarChart mHistroyStepsBarChart;

    @Bind(R.id.imageView1)
    ImageView imageView1;
    @Bind(R.id.back)
    FrameLayout back;
    @Bind(R.id.select_history_stpe)
    ImageView selectHistoryStpe;
    @Bind(R.id.last_view)
    ImageView lastView;
    @Bind(R.id.text_walk_date)
    TextView textWalkDate;
    @Bind(R.id.next_view)
    ImageView nextView;
    @Bind(R.id.text_stpe_total)
    TextView textStpeTotal;
    @Bind(R.id.text_stpe)
    TextView textStpe;
    @Bind(R.id.text_km_total)
    TextView textKmTotal;
    @Bind(R.id.text_km)
    TextView textKm;
    @Bind(R.id.text_kcal_total)
    TextView textKcalTotal;
    @Bind(R.id.text_kcal)
    TextView textKcal;

    private AccountApi accountApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_stpe);
        ButterKnife.bind(this);
        // Must exist before initData runs, because the simulated click there issues the first
        // request through it.
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        findView();
        // Must run after findView, the only place this chart field is assigned. It is configured
        // once here, so later month loads replace only the data and the Y-axis settings.
        initMonthLineChart(mHistroyMonthStepLineChart);
        // Created before initData because every load path ends in updateHistoryStepsFromDB, which
        // cancels this dialog.
        loadingDialog = new LoadingDialog.Builder(this)
                .addProgressStyleID(R.drawable.step_loading_style)
                .create();
        initData();
    }

    private LoadingDialog loadingDialog;

    /**
     * The month being viewed, in the form TimeUtils.getCurrentMonth returns. It is stepped by
     * getPreviusMonth and getNextMonth and compared by string equality in updateStepDate.
     */
    private String  mCurrentMonth;
    /**
     * Any instant within the viewed week, in epoch milliseconds. TimeUtils derives the week's day
     * labels and its title from it.
     */
    private long mCurrentWeekMil;

    /**
     * Sets the period to the current week and month, once, when the screen is created. isWeek
     * starts false, so the simulated click flips it to week mode and loads the week first.
     */
    private void initData() {
        mCurrentMonth = TimeUtils.getCurrentMonth();
        mCurrentWeekMil = System.currentTimeMillis();
        // Draws the empty week chart with the current week's labels before any data arrives.
        showWeekSteps(null);
        selectHistoryStpe.performClick();
    }

    private void findView() {
        mHistroyStepsBarChart = (BarChart) findViewById(R.id.histroy_steps_barchart);
        mHistroyMonthStepLineChart = (LineChart) findViewById(R.id.step_histroy_month_linechart);
    }

    /**
     * Seven day labels for the viewed week. updateDetailData finds each record's slot by looking
     * up its date among these.
     */
    private String[] day_of_week = new String[7];

    /**
     * 星期柱形图
     *
     * @param weekData
     */
    private void showWeekSteps(int[] weekData) {
        // Labels are recomputed from mCurrentWeekMil on every call, so the axis follows the week
        // the user navigated to.
        day_of_week = TimeUtils.getDateOfWeek(mCurrentWeekMil);
        ChartUtils.initBarChartView(mHistroyStepsBarChart, 8, day_of_week);
        // The cast requires initBarChartView to have installed a WeekAxisValueFormatter on the X
        // axis. Any other formatter throws ClassCastException.
        WeekAxisValueFormatter formatterWeek =
                (WeekAxisValueFormatter) mHistroyStepsBarChart.getXAxis().getValueFormatter();
        formatterWeek.setmWeekIndicater(ChartUtils.getWeekIndicater(this));
        // A null array only resets the axis, as initData does. Data reaches this method through
        // updateHistoryStepsFromDB.
        if (weekData != null) {
            showHistroyWeekData(weekData);
        }
    }


    /**
     * 显示星期步数
     *
     * @param weekData
     */
    private void showHistroyWeekData(int[] weekData) {

        // Bars are placed at x = 1..n in array order, where n is the array length.
        // getHistroyStepEntity supplies 7 slots for a week.
        List<BarEntry> yVals1 = new ArrayList<>();
        int colors[] = new int[7];

        /**文字的颜色*/
        List<Integer> textColors = new ArrayList<>();
        int index = 0;
        float maxVlaue = 0;
        for (int i = 0; i < weekData.length; i++) {
            yVals1.add(new BarEntry(index + 1, weekData[i]));
            // The running peak takes any value not smaller than itself, so maxVlaue ends as the
            // largest daily count. All zeros leave it at 0.
            if (!(maxVlaue > weekData[i])) {
                maxVlaue = weekData[i];
            }
            colors[index] = Color.parseColor("#8CC63E");
            int textColor = Color.parseColor("#8CC63E");
            // Alpha 00 in this ARGB string makes the label fully transparent, so a day with zero
            // steps shows no visible value label.
            if (weekData[i] == 0) {
                textColor = Color.parseColor("#008CC63E");
            }
            textColors.add(textColor);
            index += 1;
        }
        // The integer peak is passed to ChartUtils.getShowStepMaxVlaue, and its result sets both
        // the axis top and the tick values, so the labels and the axis agree.
        maxVlaue = ChartUtils.getShowStepMaxVlaue((int) maxVlaue);

        mHistroyStepsBarChart.getAxisLeft().setAxisMaximum(maxVlaue);
        mHistroyStepsBarChart.getAxisLeft().setValueFormatter(getValueFormatter(maxVlaue));

        BarDataSet set1 = new BarDataSet(yVals1, "");
        set1.setColors(colors);
        set1.setDrawValues(true);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);

        data.setValueTextSize(10f);
        // Bar width is in X-axis units. Bars sit one unit apart, so 0.5 leaves a gap equal to the
        // bar width.
        data.setBarWidth(0.5f);
        data.setDrawValues(true);
        data.setValueTextSize(10f);
        // Text colours apply one per entry in entry order, so zero days get the transparent label
        // colour chosen above.
        data.setValueTextColors(textColors);
        mHistroyStepsBarChart.setData(data);
        mHistroyStepsBarChart.invalidate();
    }

    /**
     * Y轴格式
     *
     * @param maxVlaue
     * @return
     */
    private IAxisValueFormatter getValueFormatter(float maxVlaue) {
        // Splits the axis into five equal steps, each rounded up. Example: maxVlaue 10000 gives 0,
        // 2000, 4000, 6000, 8000, 10000. maxVlaue 7 gives 0, 2, 3, 5, 6, 7, because 1.4, 2.8, 4.2
        // and 5.6 round up.
        float[] displays = {0, (float) Math.ceil(maxVlaue * 1d / 5d), (float) Math.ceil(maxVlaue * 2d / 5d),
                (float) Math.ceil(maxVlaue * 3d / 5d), (float) Math.ceil(maxVlaue * 4d / 5d), maxVlaue};
        float[] lines = {0, (float) Math.ceil(maxVlaue * 1d / 5d), (float) Math.ceil(maxVlaue * 2d / 5d),
                (float) Math.ceil(maxVlaue * 3d / 5d), (float) Math.ceil(maxVlaue * 4d / 5d), maxVlaue};
        // The same values serve as both the printed labels and the grid lines, so every labelled
        // value gets a line.
        return new SelectDisplayValueFormatter("", displays, lines);
    }

    /**
     * 初始化月步数折线图
     *
     * @param lineChart
     * @return
     */
    private LineChart initMonthLineChart(LineChart lineChart) {
        lineChart.setDescription("");// 数据描述
        lineChart.setTouchEnabled(false); // 设置是否可以触摸
        lineChart.setDragDecelerationEnabled(false);   // 拖拽滚动时，手放开是否会持续滚动
        //点击使其放大
        lineChart.setDoubleTapToZoomEnabled(false);  //设置双击缩放
        lineChart.setHighlightPerTapEnabled(false);   //设置点击是否有高亮
        lineChart.setAutoScaleMinMaxEnabled(false);//设置是否自动调整轴的最小最大值
        lineChart.setScaleEnabled(false); //启用/禁用两个轴上的缩放。
        // The day formatter takes its month labels from ChartUtils.mLablesMonth.
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(lineChart);
        xAxisFormatter.setLabelCount(32);
        xAxisFormatter.setmLables(ChartUtils.mLablesMonth);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴显示位置
        xAxis.setDrawGridLines(false); // 是否显示X坐标轴上的刻度竖线
        xAxis.setGranularity(1f); // 坐标轴标签间隔
        xAxis.setLabelCount(31);//设置X轴标签数量
        xAxis.setAvoidFirstLastClipping(true);//避免在图表边缘处剪切第一个和（或）最后一个值。
        xAxis.setValueFormatter(xAxisFormatter);
        // The range 0 to 32 fits the entries that showHistroyMonthData places at x = 1..31,
        // leaving one empty unit at each end.
        xAxis.setAxisMinimum(0f);//设置x最小值
        xAxis.setAxisMaximum(31 + 1f);//设置X轴最大值
        xAxis.setTextColor(Color.parseColor("#868686"));
        xAxis.setTextSize(10f);
        //y轴
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // 移除所有限制线
        leftAxis.setEnabled(true);
        // With false the count of 8 is a target rather than a forced count. The formatter set on
        // each load decides what is printed.
        leftAxis.setLabelCount(8, false);
        leftAxis.setDrawAxisLine(false); // 是否绘制坐标轴的线，即含有坐标的那条线
        leftAxis.setTextColor(Color.parseColor("#868686"));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//设置标签位置
        leftAxis.setTypeface(Util.getTypeface(this));
        leftAxis.setSpaceTop(15f);
        // The minimum stays fixed at zero steps. The maximum is set on each load in
        // showHistroyMonthData.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(10f);
        leftAxis.setSpaceBottom(10f);

        lineChart.getAxisRight().setEnabled(false); //对右侧的Y轴不进行显示
        lineChart.getLegend().setEnabled(false);//不显示图例

        return lineChart;
    }

    /**
     * 显示月步数折线图
     *
     * @param monthData
     */
    private void showHistroyMonthData(int[] monthData) {
        // Entries sit at x = 1..31, matching the axis range from initMonthLineChart. The same peak
        // handling and five-step Y labels as the week chart are applied.
        List<Entry> yVals1 = new ArrayList<>();
        int index = 0;
        float maxVlaue = 0;
        for (int i = 0; i < monthData.length; i++) {
            // BarEntry extends Entry, so it works here as a plain line-chart point.
            yVals1.add(new BarEntry(index + 1, monthData[i]));
            if (!(maxVlaue > monthData[i])) {
                maxVlaue = monthData[i];
            }
            index += 1;
        }
        maxVlaue = ChartUtils.getShowStepMaxVlaue((int) maxVlaue);
        mHistroyMonthStepLineChart.getAxisLeft().setAxisMaximum(maxVlaue);
        mHistroyMonthStepLineChart.getAxisLeft().setValueFormatter(getValueFormatter(maxVlaue));
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals1, "");

        set1.setColor(Color.parseColor("#8CC63E"));
        set1.setLineWidth(2f);

        set1.setDrawCircles(false);
        set1.setValueTextSize(9f);
        set1.setDrawValues(false);
        set1.setHighlightEnabled(true);
        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        LineData data = new LineData(dataSets);
        mHistroyMonthStepLineChart.setData(data);
        mHistroyMonthStepLineChart.invalidate();
    }


    @OnClick({R.id.back, R.id.select_history_stpe, R.id.last_view, R.id.next_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.select_history_stpe:
                swithWeekAndMonth();
                break;
            // Navigation first moves the period and starts the request, then shows the dialog.
            // updateHistoryStepsFromDB cancels the dialog once the reply or failure has been
            // handled.
            case R.id.last_view:
                selectLastWeekOrMonth();
                loadingDialog.show();
                break;
            case R.id.next_view:
                selectNextWeekOrMonth();
                loadingDialog.show();
                break;
        }
    }

    private void swithWeekAndMonth() {
        // Tests the old value: true means week is showing, so this branch switches to month. The
        // flag flips afterwards.
        if (isWeek) {//month
            if (Util.isZh(this)) {
                selectHistoryStpe.setImageResource(R.mipmap.step_month);
            } else {
                selectHistoryStpe.setImageResource(R.mipmap.step_month_en);
            }
            mHistroyMonthStepLineChart.setVisibility(View.VISIBLE);
            mHistroyStepsBarChart.setVisibility(View.GONE);
        } else {
            if (Util.isZh(this)) {
                selectHistoryStpe.setImageResource(R.mipmap.step_week);
            } else {
                selectHistoryStpe.setImageResource(R.mipmap.step_week_en);
            }
            mHistroyMonthStepLineChart.setVisibility(View.GONE);
            mHistroyStepsBarChart.setVisibility(View.VISIBLE);
        }
        isWeek = !isWeek;
        // Loads the newly selected mode's period. The type codes are 2 for week and 3 for month,
        // used by both the server request and the database read.
        showHistoryData(isWeek ? 2 : 3);
    }

    /**
     * 查看上一周或月
     */
    private void selectLastWeekOrMonth() {
        // Defaults to week type 2, and only the month branch changes it, so type always matches
        // isWeek.
        int type = 2;
        if (isWeek) {//week
            mCurrentWeekMil = TimeUtils.getPreviousWeekTime(mCurrentWeekMil);
        } else {//month
            mCurrentMonth = TimeUtils.getPreviusMonth(mCurrentMonth);
            type = 3;
        }
        showHistoryData(type);
    }

    /**
     * 查看下一周或月
     */
    private void selectNextWeekOrMonth() {
        int type = 2;
        if (isWeek) {//week
            mCurrentWeekMil = TimeUtils.getNextWeekTime(mCurrentWeekMil);
        } else {//month
            mCurrentMonth = TimeUtils.getNextMonth(mCurrentMonth);
            type = 3;
        }
        showHistoryData(type);
    }


    /**
     * 刷新历史数据
     *
     * @param type
     */
    private void showHistoryData(int type) {
        String date;
        if (type == 2) {
            //周
            date = TimeUtils.getDateString(mCurrentWeekMil, "yyyy-MM-dd");
            // Refreshed here, before the asynchronous request, so that records returned for the
            // new week are matched against that week's labels in updateDetailData.
            day_of_week = TimeUtils.getDateOfWeek(mCurrentWeekMil);
        } else {
            // Strips all spaces from the month string before appending the day suffix.
            date = mCurrentMonth.replace(" ", "") + "-01";
            //月date为该月第一天
        }
        // The request is asynchronous. The title below updates at once, while the charts and
        // totals change only in the callback.
        getStpeHistory(type, date);
        updateStepDate();
    }


    /**
     * 刷新步数时间
     */
    private void updateStepDate() {
        if (isWeek) {//week
            String formatWeek = TimeUtils.getFormatWeek(mCurrentWeekMil);
            String currentWeek = TimeUtils.getCurrentWeek();
            // When the viewed week is the current week, the title says so and the next arrow is
            // hidden. This is what stops navigation past the present week.
            if (formatWeek.equals(currentWeek)) {
                textWalkDate.setText(getResources().getText(R.string.current_week));
                nextView.setVisibility(View.INVISIBLE);
            } else {
                nextView.setVisibility(View.VISIBLE);
                if(Util.isZh(this)){
                    textWalkDate.setText(formatWeek+getString(R.string.week));
                }else if(Util.isDe(this)){
                    // The German form puts the two parts of formatWeek around the word for week.
                    // It needs a '-' in formatWeek, otherwise split[1] throws
                    // ArrayIndexOutOfBoundsException.
                    String[] split = formatWeek.split("-");
                    String weekDe= split[1]+"."+getString(R.string.week)+" "+split[0];
                    textWalkDate.setText(weekDe);
                }else {
                    textWalkDate.setText(getString(R.string.week) + TimeUtils.transformPosition(formatWeek));
                }
            }
        } else {//month
            String currentMonth = TimeUtils.getCurrentMonth();
            // String equality, so mCurrentMonth must stay in exactly the form getCurrentMonth
            // returns for the current month to be recognised and the next arrow hidden.
            if (currentMonth.equals(mCurrentMonth)) {
                textWalkDate.setText(getResources().getText(R.string.current_month));
                nextView.setVisibility(View.INVISIBLE);
            } else {
                nextView.setVisibility(View.VISIBLE);
                if (Util.isZh(this)) {
                    textWalkDate.setText(mCurrentMonth + "月");
                } else if(!Util.isZh(this)){
                    textWalkDate.setText(Util.getDateMYUS(mCurrentMonth));
                }else {
                    textWalkDate.setText(mCurrentMonth);
                }
            }
        }
    }


    /**
     * 获得历史数据
     *
     * @param type <p>2-周，3-月</p>
     * @param date 日期
     */
    public void getStpeHistory(final int type, final String date) {
        int userID = SharedPreUtils.getInstance(this).getUserId();
        // The type is sent as its string form, "2" or "3". The parameters are final so both
        // callback paths can pass the same type and date on to handleNetwokerData.
        accountApi.getStpeHistory(String.valueOf(userID), Encryption.getApiToken(), "" + type, date, new Callback<BaseRespondModel<StepHistoryEntity>>() {
            public void success(BaseRespondModel<StepHistoryEntity> forResultStpe, Response response) {
                // Only status 1 with a body merges server rows. Any other reply, like a transport
                // failure, passes null, so the UI is then redrawn from local data alone.
                if (forResultStpe != null && forResultStpe.getBodys() != null && forResultStpe.getStatus() == 1) {
                    StepHistoryEntity historyEntity = forResultStpe.getBodys();
                    handleNetwokerData(type, date, historyEntity.getDataArrays());
                } else {
                    handleNetwokerData(type, date, null);
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleNetwokerData(type, date, null);
            }
        });
    }

    /**
     * 处理网络数据--使用网络数据更新本地数据库
     *
     * @param dataArrays
     */
    private void handleNetwokerData(int type, String date, List<UpdateStep> dataArrays) {
        //将网络获取的历史数据更新到本地数据库
        CommentDBHelper.getInstance(this).updateOrInsertStepsData(dataArrays, MFUserManager.getInstance().getUserID());
        //获取本地数据库的历史数据
        List<UpdateStep> stepArrayList = CommentDBHelper.getInstance(this).getStepData(type, date, MFUserManager.getInstance().getUserID());
        // Totals and per-day slots are built from the database read, not from the server reply, so
        // server rows matter only through the merge above.
        updateHistoryStepsFromDB(type, getHistroyStepEntity(type, stepArrayList, date));
    }

    /**
     * Distance is 0.414 × height × steps / 100000. Example: height 170 and 10000 steps give 0.414
     * × 170 × 10000 / 100000 = 7.038, which then passes through
     * DigitalChangeUtils.getInterceptDecimalDouble.
     */
    private float getMileage(int totalStep) {
        double height = MFUserManager.getInstance().getUserInfo().getHeight();
        double totalMileage = 0.414 * height * totalStep / 100000;
        float mileage = (float) DigitalChangeUtils.getInterceptDecimalDouble(totalMileage);
        return mileage;
    }


    /**
     * 更新历史步数 from DB
     *
     * @param histroyStepEntity
     */
    private void updateHistoryStepsFromDB(int type, WeekMonthStepEntity histroyStepEntity) {
        // Distance is recomputed from the step total and the user's height. The mileage summed
        // into the entity is not used here.
        float distance = getMileage(histroyStepEntity.getAllCounts());
        String totalMilleage = String.valueOf(distance) + getString(R.string.his_km);
        // Units setting 2 replaces the kilometre text with a mile value from Util.KMTomi and a
        // fixed "mi" suffix.
        if (MFUserManager.getInstance().getParamSetsInfo().getUnits() == 2) {
            //英里
            totalMilleage = Util.KMTomi(distance) + "mi";
        }
        textKm.setText(totalMilleage);
        textStpe.setText(String.valueOf(histroyStepEntity.getAllCounts()) + getString(R.string.his_step));
        textKcal.setText(String.valueOf(histroyStepEntity.getAllCalorie()) + getString(R.string.CL));
        // The type decides which chart receives the per-day array. The hidden chart keeps its
        // previous data.
        if (type == 2) {
            showWeekSteps(histroyStepEntity.getDetailSteps());
        } else {
            showHistroyMonthData(histroyStepEntity.getDetailSteps());
        }
        // Every load path ends here, including the mode switch, which never showed the dialog.
        loadingDialog.cancel();
    }

    /**
     * 统计历史步数
     *
     * @param historySteps
     */
    private WeekMonthStepEntity getHistroyStepEntity(int type, List<UpdateStep> historySteps, String date) {
        // A null or empty list becomes an empty list, so all totals and every slot stay 0.
        if (historySteps == null || historySteps.size() == 0) {
            historySteps = new ArrayList<>();
        }
        int allCounts = 0;
        double allCalorie = 0;
        double allMileage = 0;

        // 7 slots for a week, and 31 for a month whatever its length. Slot k holds day k+1 of the
        // month, or the day labelled day_of_week[k].
        int[] new_stpe_data = new int[type == 2 ? 7 : 31];//填充每天数据 默认0
        for (int i = 0; i < historySteps.size(); i++) {
            UpdateStep updateStep = historySteps.get(i);
            // Totals include every record, even one whose date matches no slot.
            allCounts += updateStep.walkCounts;
            allCalorie += updateStep.calorie;
            allMileage += updateStep.mileage;

            //详情数据
            String startTime = updateStep.getStartTime();
            // Requires startTime to have at least 10 characters. substring(5, 10) then keeps the
            // MM-dd part of the yyyy-MM-dd form shown, with any '.' turned into '-'.
            String startdate = startTime.substring(0, 10);//2016-04-23
            String startdate1 = startdate.substring(5, 10);
            String startdate2 = startdate1.replace(".", "-");

            // The record's steps are written into the matching slot, not added, so when two
            // records share a day the later one in the list wins.
            updateDetailData(type, new_stpe_data, startdate2, updateStep.walkCounts);
        }
        WeekMonthStepEntity histroyStepEntity = new WeekMonthStepEntity(allCounts, allCalorie, allMileage, new_stpe_data);
        return histroyStepEntity;

    }

    /**
     * Day-of-month labels, where index k holds day k+1. Month records are matched against these to
     * find their slot.
     */
    String[] xItem = {
            "01", "02", "03", "04", "05", "06", "07", "08", "09", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
            "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31",
    };

    private void updateDetailData(int type, int[] detaidata, String time, int walkCount) {
        //星期遍历detailSteps
        String[] history;
        if (type == 2) {
            history = day_of_week;
        } else {
            history = xItem;
        }
        String realTime;
        if (type == 2) {
            realTime = time;
        } else {
            // Characters 3 and 4 of an MM-dd string are the day, so day 09 matches xItem[8] and
            // fills slot 8.
            realTime = time.substring(3, 5);
        }
        for (int k = 0; k < history.length; k++) {
            // Week mode compares the whole MM-dd string with each day_of_week entry, so those
            // labels must be in the same form. A date with no match leaves the array unchanged.
            if (history[k].equals(realTime)) {
                detaidata[k] = walkCount;
            }
        }
    }


}
