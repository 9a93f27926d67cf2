/*
 * Keeps the current user's profile, parameter settings and reminder settings behind one lazily
 * created shared instance. The profile and parameters are cached in fields, and every setting is
 * stored as JSON in shared preferences. Getters use the cache first, then the stored JSON, and
 * fall back to a new or default entity. Update methods write the JSON first and then push a
 * converted value to TracherLinkManager. The converters turn stored entities into the tracker and
 * scale model types. init must run before getAlarmInfo, because that method needs the stored
 * context for its database helper.
 */
package com.brirevel.moofit.module.login;

import android.content.Context;
import android.util.Log;

import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.sylevan.onecoder.ble.activity_tracker.model.AlarmPlanData;
import com.sylevan.onecoder.ble.activity_tracker.model.MoveSetInfo;
import com.sylevan.onecoder.ble.activity_tracker.model.RemindStutasInfo;
import com.sylevan.onecoder.ble.activity_tracker.model.UserBodyInfo;
import com.sylevan.onecoder.ble.activity_tracker.model.UserSleepTimeModel;
import com.sylevan.onecoder.ble.activity_tracker.model.WaterSetInfo;
import com.sylevan.onecoder.ble.balance.model.BUserInfo;
import com.brirevel.moofit.module.login.entity.MFUserInfoEntity;
import com.brirevel.moofit.module.login.entity.ParamSetsInfoEntity;
import com.brirevel.moofit.module.mine.entity.DeviceRemindEntity;
import com.brirevel.moofit.module.mine.entity.HealthRemingEntiy;
import com.brirevel.moofit.module.mine.entity.PlanRemindEntity;
import com.brirevel.moofit.module.others.db.CommentDBHelper;
import com.brirevel.moofit.tools.GsonUtils;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.windows.SysApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MFUserManager{

    /**
     * Set only by init; getAlarmInfo passes it to CommentDBHelper.
     */
    private Context context;
    /**
     * Created on the first getInstance call; every later call returns this same object.
     */
    private static MFUserManager instance =null;
    private int userID;
    /**
     * Cached profile; null means the next getUserInfo reloads it from the "tcare_userinfo"
     * preference.
     */
    private MFUserInfoEntity userInfo;
    /**
     * Cached parameters; null means the next getParamSetsInfo reloads them from "param_sets_info"
     * or builds defaults.
     */
    private ParamSetsInfoEntity paramSetsInfo = null;
    private boolean isThirdLogin = false;

    public static MFUserManager getInstance(){
        if(null==instance) {
            instance = new MFUserManager();
        }
        return instance;
    }

    /**
     * Stores the context and preloads the profile cache, so userInfo is non-null after this call
     * unless the stored JSON parses to null.
     */
    public void init(Context context) {
        this.context = context;
        getUserInfo();
    }

    /**
     * Clears only the in-memory caches and leaves the stored JSON in place, so the next getters
     * read preferences again.
     */
    public void reSetParam(){
        userInfo = null;
        paramSetsInfo = null;
    }

    /**
     * Reads the userInfo field directly instead of calling getUserInfo, so if the cache is empty
     * it returns a body info with nothing set. The target always comes from getParamSetsInfo,
     * which never returns null and defaults the walk goal to 1000.
     */
    public UserBodyInfo getUserBodyInf() {
		UserBodyInfo userBodyInfo = new UserBodyInfo();
		if (userInfo != null) {
            userBodyInfo.setAge(userInfo.getAge());
            userBodyInfo.setHeight(userInfo.getHeight());
            userBodyInfo.setSex(userInfo.getSex());
            userBodyInfo.setWeight(userInfo.getWeight());
            ParamSetsInfoEntity paramSetsInfoEntity = getParamSetsInfo();
            if(paramSetsInfoEntity != null){
                userBodyInfo.setTarget(paramSetsInfoEntity.getWalkGoal());
            }
		}
		return userBodyInfo;
	}

    /**
     * Uses the paramSetsInfo field rather than getParamSetsInfo, so the model stays empty until
     * the parameters have been loaded or set.
     */
    public UserSleepTimeModel getUserSleepInfo() {
        UserSleepTimeModel userSleepInfo = new UserSleepTimeModel();
        if(paramSetsInfo != null){
            userSleepInfo.setStartTime(paramSetsInfo.getNormalStart());
            userSleepInfo.setNormalGetUpTime(paramSetsInfo.getNormalEnd());
            userSleepInfo.setWeekGetUpTime(paramSetsInfo.getWeekdaylEnd());
        }
        return userSleepInfo;
    }

    /**
     * The cache is assigned before the sync because getUserBodyInf reads the field; the other
     * order would send the old profile.
     */
    public void updateUserInfo(MFUserInfoEntity userInfo) {
        this.userInfo = userInfo;
        SharedPreUtils.getInstance().addOrModify("tcare_userinfo", GsonUtils.getJsonString(userInfo));
        TracherLinkManager.getInstance().setUserBodyInfo(getUserBodyInf());
    }

    /**
     * When nothing is stored, a freshly constructed entity is returned rather than null.
     */
    public DeviceRemindEntity getDeviceRemindEntity(){
        DeviceRemindEntity deviceRemindEntity = new DeviceRemindEntity();
        String deviceRemindJson = SharedPreUtils.getInstance().getString("device_remind_info", null);
        if (deviceRemindJson != null) {
            deviceRemindEntity = GsonUtils.fromJson(deviceRemindJson, DeviceRemindEntity.class);
        }
        return deviceRemindEntity;
    }

    public boolean updateDeviceRemind(DeviceRemindEntity deviceRemindEntity){
        if(deviceRemindEntity == null){
            return false;
        }
        // The JSON must be saved before the sync, because getRemindSwitchInfo reads it back from
        // preferences and does not use the argument.
        SharedPreUtils.getInstance().addOrModify("device_remind_info", GsonUtils.getJsonString(deviceRemindEntity));
        TracherLinkManager.getInstance().setRemindInfo(MFUserManager.getInstance().getRemindSwitchInfo());
        return true;
    }

    /**
     * Type 1 selects the "drink_water__info" JSON, and any other value selects "move_remind_info";
     * both keys are read either way. The requested type is stamped on the result whether it was
     * parsed or newly created.
     */
    public HealthRemingEntiy getHealthRemingEntiy(int types){
        HealthRemingEntiy entity = new HealthRemingEntiy();
        String drinkWaterRemindJson = SharedPreUtils.getInstance().getString("drink_water__info", null);
        String moveRemindJson = SharedPreUtils.getInstance().getString("move_remind_info", null);
        String tempJson = drinkWaterRemindJson;
        if(types!=1){
            tempJson = moveRemindJson;
        }
        if (tempJson != null) {
            entity = GsonUtils.fromJson(tempJson, HealthRemingEntiy.class);
        }
        entity.setRemindType(types);
        return entity;
    }

    public boolean updateHealthRemingEntiy(int types, HealthRemingEntiy entiy) {
        if(entiy == null){
            return false;
        }
        // Uses the same key choice as getHealthRemingEntiy, so type 1 goes to the water key and
        // everything else to the move key.
        SharedPreUtils.getInstance().addOrModify(""+( (types==1)?"drink_water__info":"move_remind_info"), GsonUtils.getJsonString(entiy));

        /**同步到蓝牙及智能手环*/
        if(types==1) {
            // getWaterInfo and getMoveInfo read the just-saved JSON back from preferences, so this
            // sync must follow the write.
            TracherLinkManager.getInstance().setWaterInfo(MFUserManager.getInstance().getWaterInfo());
        }else{
            TracherLinkManager.getInstance().setMoveInfo(MFUserManager.getInstance().getMoveInfo());
        }
        return true;
    }

    public MFUserInfoEntity getUserInfo() {
        MFUserInfoEntity umm;
        if (userInfo != null) {
            umm = userInfo;
        } else {
            // An empty entity is assigned first, so when nothing is stored the cache holds an
            // empty profile instead of staying null.
            userInfo = new MFUserInfoEntity();
            String jsonStr = SharedPreUtils.getInstance().getString("tcare_userinfo", null);
            if (jsonStr != null) {
                userInfo = GsonUtils.fromJson(jsonStr, MFUserInfoEntity.class);
            }
            umm = userInfo;
        }
        return umm;
    }

    public void setUserInfo(MFUserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public ParamSetsInfoEntity getParamSetsInfo() {
        ParamSetsInfoEntity psi;
        if (paramSetsInfo != null) {
            psi = paramSetsInfo;
        } else {
            String jsonStr = SharedPreUtils.getInstance().getString("param_sets_info", null);
            if (jsonStr != null) {
                paramSetsInfo = GsonUtils.fromJson(jsonStr, ParamSetsInfoEntity.class);
            } else {
                // Defaults used when nothing is stored: walk goal 1000, heart rate sound 2, heart
                // rate 180. They are cached but not written to preferences.
                paramSetsInfo = new ParamSetsInfoEntity();
                paramSetsInfo.setWalkGoal(1000);
                paramSetsInfo.setHeartRateSound(2);
                paramSetsInfo.setHeartRate(180);
            }
            psi = paramSetsInfo;
        }
        return psi;
    }

    public boolean setParamSetsInfo(ParamSetsInfoEntity paramSetsInfo) {
        if(paramSetsInfo == null){
            return false;
        }
        // Caches before the sync because getUserSleepInfo reads this field; the result is whatever
        // the preference write reports.
        this.paramSetsInfo = paramSetsInfo;

        TracherLinkManager.getInstance().setUserSleep(getUserSleepInfo());

        return SharedPreUtils.getInstance().addOrModify("param_sets_info", GsonUtils.getJsonString(paramSetsInfo));
    }

    public boolean isMetric(){
        // Only a units value of 2 counts as non-metric; any other value, for example 1, returns
        // true.
        return getParamSetsInfo().getUnits()!=2?true:false;
    }


    /**
     * Builds the scale user from the cached or stored profile.
     */
    public BUserInfo getBUserInfo(){
        MFUserInfoEntity umm = getUserInfo();
        // Height passes through a double and is truncated, so 172.6 becomes 172.
        int height = (int)(Double.valueOf(umm.getHeight()).doubleValue());
        int age = Integer.valueOf(umm.getAge()).intValue();
        int sex =  Integer.valueOf(umm.getSex()).intValue();
        // A sex value of 2 becomes 0; every other value passes through unchanged.
        if(sex==2){
            sex = 0;
        }
        int id = umm.getScalesUserId();
        // This local shadows the userInfo field; it is a new scale model, not the cached profile.
        BUserInfo userInfo =new BUserInfo(height, age, sex);
        userInfo.setId(id);
        userInfo.setUserScaleAddress(umm.getScalesMacAddress());
        return userInfo;
    }

	/**
	 * Converts every plan reminder stored for the current user into alarm data. A null list from
	 * the database gives an empty result. A JSONException ends the loop, and the caller gets the
	 * entries converted before the failure.
	 */
	public List<AlarmPlanData> getAlarmInfo() {
        List<AlarmPlanData> alarmPlanDatas = new ArrayList<AlarmPlanData>();
        List<PlanRemindEntity> planRemindEntityList;
        PlanRemindEntity planRemindEntity;
        AlarmPlanData alarmPlanData;
        try {
            planRemindEntityList = CommentDBHelper.getInstance(context).getAllPlanRemind(getUserID());
            if(planRemindEntityList == null){
                return alarmPlanDatas;
            }

            for(int i=0; i<planRemindEntityList.size(); i++){
                planRemindEntity = planRemindEntityList.get(i);
                alarmPlanData = new AlarmPlanData();
                int id = planRemindEntity.getId();
                String planName = planRemindEntity.getPlanName();
                int openStatus = planRemindEntity.getOpenStatus();
                // The repeat days are stored as a JSON array of integers and copied into an int
                // array of the same length, for example [1,3,5] becomes {1,3,5}.
                JSONArray jsonRepeatTime = new JSONArray(planRemindEntity.getRepeatTimeJson());
                String remindTime = planRemindEntity.getRemindTime();
                int numbers = planRemindEntity.getNumbers();
                int[] repeat_time = new int[jsonRepeatTime.length()];
                for(int j =0; j<jsonRepeatTime.length(); j++) {
                    int repeatTimeInt = jsonRepeatTime.getInt(j);
                    repeat_time[j] = jsonRepeatTime.getInt(j);
                    Log.e("moofit","success: day"+repeatTimeInt);
                }

                //设置提醒
                if(remindTime.length()>5){
                    alarmPlanData.setRemindUtc(remindTime);
                }else{
                    alarmPlanData.setRemindTime(remindTime);
                }
                alarmPlanData.setId(id);
                //目标名称
                alarmPlanData.setPlanName(planName);
                //开启状态
                alarmPlanData.setOpenStatus(openStatus);
                //设置日期
                alarmPlanData.setDay(repeat_time);
                //反复次数
                alarmPlanData.setNumbers(numbers);
                alarmPlanDatas.add(alarmPlanData);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return alarmPlanDatas;
    }

	/**
	 * Returns a list with exactly one entry built from the stored device reminder flags, or an
	 * empty list if that entity is null.
	 */
	public List<RemindStutasInfo> getRemindSwitchInfo() {
        List<RemindStutasInfo> remindStutasInfos = new ArrayList<RemindStutasInfo>();
        DeviceRemindEntity deviceRemindEntity = MFUserManager.getInstance().getDeviceRemindEntity();
        if(deviceRemindEntity != null) {
            RemindStutasInfo remindStutasInfo = new RemindStutasInfo();
            remindStutasInfo.setQq(deviceRemindEntity.getQq());
            remindStutasInfo.setFacebook(deviceRemindEntity.getFaceBook());
            remindStutasInfo.setMail(deviceRemindEntity.getMail());
            remindStutasInfo.setMisscall(deviceRemindEntity.getMissedCall());
            remindStutasInfo.setShortmsg(deviceRemindEntity.getShortMessage());
            remindStutasInfo.setWechat(deviceRemindEntity.getWeChat());
            remindStutasInfo.setWhatapps(deviceRemindEntity.getWhatsAPP());
            remindStutasInfo.setSkype(deviceRemindEntity.getSkype());
            remindStutasInfo.setOther(deviceRemindEntity.getOthers());
            remindStutasInfos.add(remindStutasInfo);
        }
		return remindStutasInfos;
	}

	/**
	 * Expects am and pm as "HH:mm?HH:mm", with the start at characters 0–4 and the end at 6–10.
	 * For example, "08:00-11:30" gives start 8:0 and end 11:30. Shorter strings throw
	 * StringIndexOutOfBoundsException, and non-digit fields throw NumberFormatException.
	 */
	public List<WaterSetInfo> getWaterInfo() {
        List<WaterSetInfo> waterSetInfoList = new ArrayList<WaterSetInfo>();
        HealthRemingEntiy healthRemingEntiy = MFUserManager.getInstance().getHealthRemingEntiy(1);
        String am = healthRemingEntiy.getAm();
        String pm = healthRemingEntiy.getPm();
        int time = healthRemingEntiy.getIntervalTime();
        int openStatus = healthRemingEntiy.getOpenStatus();

        String amStartHHmm = am.substring(0,5);
        String amEndHHmm = am.substring(6,11);

        String pmStartHHmm = pm.substring(0,5);
        String pmEndHHmm = pm.substring(6,11);

        String amStartHH = amStartHHmm.substring(0,2);
        String amStartMM = amStartHHmm.substring(3,5);
        String amEndHH = amEndHHmm.substring(0,2);
        String amEndMM = amEndHHmm.substring(3,5);
        String pmStartHH = pmStartHHmm.substring(0,2);
        String pmStartMM = pmStartHHmm.substring(3,5);
        String pmEndHH = pmEndHHmm.substring(0,2);
        String pmEndMM = pmEndHHmm.substring(3,5);

        // A single WaterSetInfo carries both the morning and afternoon windows plus the interval
        // and on/off status.
        WaterSetInfo waterSetInfo = new WaterSetInfo();
        waterSetInfo.setOpenStatus(openStatus);
        waterSetInfo.setIntervalTime(time);
        waterSetInfo.setAmStartHH(Integer.parseInt(amStartHH));
        waterSetInfo.setAmStartMM(Integer.parseInt(amStartMM));
        waterSetInfo.setAmEndHH(Integer.parseInt(amEndHH));
        waterSetInfo.setAmEndMM(Integer.parseInt(amEndMM));
        waterSetInfo.setPmStartHH(Integer.parseInt(pmStartHH));
        waterSetInfo.setPmStartMM(Integer.parseInt(pmStartMM));
        waterSetInfo.setPmEndHH(Integer.parseInt(pmEndHH));
        waterSetInfo.setPmEndMM(Integer.parseInt(pmEndMM));
        waterSetInfoList.add(waterSetInfo);
		return waterSetInfoList;
	}

	/**
	 * Parses exactly as getWaterInfo does, but from the type 2 (move) reminder JSON, and builds a
	 * single MoveSetInfo.
	 */
	public List<MoveSetInfo> getMoveInfo() {
        List<MoveSetInfo> moveSetInfoList = new ArrayList<MoveSetInfo>();
        HealthRemingEntiy healthRemingEntiy = MFUserManager.getInstance().getHealthRemingEntiy(2);
        String am = healthRemingEntiy.getAm();
        String pm = healthRemingEntiy.getPm();
        int time = healthRemingEntiy.getIntervalTime();
        int openStatus = healthRemingEntiy.getOpenStatus();

        String amStartHHmm = am.substring(0,5);
        String amEndHHmm = am.substring(6,11);

        String pmStartHHmm = pm.substring(0,5);
        String pmEndHHmm = pm.substring(6,11);

        String amStartHH = amStartHHmm.substring(0,2);
        String amStartMM = amStartHHmm.substring(3,5);
        String amEndHH = amEndHHmm.substring(0,2);
        String amEndMM = amEndHHmm.substring(3,5);
        String pmStartHH = pmStartHHmm.substring(0,2);
        String pmStartMM = pmStartHHmm.substring(3,5);
        String pmEndHH = pmEndHHmm.substring(0,2);
        String pmEndMM = pmEndHHmm.substring(3,5);

        MoveSetInfo moveSetInfo = new MoveSetInfo();
        moveSetInfo.setOpenStatus(openStatus);
        moveSetInfo.setIntervalTime(time);
        moveSetInfo.setAmStartHH(Integer.parseInt(amStartHH));
        moveSetInfo.setAmStartMM(Integer.parseInt(amStartMM));
        moveSetInfo.setAmEndHH(Integer.parseInt(amEndHH));
        moveSetInfo.setAmEndMM(Integer.parseInt(amEndMM));
        moveSetInfo.setPmStartHH(Integer.parseInt(pmStartHH));
        moveSetInfo.setPmStartMM(Integer.parseInt(pmStartMM));
        moveSetInfo.setPmEndHH(Integer.parseInt(pmEndHH));
        moveSetInfo.setPmEndMM(Integer.parseInt(pmEndMM));
        moveSetInfoList.add(moveSetInfo);
		return moveSetInfoList;
	}

    /**
     * The id is read from preferences through the application context, so it does not depend on
     * init or on the userID field.
     */
    public int getUserID() {
        return SharedPreUtils.getInstance(SysApplication.getAppContext()).getUserId();
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public boolean isThirdLogin() {
        return isThirdLogin;
    }

    /**
     * Kept only in memory on the shared instance; it is not written to preferences.
     */
    public void setThirdLogin(boolean thirdLogin) {
        isThirdLogin = thirdLogin;
    }
}
