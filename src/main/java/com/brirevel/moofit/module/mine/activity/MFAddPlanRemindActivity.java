/*
 * Screen for creating or editing one plan reminder (an alarm) and saving it to the server, the
 * local database and the band. The plan arrives in the scene bundle and is edited in place by the
 * name dialog, the time dialogs and the repeat-day result, each of which redraws the rows through
 * updatePlanRemind. Pressing done adds or edits on the server depending on the plan's numbers
 * value. Both paths end in the same step: store the plan, send it to the band as an AlarmPlanData,
 * then leave the page. A plan holds its time in one of two forms, a bare HH:mm or a one-off
 * date-time, chosen by string length.
 */
package com.brirevel.moofit.module.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevan.lib.utils.TimeUtils;
import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.sylevan.onecoder.ble.activity_tracker.model.AlarmPlanData;
import com.sylevan.onecoder.utils.GsonUtils;
import com.brirevel.moofit.R;
import com.brirevel.moofit.baseclass.MFBaseActivity;
import com.brirevel.moofit.baseclass.MFBassTitleModel;
import com.brirevel.moofit.customview.AlarmEditDialog;
import com.brirevel.moofit.customview.OnceUtcChoiseDialog;
import com.brirevel.moofit.customview.TimeAlarmChoiseDialog2;
import com.brirevel.moofit.mfutils.ModelUtils;
import com.brirevel.moofit.module.mine.entity.AddPlanRemindResponeEntity;
import com.brirevel.moofit.module.mine.entity.PlanRemindEntity;
import com.brirevel.moofit.module.others.db.CommentDBHelper;
import com.brirevel.moofit.module.others.db.CommonDB;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.network.respondModel.BaseBodys;
import com.brirevel.moofit.network.network.respondModel.BaseRespondModel;
import com.brirevel.moofit.tools.GToast;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.windows.SysApplication;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/*
 *  MFAddPlanRemindActivity
 *
 *  用于设置一个新的计划提醒的页面
 */

public class MFAddPlanRemindActivity extends MFBaseActivity {
    private LinearLayout plan_name_layout; //计划名称
    private TextView plan_name_text;

    private LinearLayout plan_repeat_time_layout;//重复时间
    private TextView repeat_time_text;

    private LinearLayout plan_time_layout;//计划时间
    private TextView plan_time_text;

    /**
     * Plan being created or edited, read from the scene bundle under "PlanRemindEntity"; every
     * handler mutates it in place. A numbers value of -1 marks a plan the server has not stored
     * yet.
     */
    private PlanRemindEntity remindEntity;
    /**
     * Retrofit API created in initView; the done button needs it for both the add and the edit
     * request.
     */
    private AccountApi accountApi;

    @Override
    protected void initialize(MFBassTitleModel titleModel, int layoutResID, int titleID) {
        titleModel.setTitleText(getString(R.string.plan_setting));
        titleModel.setTitleTextColor(Color.parseColor("#2fedd7"));
        titleModel.setReturnBtnID(R.mipmap.tixing_fanhui);
        super.initialize(titleModel, R.layout.add_plan_remind_activity_layout, titleID);
    }

    @Override
    protected void findView() {
        plan_name_layout = (LinearLayout) findViewById(R.id.add_plan_remind_act_plan_name_layout);
        plan_name_text = (TextView) findViewById(R.id.add_plan_remind_act_plan_name_text);

        plan_repeat_time_layout = (LinearLayout) findViewById(R.id.add_plan_remind_act_plan_repeat_time_layout);
        repeat_time_text = (TextView) findViewById(R.id.add_plan_remind_act_plan_repeat_time_text);

        plan_time_layout = (LinearLayout) findViewById(R.id.add_plan_remind_act_plan_time_layout);
        plan_time_text = (TextView) findViewById(R.id.add_plan_remind_act_plan_time_text);
    }

    @Override
    protected void initView() {
        super.initView();
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText(getString(R.string.alarm_done));
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);

        // Must be read before updatePlanRemind and before any click, since every later handler
        // uses it directly.
        remindEntity = (PlanRemindEntity) getScenesVO().getSerializable("PlanRemindEntity");
        updatePlanRemind(remindEntity);
    }

    @Override
    protected void initEnvent() {
        super.initEnvent();
        rightTitle.setOnClickListener(this);
        plan_name_layout.setOnClickListener(this);
        plan_repeat_time_layout.setOnClickListener(this);
        plan_time_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_right_text:
                // A numbers value of -1 means the plan is new, so it is added; any other value
                // edits the server entry by its id.
                if (remindEntity.getNumbers() == -1) {
                    addNewPlanRemind(remindEntity);
                } else {
                    editPlanRemind(remindEntity);
                }
                break;
            case R.id.add_plan_remind_act_plan_name_layout:
                AlarmEditDialog editdialog = new AlarmEditDialog(MFAddPlanRemindActivity.this, new AlarmEditDialog.AlarmEditDialogListener() {
                    @Override
                    public void refreshPriorityUI(String planName) {
                        // An empty name from the dialog is ignored, so the old name stays.
                        if (!TextUtils.isEmpty(planName)) {
                            remindEntity.setPlanName(planName);
                            updatePlanRemind(remindEntity);
                        }
                    }
                });
                editdialog.show();
                break;
            case R.id.add_plan_remind_act_plan_repeat_time_layout:
                Bundle bundle = new Bundle();
                bundle.putSerializable("PlanRemindRepeatTime", remindEntity.getRepeatTime());
                // Request code 100 is matched in onActivityResult, which also requires result code
                // 200 and reads the picked days under "repeateTiemResult".
                forwardReturnData(MFPlanRepeatTimeActivity.class, bundle, 100);
                break;
            case R.id.add_plan_remind_act_plan_time_layout:
                seletePlanTime();
                break;
            default:
                break;
        }
    }

    /**
     * 添加新的计划提醒
     *
     * @param remindEntity
     */
    private void addNewPlanRemind(final PlanRemindEntity remindEntity) {
        final int userID = SharedPreUtils.getInstance(this).getUserId();
        String repeateTime = remindEntity.getRepeatTimeJson();
        accountApi.addNewPlanRemind(String.valueOf(userID), Encryption.getApiToken(), remindEntity.getPlanName(), repeateTime, remindEntity.getRemindTime(), new Callback<BaseRespondModel<AddPlanRemindResponeEntity>>() {
            @Override
            public void success(BaseRespondModel<AddPlanRemindResponeEntity> forResultRmind, Response response) {
                // A null response or body does nothing and the page stays open. Error code "144"
                // only shows the eight-alarm limit toast; otherwise the server's copy of the plan,
                // carrying its assigned id and number, is saved and sent to the band.
                if (forResultRmind != null && (forResultRmind.getBodys() != null)) {
                    if (("144".equals(forResultRmind.getErrorCode()))) {
                        Toast.makeText(MFAddPlanRemindActivity.this, "最多添加8个闹钟", Toast.LENGTH_SHORT).show();
                    } else {
                        AddPlanRemindResponeEntity entity = forResultRmind.getBodys();
                        updatePlanRemindList(entity, userID);
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A new plan that fails to reach the server is neither stored locally nor sent to
                // the band; the page stays open.
                GToast.show(MFAddPlanRemindActivity.this, getResources().getText(R.string.network_anomaly).toString());
            }
        });
    }

    /**
     * 编辑原有的闹钟计划
     *
     * @param entity
     */
    private void editPlanRemind(final PlanRemindEntity entity) {
        final int userID = SharedPreUtils.getInstance(this).getUserId();
        accountApi.editPlanRemind(String.valueOf(userID), String.valueOf(entity.getId()), String.valueOf(entity.getOpenStatus()), Encryption.getApiToken(), entity.getPlanName(), entity.getRepeatTimeJson(), entity.getRemindTime(), new Callback<BaseRespondModel<BaseBodys>>() {
            @Override
            public void success(BaseRespondModel<BaseBodys> forResultRmind, Response response) {
                if (forResultRmind != null) {
                    // Only status 1 counts as accepted; any other status leaves the page open with
                    // nothing saved.
                    if (forResultRmind.getStatus() == 1) {
                        entity.setIsUpdate(CommonDB.DATA_STATUS_UPLOADED);
                        updatePlanRemindList(entity, userID);
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Unlike adding, a failed edit is still saved and sent to the band, flagged with
                // DATA_STATUS_NO_UPLOAD instead of DATA_STATUS_UPLOADED.
                entity.setIsUpdate(CommonDB.DATA_STATUS_NO_UPLOAD);
                updatePlanRemindList(entity, userID);
            }
        });
    }

    /**
     * 更新计划提醒,到数据库,以及设备
     *
     * @param newRemind
     * @param userID
     */
    private void updatePlanRemindList(AddPlanRemindResponeEntity newRemind, int userID) {
        // Copies the server response into a local entity marked as uploaded. Every double-quote
        // character is stripped from the repeat string before parsing, so a quoted value "[1,3,5]"
        // becomes [1,3,5] and fills the Integer list with 1, 3 and 5, keeping the JSON copy and
        // the list in step.
        PlanRemindEntity entity = new PlanRemindEntity();
        entity.setPlanName(newRemind.getPlanName());
        entity.setNumbers(newRemind.getNumbers());
        entity.setOpenStatus(newRemind.getOpenStatus());
        entity.setId(newRemind.getId());
        entity.setIsUpdate(CommonDB.DATA_STATUS_UPLOADED);
        entity.setRemindTime(newRemind.getRemindTime());
        entity.setRepeatTimeJson(newRemind.getRepeatTime().replace("\"", ""));
        ArrayList<Integer> repeateTime = new ArrayList<>();
        GsonUtils.parseNoHeaderJArray(entity.getRepeatTimeJson(), Integer.class, repeateTime);
        entity.setRepeatTime(repeateTime);
        updatePlanRemindList(entity, userID);
    }

    /**
     * Shared last step for add and edit: stores the single plan via updateOrInsertPlanRemind with
     * the flag true, sends it to the band, then clicks the title return button to leave. Database
     * and band are updated even when returnButton is null.
     */
    private void updatePlanRemindList(PlanRemindEntity remindEntity, int userID) {
        List<PlanRemindEntity> planRemindEntities = new ArrayList<>();
        planRemindEntities.add(remindEntity);
        CommentDBHelper.getInstance(this).updateOrInsertPlanRemind(planRemindEntities, true, userID);
        setPlanRemindInfoToDevice(remindEntity);
        if (null != returnButton) {
            returnButton.performClick();
        }
    }

    /**
     * 把计划提醒数据下发到设备
     * @param planRemind
     */
    private void setPlanRemindInfoToDevice(PlanRemindEntity planRemind) {
        AlarmPlanData alarmPlanData = new AlarmPlanData();
        alarmPlanData.setId(planRemind.getId());
        alarmPlanData.setPlanName(planRemind.getPlanName());
        alarmPlanData.setOpenStatus(planRemind.getOpenStatus());
        // Length decides the alarm kind: a bare time such as "12:00" has 5 characters and is set
        // as the daily remind time, while a one-off "yyyy-MM-dd HH:mm" value (16 characters) is
        // set as remindUtc.
        if (planRemind.getRemindTime().length() > 5) {
            alarmPlanData.setRemindUtc(planRemind.getRemindTime());
        }else {
            alarmPlanData.setRemindTime(planRemind.getRemindTime());
        }
        alarmPlanData.setNumbers(planRemind.getNumbers());

        // Days come from the JSON copy rather than the Integer list, so both must hold the same
        // days.
        int[] days = com.brirevel.moofit.tools.GsonUtils.fromJson(planRemind.getRepeatTimeJson(), int[].class);
        alarmPlanData.setDay(days);

        List<AlarmPlanData> addAlarmList = new ArrayList<>();
        addAlarmList.add(alarmPlanData);
        // Only this one alarm is passed to the tracker manager.
        TracherLinkManager.getInstance().setAlarmPlan(addAlarmList);
    }

    /**
     * 事件发生的时间设置框
     */
    private void seletePlanTime() {
        // The same more-than-5-characters rule picks the dialog: a one-off date-time gets the
        // five-field date picker, a daily time gets the hour and minute picker.
        if (remindEntity.getRemindTime().length() > 5) {
            OnceUtcChoiseDialog onceUtcChoiseDialog = new OnceUtcChoiseDialog(this, getResources().getString(R.string.alarm_time), remindEntity.getRemindTime(), new OnceUtcChoiseDialog.BthSaveDialogListener() {
                @Override
                public void onClick(View v) {

                }

                @Override
                public void refreshActivity(String editText1, String editText2, String editText3,String editText4, String editText5) {
                    // Month, day, hour and minute are zero-padded so the value stays in the
                    // 16-character one-off form; the year is used as given.
                    String remindTime = editText1 + "-" + formatData(editText2) + "-" + formatData(editText3) + " " + formatData(editText4) + ":" + formatData(editText5);
                    remindEntity.setRemindTime(remindTime);
                    updatePlanRemind(remindEntity);
                }
            });
            onceUtcChoiseDialog.show();
        }
            else {
                TimeAlarmChoiseDialog2 timeAlarmChoiseDialog2 = new TimeAlarmChoiseDialog2(
                        this,
                        getString(R.string.alarm_time),
                        remindEntity.getRemindTime(),new TimeAlarmChoiseDialog2.BthSaveDialogListener() {
                    @Override
                    public void refreshActivity(String editText1, String editText2) {
                        // Hour "8" and minute "5" become "08:05", the 5-character daily form.
                        String remindTime = formatData(editText1) + ":" + formatData(editText2);
                        remindEntity.setRemindTime(remindTime);
                        updatePlanRemind(remindEntity);
                    }
                });
                timeAlarmChoiseDialog2.show();
            }
    }


    /**
     * Pads only to two characters: "7" becomes "07", "12" is unchanged, an empty string becomes
     * "0", and longer input is returned as is.
     */
    private String formatData(String msg) {
        String res = msg;
        if (msg.length() < 2) {
            res = "0" + msg;
        }

        return res;
    }

    /**
     * 更新Ui信息
     *
     * @param remindEntity
     */
    private void updatePlanRemind(PlanRemindEntity remindEntity) {
        plan_name_text.setText(remindEntity.getPlanName());
        plan_time_text.setText(remindEntity.getRemindTime());
        // The repeat label is derived from the JSON copy, so that copy must be set before this
        // runs.
        int[] repeateTime = com.brirevel.moofit.tools.GsonUtils.fromJson(remindEntity.getRepeatTimeJson(), int[].class);
        String repeatTimeName = ModelUtils.getRepeatTimeName(repeateTime, this);
        repeat_time_text.setText(repeatTimeName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 100)
                && (resultCode == 200)) {
            // Any other request or result code leaves the plan unchanged.
            ArrayList<Integer> repeateTime = (ArrayList<Integer>) getReturnData(data).getSerializable("repeateTiemResult");
            handleSeletedRepeateTime(repeateTime);
        }
    }

    /**
     * 处理一下选择的时间,选择的时间是一次性提醒还是重复提醒
     *
     * @param repeateTime
     */
    private void handleSeletedRepeateTime(ArrayList<Integer> repeateTime) {
        remindEntity.setRepeatTime(repeateTime);
        // List and JSON are both set here because the UI and the band read the JSON copy.
        remindEntity.setRepeatTimeJson(com.brirevel.moofit.tools.GsonUtils.getJsonString(repeateTime));
        // A list holding only 0 marks a one-off alarm: a bare time gets today's date prefixed, so
        // "08:30" becomes the current "yyyy-MM-dd" plus " 08:30". Any other list, including an
        // empty one, is a repeating alarm, and a one-off date-time longer than 5 characters is
        // reset to "12:00".
        if ((repeateTime.size() == 1) && (repeateTime.get(0) == 0)) {
            if (remindEntity.getRemindTime().length() < 10) {
                remindEntity.setRemindTime(TimeUtils.getNowTime("yyyy-MM-dd") + " " +remindEntity.getRemindTime());
            }
        } else {
            if (remindEntity.getRemindTime().length() > 5) {
                remindEntity.setRemindTime("12:00");
            }
        }
        updatePlanRemind(remindEntity);
    }
}
