/*
 * Labels values as truncated integers followed by the suffix field mText, which comes from
 * LargeValueFormatter. A value is labelled only if it is in an optional allow-list. The class also
 * reports matching line levels as integer text and looks up bar colors by index. Each constructor
 * passes the suffix to the superclass, then stores whichever arrays it received.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * 该类目前用来设置心率对应的数值在对应位置的展示与否
 */
public class SelectDisplayValueFormatter extends LargeValueFormatter{

    //写在该集合中的数值会被展示
    private float[] displays = null;

    //写在该集合中则表示有一条线穿过柱状统计图
    private float[] lines = null;

    //写在该集合中则代表每个bar的颜色
    private int[] blockcolors = null;

    public SelectDisplayValueFormatter(String appendix) {
        super(appendix);
    }

    public SelectDisplayValueFormatter(String appendix,float[] displays) {
        super(appendix);
        this.displays=displays;
    }

    public SelectDisplayValueFormatter(String appendix, float[] displays, float[] lines) {
        super(appendix);
        this.displays=displays;
        this.lines=lines;
    }

    /**
     *构造函数
     * @param appendix 后缀
     * @param displays 每个bar上方要显示的内容
     * @param lines  统计图中每条线对应的y坐标数值
     * @param blockcolors 柱状图中每一个bar的颜色
     */
    public SelectDisplayValueFormatter(String appendix, float[] displays, float[] lines,int[] blockcolors) {
        super(appendix);
        this.displays=displays;
        this.lines=lines;
        this.blockcolors = blockcolors;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // 写入displays该集合中的数值和lineentry重复时会被展示
        if(null != displays) {
            // Compares values by exact float equality; a value not in the list returns null and
            // gets no label.
            boolean bool = false;
            for (float index : displays) {
                if (value == index)
                    bool = true;
            }
            if (bool == false)
                return null;
        }

        // The cast drops the fraction, so 72.9 with the suffix " bpm" gives "72 bpm".
        int result=(int)value;
        return result + mText;
    }

    /**
     * 判断是否需要该数值需要被展示
     * @param value 数值
     * @return 该数值在lines中时返回其整数字符串，否则返回null
     */
    public String getDrawLinesValue(float value){
        if(null!=lines){
            for(float index : lines){
                if(value == index){
                    // Only the matching value is truncated, so a line at 99.5 reports "99".
                    int result=(int)index;
                    return "" + result;
                }
            }
        }
        return null;
    }

    public int getBlockColor(float value){
        // When colors are set, the value must be an index inside blockcolors, or an
        // ArrayIndexOutOfBoundsException is thrown. With no colors the result is -1.
        return blockcolors != null ? blockcolors[(int) value] : -1;
    }
}
