/*
 * Declares the app's server calls as a Retrofit 1 interface. Each method is an asynchronous POST
 * whose reply is parsed into the type named by its Callback and delivered there, which is why
 * every method returns void. Form-encoded methods send each @Field argument as a named form field,
 * and multipart ones send a file plus extra parts. Paths are relative, so they resolve against
 * whatever endpoint the RestAdapter is built with. Several paths are declared twice with different
 * callback types, which gives the same request two parsed shapes.
 */
package com.brirevel.moofit.network.https;

import com.brirevel.moofit.module.hardware.entity.DeviceNameAddTimeEntity;
import com.brirevel.moofit.module.hardware.entity.DeviceNameListEntity;
import com.brirevel.moofit.module.login.entity.MFNewVersionEntity;
import com.brirevel.moofit.module.login.entity.MFUserInfoEntity;
import com.brirevel.moofit.module.login.entity.ParamSetsInfoEntity;
import com.brirevel.moofit.module.mine.entity.AddPlanRemindResponeEntity;
import com.brirevel.moofit.module.mine.entity.DeviceRemindEntity;
import com.brirevel.moofit.module.mine.entity.HealthRemingEntiy;
import com.brirevel.moofit.module.mine.entity.MFPictureFileEntity;
import com.brirevel.moofit.module.mine.entity.PlanRemindResoponEntity;
import com.brirevel.moofit.module.sleep.entity.SleepHistoryEntity;
import com.brirevel.moofit.module.step.entity.StepHistoryEntity;
import com.brirevel.moofit.module.train.model.TrainHistoryRespondModel;
import com.brirevel.moofit.module.weight.network.bean.HttpRequestResult;
import com.brirevel.moofit.module.weight.network.bean.WeightHistroyResult;
import com.brirevel.moofit.network.netdata.CommonResultInfo;
import com.brirevel.moofit.network.netdata.FileUploadResultInfo;
import com.brirevel.moofit.network.netdata.ForResultInfor;
import com.brirevel.moofit.network.netdata.ForResultRmind;
import com.brirevel.moofit.network.netdata.ForResultStpe;
import com.brirevel.moofit.network.netdata.ForResultlogin;
import com.brirevel.moofit.network.netdata.RegisterResultInfo;
import com.brirevel.moofit.network.netdata.ThirdLoginResultInfo;
import com.brirevel.moofit.network.network.respondModel.BaseBodys;
import com.brirevel.moofit.network.network.respondModel.BaseRespondModel;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.QueryMap;
import retrofit.mime.TypedFile;

/**
 * uploadPicture and uploadErrowFile pass their extra values through a QueryMap, so those values
 * travel in the URL query rather than as form fields or parts.
 */
public interface AccountApi {


    /**
     * Sends email and cellphone together with a type field in one request. The password goes under
     * the lowercase name loginpwd, unlike loginPwd in the reset and change calls.
     */
    @FormUrlEncoded
    @POST("/userbase/login")
    void setLogin(@Field("email") String name,@Field("cellphone") String phone,@Field("type") String type,@Field("loginpwd") String psw,@Field("APIToken") String APIToken,  Callback<ForResultlogin> callback);

    /**
     * Forwards the third-party identity (openId, accessToken) together with profile values such as
     * nickname, age, sex and photo, all as strings.
     */
    @FormUrlEncoded
    @POST("/userbase/thirdLogin")
    void setThirdLogin(@Field("fromType") String fromType, @Field("openId") String openId, @Field("accessToken") String accessToken, @Field("nickname") String nickname, @Field("age") String age, @Field("sex") String sex, @Field("thirdPhoto") String thirdPhoto, @Field("fromAPP") String fromAPP,@Field("APIToken") String APIToken,  Callback<ThirdLoginResultInfo> callback);

    /**
     * The reply is parsed as CommonResultInfo, the same type used by getPhonecode, setChangePsw
     * and setFeedback.
     */
    @FormUrlEncoded
    @POST("/userbase/emailCode")
    void getEmailcode(@Field("email") String email, @Field("type") String type, @Field("fromAPP") String fromAPP,@Field("APIToken") String APIToken,  Callback<CommonResultInfo> callback);

    /**
     * The phone registration below names its code field code rather than emailCode, and sends the
     * number as cellphone.
     */
    @FormUrlEncoded
    @POST("/userbase/emailRegister")
    void setEmailRegister(@Field("email") String email, @Field("emailCode") String emailCode, @Field("loginpwd") String loginpwd, @Field("fromAPP") String fromAPP,@Field("APIToken") String APIToken,  Callback<RegisterResultInfo> callback);

    @FormUrlEncoded
    @POST("/userbase/phoneRegister")
    void setPhoneRegister(@Field("cellphone") String phone, @Field("code") String code, @Field("loginpwd") String loginpwd,@Field("fromAPP") String fromAPP,@Field("APIToken") String APIToken,  Callback<RegisterResultInfo> callback);

    /**
     * Sends every setting in one request, and all of them are Strings, so callers must pass values
     * in exactly this order; swapping weightGoal and units still compiles. The end field goes out
     * under the name weekdaylEnd exactly as written.
     */
    @FormUrlEncoded
    @POST("/paramSets/params")
    void setParams(@Field("userId") String userId, @Field("APIToken") String APIToken, @Field("walkGoal") String walkGoal, @Field("heartRateSound") String heartRateSound, @Field("heartRate") String heartRate,
                   @Field("normalStart") String normalStart, @Field("normalEnd") String normalEnd, @Field("weekdaylEnd") String weekdaylEnd
            , @Field("weightGoal") String weightGoal, @Field("units") String units, Callback<CommonResultInfo> callback);

    /**
     * Reads the settings back, with ParamSetsInfoEntity as the payload of BaseRespondModel.
     */
    @FormUrlEncoded
    @POST("/paramSets/paramSetsInfo")
    void getParams(@Field("userId") String userId, @Field("APIToken") String APIToken, Callback<BaseRespondModel<ParamSetsInfoEntity>> callback);

    /**
     * 获取设备的名字
     *
     * @param APIToken
     * @param callback
     */
    @FormUrlEncoded
    @POST("/devices/devicesList")
    void getDeviceNameList(@Field("APIToken") String APIToken, Callback<BaseRespondModel<DeviceNameListEntity>> callback);


    /**
     * 获取设备与添加时间
     *
     * @param callback
     */
    @FormUrlEncoded
    @POST("/devices/devicestime")
    void getDeviceNameAddTime(@Field("APIToken") String APIToken, Callback<BaseRespondModel<DeviceNameAddTimeEntity>> callback);

    /**
     * Sends types, code, cellphone and email together with the new password under loginPwd, and
     * parses the reply with the same ForResultlogin type as setLogin.
     */
    @FormUrlEncoded
    @POST("/userbase/findPassword")
    void setFindPsw(@Field("types") String types, @Field("code") String code, @Field("cellphone") String cellphone, @Field("email") String email,@Field("loginPwd") String loginPwd, @Field("APIToken") String APIToken, Callback<ForResultlogin> callback);

    /**
     * The number goes in a field named phone, whereas the login and register calls call it
     * cellphone.
     */
    @FormUrlEncoded
    @POST("/userbase/phonecode")
    void getPhonecode(@Field("phone") String phone, @Field("type") String type, @Field("fromAPP") String fromAPP,@Field("APIToken") String APIToken,  Callback<CommonResultInfo> callback);

    /**
     * The old password goes under oldPwd and the new one under loginPwd.
     */
    @FormUrlEncoded
    @POST("/userbase/editPassword")
    void setChangePsw(@Field("userId") String userId, @Field("oldPwd") String oldPwd, @Field("loginPwd") String loginPwd, @Field("APIToken") String APIToken, Callback<CommonResultInfo> callback);

    /**
     * Shares its path and fields with getUserData; the reply is parsed here as ForResultInfor.
     */
    @FormUrlEncoded
    @POST("/userbase/userinfo")
    void getUserinfo(@Field("userId") String userId, @Field("APIToken") String APIToken, Callback<ForResultInfor> callback);

    /**
     * The same request as getUserinfo, with the reply parsed as BaseRespondModel wrapping
     * MFUserInfoEntity.
     */
    @FormUrlEncoded
    @POST("/userbase/userinfo")
    void getUserData(@Field("userId") String userId, @Field("APIToken") String APIToken, Callback<BaseRespondModel<MFUserInfoEntity>> callback);

    /**
     * Every declared profile field is sent on each call, including the scale MAC address and the
     * scale user id, so callers supply all thirteen strings at once.
     */
    @FormUrlEncoded
    @POST("/userbase/modifyUser")
    void setUserinfo(@Field("userId") String userId, @Field("nickname") String nickname, @Field("sex") String sex, @Field("photo") String photo, @Field("age") String age, @Field("qq") String qq, @Field("birthday") String birthday, @Field("height") String height, @Field("weight") String weight, @Field("waistline") String waistline, @Field("scalesMacAddress") String scalesMacAddress, @Field("scalesUserId") String scalesUserId, @Field("APIToken") String APIToken, Callback<CommonResultInfo> callback);

    /**
     * Shares its path with getAllPlanRemind, which parses the same reply as BaseRespondModel
     * wrapping PlanRemindResoponEntity instead of ForResultRmind.
     */
    @FormUrlEncoded
    @POST("/remind/planRemind")
    void getPlanRemind(@Field("userId") String userId, @Field("APIToken") String APIToken, Callback<ForResultRmind> callback);

    /**
     * The same request as getPlanRemind, with a different parsed shape.
     */
    @FormUrlEncoded
    @POST("/remind/planRemind")
    void getAllPlanRemind(@Field("userId") String userId, @Field("APIToken") String APIToken, Callback<BaseRespondModel<PlanRemindResoponEntity>> callback);

    // 添加计划回调结果类
    @FormUrlEncoded
    @POST("/remind/addPlanRemind")
    void setAddPlanRemind(@Field("userId") String userId, @Field("APIToken") String APIToken, @Field("planName") String planName, @Field("repeatTime") String repeatTime, @Field("remindTime") String remindTime, Callback<ForResultRmind> callback);

    /**
     * The same request as setAddPlanRemind, with the reply parsed as AddPlanRemindResponeEntity
     * inside BaseRespondModel rather than ForResultRmind.
     */
    @FormUrlEncoded
    @POST("/remind/addPlanRemind")
    void addNewPlanRemind(@Field("userId") String userId, @Field("APIToken") String APIToken, @Field("planName") String planName, @Field("repeatTime") String repeatTime, @Field("remindTime") String remindTime, Callback<BaseRespondModel<AddPlanRemindResponeEntity>> callback);

    //设备提醒
    @FormUrlEncoded
    @POST("/remind/editDeviceRemind")
    void setDeviceRemind(@Field("id") String id, @Field("userId") String userId, @Field("missedCall") String missedCall, @Field("shortMessage") String shortMessage, @Field("mail") String mail, @Field("qq") String qq, @Field("whatsAPP") String whatsAPP, @Field("skype") String skype, @Field("faceBook") String faceBook, @Field("weChat") String weChat, @Field("others") String others, @Field("APIToken") String APIToken, Callback<ForResultRmind> callback);

    /**
     * The reply is parsed as DeviceRemindEntity; setDeviceRemind above writes to the same area by
     * id, with one field per message source.
     */
    @FormUrlEncoded
    @POST("/remind/deviceRemind")
    void getDeviceRemind(@Field("userId") String userId, @Field("APIToken") String APIToken, Callback<BaseRespondModel<DeviceRemindEntity>> callback);

    //剩余的 通知提醒
    @FormUrlEncoded
    @POST("/remind/drinkSedentary")
    void getDrinkSedentary(@Field("userId") String userId, @Field("types") String types, @Field("APIToken") String APIToken, Callback<BaseRespondModel<HealthRemingEntiy>> callback);

    /**
     * Edits the record given by id, with openStatus, am, pm and intervalTime all sent as strings.
     */
    @FormUrlEncoded
    @POST("/remind/editDrinkSedentary")
    void setDrinkSedentary(@Field("id") String id, @Field("userId") String userId, @Field("openStatus") String openStatus, @Field("am") String am, @Field("pm") String pm, @Field("intervalTime") String intervalTime, @Field("APIToken") String APIToken, Callback<ForResultRmind> callback);

    /**
     * Shares its path and fields with editPlanRemind; only the reply type differs, ForResultRmind
     * here.
     */
    @FormUrlEncoded
    @POST("/remind/editPlanRemind")
    void setEditPlanRemind(@Field("userId") String userId, @Field("id") String id, @Field("openStatus") String openStatus, @Field("APIToken") String APIToken, @Field("planName") String planName, @Field("repeatTime") String repeatTime, @Field("remindTime") String remindTime, Callback<ForResultRmind> callback);

    /**
     * The same request as setEditPlanRemind, parsed as BaseRespondModel wrapping BaseBodys.
     */
    @FormUrlEncoded
    @POST("/remind/editPlanRemind")
    void editPlanRemind(@Field("userId") String userId, @Field("id") String id, @Field("openStatus") String openStatus, @Field("APIToken") String APIToken, @Field("planName") String planName, @Field("repeatTime") String repeatTime, @Field("remindTime") String remindTime, Callback<BaseRespondModel<BaseBodys>> callback);

    //计划删除
    @FormUrlEncoded
    @POST("/remind/delPlanRemind")
    void setDeletePlanRemind(@Field("userId") String userId, @Field("id") String id, @Field("APIToken") String APIToken, Callback<BaseRespondModel<BaseBodys>> callback);

    //设置自己的意见反馈
    @FormUrlEncoded
    @POST("/common/feedback")
    void setFeedback(@Field("userId") String userId, @Field("contents") String contents, @Field("APIToken") String APIToken, Callback<CommonResultInfo> callback);

    //意见反馈的上传
    @Multipart
    @POST("/upload/fileUpload")
    void setFileUpload(@Part("file") TypedFile file, @Part("userId") String userid, @Part("APIToken") String APIToken,  Callback<FileUploadResultInfo> callback);

    //上传头像返回值
    @Multipart
    @POST("/upload/fileUpload")
    void uploadPicture(@QueryMap Map<String, Object> param, @Part("file") TypedFile MFPictureFileEntity, Callback<MFPictureFileEntity> cb);

    //上传Error.log文件
    @Multipart
    @POST("/upload/logUpload")
    void uploadErrowFile(@QueryMap Map<String, Object> param, @Part("file") TypedFile log, Callback<BaseRespondModel<BaseBodys>> cb);


    /**
     * Uploads one session summary: start and end times, time spent in each named band, calories,
     * the average, fastest and slowest rate, and dataDetail as a single string.
     */
    @FormUrlEncoded
    @POST("/sportdata/addSportData")
    void setHeartRate(@Field("userId") String userId, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("timeConsuming") String timeConsuming, @Field("betterTime") String betterTime, @Field("extremeTime") String extremeTime
            , @Field("fatburingTime") String fatburingTime, @Field("decompressionTime") String decompressionTime, @Field("quietTime") String quietTime, @Field("calorie") String calorie
            , @Field("avgRate") String avgRate, @Field("fasterRate") String fasterRate, @Field("slowlyRate") String slowlyRate, @Field("dataDetail") String dataDetail, @Field("APIToken") String APIToken, Callback<ForResultStpe> callback);

    /**
     * Deletes one record by id for the user, and parses the reply with the same ForResultStpe type
     * as the upload.
     */
    @FormUrlEncoded
    @POST("/sportdata/delete")
    void setDeleteHeartHistory(@Field("userId") String userId, @Field("id") String id, @Field("APIToken") String APIToken, Callback<ForResultStpe> callback);

    //睡眠-----------------------
    @FormUrlEncoded
    @POST("/sleepinfo/addSleepInfo")
    void setSleepdata(@Field("userId") String userId, @Field("startTime") String startTime, @Field("endTime") String endTime,
                      @Field("totalTime") String totalTime, @Field("deepTime") String deepTime, @Field("shallowTime") String shallowTime,
                      @Field("soberTime") String soberTime, @Field("record") String record,@Field("APIToken") String APIToken,@Field("deviceNumber") String deviceNumber,
                      Callback<CommonResultInfo> callback);

    /**
     * types and dates are passed through as given, so callers must format them before the call.
     */
    @FormUrlEncoded
    @POST("/sleepinfo/history")
    void getSleepHistory(@Field("userId") String userId, @Field("APIToken") String APIToken, @Field("types") String types, @Field("dates") String dates, Callback<BaseRespondModel<SleepHistoryEntity>> callback);


    //运动
    @FormUrlEncoded
    @POST("/walk/addwalk")
    void setStpesdata(@Field("userId") String userId, @Field("walkCounts") String walkCounts, @Field("goalWalk") String goalWalk,
                      @Field("mileage") String mileage, @Field("calorie") String calorie, @Field("timeConsuming") String timeConsuming,
                      @Field("startTime") String startTime, @Field("detailJson") String detailJson,@Field("APIToken") String APIToken,
                      @Field("deviceNumber") String deviceNumber,Callback<CommonResultInfo> callback);

    /**
     * Uses the same field layout as getSleepHistory: userId, APIToken, types, dates.
     */
    @FormUrlEncoded
    @POST("/walk/history")
    void getStpeHistory(@Field("userId") String userId, @Field("APIToken") String APIToken, @Field("types") String types, @Field("dates") String dates, Callback<BaseRespondModel<StepHistoryEntity>> callback);


    //得到版本信息
    @FormUrlEncoded
    @POST("/common/newVersion")
    void getNewVersion(@Field("APIToken") String APIToken, @Field("apkType") String apkType, @Field("languageType") String language, Callback<BaseRespondModel<MFNewVersionEntity>> callback);


    // 体重
    @FormUrlEncoded
    @POST("/weight/addWeight")
    void addNewWeight(@Field("fromUserId") String fromUserId, @Field("datasource") String datasource, @Field("weight") String weight,
                      @Field("weightTime") String weightTime, @Field("bodyfat") String bodyfat, @Field("bmr") String bmr,
                      @Field("bmi") String bmi,@Field("visceralFat") String visceralFat, @Field("bone") String bone,
                      @Field("muscleMass") String muscleMass,@Field("water") String water, @Field("scalesMacAddress") String scalesMacAddress, @Field("scalesUserId") String scalesUserId,
                      @Field("APIToken") String APIToken,
                      Callback<HttpRequestResult> callback);


    /**
     * Unlike the other history calls, APIToken comes before userId and dates before types. All of
     * them are Strings, so swapped arguments compile without error.
     */
    @FormUrlEncoded
    @POST("/weight/history")
    void getHistoryWeight(@Field("APIToken") String APIToken, @Field("userId") String userId, @Field("dates") String dates, @Field("types") String types, Callback<WeightHistroyResult> callback);


    /**
     * Pages through training records, with pageNo and count sent as strings.
     */
    @FormUrlEncoded
    @POST("/sportdata/history")
    void getTrianHistory(@Field("userId") String userId, @Field("APIToken") String APIToken, @Field("pageNo") String pageNo,
    @Field("count") String count, Callback<BaseRespondModel<TrainHistoryRespondModel>> callback);

}
