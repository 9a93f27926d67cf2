/*
 * Connects a Bluetooth body scale, a remote account API and a local weight database to the weight
 * screen. Scale listeners registered in initSeting pass live and stored readings to
 * addWeightToNetWork, whose request callback saves each reading locally as uploaded or not
 * uploaded. On resume and on date changes, the day's server history is merged into the database,
 * read back for that date and shown. When the scale assigns a user id, the profile is sent to the
 * server and, a second later, the scale binding is stored and pending readings are sent again.
 */
package com.brirevel.moofit.module.weight.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.sylevan.lib.i.BleDeviceStateChangeCallback;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.lib.utils.TimeUtils;
import com.sylevan.onecoder.ble.balance.BalanceManager;
import com.sylevan.onecoder.ble.balance.model.BHistoryDataInfo;
import com.sylevan.onecoder.ble.balance.model.BMeasureResultInfo;
import com.sylevan.onecoder.ble.balance.model.BUserInfo;
import com.sylevan.onecoder.ble.common.baseclass.BaseBleDevice;
import com.brirevel.moofit.baseclass.presenter.MFTimeControlPresenter;
import com.brirevel.moofit.mfutils.ModelUtils;
import com.brirevel.moofit.module.hardware.blutooth.BlutoothManage;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.login.entity.MFUserInfoEntity;
import com.brirevel.moofit.module.login.entity.ParamSetsInfoEntity;
import com.brirevel.moofit.module.others.db.CommentDBHelper;
import com.brirevel.moofit.module.others.db.CommonDB;
import com.brirevel.moofit.module.weight.entity.HistroyWeightInfo;
import com.brirevel.moofit.module.weight.ivew.IMFWeightView;
import com.brirevel.moofit.module.weight.model.MFWeightModel;
import com.brirevel.moofit.module.weight.network.bean.HttpRequestResult;
import com.brirevel.moofit.module.weight.network.dao.WeightDataDao;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.CommonResultInfo;
import com.brirevel.moofit.tools.GsonUtils;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.windows.SysApplication;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Current date handling and the base nextDate and previousDate come from MFTimeControlPresenter;
 * this class adds loading the data for whatever date the superclass holds.
 */
public class MFWeightPresenter extends MFTimeControlPresenter {

    private static final String TAG = MFWeightPresenter.class.getSimpleName();

    private IMFWeightView view = null;
    private MFWeightModel model = null;

    private AccountApi mAccountApi;
    /**
     * A shared singleton fetched once in the constructor; its listeners are attached only when
     * initSeting runs.
     */
    private final BalanceManager mBalanceManager;

    /**
     * Receives readings stored on the scale and sends each one with the time the scale recorded,
     * not the time it arrives, so it is saved under that date string.
     */
    private BalanceManager.HistoryDataCallBack mWeightHistoryCallBack = new BalanceManager.HistoryDataCallBack() {

        @Override
        public void onHistoryDataChange(String macAddress, BHistoryDataInfo historyData) {
            BMeasureResultInfo mBMeasureResultInfo = ModelUtils.getBMeasureResultInfo(historyData);
            // ModelUtils may return null for a record it cannot convert; such records are skipped
            // rather than sent.
            if(mBMeasureResultInfo!=null){
               addWeightToNetWork(macAddress,historyData.getHistoryData().getUser().getId(),
                       historyData.getHistoryTime().getFormatTime(),mBMeasureResultInfo);
            }
        }
    };

    /**
     * Live measurement listener; onSuccessGetID fires when the scale reports the user slot it
     * assigned.
     */
    private BalanceManager.WeightDataCallBack mWeightDataChangeListener = new BalanceManager.WeightDataCallBack() {

        @Override
        public void onStableWeightData(String macAddress, BUserInfo user, double weight, BMeasureResultInfo bodyFat) {
            // Jumps the screen back to today, so a new reading is shown even when the user was
            // browsing another day.
            setCurrentDate(TimeUtils.getNowTime("yyyy-MM-dd"));
            // The timestamp has seconds, and the database looks rows up by this exact string, so
            // two readings in the same second end up in one row.
            addWeightToNetWork(macAddress,user.getId(),TimeUtils.getNowTime("yyyy-MM-dd HH:mm:ss"),bodyFat);

            Log.e(TAG,"稳定体重=="+bodyFat.toString());
            // The display is refreshed before the server replies; the upload result only affects
            // the stored status.
            showWeightDate(bodyFat);

            //保存最近完成的一次测量
            SharedPreUtils.getInstance(view.getContext()).addOrModify("weight_data", GsonUtils.getJsonString(bodyFat));
        }

        @Override
        public void onSuccessGetID(String macAddress, int userId) {
            upDateScaleInfo(macAddress, userId);//userId为智能秤使用的用户id

        }
    };

    /**
     * Listener for connection state changes; it keeps BlutoothManage and the screen in step with
     * the scale.
     */
    private BleDeviceStateChangeCallback scaleStatus = new BleDeviceStateChangeCallback() {
        @Override
        public void onStateChange(String macAddress, int deviceConnectStatus) {
            // With no bound scale the device object is skipped, but the status is still recorded
            // and shown.
            BaseBleDevice deviceConnected = BlutoothManage.getInstance().getBindedScale();
            if (deviceConnected != null)
                deviceConnected.setConnectStatus(deviceConnectStatus);
            //  note 每次状态改变时就更新当前连接的设备类型及连接状态
            BlutoothManage.getInstance().updateConnectedDeviceStatus(2, deviceConnectStatus);
            // Receives the raw state code; activityResume sends 2 for connected and 0 otherwise.
            view.updateDeviceStatus(deviceConnectStatus);
        }

        @Override
        public void onEnableWriteToDevice(String macAddress, boolean isNeedSetaram) {
        }
    };

    public MFWeightPresenter(IMFWeightView view) {
        super();
        this.view = view;
        model = new MFWeightModel();
        mBalanceManager = BalanceManager.getInstance();
        // The API proxy is built from the application's request factory and reused for every
        // upload.
        mAccountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
    }

    /**
     * Must run before scale data can reach this presenter; only the state listener is removed in
     * activityDestroy.
     */
    public void initSeting() {

        mBalanceManager.registerStateChangeCallback(scaleStatus);
        mBalanceManager.setWeightDataChangeListener(mWeightDataChangeListener); //设置体重秤测量数据接收器
        mBalanceManager.setHistoryDataListener(mWeightHistoryCallBack);
    }

    /**
     * Shows the last measurement saved to preferences and the goal from the model, without any
     * network call.
     */
    public void initWeightData() {
        setCurrentDate(TimeUtils.getNowTime("yyyy-MM-dd"));
        BMeasureResultInfo weightInfoMode = model.getBMeasureResultInfo(view.getContext());//获取本地保存改的体重信息
        showWeightDate(weightInfoMode);
        ParamSetsInfoEntity paramSetsInfoMode = model.getParamSetsInfo(view.getContext());
        if (paramSetsInfoMode != null)
            view.updateWeightTarget(paramSetsInfoMode.getWeightGoal() + "");
    }

    @Override
    public void activityResume(Object... objects) {
        super.activityResume(objects);
        // Connection state is read again on resume because changes may have happened while the
        // screen was hidden.
        if (BlutoothManage.getInstance().isConnectScale())
            view.updateDeviceStatus(2);
        else
            view.updateDeviceStatus(0);

        //获取当天数据
        setCurrentDate(TimeUtils.getNowTime("yyyy-MM-dd"));

        updateWeightTarget();
        // The type is 3 here, 2 for next and 1 for previous, but getHistroyWeight does not read
        // it; the DAO always gets 1.
        getHistroyWeight(getCurrentDate(), 3);
    }

    @Override
    public void activityDestroy(Object... objects) {
        super.activityDestroy(objects);
        mBalanceManager.unregistStateChangeCallback(scaleStatus);
    }

    /**
     * Reads the goal from MFUserManager, whereas initWeightData reads it through the model.
     */
    private void updateWeightTarget() {
        ParamSetsInfoEntity paramSetsInfoMode = MFUserManager.getInstance().getParamSetsInfo();
        if (paramSetsInfoMode != null)
            view.updateWeightTarget(paramSetsInfoMode.getWeightGoal() + "");
    }

    @Override
    public String nextDate(View v) {
        // The superclass moves the current date first, so the request below uses the new day.
        super.nextDate(v);
        getHistroyWeight(getCurrentDate(), 2);
        return getCurrentDate();
    }

    @Override
    public String previousDate(View v) {
        super.previousDate(v);
        getHistroyWeight(getCurrentDate(), 1);
        return getCurrentDate();
    }

    /**
     * 展示体重数据
     */
    private void showWeightDate(BMeasureResultInfo weightInfoMode) {
        // The model turns the reading into list data, a gauge angle and a current weight, which
        // the view then draws.
        model.updateWeightData(weightInfoMode, view.getContext());
        view.refurbishWeightData(model.getmDataList(), model.getWeightAngle(), model.getCurrentWeight());
        view.updateDate(getCurrentDate());
    }

    /**
     * Both request branches call handleNetworkWeightdata, so the loading view is hidden whether
     * the request succeeds or fails.
     */
    public void getHistroyWeight(String date, int type) {
        view.loadingView();
        WeightDataDao.getHistroyWeight(date, 1, new Callback<List<HistroyWeightInfo>>() {
            @Override
            public void success(List<HistroyWeightInfo> histroyWeightInfos, Response response) {
                handleNetworkWeightdata(histroyWeightInfos, date);
            }

            @Override
            public void failure(RetrofitError error) {
                //无论网络请求如何，都会加载本地数据库的数据
                handleNetworkWeightdata(null, date);
            }
        });
    }

    /**
     * Example: if the database holds no rows for the date, an empty BMeasureResultInfo is shown
     * and the display is cleared; with rows, only the first one is shown.
     */
    private void handleNetworkWeightdata(List<HistroyWeightInfo> histroyWeightInfos, String date) {
        // The user id comes from preferences here, while the other database methods get it from
        // model.getUserID.
        int userID = SharedPreUtils.getInstance(SysApplication.getInstance()).getUserId();
        CommentDBHelper.getInstance(view.getContext()).updateOrInsertWeightData(histroyWeightInfos, userID);
        List<HistroyWeightInfo> histroyWeightInfos1 = CommentDBHelper.getInstance(view.getContext()).getHistroyWeightInfo(1, date, userID);
        BMeasureResultInfo weightInfoMode = new BMeasureResultInfo();
        if (histroyWeightInfos1 != null) {
            if (histroyWeightInfos1.size() > 0)
                weightInfoMode = ModelUtils.getBMeasureResultInfo(histroyWeightInfos1.get(0));
            LogUtils.i("請求體重歷史數據----Status()===" + histroyWeightInfos1.toString());
        }
        showWeightDate(weightInfoMode);
        // Date navigation is re-enabled only once the day's data has been shown.
        setCurrentViewEnbleClick();
        view.updateDate(getCurrentDate());
        view.unloadingView();
    }

    /**
     * 从本地数据库读取未上传的体重数据并上传至服务器
     */
    private void uploadLocaleWeightData(String macAddress, int userId) {
        // Pending rows are looked up by account id, while each upload is sent with the scale's
        // user id.
        int accountID = model.getUserID(view.getContext());
        List<HistroyWeightInfo> histroyWeightInfos3 = CommentDBHelper.getInstance(view.getContext()).seleteAllNoUpdateHistroyWeight(accountID);
        if (histroyWeightInfos3 != null && !histroyWeightInfos3.isEmpty()) {
            for (HistroyWeightInfo histroyWeightInfo : histroyWeightInfos3) {
                BMeasureResultInfo bodyFat = ModelUtils.getBMeasureResultInfo(histroyWeightInfo);
                // Each resend goes through addWeightToNetWork; on reply the existing row for that
                // date is updated to the new status instead of a second row being added.
                addWeightToNetWork(macAddress, userId, histroyWeightInfo.getDates(), bodyFat);
            }
        }
    }

    /**
     * 智能秤初始化用户时向服务器更新信息
     *
     * @param userId 重新分配的用户ID
     */
    private void upDateScaleInfo(String macAddress, int userId) {
        // Without a user model, nothing is sent and the scale binding is not saved.
        MFUserInfoEntity userInfoModel = model.getUserInfoModel();

        // Main-looper handler, so the delayed work runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        if (userInfoModel != null) {
            mAccountApi.setUserinfo(
                    String.valueOf(userInfoModel.getUserId()),
                    userInfoModel.getNickname(),
                    userInfoModel.getSex() + "",
                    "",
                    userInfoModel.getAge() + "",
                    "",
                    userInfoModel.getBirthday(),
                    userInfoModel.getHeight() + "",
                    userInfoModel.getWeight() + "",
                    userInfoModel.getWaistline() + "",
                    macAddress,
                    String.valueOf(userId),
                    Encryption.getApiToken(), new Callback<CommonResultInfo>() {
                        @Override
                        public void success(CommonResultInfo forResultInfor, Response response) {

                            // After 1000 ms the scale's MAC and user id are saved to the profile,
                            // then readings kept offline are uploaded.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    upDateScaleMacToLocale(macAddress, userId);
                                    uploadLocaleWeightData(macAddress, userId);
                                }
                            }, 1000L);
                        }

                        // On failure the binding is not saved and pending readings stay unsent
                        // until the scale assigns an id again.
                        @Override
                        public void failure(RetrofitError error) {

                        }
                    }
            );
        }
    }

    /**
     * 智能秤更新用户信息时，更新信息到数据库
     */
    private void upDateScaleMacToLocale(String macAddress, int userId) {
        // Reads the profile from MFUserManager and needs it to be non-null; changes are saved back
        // through updateUserInfo.
        MFUserInfoEntity userInfoModel = MFUserManager.getInstance().getUserInfo();
        userInfoModel.setScalesMacAddress(macAddress);
        userInfoModel.setScalesUserId(userId);
        MFUserManager.getInstance().updateUserInfo(userInfoModel);
    }

    /**
     * 体重测量完成是向服务器发送测量数据
     *
     * @param macAddress 设备Mac地址
     * @param scaleUserID 体重称指定的用户id
     * @param date        体重称接收数据时间
     */
    private void addWeightToNetWork(String macAddress, final int scaleUserID, final String date, final BMeasureResultInfo mBMeasureResultInfo) {
        // Needs a non-null reading: the history listener filters out nulls, the live listener
        // passes its value directly.
        LogUtils.i("新增体重----" + mBMeasureResultInfo.toString());
        // The account id goes first and the scale's user id near the end, so one account can be
        // matched to its slot on the scale.
        mAccountApi.addNewWeight(
                String.valueOf(model.getUserID(view.getContext())),
                "Android",
                String.valueOf(mBMeasureResultInfo.getWeight()),
                date,
                String.valueOf(mBMeasureResultInfo.getBodyFat()),
                String.valueOf(mBMeasureResultInfo.getBmr()),
                String.valueOf(mBMeasureResultInfo.getBmi()),
                String.valueOf(mBMeasureResultInfo.getVisceralFat()),
                String.valueOf(mBMeasureResultInfo.getBone()),
                String.valueOf(mBMeasureResultInfo.getMuscleMass()),
                String.valueOf(mBMeasureResultInfo.getWater()),
                macAddress,
                String.valueOf(scaleUserID),
                Encryption.getApiToken(), new Callback<HttpRequestResult>() {
                    @Override
                    public void success(HttpRequestResult httpRequestResult, Response response) {
                        // The status set here lets seleteAllNoUpdateHistroyWeight find readings
                        // that failed to upload so they can be sent again later.
                        addWeightToDatabases(CommonDB.DATA_STATUS_UPLOADED, date, mBMeasureResultInfo);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        addWeightToDatabases(CommonDB.DATA_STATUS_NO_UPLOAD, date, mBMeasureResultInfo);
                    }
                });
    }

    /**
     * 将体重数据添加到数据库中
     *
     * @param dataNetworkStatus 数据上传服务器状态
     * @param date              数据日期
     * @param mBMeasureResultInfo  体重数据模型
     */
    private void addWeightToDatabases(int dataNetworkStatus, String date, BMeasureResultInfo mBMeasureResultInfo) {
        // Insert or update keyed by date and account: an existing row keeps its place and gets the
        // new status and values.
        int userID = model.getUserID(view.getContext());
        HistroyWeightInfo histroyWeightInfo = CommentDBHelper.getInstance(view.getContext()).getSingleHistroyWeight(date, userID);
        if (histroyWeightInfo != null) {
            CommentDBHelper.getInstance(view.getContext()).updateWeightData(dataNetworkStatus, userID, date, mBMeasureResultInfo);
        } else {
            long i = CommentDBHelper.getInstance(view.getContext()).addNewWeightData(dataNetworkStatus, userID, date, mBMeasureResultInfo);
            // Only an insert result other than -1 is logged as a success.
            if (i != -1) {
                LogUtils.i("新增体重成功");
            }

        }
    }
}
