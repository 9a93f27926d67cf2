/*
 * Value formatter that shows a number only when it is in an optional allow-list. It can also tell
 * whether a value matches one of the chart's line levels, and which color a bar index has. When
 * displays is null, every value is shown as its float text, so 72 becomes "72.0". The suffix is
 * only returned by getmText and is not appended to labels here.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * 该类目前用来设置心率对应的数值在对应位置的展示与否
 */
public class HeartRateValueFormatter implements IAxisValueFormatter {

    private String mText = "";

    //写在该集合中的数值会被展示
    private float[] displays = null;

    //写在该集合中则表示有一条线穿过柱状统计图
    private float[] lines = null;

    //写在该集合中则代表每个bar的颜色
    private int[] blockcolors = null;

    public HeartRateValueFormatter(String appendix) {
        mText = appendix;
    }

    public HeartRateValueFormatter(String appendix, float[] displays) {
        mText = appendix;
        this.displays = displays;
    }

    public HeartRateValueFormatter(String appendix, float[] displays, float[] lines) {
        mText = appendix;
        this.displays = displays;
        this.lines = lines;
    }

    /**
     * 构造函数
     *
     * @param appendix    后缀
     * @param displays    每个bar上方要显示的内容
     * @param lines       统计图中每条线对应的y坐标数值
     * @param blockcolors 柱状图中每一个bar的颜色
     */
    public HeartRateValueFormatter(String appendix, float[] displays, float[] lines, int[] blockcolors) {
        mText = appendix;
        this.displays = displays;
        this.lines = lines;
        this.blockcolors = blockcolors;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // 写入displays该集合中的数值和lineentry重复时会被展示
        if (null != displays) {
            // Uses exact float equality, so 72.0 matches only a display entry that is exactly
            // 72.0. A null return means this value gets no label.
            boolean bool = false;
            for (float index : displays) {
                if (value == index)
                    bool = true;
            }
            if (bool == false)
                return null;
        }

        return "" + value;
    }

    /**
     * 判断是否需要该数值需要被展示
     *
     * @param value 数值
     * @return 该数值在lines中时返回其字符串，否则返回null
     */
    public String getDrawLinesValue(float value) {
        if (null != lines) {
            for (float index : lines) {
                // Returns the matched line value as float text, such as "120.0". It returns null
                // when lines is null or nothing matches.
                if (value == index)
                    return "" + index;
            }
        }
        return null;
    }

    public int getBlockColor(float value) {

        // The value is used as a bar index: 2.0 with three colors returns blockcolors[2]. With no
        // colors, or with an index at or past the array length, the result is -1.
        return blockcolors != null && value < blockcolors.length ? blockcolors[(int) value] : -1;
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }

    public String getmText() {
        return mText;
    }
}
