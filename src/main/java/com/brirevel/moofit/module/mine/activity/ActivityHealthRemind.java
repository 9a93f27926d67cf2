/*
 * Shows the reminder menu and opens the water, long-sit or alarm settings screen for the tapped
 * row. The fields are filled by the generated ViewBinder inside ButterKnife.bind, which also
 * routes clicks on the three rows and the back image to onClick. onClick starts the matching
 * screen or finishes this one.
 */
package com.brirevel.moofit.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirevel.moofit.R;
import com.brirevel.moofit.tools.Util;

/**
 * 健康提醒页面 包括饮水，超时久坐，预警设定
 */
public class ActivityHealthRemind extends Activity {


    /**
     * Fields are package-private because the generated binder in this package assigns them
     * directly.
     */
    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.walk_right_more_cyan)
    ImageView walkRightMoreCyan;

    @Bind(R.id.right_text)
    TextView rightText;

    @Bind(R.id.haed_line)
    View haedLine;

    @Bind(R.id.lanyatongbu)
    TextView lanyatongbu;

    @Bind(R.id.imageView1)
    ImageView iv_back;

    @Bind(R.id.back)
    FrameLayout back;

    @Bind(R.id.layout_water_click)
    FrameLayout layoutWaterClick;

    @Bind(R.id.layout_longsit_click)
    FrameLayout layoutLongsitClick;

    @Bind(R.id.layout_alarm_click)
    FrameLayout layoutAlarmClick;


    @Bind(R.id.text_water_lebal)
    TextView textWaterLebal;



    @Bind(R.id.text_longsit_lebal)
    TextView textLongsitLebal;


    @Bind(R.id.text_alarm_lebal)
    TextView textAlarmLebal;



    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_remind_health);
        // Must come after setContentView so the views exist, and before initFonts and initView,
        // which would otherwise dereference null fields.
        ButterKnife.bind(this);
        initFonts();
        initView();
    }


    /**
     * Tints the title and the header line with the cyan color resource, and shows both the back
     * frame and its image, setting the image's icon.
     */
    private void initView() {
        title.setText(getResources().getText(R.string.remin_setting));
        title.setTextColor(getResources().getColor(R.color.cyan));
        haedLine.setBackgroundColor(getResources().getColor(R.color.cyan));

        back.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.mipmap.tixing_fanhui);
    }

    private void initFonts() {
        Util.setFontStyle(title, this);
        Util.setFontStyle(textWaterLebal, this);
        Util.setFontStyle(textLongsitLebal, this);
        Util.setFontStyle(textAlarmLebal, this);
    }



    /**
     * Only these four ids get listeners from the binder, so the back frame itself never reaches
     * this method; the back image inside it is what closes the screen.
     */
    @OnClick({R.id.layout_alarm_click, R.id.layout_longsit_click, R.id.layout_water_click, R.id.imageView1})
    public void onClick(View paramView) {

        // A fresh explicit intent per click; on the back image path it is built but not used.
        Intent intent = new Intent();
        switch (paramView.getId()) {
            case R.id.layout_water_click:
                intent.setClass(this,ActivityWaterSetting.class);
                startActivity(intent);
                break;
            case R.id.layout_longsit_click:
                intent.setClass(this,ActivityLongSitSetting.class);
                startActivity(intent);
                break;
            case R.id.layout_alarm_click:
                intent.setClass(this,ActivityAlarmPlanSetting.class );
                startActivity(intent);
                break;


            case R.id.imageView1:
                finish();
                break;
        }
    }


}
