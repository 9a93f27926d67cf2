/*
 * Lets the user choose the weekdays an alarm repeats on, or a single one-time ring, and returns
 * that choice to the calling activity. A tap on a row toggles its check mark and updates two
 * parallel records: date_arr, with one slot per day, and check_repeat_time, a flag array that
 * getByte packs into one byte. Choosing a weekday cancels the once option, and choosing once
 * clears every weekday. The title back button and the hardware back key both lead to handleBack,
 * which builds the week_arr, format and repeattime extras, sets the result and finishes.
 */
package com.brirevel.moofit.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirevel.moofit.R;
import com.brirevel.moofit.tools.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 闹钟重复时间选择界面
 */
public class ActivityRepeatdate extends Activity {
    @Bind(R.id.lanyatongbu)
    TextView lanyatongbu;
    @Bind(R.id.imageView1)
    ImageView imageView1;
    @Bind(R.id.back)
    FrameLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.haed_line)
    View haedLine;
    @Bind(R.id.text_mon_lebal)
    TextView textMonLebal;
    @Bind(R.id.text_plan_time)
    TextView textPlanTime;
    @Bind(R.id.check_mon)
    ImageView checkMon;
    @Bind(R.id.text_tues_lebal)
    TextView textTuesLebal;
    @Bind(R.id.text_tues_time)
    TextView textTuesTime;
    @Bind(R.id.check_tues)
    ImageView checkTues;
    @Bind(R.id.text_wed_lebal)
    TextView textWedLebal;
    @Bind(R.id.text_wed_time)
    TextView textWedTime;
    @Bind(R.id.check_wed)
    ImageView checkWed;
    @Bind(R.id.text_thur_lebal)
    TextView textThurLebal;
    @Bind(R.id.text_thru_time)
    TextView textThruTime;
    @Bind(R.id.check_thur)
    ImageView checkThur;
    @Bind(R.id.text_fri_lebal)
    TextView textFriLebal;
    @Bind(R.id.text_fri_time)
    TextView textFriTime;
    @Bind(R.id.check_fir)
    ImageView checkFir;
    @Bind(R.id.text_sat_lebal)
    TextView textSatLebal;
    @Bind(R.id.text_sat_time)
    TextView textSatTime;
    @Bind(R.id.check_sat)
    ImageView checkSat;
    @Bind(R.id.text_sun_lebal)
    TextView textSunLebal;
    @Bind(R.id.text_sun_time)
    TextView textSunTime;
    @Bind(R.id.check_sun)
    ImageView checkSun;
    @Bind(R.id.text_once_lebal)
    TextView textOnceLebal;
    @Bind(R.id.text_once_time)
    TextView textOnceTime;
    @Bind(R.id.check_once)
    ImageView checkOnce;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.head_right)
    FrameLayout headRight;
    @Bind(R.id.click_mon)
    LinearLayout clickMon;
    @Bind(R.id.click_tues)
    LinearLayout clickTues;
    @Bind(R.id.click_wed)
    LinearLayout clickWed;
    @Bind(R.id.click_thur)
    LinearLayout clickThur;
    @Bind(R.id.click_fir)
    LinearLayout clickFir;
    @Bind(R.id.click_sat)
    LinearLayout clickSat;
    @Bind(R.id.click_sun)
    LinearLayout clickSun;
    @Bind(R.id.click_once)
    LinearLayout clickOnce;

    //标识是否选取某天
    private int isCheck = 0;

    /**
     * Slot i (0 to 6) holds i+1 while that weekday is selected, counting Monday as slot 0, and
     * slot 7 holds 8 while the once option is selected; 0 marks an empty slot.
     */
    private int[] date_arr = new int[8];
    private int[] new_date_arr;

    /**
     * Holds 3 or 4 according to whether the most recent row tap was the once row or a weekday row,
     * and stays 0 if no row was tapped.
     */
    private int formatCode;

    /**
     * A selected weekday sets its flag to false. Weekday indices run backwards from Saturday at 1
     * to Monday at 6, with Sunday at 7, and no tap changes index 0, so it stays true.
     */
    private boolean[] check_repeat_time = {true, true, true, true, true, true, true, true};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeatdate);
        // Binding must follow setContentView so the views exist, and initFonts and initView both
        // read bound fields, so they must come after it.
        ButterKnife.bind(this);
        initFonts();
        initView();
    }

    /**
     * 初始化布局样式
     */
    private void initView() {
        back.setVisibility(View.VISIBLE);
        imageView1.setImageResource(R.mipmap.tixing_fanhui);
        title.setTextColor(getResources().getColor(R.color.cyan));
        title.setText(getResources().getText(R.string.alarm_retime));
        haedLine.setBackgroundColor(getResources().getColor(R.color.cyan));

        // updateRepeatItem unboxes each check mark's tag, so these Boolean tags must be set before
        // any weekday click or that cast fails on null.
        initRepeatStatus();
        delete(0,1,date_arr);
        delete(1,2,date_arr);
        delete(2,3,date_arr);
        delete(3,4,date_arr);
        delete(4,5,date_arr);
        delete(5,6,date_arr);
        delete(6,7,date_arr);
        delete(7,8,date_arr);
        LogArr(date_arr);
    }

    /**
     * 初始化按钮当前选中状态
     */
    private void initRepeatStatus() {
        checkMon.setTag(false);
        checkTues.setTag(false);
        checkWed.setTag(false);
        checkThur.setTag(false);
        checkFir.setTag(false);
        checkSat.setTag(false);
        checkSun.setTag(false);
    }

    public void initFonts() {
        Util.setFontStyle(this.title, this);
        Util.setFontStyle(this.textMonLebal, this);
        Util.setFontStyle(this.textPlanTime, this);
        Util.setFontStyle(this.textTuesLebal, this);
        Util.setFontStyle(this.textTuesTime, this);
        Util.setFontStyle(this.textWedLebal, this);
        Util.setFontStyle(this.textWedTime, this);
        Util.setFontStyle(this.textThurLebal, this);
        Util.setFontStyle(this.textThruTime, this);
        Util.setFontStyle(this.textFriLebal, this);
        Util.setFontStyle(this.textFriTime, this);
        Util.setFontStyle(this.textSatLebal, this);
        Util.setFontStyle(this.textSatTime, this);
        Util.setFontStyle(this.textSunLebal, this);
        Util.setFontStyle(this.textSunTime, this);
        Util.setFontStyle(this.textOnceLebal, this);
        Util.setFontStyle(this.textOnceTime, this);
    }

    /**
     * 注解形式的点击事件处理
     **/
    @OnClick({R.id.back, R.id.click_mon, R.id.click_wed, R.id.click_thur
            , R.id.click_fir, R.id.click_sat, R.id.click_sun, R.id.click_tues
            , R.id.click_once})
    public void onClick(View view) {
        //除返回和响一次外均为星期项点击
        if(view.getId()!=R.id.back&&view.getId()!=R.id.click_once){
            handleRepeat(view);
        }
        switch (view.getId()) {
            case R.id.back:
                handleBack();
                break;

            case R.id.click_once:
                handleOneTime();
                break;
            default:
                break;
        }

    }

    /**
     * 只响一次
     */
    private void handleOneTime() {
        // Set before the branch, so the format stays 3 even when this tap turns the once option
        // off.
        formatCode = 3;
        // isCheck is 1 only while the once option is selected; handleRepeat sets it back to 0, so
        // the next once tap selects it again.
        if (isCheck == 0) {
            checkOnce.setVisibility(View.VISIBLE);
            //清空其他
            initRepeatStatus();
            // Restores every flag to true, the same as no weekday selected, so getByte then
            // returns -1.
            Arrays.fill(check_repeat_time, true);
            checkMon.setVisibility(View.GONE);
            checkTues.setVisibility(View.GONE);
            checkWed.setVisibility(View.GONE);
            checkThur.setVisibility(View.GONE);
            checkFir.setVisibility(View.GONE);
            checkSat.setVisibility(View.GONE);
            checkSun.setVisibility(View.GONE);

            delete(0, 1, date_arr);
            delete(1, 2, date_arr);
            delete(2, 3, date_arr);
            delete(3, 4, date_arr);
            delete(4, 5, date_arr);
            delete(5, 6, date_arr);
            delete(6, 7, date_arr);
            // Slot 7 uses 8 because 0 already means empty; handleBack turns it back into 0 in
            // week_arr.
            date_arr[7] = 8;
            isCheck = 1;
            LogArr(date_arr);

        } else {
            checkOnce.setVisibility(View.GONE);
            delete(7, 8, date_arr);
            isCheck = 0;
            LogArr(date_arr);
        }
    }

    /**
     * 处理返回事件
     */
    private void handleBack() {
        for (int i=0;i<check_repeat_time.length;i++){
           Log.e("moofit", "onClick: check_repeat_time" + check_repeat_time[i]);
        }
        // With only Monday selected, flag 6 is false and the byte is -3 (see getByte).
        byte repeattime=getByte(check_repeat_time);
        Log.e("moofit", "onClick: repeattime byte" +repeattime);
        List<Integer> lst = new ArrayList<>();
        // Slots are read in index order, so week_arr lists days Monday first whatever order they
        // were tapped in: Wednesday then Monday gives [1, 3].
        for (int t1 : date_arr) {
            if (t1 != 0) {
                lst.add(t1);
            }
        }
        int[] b = new int[lst.size()];
        for (int i = 0; i < b.length; i++) {
            // Once and weekdays exclude each other, so the once choice always arrives as [0], and
            // no choice arrives as an empty array.
            if (lst.get(i) == 8) {
                b[i] = 0;
            } else {
                b[i] = lst.get(i);
            }
        }
        LogArr(b);
        Intent mIntent = new Intent();
        mIntent.putExtra("week_arr", b);
        mIntent.putExtra("format", formatCode);
        mIntent.putExtra("repeattime",repeattime);
        // Both the title back and the hardware back return through here, with result code 0.
        setResult(0, mIntent);
        finish();
    }

    /**
     * 重复时间点击处理，周一到周日
     *
     * @param view
     */
    private void handleRepeat(View view) {
        // Any weekday tap, whether it selects or deselects, cancels the once option by hiding its
        // mark, resetting isCheck and clearing slot 7.
        checkOnce.setVisibility(View.GONE);
        formatCode = 4;
        isCheck = 0;
        delete(7, 8, date_arr);
        switch (view.getId()) {
            case R.id.click_mon:
                // The second argument is the date_arr slot and the third the check_repeat_time
                // index; Thursday, for example, uses slot 3 and flag 3.
                updateRepeatItem(checkMon, 0, 6);
                break;
            case R.id.click_tues:
                updateRepeatItem(checkTues, 1, 5);
                break;
            case R.id.click_wed:
                updateRepeatItem(checkWed, 2, 4);
                break;
            case R.id.click_thur:
                updateRepeatItem(checkThur, 3, 3);
                break;
            case R.id.click_fir:
                updateRepeatItem(checkFir, 4, 2);
                break;
            case R.id.click_sat:
                updateRepeatItem(checkSat, 5, 1);
                break;
            case R.id.click_sun:
                updateRepeatItem(checkSun, 6, 7);
                break;
            default:
                break;
        }
    }

    /**
     * 相同处理添加到集合
     *
     * @param checkMon
     * @param i
     */
    private void updateRepeatItem(ImageView checkMon, int i, int repeatTiem) {
        // The tag, not the visibility, is the selection state.
        boolean tag = (boolean) checkMon.getTag();
        if (!tag) {
            checkMon.setVisibility(View.VISIBLE);
            checkMon.setTag(true);
            date_arr[i] = i + 1;
            check_repeat_time[repeatTiem]=false;
        } else {
            checkMon.setTag(false);
            checkMon.setVisibility(View.GONE);
            // Clears the slot only because it holds the i+1 written when the day was selected.
            delete(i, i + 1, date_arr);
            check_repeat_time[repeatTiem]=true;
        }
        LogArr(date_arr);
    }

    /**
     * 显示日志
     *
     * @param arr
     */
    private void LogArr(int[] arr) {
        for (int i = 0; i < arr.length; i++) {
            Log.e("moofit", "*******已选日期*******==" + arr[i]);
        }
    }

    /**
     * 从数组删除数据
     *
     * @param pos
     * @param n
     * @param arr
     */
    public void delete(int pos, int n, int[] arr) {
        // Clears arr[pos] only when it holds n, so any other value in that slot is left as it is;
        // pos outside the array throws.
        if (arr[pos] == n) {
            arr[pos] = 0;
        }
    }

    /**
     * activity重载，监听返回事件
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press is handled here; auto-repeat events go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 正常退出的时候返回数据
     */
    private void setBackData() {
        List<Integer> lst = new ArrayList<>();
        for (int t1 : date_arr) {
            if (t1 != 0) {
                lst.add(t1);
            }
        }
        int[] b = new int[lst.size()];
        for (int i = 0; i < b.length; i++) {
            b[i] = lst.get(i);
        }
        LogArr(b);

        Intent mIntent = new Intent();
        mIntent.putExtra("week_arr", b);
        setResult(0, mIntent);
    }
    /**
     * Packs the first eight flags into one byte, index 0 as the top bit and index 7 as the lowest.
     * A null or empty array gives 0; any other array needs at least eight entries or the loop runs
     * past its end.
     */
    public static byte getByte(boolean[] array)
    {
        byte ret = 0;
        if(array!=null&&array.length>0)
        {
            for (int i = 0; i <= 7; ++i)
            {
                if (array[i])
                {
                    int nn = 1 << (7-i);
                    // Byte compound addition wraps modulo 256: all eight flags true gives 255,
                    // stored as -1, and all but index 6 gives 253, stored as -3.
                    ret += nn;
                }
            }
        }

        return ret;
    }
}
