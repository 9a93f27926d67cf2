/*
 * A TextView whose click listener is wrapped so that each click runs the given listener and then
 * shows a 60-second countdown, ticked once a second on the main thread, during which further
 * clicks are ignored; at zero, the text from before the countdown returns.
 */
package com.brirevel.moofit.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码按钮：点击后自己倒计时（60 秒），倒计时中不再响应点击，结束后恢复原文字
 */
public class TimeButton extends TextView {
    private static final int TOTAL_SECONDS = 60;
    private int remaining = 0;
    private CharSequence originalText;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Starting from 60, the text goes from 59s down to 1s, and the tick that reaches 0
            // restores the text 60 seconds after the click.
            remaining--;
            if (remaining > 0) {
                setText(remaining + "s");
                handler.postDelayed(this, 1000);
            } else {
                setText(originalText);
            }
        }
    };

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(l == null ? null : new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (remaining > 0) {
                    return;
                }
                l.onClick(v);
                // Saved after the listener runs, so any text the listener sets is what comes back
                // at the end.
                originalText = getText();
                remaining = TOTAL_SECONDS;
                setText(remaining + "s");
                handler.postDelayed(tick, 1000);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending tick so the handler no longer runs it once the view is detached.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
