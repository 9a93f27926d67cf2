/*
 * Builds one list row per body-measurement type, each with a name, a value text, an icon and a
 * line chart of the stored history for that type that can be opened and closed. setmHistoryList
 * keeps the raw history for the charts and turns it into the row items through ModelUtils. getView
 * then inflates a fresh row, sets up its chart from dataType and xLabels, and fills it through
 * showWeightData. Each row's title carries a ViewHolder tag, which onClick uses to show or hide
 * the chart. dataType and xLabels are read only when a row is built, so they must be set before
 * the list draws its rows.
 */
package com.brirevel.moofit.module.weight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.brirevel.moofit.mfutils.ChartUtils;
import com.brirevel.moofit.mfutils.ModelUtils;
import com.brirevel.moofit.module.weight.entity.HistroyWeightInfo;
import com.brirevel.moofit.module.weight.entity.WeightItemData;
import com.brirevel.moofit.tools.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HistoryWeightAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private List<WeightItemData> mList;
    private List<View> mItemViews;
    /**
     * Row order matters: position indexes both mList and this array, so the row at position n
     * charts the n-th type named here, and these names are the keys matched by every getValue,
     * getMaxValue and getValueFormatter branch.
     */
    private final String[] weightTypts = {"Weight", "BMI", "Body Fat", "Bone", "Visceral Fat", "Bmr", "Muscle Mass", "Water"};
    private List<HistroyWeightInfo> mHistoryList;
    public static final int DATA_WEEK = 2;
    public static final int DATA_MONTH = 3;
    /**
     * Stays -1 until setDataType is called; any value other than DATA_WEEK, including DATA_MONTH
     * and -1, selects the month layout in getLabelCount.
     */
    private int dataType = -1;
    /**
     * Custom x-axis labels, handed to the week formatter only when dataType is DATA_WEEK and this
     * is non-null.
     */
    private String[] xLabels;
    /**
     * Each axis span is one wider than the number of points plotted: a week chart plots 7 points
     * at x 1..7 on an axis from 0 to 8, and a month chart plots 31 points on an axis from 0 to 32.
     */
    private static final int WEEK_COUNT = 8;
    private static final int MONTH_COUNT = 32;

    /**
     * Leaves mList and mHistoryList unset, so setmHistoryList must be called before the adapter is
     * attached, since getCount reads mList directly.
     */
    public HistoryWeightAdapter(Context context) {
        this.mContext = context;
    }

    public HistoryWeightAdapter(Context context, List<HistroyWeightInfo> list) {
        this.mContext = context;
        setmHistoryList(list);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WeightItemData weightItemData = mList.get(position);
        convertView = makeItemView(weightItemData, convertView, position);
        return convertView;
    }

    /**
     * Inflates a new row on every call instead of reusing convertView, so each row gets its own
     * chart and ViewHolder, and a rebuilt row always starts in its default open or closed state.
     */
    private View makeItemView(WeightItemData weightItemData, View convertView, final int position) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = inflater.inflate(R.layout.item_weight_history, null);

        TextView text_item_name = (TextView) itemView.findViewById(R.id.text_item_name);
        Util.setFontStyle(text_item_name, mContext);
        text_item_name.setText(weightItemData.getItemName());

        TextView text_content = (TextView) itemView.findViewById(R.id.text_content);
        Util.setFontStyle(text_content, mContext);

        text_content.setText(weightItemData.getContent());

        ImageView iv_left_icon = (ImageView) itemView.findViewById(R.id.iv_left_icon);
        iv_left_icon.setImageResource(weightItemData.getLeftIconID());

        ImageView iv_right_icon = (ImageView) itemView.findViewById(R.id.iv_right_icon);
        iv_right_icon.setVisibility(View.VISIBLE);
        iv_right_icon.setImageResource(R.mipmap.w17);

        // The axes are set up first; showWeightData then adds the data and sets the left-axis
        // maximum and label formatter, which depend on the plotted values.
        LineChart lineChart = getLineChart(itemView);

        // add data
        showWeightData(weightTypts[position], lineChart, mHistoryList);

        LinearLayout itemTitle = (LinearLayout) itemView.findViewById(R.id.ll_weight_item);
        LinearLayout chartContait = (LinearLayout) itemView.findViewById(R.id.ll_chart_contain);
        // Every row starts collapsed, matching the false open flag given to its ViewHolder; that
        // holder is the only place the state is kept.
        chartContait.setVisibility(View.GONE);
        ViewHolder viewHolder = new ViewHolder(iv_right_icon, chartContait, false);
        itemTitle.setTag(viewHolder);
        itemTitle.setOnClickListener(this);
        // performClick goes through onClick, so the first row flips from collapsed to expanded and
        // shows the w19 icon each time it is built.
        if (position == 0) {
            itemTitle.performClick();
        }
        return itemView;
    }

    private LineChart getLineChart(View view) {

        LineChart chart = (LineChart) view.findViewById(R.id.weight_item_linechart);
        // no description text
        chart.setDescription("");
        // Touch, drag, zoom and tap highlighting are all switched off so the chart only displays
        // data inside the list row.
        chart.setTouchEnabled(false);
        chart.setDragDecelerationEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);

        chart.setHighlightPerTapEnabled(false);
        chart.setAutoScaleMinMaxEnabled(false);
        chart.setScaleEnabled(false);

        //the label formatter for x axis
        IAxisValueFormatter xAxisFormatter;
        if (dataType == DATA_WEEK) {
            xAxisFormatter = new WeekAxisValueFormatter(chart);
            ((WeekAxisValueFormatter) xAxisFormatter).setLabelCount(getLabelCount());
            if (xLabels != null && dataType == DATA_WEEK) {
                ((WeekAxisValueFormatter) xAxisFormatter).setmLables(xLabels);
            ((WeekAxisValueFormatter) xAxisFormatter).setmWeekIndicater(ChartUtils.getWeekIndicater(mContext));
            }

        } else {
            xAxisFormatter = new DayAxisValueFormatter(chart);
            ((DayAxisValueFormatter) xAxisFormatter).setLabelCount(getLabelCount());
        }


        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Label count and axis maximum both come from getLabelCount; for a week that gives 7
        // labels on an axis from 0 to 8 with a step of 1.
        xAxis.setLabelCount(getLabelCount() - 1);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(getLabelCount());
        xAxis.setTextColor(Color.parseColor("#9C9C9C"));
        xAxis.setTextSize(10f);

        // the label of y
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.setEnabled(true);
        leftAxis.setLabelCount(8, false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(Color.parseColor("#999999"));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        leftAxis.setSpaceTop(15);  //空出空白
        // The zero floor makes every chart start at 0; the top is set later in showWeightData.
        leftAxis.setAxisMinimum(0);
        leftAxis.setTextSize(10f);
        leftAxis.setSpaceBottom(10);//空出空白

        YAxis rightAxis = chart.getAxisRight();
        // Only the left axis shows values; the right axis and the legend are hidden.
        rightAxis.setEnabled(false);
        Legend l = chart.getLegend();
        l.setEnabled(false);
        return chart;
    }

    private int getLabelCount() {
        return dataType == DATA_WEEK ? WEEK_COUNT : MONTH_COUNT;
    }

    /**
     * Plots getLabelCount() - 1 points for currType, taking entry i of arrays at x = i + 1, and
     * scales the left axis to fit them. When arrays has fewer entries than points, the missing
     * slots are filled from a newly built HistroyWeightInfo so the line still spans the whole
     * axis; entries beyond the point count are ignored.
     */
    public void showWeightData(String currType, LineChart lineChart, List<HistroyWeightInfo> arrays) {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        float maxVlaue = 0f;
        // i and j step together, so j always equals i.
        for (int i = 0, j = 0; i < getLabelCount() - 1; i++, j++) {
            HistroyWeightInfo responseModel;
            if (i > arrays.size() - 1) {
                responseModel = new HistroyWeightInfo();
            } else {
                responseModel = arrays.get(i);
            }

            yVals1.add(new Entry(j + 1, getValue(currType, responseModel)));
            maxVlaue = maxVlaue > getValue(currType, responseModel) ? maxVlaue : getValue(currType, responseModel);
        }
        // The axis top is the type's preset ceiling unless the data goes above it; then the data
        // maximum is rounded up. A weight peak of 85.3 gives 120, and a peak of 130.4 gives 131.
        maxVlaue = maxVlaue > getMaxValue(currType) ? (float) Math.ceil(maxVlaue) : getMaxValue(currType);
        // The value is already whole here, so two-decimal rounding and the following ceil leave it
        // unchanged, e.g. 131 stays 131.
        float newMaxValue = getValue(currType, maxVlaue);
        newMaxValue = (float) Math.ceil(newMaxValue);
        lineChart.getAxisLeft().setAxisMaximum(newMaxValue);
        // The label formatter must be built from the final maximum so its tick values line up with
        // the axis top.
        lineChart.getAxisLeft().setValueFormatter(getValueFormatter(currType, newMaxValue));

        LineDataSet set1 = new LineDataSet(yVals1, "");

        set1.setColor(Color.parseColor("#2BF5E9"));
        set1.setLineWidth(2f);
        set1.setDrawCircles(false);

        set1.setValueTextSize(9f);
        set1.setDrawValues(false);
        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        LineData data = new LineData(dataSets);

        lineChart.setData(data);

        lineChart.invalidate();
    }

    /**
     * Rounds half-up to two decimals only for Weight, Bone and Muscle Mass, e.g. 72.456 becomes
     * 72.46; other types pass through unchanged.
     */
    private float getValue(String currType, float floatValue) {
        float value = 0;
        if (currType.equals("Weight") || currType.equals("Bone") || currType.equals("Muscle Mass")) {
            BigDecimal bd = new BigDecimal(floatValue);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            value = bd.floatValue();
        } else {
            value = floatValue;
        }

        return value;
    }

    /**
     * Lists five display values at 0, 25, 50, 75 and 100 percent of maxValue, each inner quarter
     * rounded up: a maxValue of 131 gives 0, 33, 66, 99, 131. The unit suffix depends on the type,
     * and an unknown type returns null.
     */
    private IAxisValueFormatter getValueFormatter(String currType, float maxValue) {
        IAxisValueFormatter formatter = null;

        float[] displays = new float[]{0, (float) Math.ceil(maxValue * 0.25), (float) Math.ceil(maxValue * 0.5),
                (float) Math.ceil(maxValue * 0.75), maxValue};

        // The Bmr unit comes from a string resource, except when isZh returns true, where the
        // literal kcal is used.
        String kcalStr = mContext.getString(R.string.CL);
        if (com.sylevan.onecoder.utils.Util.isZh(mContext)) {
            kcalStr = "kcal";
        }
        if (currType.equals("Weight")) {
            formatter = new SelectDisplayValueFormatter("Kg", displays, displays);
        } else if (currType.equals("BMI")) {
            formatter = new SelectDisplayValueFormatter(" ", displays, displays);
        } else if (currType.equals("Body Fat")) {
            formatter = new SelectDisplayValueFormatter("%", displays, displays);
        } else if (currType.equals("Bone")) {
            formatter = new SelectDisplayValueFormatter("Kg", displays, displays);
        } else if (currType.equals("Visceral Fat")) {
            formatter = new SelectDisplayValueFormatter(" ", displays, displays);
        } else if (currType.equals("Bmr")) {
            formatter = new SelectDisplayValueFormatter(kcalStr, displays, displays);
        } else if (currType.equals("Muscle Mass")) {
            formatter = new SelectDisplayValueFormatter("Kg", displays, displays);
        } else if (currType.equals("Water")) {
            formatter = new SelectDisplayValueFormatter("%", displays, displays);
        }
        return formatter;
    }

    /**
     * Maps a type name from weightTypts to the matching field of the record; any other name gives
     * 0.
     */
    private float getValue(String currType, HistroyWeightInfo responseModel) {
        float value = 0;
        if (currType.equals("Weight")) {
            value = responseModel.getWeight();
        } else if (currType.equals("BMI")) {
            value = responseModel.getBmi();
        } else if (currType.equals("Body Fat")) {
            value = responseModel.getBodyfat();
        } else if (currType.equals("Bone")) {
            value = responseModel.getBone();
        } else if (currType.equals("Visceral Fat")) {
            value = responseModel.getVisceralFat();
        } else if (currType.equals("Bmr")) {
            value = responseModel.getBmr();
        } else if (currType.equals("Muscle Mass")) {
            value = responseModel.getMuscleMass();
        } else if (currType.equals("Water")) {
            value = responseModel.getWater();
        }
        return value;
    }

    /**
     * Preset axis ceilings per type, used unless the data goes higher; an unknown type gives 0, so
     * the rounded-up data maximum is used whenever it is positive.
     */
    private float getMaxValue(String currType) {
        float value = 0;
        if (currType.equals("Weight")) {
            value = 120f;
        } else if (currType.equals("BMI")) {
            value = 50f;
        } else if (currType.equals("Body Fat")) {
            value = 50f;
        } else if (currType.equals("Bone")) {
            value = 10f;
        } else if (currType.equals("Visceral Fat")) {
            value = 20f;
        } else if (currType.equals("Bmr")) {
            value = 2000f;
        } else if (currType.equals("Muscle Mass")) {
            value = 80f;
        } else if (currType.equals("Water")) {
            value = 100f;
        }

        return value;

    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Does not refresh the list; the new value only affects rows built afterwards, for example
     * after notifyDataSetChanged.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;

    }

    public List<HistroyWeightInfo> getmHistoryList() {
        return mHistoryList;
    }

    /**
     * Replaces the history behind every chart and rebuilds the row items from it; no
     * notifyDataSetChanged is issued here, so the caller must refresh the list.
     */
    public void setmHistoryList(List<HistroyWeightInfo> mHistoryList) {
        this.mHistoryList = mHistoryList;
        mList = ModelUtils.getWeightItemDatas(mContext, ModelUtils.getBMeasureResultInfo(mHistoryList));
        mItemViews = new ArrayList<View>(mList.size());

    }

    public String[] getxLabels() {
        return xLabels;
    }

    public void setxLabels(String[] xLabels) {
        this.xLabels = xLabels;
    }

    /**
     * Registered only on each row's title layout, whose tag is the ViewHolder set in makeItemView.
     * It toggles the chart container's visibility and swaps the arrow between w17 for collapsed
     * and w19 for expanded.
     */
    @Override
    public void onClick(View v) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        if (viewHolder.isOpen()) {
            viewHolder.getChart().setVisibility(View.GONE);
            viewHolder.getRightView().setImageResource(R.mipmap.w17);
            viewHolder.setOpen(false);
        } else {
            viewHolder.getChart().setVisibility(View.VISIBLE);
            viewHolder.getRightView().setImageResource(R.mipmap.w19);
            viewHolder.setOpen(true);
        }
    }

    /**
     * Per-row state stored as a view tag, pairing the arrow icon and chart container with whether
     * the chart is currently shown.
     */
    class ViewHolder {
        private ImageView rightView;
        private LinearLayout chart;
        private boolean isOpen;

        public ViewHolder(ImageView rightView, LinearLayout chart, boolean isOpen) {
            this.rightView = rightView;
            this.chart = chart;
            this.isOpen = isOpen;
        }

        public ImageView getRightView() {
            return rightView;
        }

        public void setRightView(ImageView rightView) {
            this.rightView = rightView;
        }

        public LinearLayout getChart() {
            return chart;
        }

        public void setChart(LinearLayout chart) {
            this.chart = chart;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }
    }

}
