/*
 * Sets up MPAndroidChart bar charts for display only and picks rounded tops for their value axes.
 * initBarChartView turns off touch, drag and zoom, chooses a week or day x-axis formatter from the
 * label count, styles the left y-axis, and hides the right axis and the legend.
 * getShowStepMaxVlaue and getShowSleepMaxHour round a raw maximum up to the next step of a fixed
 * ladder. The label arrays and count constants are public values that callers pass in.
 */
package com.brirevel.moofit.mfutils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.DayAxisValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.WeekAxisValueFormatter;
import com.brirevel.moofit.R;

public class ChartUtils {

    /**
     * 24 entries, blank except at indices 0, 6, 12, 18 and 23, so only those hours show text. The
     * array is public and not final, so any caller can change it.
     */
    public static String[] mLablesHour = new String[]{"0", " ", " ", " ", " ", " ", "6", " ", " ", " ", " ", " ", "12", " ", " ", " "
           , " ", " ", "18", " ", " ", " ", " ", "23"};
    /**
     * Only "1", "15" and "30" carry text; the single spaces keep a slot for every other day but
     * draw nothing there.
     */
    public static String[] mLablesMonth = new String[]{"1", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", "15", " ", " "
            , " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", "30", " ",};
    public static final int HOURT_NUM = 25;
    public static final int WEEK_NUM = 8;
    public static final int MONTH_NUM = 32;



    /**
     * labelCount sets both the axis range and the choice of formatter. xLabees may be null, in
     * which case setmLables is not called.
     */
    public static void initBarChartView(BarChart barChart, int labelCount, String[] xLabees){

        // 设置表格的说明
        barChart.setDescription("");// 数据描述
        barChart.setTouchEnabled(false); // 设置是否可以触摸
        barChart.setDragDecelerationEnabled(false);   // 拖拽后的惯性滑动
        barChart.setDoubleTapToZoomEnabled(false);   //设置双击是否放大窗口
        barChart.setAutoScaleMinMaxEnabled(false);  //设置为true 自动适应
        barChart.setScaleEnabled(false);   //设置放大缩小
        IAxisValueFormatter xAxisFormatter;

        // Only exactly 8 (WEEK_NUM) selects the week formatter; any other count, such as 25 or 32,
        // gets the day formatter.
        if(labelCount == 8){
            xAxisFormatter = new WeekAxisValueFormatter(barChart);  //一周设置的节点
            ((WeekAxisValueFormatter) xAxisFormatter).setLabelCount(labelCount);
            if(xLabees != null)
                ((WeekAxisValueFormatter) xAxisFormatter).setmLables(xLabees);
        }else{
            xAxisFormatter = new DayAxisValueFormatter(barChart);  //其他时间设置的节点
            ((DayAxisValueFormatter) xAxisFormatter).setLabelCount(labelCount);
            if(xLabees != null)
            ((DayAxisValueFormatter) xAxisFormatter).setmLables(xLabees);
        }

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false); //不显示竖网格线
        xAxis.setGranularity(1f); //组值之间的最小间隔
        // Asks for one label fewer than the count: with labelCount 25, 24 labels are spread over
        // the range 0 to 25 set below.
        xAxis.setLabelCount(labelCount - 1);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(labelCount); //规定x轴最大值，使真实数据和横坐标点对齐
        xAxis.setTextSize(10);
        xAxis.setTextColor(Color.parseColor("#868686"));


        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // Requests 8 labels; false lets the library move away from exactly 8 to keep even steps.
        leftAxis.setLabelCount(8, false);
        leftAxis.setDrawAxisLine(false); //不显示坐标轴线
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Leaves 15 percent of the axis range as headroom above the tallest bar.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisLineWidth(2f);

        leftAxis.setTextColor(Color.parseColor("#868686"));
        leftAxis.setTextSize(10);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);  //关闭右边的vertical y轴

        Legend lengend = barChart.getLegend();
        lengend.setEnabled(false); //隐藏图例



    }

    /**
     *  获取对应存储内容的最大值
     * @param  hightNum 当前获取的最大值
     * @return  存储在这个界间段的数值
     */
    public static float getShowStepMaxVlaue(int hightNum) {

        //步数
        final int A0 = 300;
        final int B0 = 600;
        final int C0 = 900;
        final int D0 = 1500;
        final int E0 = 3000;
        final int F0 = 6000;
        final int G0 = 9000;
        final int H0 = 15000;
        final int I0 = 30000;
        final int J0 = 60000;
        final int K0 = 90000;
        final int L0 = 150000;
        final int M0 = 300000;
        final int N0 = 600000;
        final int O0 = 900000;
        final int P0 = 1500000;
        final int Q0 = 3000000;
        final int R0 = 6000000;
        final int S0 = 9000000;
        final int T0 = 15000000;

        // Values of 300 or less, including zero and negatives, return 300.
        int resultNum = A0;
        float maxValue = A0; //返回当前范围的最小值300；
        int[] distanceArray = {A0, B0, C0, D0, E0, F0, G0, H0, I0, J0, K0, L0, M0, N0, O0, P0, Q0, R0, S0, T0};

        if(hightNum <= A0){

            resultNum = A0;
        }else if(hightNum <= T0){

            // Looks for the interval (distanceArray[i], distanceArray[i+1]] that holds hightNum.
            // For example, 1000 lies in (900, 1500] and gives 1500, and exactly 1500 also gives
            // 1500 because the upper end is inclusive.
            for(int i = 0; i < distanceArray.length; i ++){
                if(i < distanceArray.length - 1) {
                    int distanceNum = distanceArray[i];
                    int nextNum     = distanceArray[i + 1];
                    if (hightNum > distanceNum && hightNum <= nextNum) {
                        resultNum = nextNum;
                        break;
                    }
                }else{

                    resultNum = T0;
                }
            }
            maxValue = resultNum;
        }else{
            // Anything above 15,000,000 is capped at T0.
            maxValue = T0;
        }

        return maxValue;
    }



    /**
     *  获取睡眠大小
     * @param  hightNum 当前获取的最大值
     * @return  存储在这个界间段的数值
     */
    public static float getShowSleepMaxHour(int hightNum) {

        //小时数
        final int A0 = 10;
        final int B0 = 15;
        final int C0 = 20;
        final int D0 = 24;

        // Uses the same ladder lookup with hour steps: 5 gives 10, 12 gives 15, 21 gives 24, and
        // 30 is capped at 24.
        int resultNum = A0;
        float maxValue = A0; //返回当前范围的最小值10；
        int[] distanceArray = {A0, B0, C0, D0};

        if(hightNum <= A0){

            resultNum = A0;
        }else if(hightNum <= D0){

            for(int i = 0; i < distanceArray.length; i ++){
                if(i < distanceArray.length - 1) {
                    int distanceNum = distanceArray[i];
                    int nextNum     = distanceArray[i + 1];
                    if (hightNum > distanceNum && hightNum <= nextNum) {
                        resultNum = nextNum;
                        break;
                    }
                }else{

                    resultNum = distanceArray[distanceArray.length - 1];
                }
            }
            maxValue = resultNum;
        }else{
            maxValue = distanceArray[distanceArray.length - 1];
        }

        return maxValue;
    }


    /**
     *  获取一周的时间
     * @param context 上下文
     * @return  星期标签
     */
    public static String[] getWeekIndicater(Context context) {


        // Seven slots, Sunday first. Only the first and last come from string resources; the
        // middle five are empty.
        String[] weekIndicater = {context.getResources().getString(R.string.sun), "", "", "", "", "",  context.getResources().getString(R.string.sat)};

        return weekIndicater;
    }
}
