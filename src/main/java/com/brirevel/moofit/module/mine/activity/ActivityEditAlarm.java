/*
 * Lets the user edit one alarm plan and save it to the server: a plan name, a set of repeat days,
 * and a plan id taken from the launching intent. onCreate inflates the layout, binds the views and
 * builds the API client. The click handler either opens AlarmEditDialog, whose callback text
 * becomes the plan name, or starts the ActivityRepeatdate picker, whose result comes back through
 * onActivityResult into week_arr and a readable repeat label. DoneSetting then reads the name
 * label and week_arr and sends them with the plan id in one Retrofit call. It closes the screen
 * when a body comes back.
 */
package com.brirevel.moofit.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.brirevel.moofit.R;
import com.brirevel.moofit.customview.AlarmEditDialog;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.ForResultRmind;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 编辑 闹钟计划  如 早间锻炼计划 放学  睡觉
 */
public class ActivityEditAlarm extends Activity {

    @Bind(R.id.back)
    FrameLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.alarm_done)
    FrameLayout alarmDone;
    @Bind(R.id.haed_line)
    View haedLine;
    @Bind(R.id.text_planname_lebal)
    TextView textPlannameLebal;
    @Bind(R.id.text_plan_time)
    TextView textPlanTime;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.setting_am_time)
    LinearLayout settingAmTime;
    @Bind(R.id.text_retime_lebal)
    TextView textRetimeLebal;
    @Bind(R.id.text_retime_time)
    TextView textRetimeTime;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.setting_pm_time)
    LinearLayout settingPmTime;
    @Bind(R.id.text_time_lebal)
    TextView textTimeLebal;
    @Bind(R.id.text_time)
    TextView textTime;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.setting_jiange_time)
    LinearLayout settingJiangeTime;
    /**
     * Retrofit interface created in onCreate from the application's request factory; DoneSetting
     * uses it for the save call.
     */
    private AccountApi accountApi;
    /**
     * Repeat-day codes from ActivityRepeatdate. This stays null until onActivityResult runs, and
     * DoneSetting checks for that before serializing.
     */
    private int[] week_arr;
    /**
     * Plan id read from the "planId" extra, 0 when the extra is absent; the same value goes out
     * with every save from this screen.
     */
    private int id;
    private String planName;
    private String remindtiem;
    /**
     * Request code for the repeat-day picker, set to 0 right before each launch.
     */
    private int requestCode;
    /**
     * Built in onCreate with the App Indexing API added.
     */
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which finds the bound views in it.
        // initFonts comes after binding because it reads those fields.
        setContentView(R.layout.activity_add_alarm);
        ButterKnife.bind(this);
        initFonts();
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        id = getIntent().getIntExtra("planId", 0);
    }

    /**
     * Applies the app font through Util.setFontStyle to the title, the done button's label and the
     * six label and value text views.
     */
    private void initFonts() {
        Util.setFontStyle(title, this);
        // alarmDone is a FrameLayout, so its text is reached through the child alarm_done_text;
        // the cast assumes that child is a TextView.
        Util.setFontStyle((TextView) alarmDone.findViewById(R.id.alarm_done_text), this);
        Util.setFontStyle(textPlannameLebal, this);
        Util.setFontStyle(textPlanTime, this);
        Util.setFontStyle(textRetimeLebal, this);
        Util.setFontStyle(textRetimeTime, this);
        Util.setFontStyle(textTimeLebal, this);
        Util.setFontStyle(textTime, this);
    }

    /**
     * Builds the repeat label from day codes 1 (Monday) to 7 (Sunday), separated by spaces.
     */
    private String joinDays(int[] days) {
        // Index d - 1 maps code 1 to 周一 and 7 to 周日, and names keep the order of the input array.
        // For example, {2,4,6,7} gives "周二 周四 周六 周日". A code outside 1 to 7, such as the one-time
        // code 0, would index outside the array and throw.
        String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        StringBuilder sb = new StringBuilder();
        for (int d : days) {
            // A space goes in only before the second and later names, so the result has no leading
            // or trailing space.
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(names[d - 1]);
        }
        return sb.toString();
    }

    /**
     * The generated binder routes all five ids here through debounced listeners, and the switch
     * picks the action by the tapped view's id.
     */
    @OnClick({R.id.back, R.id.setting_am_time, R.id.setting_pm_time, R.id.alarm_done, R.id.setting_jiange_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Leaves without saving; any name or days picked on this screen are dropped.
                finish();
                break;
            case R.id.setting_am_time:
                // The dialog's callback writes its text into textPlanTime. DoneSetting later reads
                // that view as the plan name, so this is the path by which a renamed plan reaches
                // the save call.
                AlarmEditDialog editdialog = new AlarmEditDialog(this, new AlarmEditDialog.AlarmEditDialogListener() {
                    @Override
                    public void refreshPriorityUI(String planName) {
                        textPlanTime.setText(planName);
                    }
                });
                editdialog.show();
                break;
            case R.id.setting_pm_time:
                // ActivityRepeatdate's result arrives in onActivityResult, which fills week_arr
                // and the repeat label shown in textRetimeTime.
                Intent intent = new Intent();
                intent.setClass(ActivityEditAlarm.this, ActivityRepeatdate.class);
                requestCode = 0;
                startActivityForResult(intent, requestCode);
                break;
            case R.id.alarm_done:
                DoneSetting();
                break;
            case R.id.setting_jiange_time:
                break;
            default:
                break;
        }
    }

    private void DoneSetting() {
        // User id comes from SharedPreUtils and is sent to the server as a string.
        int userID = SharedPreUtils.getInstance(this).getUserId();
        // This local shadows the field of the same name. The value is whatever the name dialog
        // last wrote into the label, or what the label held when the screen opened.
        String planName = textPlanTime.getText().toString();
        Gson g = new Gson();
        // Gson turns the day list into a JSON array string, so {1,3,5} becomes "[1,3,5]". If no
        // repeat days were picked, week_arr is still null and the field is left out, so the
        // stored days stay.
        String repeatTime = week_arr == null ? null : g.toJson(week_arr);
        // Logs the user id, name, repeat JSON and reminder time that are about to be sent, under
        // the moofit tag.
        Log.e("moofit", "DoneSetting: " + userID);
        Log.e("moofit", "DoneSetting: " + planName);
        Log.e("moofit", "DoneSetting: " + repeatTime);
        Log.e("moofit", "DoneSetting: " + remindtiem);
        // The id field is sent as the plan id, as given in the "planId" extra.
        accountApi.setEditPlanRemind(String.valueOf(userID), String.valueOf(id), null, Encryption.getApiToken(), planName, repeatTime, remindtiem, new Callback<ForResultRmind>() {
            // The screen closes only when a parsed body came back, so a null body leaves the user
            // on the edit screen with the values still shown.
            @Override
            public void success(ForResultRmind forResultRmind, Response response) {
                if (forResultRmind != null) {
                    Log.e("moofit", "success: getStatus" + forResultRmind.getStatus());
                    finish();
                }
            }

            // Failures are dropped without any message, and the activity stays open with the edits
            // still in place.
            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result returning here is taken as the repeat-day list from ActivityRepeatdate, read
        // from the "week_arr" extra. Day codes run 1 (Monday) to 7 (Sunday), and 0 marks a
        // one-time alarm.
        week_arr = data.getIntArrayExtra("week_arr");
        for (int i = 0; i < week_arr.length; i++) {
            Log.e("moofit", "*****" + week_arr[i]);
        }
        // The named sets are tested before the per-length branches, so they win. {6,7} shows 周末,
        // and {1,2,3,4,5} shows 工作日, before the length-2 or length-5 branch is ever reached.
        if (week_arr.length == 2 && week_arr[0] == 6 && week_arr[1] == 7) {
            textRetimeTime.setText("周末");
        } else if (week_arr.length == 5 && week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 4 && week_arr[4] == 5) {
            textRetimeTime.setText("工作日");
        } else if (week_arr.length == 1 && week_arr[0] == 0) {
            textRetimeTime.setText("单次");
        } else if (week_arr.length == 7 && week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 4 && week_arr[4] == 5 && week_arr[5] == 6 && week_arr[6] == 7) {
            textRetimeTime.setText("每天");
        } else if (week_arr.length == 1) {
            if (week_arr[0] == 1) {
                textRetimeTime.setText("周一");
            }
            if (week_arr[0] == 2) {
                textRetimeTime.setText("周二");
            }
            if (week_arr[0] == 3) {
                textRetimeTime.setText("周三");
            }
            if (week_arr[0] == 4) {
                textRetimeTime.setText("周四");
            }
            if (week_arr[0] == 5) {
                textRetimeTime.setText("周五");
            }
            if (week_arr[0] == 6) {
                textRetimeTime.setText("周六");
            }
            if (week_arr[0] == 7) {
                textRetimeTime.setText("周日");
            }
        } else if (week_arr.length == 2) {
            if (week_arr[0] == 1 && week_arr[1] == 2) {
                textRetimeTime.setText("周一 周二");
            }
            if (week_arr[0] == 1 && week_arr[1] == 3) {
                textRetimeTime.setText("周一 周三");
            }
            if (week_arr[0] == 1 && week_arr[1] == 4) {
                textRetimeTime.setText("周一 周四");
            }
            if (week_arr[0] == 1 && week_arr[1] == 5) {
                textRetimeTime.setText("周一 周五");
            }
            if (week_arr[0] == 1 && week_arr[1] == 6) {
                textRetimeTime.setText("周一 周六");
            }
            if (week_arr[0] == 1 && week_arr[1] == 7) {
                textRetimeTime.setText("周一 周日");
            }

            if (week_arr[0] == 2 && week_arr[1] == 3) {
                textRetimeTime.setText("周二 周三");
            }
            if (week_arr[0] == 2 && week_arr[1] == 4) {
                textRetimeTime.setText("周二 周四");
            }
            if (week_arr[0] == 2 && week_arr[1] == 5) {
                textRetimeTime.setText("周二 周五");
            }
            if (week_arr[0] == 2 && week_arr[1] == 6) {
                textRetimeTime.setText("周二 周六");
            }
            if (week_arr[0] == 2 && week_arr[1] == 7) {
                textRetimeTime.setText("周二 周日");
            }
            if (week_arr[0] == 3 && week_arr[1] == 4) {
                textRetimeTime.setText("周三 周四");
            }
            if (week_arr[0] == 3 && week_arr[1] == 5) {
                textRetimeTime.setText("周三 周五");
            }
            if (week_arr[0] == 3 && week_arr[1] == 6) {
                textRetimeTime.setText("周三 周六");
            }
            if (week_arr[0] == 3 && week_arr[1] == 7) {
                textRetimeTime.setText("周三 周日");
            }
            if (week_arr[0] == 4 && week_arr[1] == 5) {
                textRetimeTime.setText("周四 周五");
            }
            if (week_arr[0] == 4 && week_arr[1] == 6) {
                textRetimeTime.setText("周四 周六");
            }
            if (week_arr[0] == 4 && week_arr[1] == 7) {
                textRetimeTime.setText("周四 周日");
            }
            if (week_arr[0] == 5 && week_arr[1] == 6) {
                textRetimeTime.setText("周五 周六");
            }
            if (week_arr[0] == 6 && week_arr[1] == 7) {
                textRetimeTime.setText("周六 周日");
            }
        } else if (week_arr.length == 3) {
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3) {
                textRetimeTime.setText("周一 周二 周三");
            }
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 4) {
                textRetimeTime.setText("周一 周二 周四");
            }
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 5) {
                textRetimeTime.setText("周一 周二 周五");
            }
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 6) {
                textRetimeTime.setText("周一 周二 周六");
            }
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 7) {
                textRetimeTime.setText("周一 周二 周日");
            }
            if (week_arr[0] == 1 && week_arr[1] == 3 && week_arr[2] == 4) {
                textRetimeTime.setText("周一 周三 周四");
            }
            if (week_arr[0] == 1 && week_arr[1] == 3 && week_arr[2] == 5) {
                textRetimeTime.setText("周一 周三 周五");
            }
            if (week_arr[0] == 1 && week_arr[1] == 3 && week_arr[2] == 6) {
                textRetimeTime.setText("周一 周三 周六");
            }
            if (week_arr[0] == 1 && week_arr[1] == 3 && week_arr[2] == 7) {
                textRetimeTime.setText("周一 周三 周七");
            }
            if (week_arr[0] == 1 && week_arr[1] == 4 && week_arr[2] == 5) {
                textRetimeTime.setText("周一 周四 周五");
            }
            if (week_arr[0] == 1 && week_arr[1] == 4 && week_arr[2] == 6) {
                textRetimeTime.setText("周一 周四 周六");
            }
            if (week_arr[0] == 1 && week_arr[1] == 4 && week_arr[2] == 7) {
                textRetimeTime.setText("周一 周四 周七");
            }
            if (week_arr[0] == 1 && week_arr[1] == 5 && week_arr[2] == 6) {
                textRetimeTime.setText("周一 周五 周六");
            }
            if (week_arr[0] == 1 && week_arr[1] == 5 && week_arr[2] == 7) {
                textRetimeTime.setText("周一 周五 周七");
            }
            if (week_arr[0] == 1 && week_arr[1] == 6 && week_arr[2] == 7) {
                textRetimeTime.setText("周一 周六 周日");
            }

            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 4) {
                textRetimeTime.setText("周二 周三 周四");
            }
            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 5) {
                textRetimeTime.setText("周二 周三 周五");
            }
            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 6) {
                textRetimeTime.setText("周二 周三 周六");
            }
            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 7) {
                textRetimeTime.setText("周二 周三 周日");
            }
            if (week_arr[0] == 2 && week_arr[1] == 4 && week_arr[2] == 5) {
                textRetimeTime.setText("周二 周四 周五");
            }
            if (week_arr[0] == 2 && week_arr[1] == 4 && week_arr[2] == 6) {
                textRetimeTime.setText("周二 周四 周六");
            }
            if (week_arr[0] == 2 && week_arr[1] == 4 && week_arr[2] == 7) {
                textRetimeTime.setText("周二 周四 周日");
            }
            if (week_arr[0] == 2 && week_arr[1] == 5 && week_arr[2] == 6) {
                textRetimeTime.setText("周二 周五 周六");
            }
            if (week_arr[0] == 2 && week_arr[1] == 5 && week_arr[2] == 7) {
                textRetimeTime.setText("周二 周五 周日");
            }
            if (week_arr[0] == 2 && week_arr[1] == 6 && week_arr[2] == 7) {
                textRetimeTime.setText("周二 周六 周七");
            }


            if (week_arr[0] == 3 && week_arr[1] == 4 && week_arr[2] == 5) {
                textRetimeTime.setText("周三 周四 周五");
            }
            if (week_arr[0] == 3 && week_arr[1] == 4 && week_arr[2] == 6) {
                textRetimeTime.setText("周三 周四 周六");
            }
            if (week_arr[0] == 3 && week_arr[1] == 4 && week_arr[2] == 7) {
                textRetimeTime.setText("周三 周四 周日");
            }
            if (week_arr[0] == 3 && week_arr[1] == 5 && week_arr[2] == 6) {
                textRetimeTime.setText("周三 周五 周六");
            }
            if (week_arr[0] == 3 && week_arr[1] == 5 && week_arr[2] == 7) {
                textRetimeTime.setText("周三 周五 周七");
            }
            if (week_arr[0] == 3 && week_arr[1] == 6 && week_arr[2] == 7) {
                textRetimeTime.setText("周三 周六 周七");
            }
            if (week_arr[0] == 4 && week_arr[1] == 5 && week_arr[2] == 6) {
                textRetimeTime.setText("周四 周五 周六");
            }
            if (week_arr[0] == 4 && week_arr[1] == 5 && week_arr[2] == 7) {
                textRetimeTime.setText("周四 周五 周七");
            }
            if (week_arr[0] == 4 && week_arr[1] == 6 && week_arr[2] == 7) {
                textRetimeTime.setText("周四 周六 周日");
            }
            if (week_arr[0] == 5 && week_arr[1] == 6 && week_arr[2] == 7) {
                textRetimeTime.setText("周五 周六 周日");
            }
        } else if (week_arr.length == 4) {
            // Four-day arrays get a label from joinDays first, so any four valid codes show
            // something. For example, {1,2,5,7} gives "周一 周二 周五 周日". The listed patterns below
            // then overwrite it with a literal string when they match.
            textRetimeTime.setText(joinDays(week_arr));

            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 4) {
                textRetimeTime.setText("周一 周二 周三 周四");
            }
            if (week_arr[0] == 1 && week_arr[1] == 3 && week_arr[2] == 4 && week_arr[3] == 5) {
                textRetimeTime.setText("周一 周三 周四 周五");
            }
            if (week_arr[0] == 1 && week_arr[1] == 4 && week_arr[2] == 5 && week_arr[3] == 6) {
                textRetimeTime.setText("周一 周四 周五 周六");
            }
            if (week_arr[0] == 1 && week_arr[1] == 5 && week_arr[2] == 6 && week_arr[3] == 7) {
                textRetimeTime.setText("周一 周五 周六 周日");
            }

            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 4 && week_arr[3] == 5) {
                textRetimeTime.setText("周二 周三 周四 周五");
            }
            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 5 && week_arr[3] == 6) {
                textRetimeTime.setText("周二 周三 周五 周六");
            }
            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 6 && week_arr[3] == 7) {
                textRetimeTime.setText("周二 周三 周六 周日");
            }
            if (week_arr[0] == 2 && week_arr[1] == 4 && week_arr[2] == 5 && week_arr[3] == 6) {
                textRetimeTime.setText("周二 周四 周五 周六");
            }
            if (week_arr[0] == 2 && week_arr[1] == 4 && week_arr[2] == 5 && week_arr[3] == 7) {
                textRetimeTime.setText("周二 周四 周五 周日");
            }
            if (week_arr[0] == 2 && week_arr[1] == 5 && week_arr[2] == 6 && week_arr[3] == 7) {
                textRetimeTime.setText("周二 周五 周六 周日");
            }

            if (week_arr[0] == 3 && week_arr[1] == 4 && week_arr[2] == 5 && week_arr[3] == 6) {
                textRetimeTime.setText("周三 周四 周五 周六");
            }
            if (week_arr[0] == 3 && week_arr[1] == 4 && week_arr[2] == 5 && week_arr[3] == 7) {
                textRetimeTime.setText("周三 周四 周五 周日");
            }
            if (week_arr[0] == 3 && week_arr[1] == 4 && week_arr[2] == 6 && week_arr[3] == 7) {
                textRetimeTime.setText("周三 周四 周六 周日");
            }
            if (week_arr[0] == 3 && week_arr[1] == 5 && week_arr[2] == 6 && week_arr[3] == 7) {
                textRetimeTime.setText("周三 周五 周六 周日");
            }
            if (week_arr[0] == 4 && week_arr[1] == 5 && week_arr[2] == 6 && week_arr[3] == 7) {
                textRetimeTime.setText("周四 周五 周六 周日");
            }

        } else if (week_arr.length == 5) {
            // Five-day arrays work the same way. joinDays labels any five codes, so {1,3,5,6,7}
            // gives "周一 周三 周五 周六 周日", and a matching literal below replaces that text. {1,2,3,4,5}
            // never gets here because the 工作日 check comes first.
            textRetimeTime.setText(joinDays(week_arr));
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 4 && week_arr[4] == 6) {
                textRetimeTime.setText("周一 周二 周三 周四 周六");
            }
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 4 && week_arr[4] == 7) {
                textRetimeTime.setText("周一 周二 周三 周四 周日");
            }
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 5 && week_arr[4] == 6) {
                textRetimeTime.setText("周一 周二 周三 周五 周六");
            }
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 5 && week_arr[4] == 7) {
                textRetimeTime.setText("周一 周二 周三 周五 周七");
            }

            if (week_arr[0] == 1 && week_arr[1] == 3 && week_arr[2] == 4 && week_arr[3] == 5 && week_arr[4] == 6) {
                textRetimeTime.setText("周一 周三 周四 周五 周六");
            }
            if (week_arr[0] == 1 && week_arr[1] == 3 && week_arr[2] == 4 && week_arr[3] == 5 && week_arr[4] == 7) {
                textRetimeTime.setText("周一 周三 周四 周五 周七");
            }
            if (week_arr[0] == 1 && week_arr[1] == 4 && week_arr[2] == 5 && week_arr[3] == 6 && week_arr[4] == 7) {
                textRetimeTime.setText("周一 周四 周五 周六 周七");
            }

            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 4 && week_arr[3] == 5 && week_arr[4] == 6) {
                textRetimeTime.setText("周二 周三 周四 周五 周六");
            }
            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 4 && week_arr[3] == 5 && week_arr[4] == 7) {
                textRetimeTime.setText("周二 周三 周四 周五 周日");
            }
            if (week_arr[0] == 3 && week_arr[1] == 4 && week_arr[2] == 5 && week_arr[3] == 6 && week_arr[4] == 7) {
                textRetimeTime.setText("周三 周四 周五 周六 周日");
            }
        } else if (week_arr.length == 6) {
            // Six-day arrays have no joinDays fallback. Only these five listed arrays change the
            // label, each being the week with one day left out: 5, 6, 7, 2 and 1 in turn. An empty
            // array matches no branch at all.
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 4 && week_arr[4] == 6 && week_arr[5] == 7) {
                textRetimeTime.setText("周一 周二 周三 周四 周六 周日");
            }
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 4 && week_arr[4] == 5 && week_arr[5] == 7) {
                textRetimeTime.setText("周一 周二 周三 周四 周五 周日");
            }
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 4 && week_arr[4] == 5 && week_arr[5] == 6) {
                textRetimeTime.setText("周一 周二 周三 周四 周五 周六");
            }
            if (week_arr[0] == 1 && week_arr[1] == 3 && week_arr[2] == 4 && week_arr[3] == 5 && week_arr[4] == 6 && week_arr[5] == 7) {
                textRetimeTime.setText("周一 周三 周四 周五 周六 周日");
            }
            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 4 && week_arr[3] == 5 && week_arr[4] == 6 && week_arr[5] == 7) {
                textRetimeTime.setText("周二 周三 周四 周五 周六 周日");
            }
        }

    }
}
