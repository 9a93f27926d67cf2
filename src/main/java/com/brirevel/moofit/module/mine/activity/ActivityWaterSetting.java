/*
 * Edits the drink-water reminder: it loads the cached reminder, asks the server for the current
 * one, and fills the switch, the AM and PM ranges and the interval from the result. Each change
 * made through the switch or one of three picker dialogs is posted with SetWater, which on success
 * merges the sent values into waterRemind and stores it through MFUserManager under key 1. The
 * switch also flips a bit of the shared HealthSetting and pushes it to the tracker, and picker
 * changes copy the parsed times into Array.settingTimeInfo.waterInfo. waterRemind, waterId and
 * openStatus are shared by the load and save paths, so a save made before the server reply uses
 * the cached values.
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

public class ActivityWaterSetting extends Activity {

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
    @Bind(R.id.setting_am_time)
    LinearLayout settingAmTime;
    @Bind(R.id.text_pm_lebal)
    TextView textPmLebal;
    @Bind(R.id.text_pm_time)
    TextView textPmTime;
    @Bind(R.id.setting_pm_time)
    LinearLayout settingPmTime;
    @Bind(R.id.text_jiange_lebal)
    TextView textJiangeLebal;
    @Bind(R.id.text_jiange_time)
    TextView textJiangeTime;
    @Bind(R.id.setting_jiange_time)
    LinearLayout settingJiangeTime;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    /**
     * 1 means the switch shows on and 2 off; it is set alongside openStatus. Starting at 2 makes
     * the first tap turn the reminder on.
     */
    private int flag = 2;
    TimeRegionChoiseDialog2 timeRegionChoiseDialog2;
    TimeRegionChoiseDialog timeRegionChoiseDialog;
    /**
     * Parsed hour and minute bounds of the AM and PM ranges, filled by
     * updateWaterSettingAndSendData or by a picker and copied out by editSendWaterMsg.
     */
    private int AmStartHH;
    private int AmEndHH;
    private int AmStartMM;
    private int AmEndMM;
    private int PmStartHH;
    private int PmEndHH;
    private int PmStartMM;
    private int PmEndMM;
    private AccountApi accountApi;
    /**
     * Ranges in "HH:MM-HH:MM" form handed to both pickers; updateWaterSettingAndSendData replaces
     * them with the reminder's values.
     */
    String AMTime = "09:30-12:30";
    String PMTime = "14:30-18:00";
    /**
     * Reminder interval in minutes, as shown with the minutes suffix after picking.
     */
    int intervalTime;
    /**
     * 1 for on, 2 for off; sent as a string with every save.
     */
    int openStatus = 2;
    /**
     * Starts as the cached reminder with key 1 and is replaced by the server body only when the
     * response status is 1.
     */
    private HealthRemingEntiy waterRemind;
    /**
     * Id sent with every save; it stays 0 until updateWaterSettingAndSendData copies it from
     * waterRemind.
     */
    int waterId;
    /**
     * Client for the App Indexing API.
     */
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_setting);
        // Binding must come before initFonts, which reads the bound text views.
        ButterKnife.bind(this);
        initFonts();
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // accountApi has to exist before getWater, which uses it on the next line.
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        getWater();

    }

    private void initFonts() {
        Util.setFontStyle(title, this);
        Util.setFontStyle(textAmLebal, this);
        Util.setFontStyle(textAmTime, this);
        Util.setFontStyle(textPmTime, this);
        Util.setFontStyle(textPmLebal, this);
        Util.setFontStyle(textJiangeLebal, this);
        Util.setFontStyle(textJiangeTime, this);
    }

    @OnClick({R.id.back, R.id.setting_am_time, R.id.setting_jiange_time, R.id.setting_pm_time, R.id.switch_water_set})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Sends a save with null AM, PM and interval, so success merges only the open
                // status; finish runs without waiting for the reply.
                SetWater(null, null, null);
                finish();
                break;
            case R.id.switch_water_set:
                if (flag == 2) {
                    switchWaterSet.setImageResource(R.mipmap.tixing_kaiqi2);
                    flag = 1;
                    openStatus = 1;
                    SetWater(null, null, null);
                    AbleSet();
                    // Bit 0 of HealthSetting is the water switch; for example, 0x06 becomes 0x07
                    // and the other bits are kept.
                    Array.swtihInfo.HealthSetting |= 0x01;
                    TracherLinkManager.getInstance().setHealthSwitch(Array.swtihInfo.HealthSetting);
                } else {
                    switchWaterSet.setImageResource(R.mipmap.tixing_kaiqi3);
                    flag = 2;
                    openStatus = 2;
                    SetWater(null, null, null);
                    UnAbleSet();
                    // Clears only bit 0, so 0x07 becomes 0x06.
                    Array.swtihInfo.HealthSetting &= ~0x01;
                    TracherLinkManager.getInstance().setHealthSwitch(Array.swtihInfo.HealthSetting);
                }
                break;
            case R.id.setting_am_time:
                // The dialog receives both current ranges, not just the AM one.
                timeRegionChoiseDialog = new TimeRegionChoiseDialog(this, getResources().getText(R.string.AM).toString(),

                        AMTime, PMTime, new TimeRegionChoiseDialog.BthSaveDialogListener() {
                    @Override
                    public void onClick(View v) {

                    }

                    @Override
                    public void refreshActivity(String startHHLabel, String startMMLabel, String endHHhLabel, String endMMLabel) {
                        // Builds the same "HH:MM-HH:MM" form that updateWaterSettingAndSendData
                        // slices; parseInt throws if a label is not a number.
                        textAmTime.setText(startHHLabel + ":" + startMMLabel + "-" + endHHhLabel + ":" + endMMLabel);
                        AmStartHH = Integer.parseInt(startHHLabel);
                        AmStartMM = Integer.parseInt(startMMLabel);
                        AmEndHH = Integer.parseInt(endHHhLabel);
                        AmEndMM = Integer.parseInt(endMMLabel);
                        // Only the AM range is sent; the PM and interval arguments are null, so
                        // success leaves those parts of waterRemind unchanged.
                        SetWater(startHHLabel + ":" + startMMLabel + "-" + endHHhLabel + ":" + endMMLabel, null, null);
                        // editSendWaterMsg copies all nine values, so the PM and interval fields
                        // still carry whatever was loaded or picked earlier.
                        editSendWaterMsg();
                    }
                });
                timeRegionChoiseDialog.show();
                break;
            case R.id.setting_pm_time:
                timeRegionChoiseDialog2 = new TimeRegionChoiseDialog2(this, getResources().getText(R.string.PM).toString(),

                        AMTime, PMTime, new TimeRegionChoiseDialog2.BthSaveDialogListener() {
                    @Override
                    public void onClick(View v) {

                    }

                    @Override
                    public void refreshActivity(String startHHLabel, String startMMLabel, String endHHhLabel, String endMMLabel) {
                        textPmTime.setText(startHHLabel + ":" + startMMLabel + "-" + endHHhLabel + ":" + endMMLabel);
                        PmStartHH = Integer.parseInt(startHHLabel);
                        PmStartMM = Integer.parseInt(startMMLabel);
                        PmEndHH = Integer.parseInt(endHHhLabel);
                        PmEndMM = Integer.parseInt(endMMLabel);
                        // Mirrors the AM case but sends only the PM range.
                        SetWater(null, startHHLabel + ":" + startMMLabel + "-" + endHHhLabel + ":" + endMMLabel, null);
                        editSendWaterMsg();
                    }
                });

                timeRegionChoiseDialog2.show();
                break;
            case R.id.setting_jiange_time:
                TimeRegionChoiseDialog3 timeRegionChoiseDialog3 = new TimeRegionChoiseDialog3(this, getResources().getText(R.string.jiangeshijian).toString(),

                        new TimeRegionChoiseDialog3.BthSaveDialogListener() {
                            @Override
                            public void onClick(View v) {

                            }

                            @Override
                            public void refreshActivity(String startHHLabel) {
                                textJiangeTime.setText(startHHLabel + "分钟");
                                intervalTime = Integer.parseInt(startHHLabel);
                                // Sends only the interval; the label passed to setWater carries no
                                // suffix, so parseInt in the success callback can read it.
                                SetWater(null, null, startHHLabel);
                                editSendWaterMsg();
                            }
                        });
                timeRegionChoiseDialog3.show();
                break;
        }
    }

    private void AbleSet() {
        // Colours the rows cyan and makes them clickable; clickable has to be set here because
        // UnAbleSet clears it.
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
        // Clearing clickable after the binder has attached the listeners stops the three rows from
        // opening pickers while the reminder is off.
        settingAmTime.setClickable(false);
        settingPmTime.setClickable(false);
        settingJiangeTime.setClickable(false);


    }

    /**
     * Posts the reminder id, user id, openStatus and the given parts to the server; a null
     * argument means that part is left out of the local merge on success.
     */
    private void SetWater(final String AM, final String PM, final String intervalTime) {
        int userId = SharedPreUtils.getInstance(this).getUserId();
        accountApi.setDrinkSedentary(String.valueOf(waterId), String.valueOf(userId), String.valueOf(openStatus), AM, PM, intervalTime, Encryption.getApiToken(), new Callback<ForResultRmind>() {

            @Override
            public void success(ForResultRmind baseRespondModel, Response response) {
                // The values just sent join the loaded reminder, which is then kept and sent to
                // the device.
                waterRemind.setOpenStatus(openStatus);
                if (AM != null) waterRemind.setAm(AM);
                if (PM != null) waterRemind.setPm(PM);
                if (intervalTime != null) waterRemind.setIntervalTime(Integer.parseInt(intervalTime));
                // Key 1 is the same key getWater reads, so the next visit starts from this merged
                // reminder.
                MFUserManager.getInstance().updateHealthRemingEntiy(1, waterRemind);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                GToast.show(ActivityWaterSetting.this,
                        ActivityWaterSetting.this.getResources().getText(R.string.network_anomaly).toString());
            }


        });
    }

    public void getWater() {
        waterRemind = MFUserManager.getInstance().getHealthRemingEntiy(1);
        int userId = SharedPreUtils.getInstance(this).getUserId();
        // "1" asks for the same reminder type that is cached under key 1.
        accountApi.getDrinkSedentary(String.valueOf(userId), "1",
                Encryption.getApiToken(), new Callback<BaseRespondModel<HealthRemingEntiy>>() {

                    @Override
                    public void success(BaseRespondModel<HealthRemingEntiy> healthRemingEntiy, Response response) {
                        // A null response or body leaves the screen unrefreshed; a non-1 status
                        // discards the body but still refreshes from the cached reminder.
                        if (healthRemingEntiy != null && healthRemingEntiy.getBodys() != null) {
                            if (healthRemingEntiy.getStatus() == 1) {
                                waterRemind = healthRemingEntiy.getBodys();
                            }
                            updateWaterSettingAndSendData();
                        }

                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        GToast.show(ActivityWaterSetting.this,
                                ActivityWaterSetting.this.getResources().getText(R.string.network_anomaly).toString());
                        // On failure the cached reminder still fills the screen.
                        updateWaterSettingAndSendData();
                    }


                });
    }

    /**
     * Copies the values into the shared waterInfo; the device gets them through SetWater.
     */
    private void editSendWaterMsg() {
        Array.settingTimeInfo.waterInfo.startTimeHH1 = AmStartHH;
        Array.settingTimeInfo.waterInfo.startTimeMM1 = AmStartMM;
        Array.settingTimeInfo.waterInfo.EndTimeHH1 = AmEndHH;
        Array.settingTimeInfo.waterInfo.EndTimeMM1 = AmEndMM;
        Array.settingTimeInfo.waterInfo.startTimeHH2 = PmStartHH;
        Array.settingTimeInfo.waterInfo.startTimeMM2 = PmStartMM;
        Array.settingTimeInfo.waterInfo.EndTimeHH2 = PmEndHH;
        Array.settingTimeInfo.waterInfo.EndTimeMM2 = PmEndMM;
        Array.settingTimeInfo.waterInfo.period = intervalTime;
    }

    /**
     * Copies waterRemind into the fields and then redraws the switch and the three rows.
     */
    private void updateWaterSettingAndSendData() {
        waterId = waterRemind.getId();
        AMTime = waterRemind.getAm();
        PMTime = waterRemind.getPm();
        intervalTime = waterRemind.getIntervalTime();
        openStatus = waterRemind.getOpenStatus();
        // Expects "HH:MM-HH:MM": for "09:30-12:30", substring(0,5) gives "09:30" and
        // substring(6,11) gives "12:30". A shorter string throws StringIndexOutOfBoundsException.
        String AmStartTime = AMTime.substring(0, 5);
        String AmEndTime = AMTime.substring(6, 11);
        String PmStartTime = PMTime.substring(0, 5);
        String PmEndTime = PMTime.substring(6, 11);
        // From "09:30", characters 0 to 2 give the hour "09" and 3 to 5 give the minute "30",
        // parsed to 9 and 30.
        String AMHH1 = AmStartTime.substring(0, 2);
        String AMMM1 = AmStartTime.substring(3, 5);

        String AMHH2 = AmEndTime.substring(0, 2);
        String AMMM2 = AmEndTime.substring(3, 5);

        String PMHH1 = PmStartTime.substring(0, 2);
        String PMMM1 = PmStartTime.substring(3, 5);

        String PMHH2 = PmEndTime.substring(0, 2);
        String PMMM2 = PmEndTime.substring(3, 5);

        AmStartHH = Integer.parseInt(AMHH1);
        AmStartMM = Integer.parseInt(AMMM1);

        AmEndHH = Integer.parseInt(AMHH2);
        AmEndMM = Integer.parseInt(AMMM2);
        PmStartHH = Integer.parseInt(PMHH1);
        PmStartMM = Integer.parseInt(PMMM1);
        PmEndHH = Integer.parseInt(PMHH2);
        PmEndMM = Integer.parseInt(PMMM2);
        // Any openStatus other than 1 or 2 leaves flag and the switch image unchanged.
        if (waterRemind.getOpenStatus() == 1) {
            flag = 1;
            switchWaterSet.setImageResource(R.mipmap.tixing_kaiqi2);
            AbleSet();
        } else if (waterRemind.getOpenStatus() == 2) {
            flag = 2;
            switchWaterSet.setImageResource(R.mipmap.tixing_kaiqi3);
            UnAbleSet();
        }
        textAmTime.setText(String.valueOf(waterRemind.getAm()));
        textPmTime.setText(String.valueOf(waterRemind.getPm()));
        // The loaded interval is shown as a bare number, without the minutes suffix that the
        // picker adds.
        textJiangeTime.setText(String.valueOf(waterRemind.getIntervalTime()));
    }
}
