/*
 * Screen for a timed reminder with a morning range, an afternoon range, an interval and an on/off
 * switch. onCreate binds the views and builds the request API, then getMove loads the reminder of
 * type 2 from the server. If the server status is not 1, or the request fails, the entity comes
 * from MFUserManager's cache instead. updateMoveSettingAndSendData then parses the entity into the
 * time fields and the view. Each dialog choice or switch tap sends one change through SetWater. On
 * success, that change is merged into moveRemind and cached. Dialog choices also copy every time
 * field into Array.settingTimeInfo.moveInfo, and the switch flips a bit of
 * Array.swtihInfo.HealthSetting and sends it to the tracker.
 */
package com.brirevel.moofit.module.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brirevel.moofit.R;
import com.brirevel.moofit.customview.TimeRegionChoiseDialog;
import com.brirevel.moofit.customview.TimeRegionChoiseDialog2;
import com.brirevel.moofit.customview.TimeRegionChoiseDialog3;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.mine.entity.HealthRemingEntiy;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.ForResultRmind;
import com.brirevel.moofit.network.network.respondModel.BaseRespondModel;
import com.brirevel.moofit.tools.Array;
import com.brirevel.moofit.tools.GToast;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 久坐提醒设置界面
 *
 */
public class ActivityLongSitSetting extends Activity {

    /**
     * Views from here down are assigned by ButterKnife.bind in onCreate and are null before it.
     */
    @Bind(R.id.imageView1)
    ImageView imageView1;
    @Bind(R.id.back)
    FrameLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.switch_water_set)
    ImageView switchWaterSet;
    @Bind(R.id.haed_line)
    View haedLine;
    @Bind(R.id.text_am_lebal)
    TextView textAmLebal;
    @Bind(R.id.text_am_time)
    TextView textAmTime;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.setting_am_time)
    LinearLayout settingAmTime;
    @Bind(R.id.text_pm_lebal)
    TextView textPmLebal;
    @Bind(R.id.text_pm_time)
    TextView textPmTime;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.setting_pm_time)
    LinearLayout settingPmTime;
    @Bind(R.id.text_jiange_lebal)
    TextView textJiangeLebal;
    @Bind(R.id.text_jiange_time)
    TextView textJiangeTime;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.setting_jiange_time)
    LinearLayout settingJiangeTime;

    /**
     * Switch state used by onClick to decide the next toggle: 1 means on, 2 means off. It starts
     * at 2, so a tap before loading finishes turns the reminder on.
     */
    private int flag = 2;

    /**
     * Both range dialogs are kept in fields, while the interval dialog is only a local in onClick.
     */
    TimeRegionChoiseDialog timeRegionChoiseDialog;// 设置时间段
    TimeRegionChoiseDialog2 timeRegionChoiseDialog2;// 设置时间段

    /* 上午和下午时段  默认   上午 9:30- 12:30    下午14:30 - 18:00*/

    String AMTime = "09:30-12:30";
    /*时段起点小时*/
    private int AmStartHH;

    /*时段起点小时*/
    private int PmStartHH;

    /*时段起点分钟*/
    private int AmStartMM;

    /*时段起点分钟*/
    private int PmStartMM;
    String AM;
    String PM;
    /**
     * Expected in the form HH:MM-HH:MM with two-digit parts, since updateMoveSettingAndSendData
     * cuts it at fixed positions. Both ranges go to each range dialog.
     */
    String PMTime = "14:30-18:00";
    /**
     * Minutes between reminders, taken from the interval dialog label or from the loaded entity.
     */
    int intervalTime;
    /**
     * Id of the loaded reminder, sent back with every SetWater call; it stays 0 until getMove's
     * callback fills it.
     */
    int moveId;

    /*时段终点小时*/
    private int AmEndHH;

    /*时段终点小时*/
    private int PmEndHH;

    /*时段终点分钟*/
    private int AmEndMM;

    /*时段终点分钟*/
    private int PmEndMM;

    /**
     * Null until getMove's callback sets it, so SetWater and onDestroy may pass null to the cache.
     */
    private HealthRemingEntiy moveRemind;

    /**
     * Handles every bound click, choosing by view id. The setting rows only respond while AbleSet
     * has made them clickable.
     */
    @OnClick({R.id.back, R.id.setting_am_time, R.id.setting_jiange_time, R.id.setting_pm_time, R.id.switch_water_set})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The back button resends the current open status with no range or interval, then
                // finishes at once without waiting for the reply.
                SetWater(null, null, null);
                finish();
                break;
            case R.id.setting_am_time:
                // The morning dialog is given both the current morning and afternoon ranges, and
                // its listener receives the chosen parts as strings.
                timeRegionChoiseDialog = new TimeRegionChoiseDialog(
                        ActivityLongSitSetting.this,
                        getResources().getText(R.string.AM).toString(),
                        AMTime, PMTime, new TimeRegionChoiseDialog.BthSaveDialogListener() {

                    @Override
                    public void refreshActivity(String startHHLabel,
                                                String startMMLabel, String endHHhLabel,
                                                String endMMLabel) {

                        // For example, labels 09, 30, 12 and 00 display as 09:30-12:00.
                        textAmTime.setText(startHHLabel + ":" + startMMLabel
                                + "-" + endHHhLabel + ":" + endMMLabel);
                        // Each label must be numeric, or parseInt throws before the request is
                        // sent.
                        AmStartHH = Integer.parseInt(startHHLabel);
                        AmStartMM = Integer.parseInt(startMMLabel);
                        AmEndHH = Integer.parseInt(endHHhLabel);
                        AmEndMM = Integer.parseInt(endMMLabel);
                        // Only the morning range is sent; the null afternoon and interval
                        // arguments leave those values out of this request.
                        SetWater(startHHLabel + ":" + startMMLabel + "-"+ endHHhLabel + ":" +endMMLabel, null, null);

                        // Runs right after SetWater starts, so moveInfo changes whether or not the
                        // request later succeeds.
                        editSendWaterMsg();
                    }

                    @Override
                    public void onClick(View v) {
                    }
                });
                timeRegionChoiseDialog.show();
                break;

            case R.id.setting_jiange_time:
                // The title comes from the jiangeshijian string, and the dialog returns a single
                // label.
                TimeRegionChoiseDialog3 timeRegionChoiseDialog3 = new TimeRegionChoiseDialog3(
                        ActivityLongSitSetting.this,
                        getResources().getText(R.string.jiangeshijian).toString(),
                        new TimeRegionChoiseDialog3.BthSaveDialogListener(){

                            @Override
                            public void refreshActivity(String startHHLabel) {
                                // A label of 30 shows as 30 followed by the minutes suffix and
                                // sets intervalTime to 30.
                                textJiangeTime.setText(startHHLabel + "分钟");
                                intervalTime = Integer.parseInt(startHHLabel);
                                SetWater(null, null, startHHLabel);
                                editSendWaterMsg();
                            }

                            @Override
                            public void onClick(View v) {

                            }
                        }
                );
                timeRegionChoiseDialog3.show();

                break;

            case R.id.setting_pm_time:
                timeRegionChoiseDialog2 = new TimeRegionChoiseDialog2(
                        ActivityLongSitSetting.this,
                        getResources().getText(R.string.PM).toString(),
                        AMTime, PMTime,
                        new TimeRegionChoiseDialog2.BthSaveDialogListener() {
                            @Override
                            public void refreshActivity(String startHHLabel,
                                                        String startMMLabel, String endHHhLabel,
                                                        String endMMLabel) {
                                // Works like the morning case, but fills the Pm fields and sends
                                // only the afternoon range.
                                textPmTime.setText(startHHLabel + ":"
                                        + startMMLabel + "-" + endHHhLabel
                                        + ":" + endMMLabel);
                                PmStartHH = Integer.parseInt(startHHLabel);
                                PmStartMM = Integer.parseInt(startMMLabel);
                                PmEndHH = Integer.parseInt(endHHhLabel);
                                PmEndMM = Integer.parseInt(endMMLabel);
                                SetWater(null, startHHLabel + ":" + startMMLabel + "-"+ endHHhLabel + ":" +endMMLabel, null);
                                editSendWaterMsg();
                            }

                            @Override
                            public void onClick(View v) {
                            }
                        });
                timeRegionChoiseDialog2.show();
                break;
            case R.id.switch_water_set:
                // A flag of 2 switches the reminder on, and any other value switches it off.
                if (flag == 2) {
                    switchWaterSet.setImageResource(R.mipmap.tixing_kaiqi2);
                    flag = 1;
                    // openStatus is set before SetWater, because SetWater reads the field when it
                    // builds the request.
                    openStatus=1;
                    SetWater(null, null, null);
                    AbleSet();
                    // Only the bit of value 2 changes. For example, HealthSetting 5 becomes 7 when
                    // switched on, and 7 & ~2 gives 5 when switched off.
                    Array.swtihInfo.HealthSetting |= 2;
                    TracherLinkManager.getInstance().setHealthSwitch(Array.swtihInfo.HealthSetting);
                } else {
                    switchWaterSet.setImageResource(R.mipmap.tixing_kaiqi3);
                    flag = 2;
                    openStatus=2;
                    SetWater(null, null, null);
                    UnAbleSet();
                    Array.swtihInfo.HealthSetting &= ~ (2);
                    TracherLinkManager.getInstance().setHealthSwitch(Array.swtihInfo.HealthSetting);
                }
                break;
        }
    }


    /**
     * 设置运动提醒时间段信息
     *
     */
    private  void editSendWaterMsg() {
        //设置上午时间段
        Array.settingTimeInfo.moveInfo.startTimeHH1 = AmStartHH;
        // All nine values are copied, not only the ones just chosen, so values from loading or
        // earlier choices carry over.
        Array.settingTimeInfo.moveInfo.startTimeMM1 = AmStartMM;
        Array.settingTimeInfo.moveInfo.EndTimeHH1 = AmEndHH;
        Array.settingTimeInfo.moveInfo.EndTimeMM1 = AmEndMM;
        //设置下午时间段
        Array.settingTimeInfo.moveInfo.startTimeHH2 = PmStartHH;
        Array.settingTimeInfo.moveInfo.startTimeMM2 = PmStartMM;
        Array.settingTimeInfo.moveInfo.EndTimeHH2 = PmEndHH;
        Array.settingTimeInfo.moveInfo.EndTimeMM2 = PmEndMM;
        //提醒间隔
        Array.settingTimeInfo.moveInfo.period = intervalTime;
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound text views.
     */
    private void initFonts(){
        Util.setFontStyle(title, this);
        Util.setFontStyle(textAmLebal, this);
        Util.setFontStyle(textAmTime, this);
        Util.setFontStyle(textPmTime, this);
        Util.setFontStyle(textPmLebal, this);
        Util.setFontStyle(textJiangeLebal, this);
        Util.setFontStyle(textJiangeTime, this);
    }

     /**
      * Created in onCreate; SetWater and getMove both use it and would fail before then.
      */
     private AccountApi accountApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_setting);
        // Binding must precede initFonts and the title text, which read the bound fields.
        ButterKnife.bind(this);
        initFonts();
        title.setText(getResources().getText(R.string.jiuzuo_remind));
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // The API must exist before getMove, which uses it immediately.
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        // The request is asynchronous, so until its callback runs the screen keeps its layout
        // defaults and the fields keep their initial values.
        getMove();
    }

    /**
     * Shows the settings as active, and makes the three rows clickable so their dialogs can open
     * again.
     */
    private void AbleSet() {
        textAmLebal.setTextColor(getResources().getColor(R.color.cyan));
        textAmTime.setTextColor(getResources().getColor(R.color.cyan));
        textPmTime.setTextColor(getResources().getColor(R.color.cyan));
        textPmLebal.setTextColor(getResources().getColor(R.color.cyan));
        textJiangeLebal.setTextColor(getResources().getColor(R.color.cyan));
        textJiangeTime.setTextColor(getResources().getColor(R.color.cyan));
        img1.setImageResource(R.mipmap.jingru);
        img2.setImageResource(R.mipmap.jingru);
        img3.setImageResource(R.mipmap.jingru);

        settingAmTime.setClickable(true);
        settingPmTime.setClickable(true);
        settingJiangeTime.setClickable(true);
    }

    /**
     * The reverse of AbleSet: grey text and icons, with the three rows no longer clickable, so
     * their dialogs cannot open while the reminder is off.
     */
    private void UnAbleSet() {
        textAmLebal.setTextColor(getResources().getColor(R.color.gary));
        textAmTime.setTextColor(getResources().getColor(R.color.gary));
        textPmTime.setTextColor(getResources().getColor(R.color.gary));
        textPmLebal.setTextColor(getResources().getColor(R.color.gary));
        textJiangeLebal.setTextColor(getResources().getColor(R.color.gary));
        textJiangeTime.setTextColor(getResources().getColor(R.color.gary));
        img1.setImageResource(R.mipmap.jingru2);
        img2.setImageResource(R.mipmap.jingru2);
        img3.setImageResource(R.mipmap.jingru2);

        settingAmTime.setClickable(false);
        settingPmTime.setClickable(false);
        settingJiangeTime.setClickable(false);
    }

    /*提醒开关状态：1 开启，2 关闭*/
    int openStatus=2;

    /**
     * Sends the reminder id, user id and current openStatus, plus the given values. Callers pass
     * at most one non-null value, and back and the switch pass none.
     */
    private void SetWater(final String AM, final String PM, final String intervalTime) {
        int userId = SharedPreUtils.getInstance(ActivityLongSitSetting.this).getUserId();
        accountApi.setDrinkSedentary(String.valueOf(moveId), String.valueOf(userId), String.valueOf(openStatus), AM, PM, intervalTime, Encryption.getApiToken(), new Callback<ForResultRmind>() {
            @Override
            public void success(ForResultRmind forResultRmind, Response response) {
                // The values just sent join the loaded reminder, which is then kept and sent to
                // the device.
                if (moveRemind != null) {
                    moveRemind.setOpenStatus(openStatus);
                    if (AM != null) moveRemind.setAm(AM);
                    if (PM != null) moveRemind.setPm(PM);
                    // The interval arrives as the dialog label and is parsed again here.
                    if (intervalTime != null) moveRemind.setIntervalTime(Integer.parseInt(intervalTime));
                }
                // Type 2 matches the type requested in getMove. This runs even when moveRemind is
                // still null.
                MFUserManager.getInstance().updateHealthRemingEntiy(2, moveRemind);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A failure only shows a toast. The view, the fields and moveInfo already hold the
                // new value.
                GToast.show(ActivityLongSitSetting.this, ActivityLongSitSetting.this.getResources().getText(R.string.network_anomaly).toString());
            }
        });
    }

    private GoogleApiClient client;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Caches the latest merged entity once more when the screen closes.
        MFUserManager.getInstance().updateHealthRemingEntiy(2, moveRemind);
    }

    /**
     * Requests the reminder of type 2. A response with a body but a status other than 1 uses the
     * cached entity. A null response or body changes nothing, and the screen keeps its defaults.
     */
    public void getMove() {
        int userId = SharedPreUtils.getInstance(ActivityLongSitSetting.this).getUserId();
        accountApi.getDrinkSedentary(String.valueOf(userId), "2", Encryption.getApiToken(), new Callback<BaseRespondModel<HealthRemingEntiy>>() {
            @Override
            public void success(BaseRespondModel<HealthRemingEntiy> healthRemingEntiy, Response response) {
                if (healthRemingEntiy != null && healthRemingEntiy.getBodys() != null) {
                    if (healthRemingEntiy.getStatus() == 1) {
                        moveRemind = healthRemingEntiy.getBodys();
                    } else {
                        moveRemind = MFUserManager.getInstance().getHealthRemingEntiy(2);
                    }
                    updateMoveSettingAndSendData();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                GToast.show(ActivityLongSitSetting.this, ActivityLongSitSetting.this.getResources().getText(R.string.network_anomaly).toString());
                // The cached entity is parsed the same way as a server result.
                moveRemind = MFUserManager.getInstance().getHealthRemingEntiy(2);
                updateMoveSettingAndSendData();
            }
        });
    }

    /**
     * 根据提醒设置刷新页面显示
     */
    private void updateMoveSettingAndSendData(){
        // Copies the entity into the fields and the view; moveInfo is not written here. It cuts
        // strings at fixed offsets: 09:30-12:30 splits into 09:30 and 12:30, then into 09, 30, 12
        // and 30, which parse to 9, 30, 12 and 30. A range shorter than eleven characters throws.
        moveId = moveRemind.getId();
        AMTime = moveRemind.getAm();
        PMTime = moveRemind.getPm();
        intervalTime = moveRemind.getIntervalTime();
        openStatus = moveRemind.getOpenStatus();

        String AmStartTime = AMTime.substring(0,5);
        String AmEndTime = AMTime.substring(6,11);

        String PmStartTime = PMTime.substring(0,5);
        String PmEndTime = PMTime.substring(6,11);

        String AMHH1 = AmStartTime.substring(0,2);
        String AMMM1 = AmStartTime.substring(3,5);

        String AMHH2 = AmEndTime.substring(0,2);
        String AMMM2 = AmEndTime.substring(3,5);

        String PMHH1 = PmStartTime.substring(0,2);
        String PMMM1 = PmStartTime.substring(3,5);

        String PMHH2 = PmEndTime.substring(0,2);
        String PMMM2 = PmEndTime.substring(3,5);

        AmStartHH= Integer.parseInt(AMHH1);
        AmStartMM= Integer.parseInt(AMMM1);
        AmEndHH= Integer.parseInt(AMHH2);
        AmEndMM= Integer.parseInt(AMMM2);
        PmStartHH= Integer.parseInt(PMHH1);
        PmStartMM= Integer.parseInt(PMMM1);
        PmEndHH= Integer.parseInt(PMHH2);
        PmEndMM= Integer.parseInt(PMMM2);

        // A status other than 1 or 2 leaves flag, the switch image and the row state unchanged.
        if (moveRemind.getOpenStatus() == 1) {
             flag = 1 ;
            switchWaterSet.setImageResource(R.mipmap.tixing_kaiqi2);
            AbleSet();
        } else if (moveRemind.getOpenStatus() == 2) {
            flag = 2 ;
            switchWaterSet.setImageResource(R.mipmap.tixing_kaiqi3);
            UnAbleSet();
        }
        textAmTime.setText(String.valueOf(moveRemind.getAm()));
        textPmTime.setText(String.valueOf(moveRemind.getPm()));
        // The interval is shown as the bare number, without the minutes suffix the dialog adds.
        textJiangeTime.setText(String.valueOf(moveRemind.getIntervalTime()));
    }

}
