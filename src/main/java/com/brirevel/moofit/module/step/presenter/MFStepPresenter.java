/*
 * Presenter for a step-tracking screen that merges three sources of step totals: server history, a
 * local database and a live band data stream. For a chosen date, getStpeHistory asks the server,
 * upserts any returned rows into the database, then always renders from the database through
 * freshenHistoryStepData. The shared model keeps the latest live total. For today that total takes
 * priority over stored rows, and activityPause saves it to preferences so the constructor can
 * restore it later that same day. registAllCallBack should run before data is expected, and
 * activityDestroy undoes it; activityResume and activityPause switch the live stream on and off.
 */
package com.brirevel.moofit.module.step.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.i.BleDeviceStateChangeCallback;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.lib.utils.TimeUtils;
import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.sylevan.onecoder.ble.activity_tracker.i.SynchHistoryDataCallBack;
import com.sylevan.onecoder.ble.activity_tracker.model.DaysTotal;
import com.sylevan.onecoder.ble.activity_tracker.model.RealTimeDataModle;
import com.sylevan.onecoder.ble.activity_tracker.model.SleepData;
import com.sylevan.onecoder.ble.activity_tracker.model.StepData;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.NrtDataTypeModel;
import com.sylevan.onecoder.utils.GsonUtils;
import com.project.busEvent.BaseEvent;
import com.project.busEvent.BusManagerUtils;
import com.project.busEvent.IBusReceiver;
import com.squareup.otto.Subscribe;
import com.brirevel.moofit.baseclass.presenter.MFTimeControlPresenter;
import com.brirevel.moofit.mfutils.ModelUtils;
import com.brirevel.moofit.module.hardware.blutooth.BlutoothManage;
import com.brirevel.moofit.module.hardware.event.SuccessEvent;
import com.brirevel.moofit.module.hardware.model.ArrayTools;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.others.db.CommentDBHelper;
import com.brirevel.moofit.module.step.entity.MFTotalDataEntity;
import com.brirevel.moofit.module.step.entity.SingleStepDetailEntity;
import com.brirevel.moofit.module.step.entity.StepHistoryEntity;
import com.brirevel.moofit.module.step.entity.StepHistoryRespondModel;
import com.brirevel.moofit.module.step.entity.UpdateStep;
import com.brirevel.moofit.module.step.iview.IMFStepView;
import com.brirevel.moofit.module.step.model.MFStepsModel;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.network.respondModel.BaseRespondModel;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.windows.SysApplication;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MFStepPresenter extends MFTimeControlPresenter implements IBusReceiver {
    private static final String TAG = MFStepPresenter.class.getSimpleName();
    private IMFStepView view =  null;
    /**
     * Holds the live total that both the real-time listener and the history rendering read, so it
     * is the state shared across callbacks.
     */
    private MFStepsModel model  = null;
    private final AccountApi accountApi;

    public MFStepPresenter(IMFStepView view) {
        this.view = view;
        this.model = new MFStepsModel();
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        // A cached total is restored only when its stored date equals today; a total saved on an
        // earlier day is ignored, and the model keeps its own default.
        String realTimeStepJson = SharedPreUtils.getInstance().getString("realtime_step_data", null);
        if(!TextUtils.isEmpty(realTimeStepJson)){
            MFTotalDataEntity totalDataEntity = GsonUtils.fromJson(realTimeStepJson, MFTotalDataEntity.class);
            if(totalDataEntity!=null){
                String nowTime = TimeUtils.getNowTime("yyyy-MM-dd");
                if(nowTime.equals(totalDataEntity.getDataTime())){//是同一天的数据
                    this.model.setTotalDataEntity(totalDataEntity);
                }
            }
        }
        //开启数据库
        CommentDBHelper.getInstance(view.getContext()).openRead();
        CommentDBHelper.getInstance(view.getContext()).openWrite();
    }

    @Override
    public BaseEvent getBaseEvent(String protocolId) {
        // Bus events are not built here; both getBaseEvent overloads return null.
        return null;
    }

    public void registAllCallBack(){
        BusManagerUtils.register(this);
        TracherLinkManager.getInstance().registerStateChangeCallback(stateChangeCallback);
        TracherLinkManager.getInstance().setRealTimeDataListner(realTimeDataCallBack);
        TracherLinkManager.getInstance().addSynchHistoryDataCallBack(synchHistoryDataCallBack);
    }

    /**
     * Shows an empty state before any data arrives: a blank total, connection status 0 and 24 zero
     * hourly bins.
     */
    public void initViewData(){
        view.updateCurrendate(getCurrentDate());
        view.updateRealTiemDate(new MFTotalDataEntity());
        view.updateConnectStatus(0);
        int[] dayDetailSteps = new int[24];
        showDetialData(dayDetailSteps);
    }

    @Override
    public void activityResume(Object... params) {
        super.activityResume(params);
        // Each resume jumps back to today, so history is reloaded for today rather than for the
        // date last browsed.
        setCurrentDate(TimeUtils.getNowTime("yyyy-MM-dd"));
        if(BlutoothManage.getInstance().isConnectedHandBand()){
            // Only the connected state (2) is pushed here; if the band is not connected, the
            // previously shown status stays.
            view.updateConnectStatus(2);
        }

        if(model.getTotalDataEntity()!=null)
            view.updateRealTiemDate(model.getTotalDataEntity());
        getStpeHistory(3,getCurrentDate());

        // Turns the live stream on; activityPause turns it off again with 0.
        TracherLinkManager.getInstance().setRTSwitch(1);
    }

    @Override
    public String nextDate(View view) {
    super.nextDate(view);
        // The superclass moves the current date first, so the fetch below uses the new date.
        getStpeHistory(2,getCurrentDate());
        return getCurrentDate();
    }

    @Override
    public String previousDate(View view) {
        super.previousDate(view);
        getStpeHistory(1,getCurrentDate());
        return getCurrentDate();
    }

    @Subscribe
    public void onSyschStepsSucess(SuccessEvent event){
      // After a successful sync the screen returns to the date set by resetCurrentDate and reloads
      // it, so freshly synced data is shown.
      resetCurrentDate();
        getStpeHistory(3,getCurrentDate());
        view.updateCurrendate(getCurrentDate());
    }

    public void synchHistoryData(){
       int result = BlutoothManage.getInstance().synchHandBandHistroyData();
        // A result of -1 is shown as status 0; any other value is passed to the view unchanged.
        if(result == -1){
            view.updateSynchDataStatus(0);
        }else if(result != -1 ){
            view.updateSynchDataStatus(result);
        }
    }


    public void getHistoryStepsFromDB(int op,String date){
      // Reads rows of type 1 for this date and the logged-in user; the result may be null or
      // empty, which freshenHistoryStepData handles.
      List<UpdateStep>  stepDatas= CommentDBHelper.getInstance(view.getContext()).getStepData(1,date,MFUserManager.getInstance().getUserID());
      freshenHistoryStepData(stepDatas,date);
    }

    private void freshenHistoryStepData( List<UpdateStep> list,String date) {
      // Null or empty input becomes a default UpdateStep, so the view still gets a total and 24
      // bins instead of failing; only the first row is used.
      if(list==null||list.size()==0)list = new ArrayList<>();
      UpdateStep dayDataArraysBean = null;
        if(list.size()==0){
            dayDataArraysBean = new UpdateStep();
        }else {
            dayDataArraysBean = list.get(0);
        }
        LogUtils.e(TAG, BleConstanst.MOOFIT_STEP,dayDataArraysBean.toString());

        MFTotalDataEntity totalDataEntity = model.getTotalDataEntity(dayDataArraysBean, date, view.getContext());
        // For today the live total replaces the stored row, so the count from the band is not
        // overwritten by older database values.
        if(isToday()&&model.getTotalDataEntity()!=null){
            totalDataEntity = model.getTotalDataEntity();
        }

        view.updateRealTiemDate(totalDataEntity);

        List<SingleStepDetailEntity> dayDetailStepsList = new ArrayList<>();
        // The per-period detail is stored as a JSON array string; if it is empty, the list stays
        // empty and ModelUtils produces the hourly array from nothing.
        if(!TextUtils.isEmpty(dayDataArraysBean.detailJsonStr)){
            GsonUtils.parseNoHeaderJArray(dayDataArraysBean.detailJsonStr, SingleStepDetailEntity.class,dayDetailStepsList);
        }
        int[] dayDetailSteps = ModelUtils.getDayDetailSteps(dayDetailStepsList);
        showDetialData(dayDetailSteps);
        view.updateCurrendate(getCurrentDate());
        // Click handling is re-enabled only after the view has been refreshed, so date navigation
        // resumes once a load completes.
        setCurrentViewEnbleClick();
    }


    public void getStpeHistory(int op,String date){
        int userID = SharedPreUtils.getInstance(SysApplication.getAppContext()).getUserId();
        // The day is sent as noon of that date, e.g. "2024-05-01" becomes "2024-05-01 12:00:00". A
        // reply with null body or a status other than 1, like a network failure, falls back to the
        // database.
        accountApi.getStpeHistory(String.valueOf(userID), Encryption.getApiToken(), String.valueOf(1), date + " 12:00:00", new Callback<BaseRespondModel<StepHistoryEntity>>() {
            @Override
            public void success(BaseRespondModel<StepHistoryEntity> forResultStpe, Response response) {
                if(forResultStpe!=null){
                    if(forResultStpe.getBodys()!=null && forResultStpe.getStatus() == 1){//status==1&&bodys!=null
                        handleNetwoketData(forResultStpe,date);
                        return;
                    }
                }
                getHistoryStepsFromDB(1,date);

            }
            @Override
            public void failure(RetrofitError retrofitError) {
                getHistoryStepsFromDB(1,date);
            }
        });
    }

    private void handleNetwoketData(BaseRespondModel<StepHistoryEntity> forResultStpe,String date) {
        // Server rows are upserted for the current user and then read back, so the display always
        // comes from the same database path as the offline case.
        List<UpdateStep> stepList = forResultStpe.getBodys().getDataArrays();
        CommentDBHelper.getInstance(view.getContext()).updateOrInsertStepsData(stepList,MFUserManager.getInstance().getUserID());
        getHistoryStepsFromDB(1,date);
    }

    /**
     * Draws the hourly detail first, then the totals, then the date label.
     */
    private void updateView(StepHistoryRespondModel.BodysBean.DataArraysBean dayDataArraysBean,int[] dayDetailSteps,String date) {
        showDetialData(dayDetailSteps);
        showtotalData(dayDataArraysBean,date);
        view.updateCurrendate(getCurrentDate());
    }

    private void showtotalData(StepHistoryRespondModel.BodysBean.DataArraysBean dayDataArraysBean,String date) {
        //非当天或未连接手环时显示服务器数据
        if(!TimeUtils.getNowTime("yyyy-MM-dd").equals(date)
                || !BlutoothManage.getInstance().isConnectedHandBand()){
            // When today is shown and the band is connected, this step is skipped and the live
            // listener owns the totals.
            MFTotalDataEntity totalDataEntity = model.getTotalDataEntity(dayDataArraysBean, date, view.getContext());
            view.updateRealTiemDate(totalDataEntity);
        }
    }

    private void showDetialData(int[] dayDetailSteps) {
        // The model turns the raw hourly counts into the entity the view draws; the view reads it
        // back from the model, not from the array.
        model.handleDetialData(dayDetailSteps);
        view.updateDetailData(model.getDetailStepsEntity());

    }


    private TracherLinkManager.RealTimeDataListner realTimeDataCallBack = new TracherLinkManager.RealTimeDataListner() {
        @Override
        public void onRealTimeData(RealTimeDataModle value) {
            MFTotalDataEntity entity = new MFTotalDataEntity();
            // Mileage is derived from the step count before the value is stored, so both the view
            // and the static totals below get a computed distance.
            value.setMileage(model.getMileage(value.getStep()));
            entity.setRealTimeDataModle(value);
            entity.setTargetSteps(model.getTargetSteps(view.getContext()));
            // The view changes only while today is displayed, but the model is always updated, so
            // returning to today shows the latest live total.
            if(isToday())
                view.updateRealTiemDate(entity);
            model.setTotalDataEntity(entity);

            // These static fields publish the latest live steps, calories and distance outside
            // this presenter.
            ArrayTools.RtCtrlData.totalSteps = value.getStep();
            ArrayTools.RtCtrlData.totalCalorie =value.getCalorie() ;
            ArrayTools.RtCtrlData.totalDistance=value.getMileage();
       }
    };

    private BleDeviceStateChangeCallback stateChangeCallback = new BleDeviceStateChangeCallback() {
        @Override
        public void onEnableWriteToDevice(String mac, boolean isNeedSetaram) {

        }
        @Override
        public void onStateChange(String macAddress, int status) {
            // Records the new link status under device type 4 before telling the view, keeping the
            // manager's state in line with what is displayed.
            BlutoothManage.getInstance().updateConnectedDeviceStatus(4,status);
            view.updateConnectStatus(status);
        }
    };

    private SynchHistoryDataCallBack synchHistoryDataCallBack = new SynchHistoryDataCallBack() {
        @Override
        public void onSynchStateChange(int status) {
            view.updateSynchDataStatus(status);
            // Status 9 makes the view show connected (2) one second later; the runnable is posted
            // to the main looper so it runs on the UI thread.
            if(status == 9){
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.updateConnectStatus(2);
                    }
                },1*1000);
            }
        }

        @Override
        public void onSynchHistoryDataChange(List<DaysTotal> listdaysTotal, List<SleepData> listsleep, List<StepData> liststep) {

        }

        @Override
        public void onSynchAllHistoryData(NrtDataTypeModel nrtDataTypeModel) {

        }
    };

    @Override
    public void activityPause(Object... params) {
        super.activityPause(params);
        // Stops the live stream while the screen is not in the foreground.
        TracherLinkManager.getInstance().setRTSwitch(0);
        if(model.getTotalDataEntity()!=null){
            LogUtils.e(TAG,"程序退出");
            // Stamps the total with today's date; the constructor compares this date to decide
            // whether to restore the cached value.
            model.getTotalDataEntity().setDataTime(TimeUtils.getNowTime("yyyy-MM-dd"));
            SharedPreUtils.getInstance().addOrModify("realtime_step_data", GsonUtils.getJsonString(model.getTotalDataEntity()));
        }

    }

    @Override
    public void activityDestroy(Object... params) {
        super.activityDestroy(params);
        // Undoes every registration from registAllCallBack.
        BusManagerUtils.unregister(this);
        // Passing null clears the single live-data listener set in registAllCallBack.
        TracherLinkManager.getInstance().setRealTimeDataListner(null);
        TracherLinkManager.getInstance().removeSynchHistoryDataCallBack(synchHistoryDataCallBack);
        TracherLinkManager.getInstance().unregistStateChangeCallback(stateChangeCallback);
    }

    @Override
    public BaseEvent getBaseEvent() {
        return null;
    }
}
