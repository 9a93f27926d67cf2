/*
 * Draws a fixed-width live heart-rate chart: five colored bands with text labels on their left and
 * a polyline of the most recent readings. The hosting Activity's screen size fixes the view at
 * full screen width and one third of the screen height, and the label column width comes from
 * measuring the longest label. setLinePoint appends one reading, drops the oldest once the window
 * is full, and invalidates. onDraw then derives the point spacing so the window spans the band
 * width, and repaints the bands and then the line with one shared Paint reconfigured per step.
 */
package com.brirevel.moofit.module.train.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.brirevel.moofit.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainHeartRateView extends View {

    private Context context;
    private float xPointLeft = 0;
    private float xPointRight = 0;
    private float x_line_scale;//x点之间的间距
    private float y_line_scale;//y点之间的间距
    private float height = 0;//布局总高度
    private final int SCALE_FACTOR = 20;// 拖动系数
    private final int X_MAXSIZE = 60;//最多显示点数
    private float x_label_paddingleft = 0;//文字距离坐标左侧距离
    private float x_label_paddingRight = 0;//文字距离右侧距离
    private int screenWidth;//屏幕宽度
    private int screenHeight;//屏幕高度
    private float textSize = 0;//字体大小
    private int y_line_scale_num = 100;//y轴刻度数，默认设置为100

    /**
     * Holds at most 61 readings, oldest first; the list index sets the x position.
     */
    private List<Map<String, Integer>> mListPoint = new ArrayList<>();
    private Paint mLinePaint = null;
    private int textColor = Color.WHITE;//字体颜色

    private Typeface textTypeface;//字体样式

    /**
     * 心率区间名称,用于Y轴标签
     */
    private static String[] y_label;

    private static final String Y_KEY = "Ypos";

    public TrainHeartRateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initParamt(context);
    }

    /**
     * The context must be an Activity, since the cast is used to read the display size; any other
     * Context throws ClassCastException.
     */
    private void initParamt(Context context){
        mLinePaint = new Paint();

        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;  // 屏幕宽度（像素）
        screenHeight = metric.heightPixels;

        // 心率区间
        y_label = new String[]{getResources().getText(R.string.jixian).toString(),
                getResources().getText(R.string.xinfei).toString(),
                getResources().getText(R.string.ranzhi).toString(),
                getResources().getText(R.string.jianya).toString(),
                getResources().getText(R.string.jingxiiu).toString()};

        x_label_paddingleft = dip2px(20);
        x_label_paddingRight = dip2px(20);
        textSize = dip2px(15);

        // y_label is static, so each new view reloads it and all instances share one label set;
        // drawBg uses index i for band i from the top.
        Rect textRect = new Rect();
        mLinePaint.setTextSize(textSize);
        // Text is measured at textSize, the size initBgPaint uses for the labels, so the measured
        // width matches the drawn text.
        String maxLength = getMaxLength(y_label);

        mLinePaint.getTextBounds(maxLength, 0, maxLength.length(), textRect);
        // The chart starts after the left padding, the widest label and a 10 dp gap; for example,
        // 55 + 200 + 28 = 283 px.
        xPointLeft = x_label_paddingleft + textRect.right - textRect.left + dip2px(10);
        xPointRight = screenWidth - x_label_paddingRight;
        // Integer division that matches onMeasure, so the bands fill the whole view height.
        height = screenHeight / 3;
        Log.i("xxxx","屏幕宽度==" + screenWidth);
        Log.i("xxxx","屏幕高度==" + screenHeight);
    }

    /**
     * Picks the label with the most characters, not the widest in pixels; on a tie the later label
     * wins because of <=. An empty array throws at y_label[0].
     */
    private String getMaxLength(String[] y_label){
        String length = y_label[0];
        for (int i = 0; i < y_label.length; i++) {
            {
                if(length.length()<=y_label[i].length())
                    length = y_label[i];
            }
        }
        return length;
    }

    public TrainHeartRateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainHeartRateView(Context context) {
        this(context, null);
    }

    /**
     * 绘制曲线画笔
     */
    private void initLinePaint() {
        mLinePaint.setStyle(Style.STROKE);
        mLinePaint.setAntiAlias(true);//开启抗严齿
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStrokeWidth(dip2px(2));
    }

    /**
     * 绘制背景画笔
     */
    private void initBgPaint() {
        mLinePaint.setStyle(Style.FILL);
        mLinePaint.setAntiAlias(true);//开启抗严齿
        mLinePaint.setTextSize(textSize);//设置文字大小
        if (textTypeface != null) {
            mLinePaint.setTypeface(textTypeface);//设置文字样式，默认的是null
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Spacing is set so that 60 gaps span the band width less 6 px. For example, a 960 px band
        // gives 15.9 px, placing the last of 61 points at xPointLeft + 954.
        x_line_scale = (float) ((xPointRight - xPointLeft) * 1.0 / X_MAXSIZE - 0.1);
        y_line_scale = screenHeight / 3 / y_line_scale_num;
        // The bands are drawn first, and the curve is painted over them.
        drawBg(canvas);
        drawLine(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored; the size is fixed from the screen reading taken at
        // construction.
        int width = screenWidth;
        int height = screenHeight / 3;
        setMeasuredDimension(width, height);
    }

    public int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example, 20 dp at density 2 is 40 + 0.5, which
        // truncates to 40 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 绘制背景
     *
     * @param canvas
     */
    private void drawBg(Canvas canvas) {
        initBgPaint();
        // Five labels make units of one sixth. The bands span 0-1, 1-3, 3-4, 4-5 and 5-6, with the
        // second twice as tall to match the doubled 80-90 segment in getPointYForView.
        float y_bg_scale = height / (y_label.length+1);
        for (int i = 0; i < y_label.length; i++) {
            switch (i) {
                case 0:
                    mLinePaint.setColor(Color.parseColor("#fe3c00"));
                    canvas.drawRect(xPointLeft, 0, xPointRight,
                            y_bg_scale, mLinePaint);
                    // Each label's baseline sits inside its band, at 0.67, 2.3, 3.6, 4.6 and 5.6
                    // units down, drawn in textColor to the left of xPointLeft.
                    mLinePaint.setColor(textColor);
                    canvas.drawText(y_label[i], x_label_paddingleft, (float) (y_bg_scale/1.5),
                            mLinePaint);

                    break;
                case 1:
                    mLinePaint.setColor(Color.parseColor("#fdcd07"));
                    canvas.drawRect(xPointLeft, y_bg_scale,
                            xPointRight, y_bg_scale * 3, mLinePaint);
                    mLinePaint.setColor(textColor);
                    canvas.drawText(y_label[i], x_label_paddingleft, (float) (y_bg_scale*2.3),
                            mLinePaint);
                    break;
                case 2:
                    mLinePaint.setColor(Color.parseColor("#a5e31c"));
                    canvas.drawRect(xPointLeft, y_bg_scale * 3,
                            xPointRight, y_bg_scale * 4, mLinePaint);
                    mLinePaint.setColor(textColor);
                    canvas.drawText(y_label[i], x_label_paddingleft, (float) (y_bg_scale*3.6),
                            mLinePaint);
                    break;
                case 3:
                    mLinePaint.setColor(Color.parseColor("#03b720"));
                    canvas.drawRect(xPointLeft, y_bg_scale * 4,
                            xPointRight, y_bg_scale * 5, mLinePaint);
                    mLinePaint.setColor(textColor);
                    canvas.drawText(y_label[i], x_label_paddingleft, (float) (y_bg_scale*4.6),
                            mLinePaint);
                    break;
                case 4:
                    mLinePaint.setColor(Color.parseColor("#4abafa"));
                    canvas.drawRect(xPointLeft, y_bg_scale * 5,
                            xPointRight, y_bg_scale * 6, mLinePaint);
                    mLinePaint.setColor(textColor);
                    canvas.drawText(y_label[i], x_label_paddingleft, (float) (y_bg_scale*5.6),
                            mLinePaint);
                    break;
            }
        }
    }


    private void drawLine(Canvas canvas) {
        initLinePaint();
        // At least two readings are needed; otherwise nothing is drawn, not even the dot.
        if (mListPoint.size() > 1) {
            Path path = new Path();
            // The oldest reading sits at the band's left edge; y is measured upward from the
            // bottom, so it is subtracted from height.
            path.moveTo(xPointLeft, height
                    - getPointYForView(mListPoint.get(0).get(Y_KEY)));
            for (int i = 1; i < mListPoint.size(); i++) {
                path.lineTo(xPointLeft + i * x_line_scale, height
                        - getPointYForView(mListPoint.get(i).get(Y_KEY)));
            }
            int end = mListPoint.size() - 1;
            path.lineTo(end * x_line_scale + xPointLeft, height
                    - getPointYForView(mListPoint.get(end).get(Y_KEY)));
            canvas.drawPath(path, mLinePaint);
            drawCircle(canvas, end);
        }
    }

    /**
     * y点位置
     *
     * @param
     * @return
     */
    public float getPointYForView(float realityHR) {

        // Maps the value onto sixths of the height: 0-60 uses one sixth, 60-70, 70-80 and 90-100
        // one each, 80-90 two, and values above 100 sit at the top. For example, 85 with height
        // 600 gives 300 + 100 = 400 up, so the canvas y is 200.
        int distanceNum = 0;// 走过完整区段个数
        float scale = 0; // 走过目前区段已走过的比例
        int distanceScale = 1;// 走过目前区段的长度
        float toatalScale = 10f;

        if (realityHR <= 60) {
            distanceNum = 0;
            distanceScale = 1;
            scale = realityHR;
            toatalScale = 60f;
        } else if (realityHR <= 70) {
            distanceNum = 1;
            distanceScale = 1;
            scale = realityHR - 60;
        } else if (realityHR <= 80) {
            distanceNum = 2;
            distanceScale = 1;
            scale = realityHR - 70;
        } else if (realityHR <= 90) {
            distanceNum = 3;
            distanceScale = 2;
            scale = realityHR - 80;
        } else if (realityHR <= 100) {
            distanceNum = 5;
            distanceScale = 1;
            scale = realityHR - 90;
        } else {
            distanceNum = 5;
            distanceScale = 1;
            scale = 10f;
        }
        float proportion = distanceScale * 1f / toatalScale;
        float scalePosition = this.height / 6 * distanceNum + this.height / 6
                * proportion * scale;
        return scalePosition;
    }

    private void drawCircle(Canvas canvas, int end) {
        // Fills the dot in the current line color; the paint stays in fill mode until the next
        // draw resets it.
        mLinePaint.setStyle(Style.FILL);
        canvas.drawCircle(end * x_line_scale +xPointLeft, height
                        - getPointYForView(mListPoint.get(end).get(Y_KEY)), dip2px(3),
                mLinePaint);
    }
    /**
     * 设置连接点显示的文本和点的坐标在Y轴的大小
     *
     * @param curY
     */
    public void setLinePoint(int curY) {
        // Checked before adding, so once more than 60 readings are held the oldest is dropped. The
        // list tops out at 61, and each call shifts the curve left by one spacing.
        if (mListPoint.size() > X_MAXSIZE) {
            mListPoint.remove(0);
        }
        Map<String, Integer> temp = new HashMap<String, Integer>();
        temp.put(Y_KEY, curY);
        mListPoint.add(temp);
        // Each call schedules a full redraw.
        invalidate();
    }

    /**
     * 清除数据
     */
    public void removeData() {
        mListPoint.clear();
        invalidate();
    }

    /**
     * 设置Y轴最大刻度数有上层调用
     *
     * @param num
     * @return
     */

    public int setYMax(int num) {
        // A num of 0 throws ArithmeticException. The value uses integer division; for example,
        // 1920 / 3 / 100 = 6.
        this.y_line_scale_num = num;
        y_line_scale = screenHeight / 3 / num;
        return num;
    }


    public Typeface getTextTypeface() {
        return textTypeface;
    }

    public void setTextTypeface(Typeface textTypeface) {
        // Read by initBgPaint on the next draw; this setter does not invalidate.
        this.textTypeface = textTypeface;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Label color that drawBg uses from the next draw on.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

}
