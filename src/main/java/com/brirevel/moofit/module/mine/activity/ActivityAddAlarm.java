/*
 * Lets the user create or edit an alarm plan with a name, repeat days and a time, saves it through
 * the account web API, then hands the saved plan to the tracker link manager and closes. onCreate
 * reads the mode and any existing values from the launch Intent. onClick routes taps to a name
 * dialog, the repeat-day picker activity, a time picker, or the save. The fields isOnce,
 * remindTime, remindUTC, day and week_arr carry the choices between these steps, and the day
 * picker's result sets isOnce, which decides whether the time picker asks for a full date or only
 * a time of day. On a successful save, DoneSetting (new plan) or editPlanRemind (edit) builds an
 * AlarmPlanData, passes the list to TracherLinkManager and finishes.
 */
package com.brirevel.moofit.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.sylevan.onecoder.ble.activity_tracker.model.AlarmPlanData;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.brirevel.moofit.R;
import com.brirevel.moofit.customview.AlarmEditDialog;
import com.brirevel.moofit.customview.OnceUtcChoiseDialog;
import com.brirevel.moofit.customview.OnceUtcChoiseDialog1;
import com.brirevel.moofit.customview.TimeAlarmChoiseDialog;
import com.brirevel.moofit.mfutils.ModelUtils;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.ForResultRmind;
import com.brirevel.moofit.tools.GToast;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The four constants fall into two separate groups. 1 and 2 are compared with isEditPlan, and 3
 * and 4 with isOnce and with the picker's "format" extra.
 */
public class ActivityAddAlarm extends Activity {

    /***
     * 新建事件
     */
    public static final int EVENT_NEW_ADD = 1;
    /***
     * 修改
     */
    public static final int EVENT_MODIFY = 2;
    /***
     * 单次提醒
     */
    public static final int EVENT_ONECE = 3;
    /***
     * 重复提醒
     */
    public static final int EVENT_REPEAT = 4;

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
     * Assigned only in onActivityResult from the picker's "week_arr" extra. DoneSetting sends it
     * as the new plan's repeat days, so it is null until the picker has returned once.
     */
    private int[] week_arr;
    private Message msg;
    @Bind(R.id.alarm_done_text)
    TextView alarmdonetext;

    // 1:代表新建事件 2：代表编辑事件
    private int isEditPlan;
    /**
     * Server id of the plan being edited, from the "planId" extra (0 if absent). editPlanRemind
     * sends it and also stores it in the AlarmPlanData it builds.
     */
    private int planId;
    /**
     * Starts as the "planName" extra, but editPlanRemind overwrites it with the current text of
     * textPlanTime before sending.
     */
    private String alarmPlanName;
    /**
     * Also replaced by the picker result in onActivityResult, so an edit sends the latest day
     * choice.
     */
    private int[] day;// 提醒的周次
    /**
     * The "Numbers" extra, copied unchanged into the AlarmPlanData built after an edit.
     */
    private int alarmNumber;
    private int alarmCount;
    /**
     * The "OpenStatus" extra (default 0), copied unchanged into the AlarmPlanData built after an
     * edit.
     */
    private int openStatus;
    /**
     * The time that gets sent. It is "HH:mm" (5 characters) for repeating plans and "yyyy-MM-dd
     * HH:mm" (16 characters) for one-time plans, and both success callbacks use length > 5 to tell
     * the two apart.
     */
    private String remindTime;
    private String planName;
    /**
     * Filled from the picker's "repeattime" byte extra in onActivityResult.
     */
    private byte repeatTime;
    /**
     * Created once in onCreate from the application's request factory and used by both save paths.
     */
    private AccountApi accountApi;
    private boolean isFirst;
    private GoogleApiClient client;
    /**
     * Starts at 0 until a kind is known, then holds EVENT_ONECE or EVENT_REPEAT. The time pickers
     * open nothing while it is 0, so on a new plan the repeat days must be chosen before the time.
     */
    private int isOnce = 0;

    /**
     * One-time timestamp from the "remindUTC" extra, used as the starting value of the edit-mode
     * date picker. That picker writes its result into remindTime, not here.
     */
    private String remindUTC;
    /**
     * Each success callback adds the saved plan here and passes the whole list to
     * TracherLinkManager.setAlarmPlan right before finish, so on a save it holds just that one
     * plan.
     */
    private ArrayList<AlarmPlanData> addAlarmList = new ArrayList<AlarmPlanData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_alarm);
        // The layout must be set first and the binding done before initFonts or any setText call,
        // because the @Bind fields are null until this call fills them.
        ButterKnife.bind(this);
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // Built here, before any click can trigger a save that uses it.
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        initFonts();

        Intent intent = getIntent();
        // A missing "editPlan" means a new plan (1). Missing int extras become 0, and missing
        // strings or the "day" array stay null.
        isEditPlan = intent.getIntExtra("editPlan", 1);
        planId = intent.getIntExtra("planId", 0);
        alarmPlanName = intent.getStringExtra("planName");
        remindTime = intent.getStringExtra("remindTime");
        remindUTC = intent.getStringExtra("remindUTC");
        day = intent.getIntArrayExtra("day");
        openStatus = intent.getIntExtra("OpenStatus", 0);
        alarmNumber = intent.getIntExtra("Numbers", 0);

        Log.e("moofit", "onCreate: editPlan  " + isEditPlan);
        Log.e("moofit", "onCreate: planId  " + planId);
        Log.e("moofit", "onCreate: alarmPlanName  " + alarmPlanName);
        Log.e("moofit", "onCreate: remindTime   " + remindTime);
        Log.e("moofit", "onCreate: remindUTC   " + remindUTC);

        // Edit mode is split by whether a one-time timestamp was passed in. A one-time plan keeps
        // its timestamp as the time to send, and a repeating plan gets "2016-01-01 00:00" as the
        // seed of the one-time picker.
        if (isEditPlan == EVENT_MODIFY) {
            if (remindUTC != null) {
                // Copying the timestamp into remindTime makes it the value editPlanRemind sends.
                // Its 16-character length then makes the success callback store it with
                // setRemindUtc.
                remindTime = remindUTC;
                isOnce = EVENT_ONECE;
                textPlanTime.setText(alarmPlanName);
                textTime.setText(remindUTC);
                // SetWeek reads day.length, so an edit launch is expected to carry the "day"
                // extra.
                SetWeek(day);
            } else {
                remindUTC = "2016-01-01 00:00";
                isOnce = EVENT_REPEAT;
                EditPlanSet();
            }
        }
    }

    /**
     * Shows the incoming name, the time of day and the repeat-day label for a repeating plan being
     * edited.
     */
    private void EditPlanSet() {
        textPlanTime.setText(alarmPlanName);
        textTime.setText(remindTime);
        SetWeek(day);
    }

    /**
     * Sends the edited plan with planId, the name re-read from the screen, day as a JSON array and
     * remindTime as it stands. On success it mirrors those same values into an AlarmPlanData,
     * keeping the launch's openStatus and alarmNumber, hands it to the tracker manager and closes.
     * The local String repeatTime shadows the byte field of the same name.
     */
    private void editPlanRemind() {
        alarmPlanName = textPlanTime.getText().toString();
        Gson g = new Gson();
        // Gson writes an int array as a bracketed list, so {1,3,5} is sent as "[1,3,5]".
        String repeatTime = g.toJson(day);
        // The user id is read from SharedPreUtils at save time and sent as text, like the plan id.
        int userID = SharedPreUtils.getInstance(this).getUserId();
        accountApi.setEditPlanRemind(String.valueOf(userID), String.valueOf(planId), null, Encryption.getApiToken(),
                alarmPlanName, repeatTime, remindTime, new Callback<ForResultRmind>() {
                    @Override
                    public void success(ForResultRmind forResultRmind, Response response) {
                        Log.e("moofit", "success: 编辑成功");
                        AlarmPlanData alarmPlanData = new AlarmPlanData();
                        alarmPlanData.setId(planId);
                        alarmPlanData.setPlanName(alarmPlanName);
                        alarmPlanData.setOpenStatus(openStatus);
                        // "08:00" has 5 characters, so it is a repeating time and goes to
                        // setRemindTime. "2016-01-01 00:00" has 16 characters, so it is a one-time
                        // timestamp and goes to setRemindUtc.
                        if (remindTime.length() > 5) {
                            alarmPlanData.setRemindUtc(remindTime);
                        } else {
                            alarmPlanData.setRemindTime(remindTime);
                        }
                        alarmPlanData.setNumbers(alarmNumber);
                        alarmPlanData.setDay(day);
                        addAlarmList.add(alarmPlanData);
                        // The tracker is updated only from this success callback, after the server
                        // has accepted the change.
                        TracherLinkManager.getInstance().setAlarmPlan(addAlarmList);
                        finish();
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {

                    }
                });
    }

    /**
     * Applies the app font to the eight text views. It relies on ButterKnife.bind having already
     * filled them.
     */
    private void initFonts() {
        Util.setFontStyle(title, this);
        Util.setFontStyle(alarmdonetext, this);
        Util.setFontStyle(textPlannameLebal, this);
        Util.setFontStyle(textPlanTime, this);
        Util.setFontStyle(textRetimeLebal, this);
        Util.setFontStyle(textRetimeTime, this);
        Util.setFontStyle(textTimeLebal, this);
        Util.setFontStyle(textTime, this);
    }

    @OnClick({R.id.alarm_done, R.id.back, R.id.setting_am_time, R.id.setting_pm_time, R.id.setting_jiange_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alarm_done:
                // An edit saves at once with whatever is on screen. A new plan is saved only when
                // both the time text and the repeat-day text are non-empty; otherwise the tap does
                // nothing.
                if (isEditPlan == EVENT_MODIFY) {
                    editPlanRemind();
                    // 当前为修改
                } else {
                    if (!TextUtils.isEmpty(textTime.getText().toString())
                            && !TextUtils.isEmpty(textRetimeTime.getText().toString()))
                        // 可以完成
                        DoneSetting();
                }
                break;
            case R.id.back:
                // Back closes the screen without any server call.
                this.finish();

                break;

            case R.id.setting_am_time:
                // The name dialog only updates textPlanTime. Both save paths read the name back
                // from that view.
                AlarmEditDialog editdialog = new AlarmEditDialog(this, new AlarmEditDialog.AlarmEditDialogListener() {
                    @Override
                    public void refreshPriorityUI(String alarmName) {
                        textPlanTime.setText(alarmName);
                    }
                });
                editdialog.show();
                break;

            // 这边是设置间隔时间
            case R.id.setting_jiange_time:
                // Which time picker opens depends on both isEditPlan and isOnce.
                handleEventTime();
                break;
            case R.id.setting_pm_time:
                // Opens the repeat-day picker. Its answer comes back in onActivityResult, which
                // sets the day list and the once/repeat kind.
                Intent intent = new Intent();
                intent.setClass(this, ActivityRepeatdate.class);
                requestCode = 0;
                startActivityForResult(intent, requestCode);

                break;
        }
    }

    /**
     * Opens the picker that matches the current mode.
     */
    private void handleEventTime() {
        // Any isEditPlan value other than EVENT_MODIFY or EVENT_NEW_ADD opens no picker.
        if (isEditPlan == EVENT_MODIFY) {
            // 当前为修改
            modifyEventTime();
        } else if (isEditPlan == EVENT_NEW_ADD) {
            // 当前为新建事件 3：为单次提醒
            addNewEventTime();
        }
    }

    /**
     * Handles the time for a new plan. Once mode asks for a full date and time with no starting
     * value. Repeat mode falls back to "08:00" as the starting time and then uses
     * modifyEventTime's time-of-day picker. While isOnce is still 0, nothing opens.
     */
    private void addNewEventTime() {
        if (isOnce == EVENT_ONECE) {// 单次
            OnceUtcChoiseDialog1 onceUtcChoiseDialog = new OnceUtcChoiseDialog1(ActivityAddAlarm.this,
                    getResources().getString(R.string.alarm_time), new OnceUtcChoiseDialog1.BthSaveDialogListener() {
                @Override
                public void refreshActivity(String year, String month, String day, String hour, String minute) {
                    // Builds "yyyy-MM-dd HH:mm": year 2016, month "3", day "9", hour "8" and
                    // minute "5" give "2016-03-09 08:05". The year is not padded.
                    remindTime = (year) + "-" + formatData(month) + "-" + formatData(day) + " "
                            + formatData(hour) + ":" + formatData(minute);
                    textTime.setText(remindTime);
                }
            });
            onceUtcChoiseDialog.show();
        } else if (isOnce == EVENT_REPEAT) {// 多次、重复
            // A new repeating plan has no time yet when it first gets here, so the picker starts
            // from "08:00"; after that, remindTime keeps the last pick.
            if (remindTime == null) {
                remindTime = "08:00";
            }
            modifyEventTime();
        }
    }

    /**
     * Left-pads a one-character value with a single zero: "7" becomes "07", "12" stays "12", and
     * an empty string becomes "0". Longer values are returned unchanged, and a null argument
     * throws on length().
     */
    private String formatData(String msg) {
        String res = msg;
        if (msg.length() < 2) {
            res = "0" + msg;
        }
        return res;
    }

    /**
     * Once mode opens the date-and-time picker seeded with remindUTC. Repeat mode opens the
     * time-of-day picker seeded with remindTime. Both callbacks write only remindTime and
     * textTime.
     */
    private void modifyEventTime() {
        if (isOnce == EVENT_ONECE) {// 单次
            // Reached only in edit mode, since addNewEventTime handles new one-time plans itself.
            // Here remindUTC holds either the plan's own timestamp or the "2016-01-01 00:00" seed
            // set in onCreate.
            OnceUtcChoiseDialog onceUtcChoiseDialog = new OnceUtcChoiseDialog(ActivityAddAlarm.this,
                    getResources().getString(R.string.alarm_time), remindUTC,
                    new OnceUtcChoiseDialog.BthSaveDialogListener() {
                        @Override
                        public void refreshActivity(String year, String month, String day, String hour, String minute) {
                            remindTime = (year) + "-" + formatData(month) + "-" + formatData(day) + " "
                                    + formatData(hour) + ":" + formatData(minute);
                            textTime.setText(remindTime);
                        }

                        @Override
                        public void onClick(View view) {

                        }
                    });
            onceUtcChoiseDialog.show();
        } else if (isOnce == EVENT_REPEAT) {// 多次、重复
            // Reached from an edit or from a new repeating plan. In the new-plan case,
            // addNewEventTime has already made remindTime non-null.
            TimeAlarmChoiseDialog timeAlarmChoiseDialog = new TimeAlarmChoiseDialog(ActivityAddAlarm.this,
                    getResources().getString(R.string.alarm_time), remindTime,
                    new TimeAlarmChoiseDialog.BthSaveDialogListener() {
                        @Override
                        public void refreshActivity(String after, String three) {
                            // Joins the two padded picker values with a colon, so "7" and "30"
                            // give "07:30". This keeps the five-character length that the save
                            // callbacks test for.
                            remindTime = formatData(after) + ":" + formatData(three);
                            textTime.setText(remindTime);
                        }

                        @Override
                        public void onClick(View view) {

                        }

                    });
            timeAlarmChoiseDialog.show();
        }

    }

    /**
     * Creates a new plan on the server from the screen's name, week_arr as a JSON array, and
     * remindTime. Only a reply with status 1 and a body becomes an AlarmPlanData, and that object
     * is built from the server's returned values rather than the local ones before the screen
     * closes.
     */
    private void DoneSetting() {
        int userID = SharedPreUtils.getInstance(this).getUserId();
        // The name is taken from the on-screen text at save time, not from a stored field.
        String planName = textPlanTime.getText().toString();
        Gson g = new Gson();
        // week_arr is serialized as it came from the picker, so {6,7} is sent as "[6,7]".
        String repeatTime = g.toJson(week_arr);
        Log.e("moofit", "userID: " + userID);
        Log.e("moofit", "planName: " + planName);
        Log.e("moofit", "repeatTime: " + repeatTime);
        Log.e("moofit", "remindtiem: " + remindTime);
        accountApi.setAddPlanRemind(String.valueOf(userID), Encryption.getApiToken(), planName, repeatTime, remindTime,
                new Callback<ForResultRmind>() {
                    @Override
                    public void success(ForResultRmind forResultRmind, Response response) {
                        // A null reply, or one without a body, is dropped with no message and the
                        // screen stays open.
                        if (forResultRmind != null && forResultRmind.getBodys() != null) {
                            Log.e("moofit", "success-add: getStatus" + forResultRmind.getStatus());
                            // Only status 1 counts as success. The id, open status and count then
                            // come from the server's body.
                            if (forResultRmind.getStatus() == 1) {
                                Log.e("moofit", "新增计划事件，后台返回: " + "getOpenStatus--" + forResultRmind.getBodys().getOpenStatus());
                                Log.e("moofit", "新增计划事件，后台返回: " + "id--" + forResultRmind.getBodys().getId());
                                Log.e("moofit", "新增计划事件，后台返回: " + "Numbers--" + forResultRmind.getBodys().getNumbers());
                                Log.e("moofit", "新增计划事件，后台返回: " + "RemindTime--" + forResultRmind.getBodys().getRemindTime());
                                // The server's repeat days arrive as a bracketed list text, for
                                // example "[1, 2]". The brackets and spaces are stripped and the
                                // text is split on commas, so "[1, 2]" becomes {"1","2"}.
                                String dayjson = forResultRmind.getBodys().getRepeatTime().toString();
                                Log.e("moofit", "新增计划事件，后台返回" + "repeatTime()--- " + dayjson);
                                String[] day = dayjson.replace("[", "").replace("]", "").replace(" ", "").split(",");
                                AlarmPlanData alarmPlanData = new AlarmPlanData();
                                alarmPlanData.setId(forResultRmind.getBodys().getId());
                                alarmPlanData.setPlanName(forResultRmind.getBodys().getPlanName());
                                alarmPlanData.setOpenStatus(forResultRmind.getBodys().getOpenStatus());
                                // Same length test as in editPlanRemind: a five-character time
                                // goes to setRemindTime, and anything longer is stored as a
                                // timestamp.
                                if (forResultRmind.getBodys().getRemindTime().length() > 5) {
                                    alarmPlanData.setRemindUtc(forResultRmind.getBodys().getRemindTime());
                                } else {
                                    alarmPlanData.setRemindTime(forResultRmind.getBodys().getRemindTime());
                                }
                                alarmPlanData.setNumbers(forResultRmind.getBodys().getNumbers());
                                // Integer.parseInt does not trim, so spaces are removed above. An
                                // empty list "[]" giving {""} still throws
                                // NumberFormatException here.
                                alarmPlanData.setDay(StringToInt(day));
                                addAlarmList.add(alarmPlanData);
                                TracherLinkManager.getInstance().setAlarmPlan(addAlarmList);
                                // finish runs only on status 1, so an error reply leaves the
                                // screen open for another try.
                                finish();
                            }
                            // Error code "144" is checked separately from the status and shows a
                            // short toast. No other error code produces a message here.
                            if ("144".equals(forResultRmind.getErrorCode())) {
                                Toast.makeText(ActivityAddAlarm.this, "最多添加8个闹钟", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // A network or HTTP error shows the network_anomaly text and leaves the
                        // screen open.
                        GToast.show(ActivityAddAlarm.this, getResources().getText(R.string.network_anomaly).toString());
                    }
                });
    }

    /**
     * Parses each string with Integer.parseInt into an array of the same length: {"1","3"} gives
     * {1,3}, and an empty input array gives an empty result.
     */
    public int[] StringToInt(String[] arrs) {
        int[] ints = new int[arrs.length];
        for (int i = 0; i < arrs.length; i++) {
            ints[i] = Integer.parseInt(arrs[i]);
        }
        return ints;
    }

    /**
     * Holds the code last passed to startActivityForResult. onActivityResult receives its own
     * parameter and does not read this field.
     */
    private int requestCode;

    /**
     * Assumes a non-null result Intent; the picker sets one on either way back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is read as the day picker's, because neither requestCode nor resultCode is
        // compared. The day picker is the only activity this class starts for a result.
        super.onActivityResult(requestCode, resultCode, data);
        week_arr = data.getIntArrayExtra("week_arr");
        int formatAlarm = data.getIntExtra("format", 0);// 获取提醒的变化
        repeatTime = data.getByteExtra("repeattime", (byte) 0);// 获取是否修改
        // week_arr and day now refer to the same array, so both the new-plan save (which sends
        // week_arr) and the edit save (which sends day) see the new choice.
        day = week_arr;

        // formatAlarm becomes the new isOnce inside updateTimeUI. A missing "format" extra gives
        // 0, which leaves the time pickers closed.
        updateTimeUI(formatAlarm);
    }

    // 只有当这种转变的时候才更新remindTime
    private void updateTimeUI(int formatAlarm) {
        SetWeek(week_arr);
        // Switching kinds resets remindTime to a placeholder in the new format: once to repeat
        // gives "08:00", and repeat to once gives "2016-01-01 00:00". Staying in the same kind, or
        // coming from 0 on a new plan, keeps remindTime as it was.
        if (EVENT_ONECE == isOnce) {// 编辑模式、表示一次
            if (formatAlarm == EVENT_REPEAT) {// 编辑模式、表示每次
                remindTime = "08:00";
            }
        } else if (isOnce == EVENT_REPEAT) {
            if (formatAlarm == EVENT_ONECE) {
                remindTime = "2016-01-01 00:00";
            }
        }
        // isOnce is changed only after the tests above, because they compare the old kind with the
        // new one.
        isOnce = formatAlarm;
        updateRemindTime();
    }

    /**
     * Called last in updateTimeUI, so the time text shows any placeholder that was just set.
     */
    private void updateRemindTime() {
        textTime.setText(remindTime);
    }

    /**
     * Writes a label for an ascending day list, where 1 is Monday through 7 is Sunday and a single
     * 0 means once. Whole-set patterns are checked first: weekend {6,7}, workdays {1..5}, once {0}
     * and every day {1..7}. After that, specific lists are spelled out by name, and four- and
     * five-day lists by their day names. Lists that are not ascending, and some two- and six-day
     * sets, match nothing, and then the previous label stays.
     */
    private void SetWeek(int[] week_arr) {

        // Branch order matters. The fixed sets are tested before the per-length branches, so {6,7}
        // and {1,2,3,4,5} never reach those branches.
        if (week_arr.length == 2 && week_arr[0] == 6 && week_arr[1] == 7) {
            textRetimeTime.setText(getResources().getText(R.string.weekend));
        } else if (week_arr.length == 5 && week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 4
                && week_arr[4] == 5) {
            textRetimeTime.setText(getResources().getText(R.string.working_days));
        } else if (week_arr.length == 1 && week_arr[0] == 0) {
            textRetimeTime.setText(getResources().getText(R.string.once_remind));
        } else if (week_arr.length == 7 && week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 4
                && week_arr[4] == 5 && week_arr[5] == 6 && week_arr[6] == 7) {
            textRetimeTime.setText(getResources().getText(R.string.every_day));
        } else if (week_arr.length == 1) {
            // Values outside 1..7 match none of these tests and leave the previous label.
            if (week_arr[0] == 1) {
                textRetimeTime.setText(getResources().getText(R.string.monday));
            }
            if (week_arr[0] == 2) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday));
            }
            if (week_arr[0] == 3) {
                textRetimeTime.setText(getResources().getText(R.string.wednesday));
            }
            if (week_arr[0] == 4) {
                textRetimeTime.setText(getResources().getText(R.string.thursday));
            }
            if (week_arr[0] == 5) {
                textRetimeTime.setText(getResources().getText(R.string.friday));
            }
            if (week_arr[0] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.sunday));
            }
        } else if (week_arr.length == 2) {

            // Each pair shows two day names in week order joined by one space, so {2,4} shows the
            // tuseday and thursday strings.
            if (week_arr[0] == 1 && week_arr[1] == 2) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.tuseday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 3) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.wednesday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 4) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.thursday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 5) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.friday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.sunday));
            }

            if (week_arr[0] == 2 && week_arr[1] == 3) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.wednesday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 4) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.thursday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 5) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.friday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.sunday));
            }

            if (week_arr[0] == 3 && week_arr[1] == 4) {
                textRetimeTime.setText(getResources().getText(R.string.wednesday) + " "
                        + getResources().getText(R.string.thursday));
            }
            if (week_arr[0] == 3 && week_arr[1] == 5) {
                textRetimeTime.setText(getResources().getText(R.string.wednesday) + " "
                        + getResources().getText(R.string.friday));
            }
            if (week_arr[0] == 3 && week_arr[1] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.wednesday) + " "
                        + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 3 && week_arr[1] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.wednesday) + " "
                        + getResources().getText(R.string.sunday));
            }

            if (week_arr[0] == 4 && week_arr[1] == 5) {
                textRetimeTime.setText(getResources().getText(R.string.thursday) + " "
                        + getResources().getText(R.string.friday));
            }
            if (week_arr[0] == 4 && week_arr[1] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.thursday) + " "
                        + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 4 && week_arr[1] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.thursday) + " "
                        + getResources().getText(R.string.sunday));
            }

            if (week_arr[0] == 5 && week_arr[1] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.friday) + " "
                        + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 6 && week_arr[1] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.saturday) + " "
                        + getResources().getText(R.string.sunday));
            }

        } else if (week_arr.length == 3) {
            // Covers all 35 ascending triples of 1..7, each shown as three day names joined by
            // spaces.
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.wednesday));
            }

            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 4) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.tuseday) + " " + getResources().getText(R.string.thursday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 5) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.tuseday) + " " + getResources().getText(R.string.friday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.tuseday) + " " + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.tuseday) + " " + getResources().getText(R.string.sunday));
            }

            if (week_arr[0] == 1 && week_arr[1] == 3 && week_arr[2] == 4) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.wednesday) + " "
                        + getResources().getText(R.string.thursday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 3 && week_arr[2] == 5) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.wednesday) + " " + getResources().getText(R.string.friday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 3 && week_arr[2] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.wednesday) + " "
                        + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 3 && week_arr[2] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.wednesday) + " " + getResources().getText(R.string.sunday));
            }

            if (week_arr[0] == 1 && week_arr[1] == 4 && week_arr[2] == 5) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.thursday) + " " + getResources().getText(R.string.friday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 4 && week_arr[2] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.thursday) + " "
                        + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 4 && week_arr[2] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.thursday) + " " + getResources().getText(R.string.sunday));
            }

            if (week_arr[0] == 1 && week_arr[1] == 5 && week_arr[2] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.friday) + " " + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 5 && week_arr[2] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.friday) + " " + getResources().getText(R.string.sunday));
            }

            if (week_arr[0] == 1 && week_arr[1] == 6 && week_arr[2] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.saturday) + " " + getResources().getText(R.string.sunday));
            }

            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 4) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.wednesday) + " " + getResources().getText(R.string.thursday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 5) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.wednesday) + " " + getResources().getText(R.string.friday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.wednesday) + " " + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.wednesday) + " " + getResources().getText(R.string.sunday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 4 && week_arr[2] == 5) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.thursday) + " " + getResources().getText(R.string.friday));
            }

            if (week_arr[0] == 2 && week_arr[1] == 4 && week_arr[2] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.thursday) + " "
                        + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 4 && week_arr[2] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.thursday) + " " + getResources().getText(R.string.sunday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 5 && week_arr[2] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.friday) + " " + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 5 && week_arr[2] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.friday) + " " + getResources().getText(R.string.sunday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 6 && week_arr[2] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.saturday) + " " + getResources().getText(R.string.sunday));
            }

            if (week_arr[0] == 3 && week_arr[1] == 4 && week_arr[2] == 5) {
                textRetimeTime.setText(getResources().getText(R.string.wednesday) + " "
                        + getResources().getText(R.string.thursday) + " " + getResources().getText(R.string.friday));
            }
            if (week_arr[0] == 3 && week_arr[1] == 4 && week_arr[2] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.wednesday) + " "
                        + getResources().getText(R.string.thursday) + " "
                        + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 3 && week_arr[1] == 4 && week_arr[2] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.wednesday) + " "
                        + getResources().getText(R.string.thursday) + " " + getResources().getText(R.string.sunday));
            }
            if (week_arr[0] == 3 && week_arr[1] == 5 && week_arr[2] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.wednesday) + " "
                        + getResources().getText(R.string.friday) + " " + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 3 && week_arr[1] == 5 && week_arr[2] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.wednesday) + " "
                        + getResources().getText(R.string.friday) + " " + getResources().getText(R.string.sunday));
            }

            if (week_arr[0] == 3 && week_arr[1] == 6 && week_arr[2] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.wednesday) + " "
                        + getResources().getText(R.string.saturday) + " " + getResources().getText(R.string.sunday));
            }
            if (week_arr[0] == 4 && week_arr[1] == 5 && week_arr[2] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.thursday) + " "
                        + getResources().getText(R.string.friday) + " " + getResources().getText(R.string.saturday));
            }

            if (week_arr[0] == 4 && week_arr[1] == 5 && week_arr[2] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.thursday) + " "
                        + getResources().getText(R.string.friday) + " " + getResources().getText(R.string.sunday));

            }

            if (week_arr[0] == 4 && week_arr[1] == 6 && week_arr[2] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.thursday) + " "
                        + getResources().getText(R.string.saturday) + " " + getResources().getText(R.string.sunday));

            }
            if (week_arr[0] == 5 && week_arr[1] == 6 && week_arr[2] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.friday) + " "
                        + getResources().getText(R.string.saturday) + " " + getResources().getText(R.string.sunday));

            }
        } else if (week_arr.length == 4) {
            // The ModelUtils label is written first as a fallback. Any set tested below overwrites
            // it, so a four-day list not tested here keeps the ModelUtils text.
            textRetimeTime.setText(ModelUtils.getRepeatTimeName(week_arr, this));
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 4) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.tuseday) + " " + getResources().getText(R.string.wednesday)
                        + " " + getResources().getText(R.string.thursday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 3 && week_arr[2] == 4 && week_arr[3] == 5) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.wednesday) + " " + getResources().getText(R.string.thursday)
                        + " " + getResources().getText(R.string.friday));
            }

            if (week_arr[0] == 1 && week_arr[1] == 4 && week_arr[2] == 5 && week_arr[3] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.thursday) + " " + getResources().getText(R.string.friday)
                        + " " + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 5 && week_arr[2] == 6 && week_arr[3] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.friday) + " " + getResources().getText(R.string.saturday)
                        + " " + getResources().getText(R.string.sunday));
            }

            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 4 && week_arr[3] == 5) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.wednesday) + " " + getResources().getText(R.string.thursday)
                        + " " + getResources().getText(R.string.friday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 5 && week_arr[3] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.wednesday) + " " + getResources().getText(R.string.friday)
                        + " " + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 6 && week_arr[3] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.wednesday) + " " + getResources().getText(R.string.saturday)
                        + " " + getResources().getText(R.string.sunday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 4 && week_arr[2] == 5 && week_arr[3] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.thursday) + " " + getResources().getText(R.string.friday)
                        + " " + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 4 && week_arr[2] == 5 && week_arr[3] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.thursday) + " " + getResources().getText(R.string.friday)
                        + " " + getResources().getText(R.string.sunday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 5 && week_arr[2] == 6 && week_arr[3] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.friday) + " " + getResources().getText(R.string.saturday)
                        + " " + getResources().getText(R.string.sunday));
            }
            if (week_arr[0] == 3 && week_arr[1] == 4 && week_arr[2] == 5 && week_arr[3] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.wednesday) + " "
                        + getResources().getText(R.string.thursday) + " " + getResources().getText(R.string.friday)
                        + " " + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 3 && week_arr[1] == 4 && week_arr[2] == 5 && week_arr[3] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.wednesday) + " "
                        + getResources().getText(R.string.thursday) + " " + getResources().getText(R.string.friday)
                        + " " + getResources().getText(R.string.sunday));
            }
            if (week_arr[0] == 3 && week_arr[1] == 4 && week_arr[2] == 6 && week_arr[3] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.wednesday) + " "
                        + getResources().getText(R.string.thursday) + " " + getResources().getText(R.string.saturday)
                        + " " + getResources().getText(R.string.sunday));
            }
            if (week_arr[0] == 3 && week_arr[1] == 5 && week_arr[2] == 6 && week_arr[3] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.wednesday) + " "
                        + getResources().getText(R.string.friday) + " " + getResources().getText(R.string.saturday)
                        + " " + getResources().getText(R.string.sunday));
            }
            if (week_arr[0] == 4 && week_arr[1] == 5 && week_arr[2] == 6 && week_arr[3] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.thursday) + " "
                        + getResources().getText(R.string.friday) + " " + getResources().getText(R.string.saturday)
                        + " " + getResources().getText(R.string.sunday));
            }

        } else if (week_arr.length == 5) {
            // Same fallback as the four-day branch. {1,2,3,4,5} never gets here, because the
            // workdays test runs first.
            textRetimeTime.setText(ModelUtils.getRepeatTimeName(week_arr, this));
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 4 && week_arr[4] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.tuseday) + " " + getResources().getText(R.string.wednesday)
                        + " " + getResources().getText(R.string.thursday) + " "
                        + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 4 && week_arr[4] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.tuseday) + " " + getResources().getText(R.string.wednesday)
                        + " " + getResources().getText(R.string.thursday) + " "
                        + getResources().getText(R.string.sunday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 5 && week_arr[4] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.tuseday) + " " + getResources().getText(R.string.wednesday)
                        + " " + getResources().getText(R.string.friday) + " "
                        + getResources().getText(R.string.saturday));

            }
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 5 && week_arr[4] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.tuseday) + " " + getResources().getText(R.string.wednesday)
                        + " " + getResources().getText(R.string.friday) + " "
                        + getResources().getText(R.string.sunday));
            }

            if (week_arr[0] == 1 && week_arr[1] == 3 && week_arr[2] == 4 && week_arr[3] == 5 && week_arr[4] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.wednesday) + " " + getResources().getText(R.string.thursday)
                        + " " + getResources().getText(R.string.friday) + " "
                        + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 3 && week_arr[2] == 4 && week_arr[3] == 5 && week_arr[4] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.wednesday) + " " + getResources().getText(R.string.thursday)
                        + " " + getResources().getText(R.string.friday) + " "
                        + getResources().getText(R.string.sunday));
            }

            if (week_arr[0] == 1 && week_arr[1] == 4 && week_arr[2] == 5 && week_arr[3] == 6 && week_arr[4] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.thursday) + " " + getResources().getText(R.string.friday)
                        + " " + getResources().getText(R.string.saturday) + " "
                        + getResources().getText(R.string.sunday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 4 && week_arr[3] == 5 && week_arr[4] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.wednesday) + " " + getResources().getText(R.string.thursday)
                        + " " + getResources().getText(R.string.friday) + " "
                        + getResources().getText(R.string.saturday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 4 && week_arr[3] == 5 && week_arr[4] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.wednesday) + " " + getResources().getText(R.string.thursday)
                        + " " + getResources().getText(R.string.friday) + " "
                        + getResources().getText(R.string.sunday));
            }
            if (week_arr[0] == 3 && week_arr[1] == 4 && week_arr[2] == 5 && week_arr[3] == 6 && week_arr[4] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.wednesday) + " "
                        + getResources().getText(R.string.thursday) + " " + getResources().getText(R.string.friday)
                        + " " + getResources().getText(R.string.saturday) + " "
                        + getResources().getText(R.string.sunday));
            }
        } else if (week_arr.length == 6) {
            // Unlike the four- and five-day branches, no ModelUtils label is written first here.
            // Each tested list leaves out one day, so {1,2,3,4,6,7} skips 5.
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 4 && week_arr[4] == 6
                    && week_arr[5] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.tuseday) + " " + getResources().getText(R.string.wednesday)
                        + " " + getResources().getText(R.string.thursday) + " "
                        + getResources().getText(R.string.saturday) + " " + getResources().getText(R.string.sunday));
            }
            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 4 && week_arr[4] == 5
                    && week_arr[5] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.tuseday) + " " + getResources().getText(R.string.wednesday)
                        + " " + getResources().getText(R.string.thursday) + " "
                        + getResources().getText(R.string.friday) + " " + getResources().getText(R.string.sunday));
            }

            if (week_arr[0] == 1 && week_arr[1] == 2 && week_arr[2] == 3 && week_arr[3] == 4 && week_arr[4] == 5
                    && week_arr[5] == 6) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.tuseday) + " " + getResources().getText(R.string.wednesday)
                        + " " + getResources().getText(R.string.thursday) + " "
                        + getResources().getText(R.string.friday) + " " + getResources().getText(R.string.saturday));
            }

            if (week_arr[0] == 1 && week_arr[1] == 3 && week_arr[2] == 4 && week_arr[3] == 5 && week_arr[4] == 6
                    && week_arr[5] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.monday) + " "
                        + getResources().getText(R.string.wednesday) + " " + getResources().getText(R.string.thursday)
                        + " " + getResources().getText(R.string.friday) + " "
                        + getResources().getText(R.string.saturday) + " " + getResources().getText(R.string.sunday));
            }
            if (week_arr[0] == 2 && week_arr[1] == 3 && week_arr[2] == 4 && week_arr[3] == 5 && week_arr[4] == 6
                    && week_arr[5] == 7) {
                textRetimeTime.setText(getResources().getText(R.string.tuseday) + " "
                        + getResources().getText(R.string.wednesday) + " " + getResources().getText(R.string.thursday)
                        + " " + getResources().getText(R.string.friday) + " "
                        + getResources().getText(R.string.saturday) + " " + getResources().getText(R.string.sunday));
            }

        }

    }

}
