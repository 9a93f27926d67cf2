/*
 * Draws a horizontally scrollable heart-rate chart: five colored bands behind a polyline of every
 * supplied reading, plus vertical tick lines labeled with elapsed time. The hosting Activity's
 * screen size, read at construction, fixes the measured width and the plot height, which is three
 * fifths of the screen. Each onDraw repaints the bands, then the line, then the ticks, using one
 * shared Paint that every draw step reconfigures before use. setLineData replaces the whole data
 * set. The background pass also recomputes rightBorder, which onTouchEvent uses to clamp drag
 * scrolling, and computeScroll advances any running Scroller animation.
 */
package com.brirevel.moofit.module.train.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//横屏训练模式心率曲线显示图
public class HorizontalTrainHeartRateChart extends View {

    private Context context;
    private float xPointLeft = 0;
    private float xPointRight = 0;
    private int startPosition = 0;//开始位置
    private int endPosition = 0;//结束位置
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
    private int scaleCount;//刻度标数

    /**
     * Each reading is a one-entry map under Y_KEY; its list index sets the x position, with points
     * x_line_scale apart.
     */
    private List<Map<String, Integer>> mListPoint = new ArrayList<>();
    private Paint mLinePaint = null;
    private int textColor = Color.WHITE;//字体颜色
    protected int mCountScale = 0;
    private int leftBorder = 0;//数据区域左边距离临界值
    /**
     * Drag limits: scrollX is kept between leftBorder and rightBorder minus screenWidth. This
     * starts at 0, because screenWidth is still 0 when the initializer runs, and gets its real
     * value from the first drawBg.
     */
    private int rightBorder = screenWidth;//数据区域右边距离临界值
    private int mScaledMaximumFlingVelocity;
    private int mScaledMinimumFlingVelocity;
    private VelocityTracker mVelocityTracker;/*用于控制手指滑动*/
    private Typeface textTypeface;//字体样式
    private float mXMove, mXLastMove;//手指滑动X轴距离
    protected Scroller mScroller;
    protected int mScrollLastX;//最后一次手指按下的X值

    /**
     * Y轴区间标签
     */
    private static String[] y_label = new String[5];

    private static final String Y_KEY = "Ypos";

    public HorizontalTrainHeartRateChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initParamt(context);
    }

    /**
     * The context must be an Activity, since the cast is used to read the default display size;
     * any other Context throws ClassCastException. All sizes are fixed from this one reading and
     * are not recomputed later.
     */
    private void initParamt(Context context){
        mLinePaint = new Paint();
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;  // 屏幕宽度（像素）
        screenHeight = metric.heightPixels;
        x_label_paddingleft = dip2px(20);
        x_label_paddingRight = dip2px(20);
        textSize = dip2px(15);
        xPointLeft = dip2px(5) ;
        x_line_scale = dip2px(15);
        xPointRight = screenWidth;
        // Integer arithmetic: on a 1920-pixel-high screen, 1920 * 3 / 5 = 1152, the plot height
        // shared by the bands, the line and the ticks.
        height = screenHeight * 3 / 5;
        Log.i("xxxx","屏幕宽度==" + screenWidth);
        Log.i("xxxx","屏幕高度==" + screenHeight);
        // x of the first data point and the first tick, one point spacing right of xPointLeft.
        startPosition = (int) (xPointLeft + x_line_scale);
        mScroller = new Scroller(getContext());
        mScaledMinimumFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        mScaledMaximumFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        // One tracker is obtained per view and reused; onTouchEvent clears it after each gesture.
        mVelocityTracker = VelocityTracker.obtain();
    }

    public HorizontalTrainHeartRateChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalTrainHeartRateChart(Context context) {
        this(context, null);
    }

    /**
     * 绘制曲线画笔
     */
    private void initLinePaint() {
        // The shared Paint is switched to stroke mode so the Path draws as a line, not a filled
        // shape.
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
        // Recomputed every frame, so a value passed to setYMax takes effect on the next draw.
        y_line_scale = height / y_line_scale_num;
        // Order matters: the bands are filled first, and the curve and ticks are painted over
        // them.
        drawBg(canvas);
        drawLine(canvas);
        drawScaleLine(canvas);
    }

    /**
     * 初始化刻度线画笔
     */
    private void initScaleLinePaint() {
        mLinePaint.setStyle(Style.FILL);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(Color.parseColor("#88999999"));
        mLinePaint.setStrokeWidth(dip2px(1)); //设置画笔粗细
        mLinePaint.setTextSize(dip2px(9));
    }

    private void drawScaleLine(Canvas canvas) {
        initScaleLinePaint();
        // There is at least one tick per point spacing across the screen, and more if the data
        // runs past it. For example, 1080 / 45 gives 24 ticks, while 100 points give 100 ticks.
        scaleCount = (int) (screenWidth/ x_line_scale);
        scaleCount = scaleCount > mListPoint.size() ? scaleCount : mListPoint.size();
        for (int i = 0; i < scaleCount; i++) {
            int count = (int) (i * x_line_scale + startPosition);
            // Every sixth tick is long and labeled with i * 10 seconds, so i = 12 reads 00:02:00.
            // The color is switched for the text and then restored to the tick gray.
            if (i % 6 == 0) {
                canvas.drawLine(count, height + dip2px(24),
                        count, 0, mLinePaint);
                mLinePaint.setColor(Color.parseColor("#525252"));
                canvas.drawText(secToTime(i * 10), count - dip2px(16),
                        height + dip2px(35), mLinePaint);
                mLinePaint.setColor(Color.parseColor("#88999999"));
            } else {
                canvas.drawLine(count, height + dip2px(14),
                        count, 0, mLinePaint);
            }
        }
    }

    /**
     * 秒转小时
     *
     * @param time
     * @return
     */
    public String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero or negative input yields 00:00:00.
        if (time <= 0) {
            return "00:00:00";
        } else {
            minute = time / 60;
            // Under one hour the hour field stays 0; for example, 125 gives 00:02:05.
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
                        + unitFormat(second);
            } else {
                hour = minute / 60;
                // From 360000 seconds (100 hours) on, the text is capped at 99:59:59.
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                // For example, 3725 gives minute 62, so hour 1 and minute 2, and second 3725 -
                // 3600 - 120 = 5, which formats as 01:02:05.
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
                        + unitFormat(second);
            }
        }
        return timeStr;
    }

    public String unitFormat(int i) {
        String retStr = null;
        // Pads 0 to 9 to two digits; negative and larger values are printed unchanged.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置宽度
        int width;
        //设置高度
        int height;
        // Both measure specs are ignored. Width is always the screen width, and height adds 45 dp
        // below the plot for the ticks and time labels drawn at height + 24 dp and height + 35 dp.
        width = screenWidth;

        height = (int) this.height + dip2px(45);
        setMeasuredDimension(width, height);
    }

    public int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 15 dp at density
        // 1.5 is 22.5 + 0.5 = 23 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 绘制背景
     *
     * @param canvas
     */
    private void drawBg(Canvas canvas) {
        initBgPaint();
        // y_label has 5 entries, so each unit is a sixth of the plot height. The five bands span
        // units 0-1, 1-3, 3-4, 4-5 and 5-6; the second band is twice as tall, matching the doubled
        // 80-90 segment in getPointYForView.
        float y_bg_scale = height / (y_label.length+1);
        // The bands reach the screen edge or the last point, whichever is further, plus 20 dp; for
        // example, 100 points at 30 px give 2999 px. Storing this in rightBorder lets dragging
        // reach the end of the data.
        if (screenWidth>(mListPoint.size()*x_line_scale-1))
            xPointRight = screenWidth;
        else xPointRight = mListPoint.size()*x_line_scale-1;
        xPointRight = xPointRight+dip2px(20);
        rightBorder = (int) xPointRight;
        // This starts 20 dp left of xPointLeft, which is only 5 dp, so the bands extend past the
        // view's left edge.
        float bgPointLeft = xPointLeft - dip2px(20);
        for (int i = 0; i < y_label.length; i++) {
            switch (i) {
                case 0:
                    mLinePaint.setColor(Color.parseColor("#fe3c00"));
                    canvas.drawRect(bgPointLeft, 0, xPointRight,
                            y_bg_scale, mLinePaint);

                    break;
                case 1:
                    mLinePaint.setColor(Color.parseColor("#fdcd07"));
                    canvas.drawRect(bgPointLeft, y_bg_scale,
                            xPointRight, y_bg_scale * 3, mLinePaint);

                    break;
                case 2:
                    mLinePaint.setColor(Color.parseColor("#a5e31c"));
                    canvas.drawRect(bgPointLeft, y_bg_scale * 3,
                            xPointRight, y_bg_scale * 4, mLinePaint);

                    break;
                case 3:
                    mLinePaint.setColor(Color.parseColor("#03b720"));
                    canvas.drawRect(bgPointLeft, y_bg_scale * 4,
                            xPointRight, y_bg_scale * 5 , mLinePaint);

                    break;
                case 4:
                    mLinePaint.setColor(Color.parseColor("#4abafa"));
                    canvas.drawRect(bgPointLeft, y_bg_scale * 5,
                            xPointRight, y_bg_scale * 6, mLinePaint);
                    break;
            }

        }
    }

    private void drawLine(Canvas canvas) {
        initLinePaint();
        // Same value as the startPosition field, so the curve, the dot and the first tick line up.
        float startPosition = xPointLeft + x_line_scale;
        // With fewer than two readings nothing is drawn, not even the end dot.
        if (mListPoint.size() > 1) {
            Path path = new Path();
            // getPointYForView measures upward from the bottom, so it is subtracted from height to
            // get a canvas y.
            path.moveTo(startPosition, height
                    - getPointYForView(mListPoint.get(0).get(Y_KEY)));
            for (int i = 1; i < mListPoint.size(); i++) {
                path.lineTo(startPosition + i * x_line_scale, height
                        - getPointYForView(mListPoint.get(i).get(Y_KEY)));
            }
            int end = mListPoint.size() - 1;
            canvas.drawPath(path, mLinePaint);
            // Marks the newest reading with a dot.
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

        // Splits the plot height into sixths and maps the value piecewise. 0-60 fills the first
        // sixth; 60-70, 70-80 and 90-100 take one sixth each; 80-90 takes two; anything above 100
        // sits at full height. For example, 85 with height 600 gives 100 * 3 + 100 * 0.2 * 5 = 400
        // up, which is y = 200 on the canvas. Negative input maps below the bottom.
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
        // Fraction of a sixth per unit: 1/60 in the lowest segment, 2/10 in the 80-90 segment and
        // 1/10 elsewhere.
        float proportion = distanceScale * 1f / toatalScale;
        float scalePosition = this.height / 6 * distanceNum + this.height / 6
                * proportion * scale;
        return scalePosition;
    }

    private void drawCircle(Canvas canvas, int end) {
        // Keeps the line color but switches to fill so the dot is solid; the paint stays in fill
        // mode until the next draw step resets it.
        mLinePaint.setStyle(Style.FILL);
        canvas.drawCircle(end * x_line_scale + startPosition, height
                        - getPointYForView(mListPoint.get(end).get(Y_KEY)), dip2px(3),
                mLinePaint);
    }

    /**
     * 设置数据
     *
     * @param heartRateList
     */
    public void setLineData(List<Integer> heartRateList) {
        // The previous data is dropped first. A null list throws here, and a null element throws
        // later when its value is unboxed during drawing.
        mListPoint.clear();
        for(Integer heartRate : heartRateList){
            Map<String, Integer> temp = new HashMap<String, Integer>();
            temp.put(Y_KEY, heartRate);
            mListPoint.add(temp);
        }
        // The redraw also recomputes rightBorder for the new number of points.
        invalidate();
    }

    /**
     * 在invalide方法内执行，用于刷新View
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        // 先判断mScroller滚动是否完成
        if (mScroller.computeScrollOffset()) {
            // 这里调用View的scrollTo()完成实际的滚动
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // 必须调用该方法，否则不一定能看到滚动效果
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        // Every event feeds the tracker, which ACTION_UP reads for velocity.
        mVelocityTracker.addMovement(event);//记录移动速率
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running Scroller animation, so the drag starts from the
                // current position.
                if (mScroller != null) {
                    if (!mScroller.isFinished()) {
                        mScroller.abortAnimation();
                    }
                }
                mScrollLastX = x;

                mXLastMove = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                mXMove = event.getRawX();
                // Raw screen x is used, so dragging the finger left gives a positive delta that
                // scrolls the content right. For example, scrollX 100 with a delta of -150 would
                // reach -50, so it is clamped to leftBorder.
                int scrolledX = (int) (mXLastMove - mXMove);
                if (getScrollX() + scrolledX < leftBorder) {
                    scrollTo(leftBorder, 0);
                    return true;
                } else if (getScrollX() + screenWidth + scrolledX > rightBorder) {
                    scrollTo(rightBorder - screenWidth, 0);
                    return true;
                }
                scrollBy(scrolledX, 0);
                mXLastMove = mXMove;
                invalidate();

                //当手机有母点击移动时，默认的是传递给子View处理，如果想由自己处理，则返回True
                break;
            case MotionEvent.ACTION_UP:
                /*当手指离开屏幕的时候，根据速率离开*/
                mVelocityTracker.computeCurrentVelocity(1000, mScaledMaximumFlingVelocity);
                int velocityX = (int) mVelocityTracker.getXVelocity();
                mVelocityTracker.clear();  //清空掉以便接受下次事件
                postInvalidate();
                break;
            default:
                // Other actions, such as cancel, fall back to the default View handling.
                result = super.onTouchEvent(event);
        }
        return result;
    }

    /**
     * 清除数据
     */
    public void removeData() {
        // After this the next draw shows only the bands and ticks, and rightBorder shrinks back to
        // the screen-width extent.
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
        // onDraw overwrites y_line_scale with height / num, so only num persists. A num of 0
        // throws ArithmeticException here because of the integer division.
        this.y_line_scale_num = num;
        y_line_scale = screenHeight / 3 / num;
        return num;
    }

    public Typeface getTextTypeface() {
        return textTypeface;
    }

    /**
     * Read by initBgPaint on the next draw; this setter does not invalidate.
     */
    public void setTextTypeface(Typeface textTypeface) {
        this.textTypeface = textTypeface;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
