/*
 * Runs a heart-rate training screen. It listens to a heart-rate belt and a wristband over BLE,
 * sends live heart rate and calories to the view, and redraws the elapsed time on each timer tick.
 * When training stops, it uploads the session and saves it locally. The expected order is: the
 * constructor, then initData to register the callbacks, then activityResume to reload the alarm
 * settings and resend pending records. isEnableStarTrain gates startTrainAction, stopTrainAction
 * ends and uploads the session, and activityDestroy tears down. All of these share the model, the
 * tick handler, the timer handle and the alarm MediaPlayer.
 */
package com.brirevel.moofit.module.train.presenter;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sylevan.lib.i.BleDeviceStateChangeCallback;
import com.sylevan.lib.utils.TimeUtils;
import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.sylevan.onecoder.ble.heartrate.HeartRateBeltManager;
import com.sylevan.onecoder.ble.heartrate.model.HeartRateDataInfo;
import com.sylevan.onecoder.utils.GsonUtils;
import com.brirevel.moofit.baseclass.MFBassPresenter;
import com.brirevel.moofit.module.hardware.blutooth.BlutoothManage;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.login.entity.MFUserInfoEntity;
import com.brirevel.moofit.module.login.entity.ParamSetsInfoEntity;
import com.brirevel.moofit.module.others.db.CommentDBHelper;
import com.brirevel.moofit.module.others.db.CommonDB;
import com.brirevel.moofit.module.train.iview.IMFTrainView;
import com.brirevel.moofit.module.train.model.MFTrainModel;
import com.brirevel.moofit.module.train.model.TrainDetailModel;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.ForResultStpe;
import com.brirevel.moofit.tools.LogUtils;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;
import com.utils.DateUtils;
import com.utils.time.TimerCallBackManage;
import com.utils.time.TimerUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MFTrainPresenter extends MFBassPresenter {

    private static final String TAG = MFTrainPresenter.class.getSimpleName();
    private MFTrainModel model = null;
    private IMFTrainView view = null;
    private TimerCallBackManage timerCallBackManage;
    /**
     * Built with no Looper argument, so it is bound to the thread that creates the presenter and
     * receives the timer ticks there; messages whose what is not 10001 are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The duration in seconds comes from the model and the current UTC time and is
                // shown on every tick, but it is only sampled into the heart-rate series while the
                // model reports training.
                case 10001: {
                    //1.每秒更新运动时间显示
                    int trainDuration = model.getTrainDuration(DateUtils.getCurrentTimeUtc());
                    view.updateTrainTime(getHourMinutesec(trainDuration));
                    //2.采集心率数据
                    if (model.isTraining()) {
                        model.collectHeartRateValue(trainDuration);
                    }
                }
                break;
            }
        }
    };
    /**
     * Called for each reading from the belt; the view is updated only during training, but the
     * reading is stored and the alarm is checked in every state.
     */
    private HeartRateBeltManager.RealTimeHeartRateValueListener realTimeHearRateListner = new HeartRateBeltManager.RealTimeHeartRateValueListener() {
        @Override
        public void onRealTimeHeartRateValue(HeartRateDataInfo value) {
            LogUtils.e(MFTrainPresenter.class, "实时心率==" + value.toString());
            //1.显示实时心率和卡路里值
            if (model.isTraining()) {
                // The calorie total is passed through Util.getDigit before display, and the chart
                // gets the model's adjusted value rather than the raw belt number.
                view.updateRealtiemHeartRateValue((int) value.getHeartRateNum(), (float) Util.getDigit(model.getKacls(), 1, 0));
                view.refreshHeartRateChart((int) model.getRealityHR(value.getHeartRateNum()));
            }
            //2.保存最新心率
            model.setHaveHeartRate(true);
            model.setLastHeartRate(value);
            //3.播放提示音
            playRingPhone(model.checkHeartRateAlarm((int) value.getHeartRateNum()));
        }
    };
    /*心率带*/
    private BleDeviceStateChangeCallback heartRateStateCallbak = new BleDeviceStateChangeCallback() {
        // Records the belt status under device code 3, then forwards it to the view. A status of 0
        // is hidden when the wristband is connected and in tracker heart-rate mode, because that
        // path still supplies heart rate.
        @Override
        public void onStateChange(String macAddress, int status) {
            //1.更新腕表状态
            BlutoothManage.getInstance().updateConnectedDeviceStatus(3, status);
            if (status != 0 || !(BlutoothManage.getInstance().isConnectedHandBand() && TracherLinkManager.getInstance().isHearRateTrackerLink())) {
                view.updateConnectStatus(status);
            }

        }

        @Override
        public void onEnableWriteToDevice(String mac, boolean isNeedSetaram) {
        }
    };
    /*腕表*/
    private BleDeviceStateChangeCallback handBandStateChangeCallback = new BleDeviceStateChangeCallback() {
        @Override
        public void onStateChange(String macAddress, int status) {
            // The view only hears wristband changes while tracker heart-rate mode is on, and a
            // status of 0 is suppressed if the belt is still connected.
            if (status != 0 || !(BlutoothManage.getInstance().isConnectedHeartRateMonitor())) {
                if (TracherLinkManager.getInstance().isHearRateTrackerLink()) {
                    view.updateConnectStatus(status);
                }
            }
        }

        @Override
        public void onEnableWriteToDevice(String mac, boolean isNeedSetaram) {
        }


    };
    private MediaPlayer mMediaPlayer;
    /**
     * Created once from the application's request factory and used only by setHeartRate for
     * uploads.
     */
    private final AccountApi accountApi;

    public MFTrainPresenter(IMFTrainView view) {
        this.view = view;
        model = new MFTrainModel();
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
    }

    @Override
    public void initData(Object... object) {
        super.initData(object);
        TracherLinkManager.getInstance().registerStateChangeCallback(handBandStateChangeCallback);
        HeartRateBeltManager.getInstance().registerStateChangeCallback(heartRateStateCallbak);
        HeartRateBeltManager.getInstance().setmRealTimeHeartRateValueListener(realTimeHearRateListner);
        //1.Get user basic message
        getUserInfo();
    }

    @Override
    public void activityResume(Object... object) {
        super.activityResume(object);
        // Shows status 2 if either heart-rate source is usable: the wristband in tracker
        // heart-rate mode, or the belt.
        if ((TracherLinkManager.getInstance().isHearRateTrackerLink() && BlutoothManage.getInstance().isConnectedHandBand()) || BlutoothManage.getInstance().isConnectedHeartRateMonitor())
            view.updateConnectStatus(2);

        //1.Get param message
        getParam();
        //2.处理未上传的历史数据
        handleNoUpdownTrainData();
    }

    @Override
    public void activityOnFisrtResume(Object... object) {
        super.activityOnFisrtResume(object);
    }

    //处理未上传的训练数据
    private void handleNoUpdownTrainData() {
        // Resends each record for this user that the database still marks as not uploaded, passing
        // isUpdateView false so the screen is not touched. Each result is saved again with its new
        // upload status, so failed records stay pending for the next resume.
        int userID = SharedPreUtils.getInstance(view.getContext()).getUserId();
        List<TrainDetailModel> noUpdonwAllTrainData = CommentDBHelper.getInstance(view.getContext()).getNoUpdonwAllTrainData(userID);
        if (null != noUpdonwAllTrainData && !noUpdonwAllTrainData.isEmpty()) {
            for (TrainDetailModel train : noUpdonwAllTrainData) {
                setHeartRate(train,false);
            }
        }
    }

    @Override
    public void activityDestroy(Object... object) {
        // The timer is stopped and pending handler messages are removed before the handler is
        // nulled, so that no queued tick reaches the dropped handler.
        super.activityDestroy(object);
        TracherLinkManager.getInstance().unregistStateChangeCallback(handBandStateChangeCallback);
        HeartRateBeltManager.getInstance().unregistStateChangeCallback(heartRateStateCallbak);
        if (timerCallBackManage != null) {
            TimerUtils.stop(timerCallBackManage);
        }
        timerCallBackManage = null;
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (null != mMediaPlayer) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    //是否允许开始运动
    public boolean isEnableStarTrain() {
        // The device check comes first, so with nothing connected only deviceNotConnect is shown;
        // a connected device without any reading yet gives heartRateNotOpen.
        boolean isEnableStarTrain = true;
        if (!BlutoothManage.getInstance().isConnectedHandBand() && !BlutoothManage.getInstance().isConnectedHeartRateMonitor()) {
            view.deviceNotConnect();
            isEnableStarTrain = false;
        } else if (null == model.getLastHeartRate()) {
            isEnableStarTrain = false;
            view.heartRateNotOpen();
        }
        return isEnableStarTrain;
    }

    //开始运动
    public boolean startTrainAction() {
        // The previous session is cleared before the start time is stamped. The timer handle is
        // created once, targets this handler, and is reused by later sessions.
        model.clearData();
        if (timerCallBackManage == null) {
            timerCallBackManage = TimerUtils.getInstance().addTimerCallBack(handler, 10, 0);
        }
        model.setTrainStartUtc(DateUtils.getCurrentTimeUtc());
        TimerUtils.start(timerCallBackManage);
        //1.设置运动开始状态
        model.trainStatus = 2;
        model.getDetailMode().setStartTime(TimeUtils.getNowTime("yyyy-MM-dd HH:mm:ss"));
        return true;
    }

    //停止运动
    public void stopTrainAction(boolean isUpdateView) {
        //1.设置运动停止运动状态
        model.trainStatus = 3;
        // Only stopped here; the next alarm, playRingPhone(false) or activityDestroy releases it.
        if (mMediaPlayer != null) {
            // Only stopped here; the next alarm, playRingPhone(false) or activityDestroy releases
            // it.
            mMediaPlayer.stop();
        }
        if (timerCallBackManage != null) {
            TimerUtils.stop(timerCallBackManage);
        }
        model.getDetailMode().setEndTime(TimeUtils.getNowTime("yyyy-MM-dd HH:mm:ss"));
        //2.处理运动结果
        model.handDetailTrainAction();
        //3.upload data to server
        setHeartRate(model.getDetailMode(), isUpdateView);
        //4.置最后心率值null
        model.setLastHeartRate(null);
        //5.首页时间置归零
        view.updateTrainTime("00:00:00");
    }


    /**
     * Splits seconds into zero-padded fields. For example, 3725 gives hour 1, minute
     * (3725-3600)/60 = 2 and sec 5, so the result is "01:02:05". Values of 100 hours or more print
     * with more hour digits, so 360000 gives "100:00:00".
     */
    public String getHourMinutesec(long second) {
        long hour = second / 60 / 60;
        long minute = (second - hour * 60 * 60) / 60;
        long sec = second - hour * 60 * 60 - minute * 60;
        String hourStr = hour < 10 ? ("0" + hour) : (hour + "");
        String minuteStr = minute < 10 ? ("0" + minute) : (minute + "");
        String secStr = sec < 10 ? ("0" + sec) : (sec + "");
        return hourStr + ":" + minuteStr + ":" + secStr;
    }

    private boolean isStopTrainning(int status) {
        // True only during training when the reported status is 0 and neither the belt with
        // tracker heart-rate mode nor the wristband remains connected.
        return model.isTraining() && status == 0 && !(TracherLinkManager.getInstance().isHearRateTrackerLink() && BlutoothManage.getInstance().isConnectedHeartRateMonitor())
                && !BlutoothManage.getInstance().isConnectedHandBand();
    }

    private void getUserInfo() {
        /*
         * 个人信息
         */
        MFUserInfoEntity userInfo = MFUserManager.getInstance().getUserInfo();
        // Copies the logged-in user's age into the model.
        model.setAge(userInfo.getAge());
    }

    //同步参数设置
    private void getParam() {
        /*
         * 参数设置信息
         */
        ParamSetsInfoEntity paramSetsInfo = MFUserManager.getInstance().getParamSetsInfo();
        // Reloaded on every resume, so changes to the heart-rate threshold and the sound setting
        // take effect when the screen returns.
        model.setRemindHeart(paramSetsInfo.getHeartRate());
        model.setIsHeartRemind(paramSetsInfo.getHeartRateSound());

    }

    private void playRingPhone() {

        // Marks the alarm as ringing before the data source is prepared; the completion listener
        // clears the flag once the sound ends.
        model.setIsRingPhone(1);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d("tag", "播放完毕");
                model.setIsRingPhone(0);
            }
        });
        try {
            Uri parse = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            mMediaPlayer.setDataSource(SysApplication.getAppContext(), parse);
            mMediaPlayer.prepare();
            Log.e("moofit", "RingPhone: 开" + model.getIsRingPhone());
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void playRingPhone(boolean isPlay) {
        // A false argument stops, releases and forgets any player and clears the ringing flag, so
        // the next alarm builds a fresh player.
        if (!isPlay) {
            if (null != mMediaPlayer) {
                mMediaPlayer.stop();
                model.setIsRingPhone(0);
                mMediaPlayer.release();
                mMediaPlayer = null;
                Log.e(TAG, "停止播放，，，，");
            }
            return;
        }
        // Prevents a restart on every reading while the alarm is already sounding; the flag
        // returns to 0 on completion, so a later alarm reading plays it again.
        if (isPlay && model.getIsRingPhone() == 1) {
            Log.e(TAG, "RingPhone:   正在响铃");
            return;
        }
        // The old player is released before a new one is created, so at most one native player is
        // held at a time.
        if (null != mMediaPlayer) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.e(TAG, "播放完毕");
                model.setIsRingPhone(0);
            }
        });
        try {
            Uri parse = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            mMediaPlayer.setDataSource(SysApplication.getAppContext(), parse);
            mMediaPlayer.prepare();
            Log.e(TAG, "RingPhone: 开" + model.getIsRingPhone());
            mMediaPlayer.start();
            // The flag is set only after start succeeds; if prepare or setDataSource throws
            // IOException, the flag keeps its previous value.
            model.setIsRingPhone(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setHeartRate(final TrainDetailModel detailModel, final boolean isUpdateView) {
        final int userID = SharedPreUtils.getInstance(view.getContext()).getUserId();
        // The per-second detail list is stored as JSON on the record, both for the upload and for
        // the later database save.
        detailModel.setDataJson(GsonUtils.getJsonString(detailModel.getDataDetail()));
        // Every numeric field is sent as a string along with the API token. Success and failure
        // both reach handleTrainDataupload with a different upload status, so a record is always
        // saved locally whatever the network result.
        accountApi.setHeartRate(String.valueOf(userID),
                detailModel.getStartTime(), detailModel.getEndTime(), detailModel.getTimeConsuming() + "",
                detailModel.getBetterTime() + "", detailModel.getExtremeTime() + "", detailModel.getFatburingTime() + "",
                detailModel.getDecompressionTime() + "", detailModel.getQuietTime() + "", detailModel.getCalorie() + "",
                detailModel.getAvgRate() + "", detailModel.getFasterRate()+"", detailModel.getSlowlyRate() + "",
                detailModel.getDataJson(), Encryption.getApiToken(), new Callback<ForResultStpe>() {
                    @Override
                    public void success(ForResultStpe forResultStpe, Response response) {
                        Log.e("moofit","success: 上传心率成功");
                        detailModel.setIsUpload(CommonDB.DATA_STATUS_UPLOADED);
                        handleTrainDataupload(detailModel,userID,isUpdateView);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        detailModel.setIsUpload(CommonDB.DATA_STATUS_NO_UPLOAD);
                        handleTrainDataupload(detailModel,userID,isUpdateView);
                    }
                });
    }

    private void handleTrainDataupload(TrainDetailModel detailModel,int userID,boolean isUpdateView) {
        //3.保存本地数据
        List<TrainDetailModel> trainDetailModelList = new ArrayList<TrainDetailModel>();
        trainDetailModelList.add(detailModel);
        // The record is wrapped in a one-element list because the database helper updates or
        // inserts in batches for a given user.
        CommentDBHelper.getInstance(view.getContext()).updateOrInsertTrainData(trainDetailModelList,userID);
        // When the screen is refreshed, the view gets the finished record and the live heart-rate
        // and calorie display is reset to zero.
        if(isUpdateView){
            view.uploadDataSuccess(detailModel);
            view.updateRealtiemHeartRateValue(0, 0);
        }
    }
}
