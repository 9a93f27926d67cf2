/*
 * Presenter for a sleep screen that fetches one day's sleep record, caches it locally and pushes
 * it to a view, while also relaying tracker connection and sync status. getSleepHistory asks the
 * server for a day. Any outcome goes through handleNetwokerData, which writes the returned rows
 * (or null) to the local database, reads back that day's first row and hands it to showSleepData.
 * showSleepData feeds the row to the model and pushes the model's duration, detail and date to the
 * view. The current date lives in the superclass and is moved by the date navigation and lifecycle
 * methods before each fetch. registAllCallBack is paired with activityDestroy, which unregisters
 * the same three listeners.
 */
package com.brirevel.moofit.module.sleep.presenter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.sylevan.lib.i.BleDeviceStateChangeCallback;
import com.sylevan.lib.utils.TimeUtils;
import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.sylevan.onecoder.ble.activity_tracker.i.SynchHistoryDataCallBack;
import com.sylevan.onecoder.ble.activity_tracker.model.DaysTotal;
import com.sylevan.onecoder.ble.activity_tracker.model.SleepData;
import com.sylevan.onecoder.ble.activity_tracker.model.StepData;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.NrtDataTypeModel;
import com.project.busEvent.BaseEvent;
import com.project.busEvent.BusManagerUtils;
import com.project.busEvent.IBusReceiver;
import com.squareup.otto.Subscribe;
import com.brirevel.moofit.baseclass.presenter.MFTimeControlPresenter;
import com.brirevel.moofit.module.hardware.blutooth.BlutoothManage;
import com.brirevel.moofit.module.hardware.event.SuccessEvent;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.others.db.CommentDBHelper;
import com.brirevel.moofit.module.sleep.entity.SleepHistoryEntity;
import com.brirevel.moofit.module.sleep.entity.UploadSleep;
import com.brirevel.moofit.module.sleep.iview.IMFSleepView;
import com.brirevel.moofit.module.sleep.model.MFSleepModel;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.ForResultSleep;
import com.brirevel.moofit.network.network.respondModel.BaseRespondModel;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.windows.SysApplication;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MFSleepPresenter extends MFTimeControlPresenter implements IBusReceiver {
	private final static String TAG = MFSleepPresenter.class.getSimpleName();

	private IMFSleepView view = null;
	private MFSleepModel model = null;

	/**
	 * Forwards every tracker connection status straight to the view; the write-enable notification
	 * is ignored.
	 */
	private BleDeviceStateChangeCallback stateChangeCallback = new BleDeviceStateChangeCallback() {
		@Override
		public void onStateChange(String macAddress, int status) {
			view.updateConnectStatus(status);
		}

		@Override
		public void onEnableWriteToDevice(String s, boolean b) {

		}
	};

	/**
	 * Relays sync progress to the view; the history lists delivered here are ignored, so displayed
	 * data always comes from the server or database path.
	 */
	private SynchHistoryDataCallBack synchHistoryDataCallBack = new SynchHistoryDataCallBack() {
		@Override
		public void onSynchStateChange(int status) {
			view.updateSynchDataStatus(status);
			// When status 9 arrives, the view gets connection status 2 one second later on the
			// main thread, the same value activityResume sends when the band reports connected.
			if (status == 9) {
				// 停止同步状态更新连接状态
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						view.updateConnectStatus(2);
					}
				}, 1000);
			}

		}

		@Override
		public void onSynchHistoryDataChange(List<DaysTotal> listdaysTotal, List<SleepData> listsleep, List<StepData> liststep) {

		}

		@Override
		public void onSynchAllHistoryData(NrtDataTypeModel nrtDataTypeModel) {

		}

	};
	/**
	 * Built once in the constructor from the application's request factory and reused for every
	 * history request.
	 */
	private final AccountApi accountApi;

	public MFSleepPresenter(IMFSleepView view) {
		this.view = view;
		this.model = new MFSleepModel();
		accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);

		// 查询数据库前，先打开数据库
		CommentDBHelper.getInstance(view.getContext()).openRead();
		// Both read and write handles are opened up front because handleNetwokerData both updates
		// and queries the database on every fetch.
		CommentDBHelper.getInstance(view.getContext()).openWrite();
	}

	/**
	 * Must run before events are expected, since onSyschSleepSucess is only delivered once this
	 * presenter is on the bus.
	 */
	public void registAllCallBack() {
		// 事件监听注册
		BusManagerUtils.register(this);

		// 蓝牙连接状态注册
		TracherLinkManager.getInstance().registerStateChangeCallback(this.stateChangeCallback);

		// 手表历史数据监听设置
		TracherLinkManager.getInstance().addSynchHistoryDataCallBack(synchHistoryDataCallBack);
	}

	// 初始化数据
	@Override
	public void initData(Object... params) {
		super.initData(params);
		view.updateCurrendate(getCurrentDate());
	}

	// 主动同步数据
	public void synchHistoryData() {
		BlutoothManage.getInstance().synchHandBandHistroyData();
	}

	/**
	 * activity 回到前台时关联activity生命周期，刷新界面
	 *
	 * @param params
	 */
	@Override
	public void activityResume(Object... params) {
		super.activityResume(params);

		// Each resume snaps the date back to today in yyyy-MM-dd form, discarding any day the user
		// had navigated to.
		setCurrentDate(TimeUtils.getNowTime("yyyy-MM-dd"));

		// 获取数据
		getSleepHistory(3, this.getCurrentDate());

		view.updateCurrendate(getCurrentDate());

		// Only the connected case is pushed here; otherwise the view keeps whatever status the
		// state callback last sent.
		if (BlutoothManage.getInstance().isConnectedHandBand()) {
			view.updateConnectStatus(2);
		}
	}

	// 下一天
	@Override
	public String nextDate(View v) {
		// The superclass shifts the current date first, so the fetch and the returned string both
		// use the new day.
		super.nextDate(v);

		getSleepHistory(2, this.getCurrentDate());
		return this.getCurrentDate();
	}

	// 前一天
	@Override
	public String previousDate(View v) {
		super.previousDate(v);

		getSleepHistory(1, this.getCurrentDate());
		return this.getCurrentDate();
	}

	// 同步Sleep数据成功
	@Subscribe
	public void onSyschSleepSucess(SuccessEvent event) {
		// 重置时间
		resetCurrentDate();

		// 刷新界面
		initData();
		// After a successful sync the date is reset and the view reinitialised before the
		// refreshed day is loaded, so the reload targets the reset date.
		getSleepHistory(3, this.getCurrentDate());
	}

	public void getSleepHistory(final int type, final String date) {
		int userID = SharedPreUtils.getInstance(view.getContext()).getUserId();
		// The day string gets " 12:00:00" appended, turning a yyyy-MM-dd day into a noon timestamp
		// for that day. The user ID comes from shared preferences here, while the database calls
		// use MFUserManager's ID.
		accountApi.getSleepHistory(String.valueOf(userID), Encryption.getApiToken(), String.valueOf(1), date + " 12:00:00", new Callback<BaseRespondModel<SleepHistoryEntity>>() {
			@Override
			public void success(BaseRespondModel<SleepHistoryEntity> forResultSleep, Response response) {
				// 判断是否网络数据是正确数据
				if (forResultSleep == null || forResultSleep.getBodys() == null) {
					// A missing response or body still refreshes the screen from stored rows.
					handleNetwokerData(date, null);
					return;
				}

				// Any other status shows the stored rows, as a failure does.
				handleNetwokerData(date, forResultSleep.getStatus() == 1 ? forResultSleep.getBodys().getDataArrays() : null);
			}

			@Override
			public void failure(RetrofitError error) {
				// Network failures fall back to whatever the database already holds for that day.
				handleNetwokerData(date, null);
			}
		});
	}

	/**
	 * 处理后台返回数据
	 *
	 * @param date
	 * @param uploadSleeps
	 */
	private void handleNetwokerData(String date, List<UploadSleep> uploadSleeps) {
		// 更新数据库
		CommentDBHelper.getInstance(view.getContext()).updateOrInsertSleepData(uploadSleeps, MFUserManager.getInstance().getUserID());

		// 获取数据
		List<UploadSleep> uploadSleepsresult = CommentDBHelper.getInstance(view.getContext()).getSleepData(1, date, MFUserManager.getInstance().getUserID());
		UploadSleep uploadSleep = null;

		if (uploadSleepsresult != null && uploadSleepsresult.size() > 0) {
			// Only the first stored row for the day is shown; with no rows, null is passed on to
			// the model.
			uploadSleep = uploadSleepsresult.get(0);
		}

		// 显示当天数据
		showSleepData(uploadSleep);
	}

	/**
	 * 展示被我用云端服务器或者数据库返回的数据
	 *
	 * @param uploadSleep
	 */
	private void showSleepData(UploadSleep uploadSleep) {
		setCurrentViewEnbleClick();

		// The model computes both entities from the row, so the two view updates below must follow
		// this call.
		model.handleHistorySleep(uploadSleep);
		view.updateSleepDuration(model.getDurationEntity());
		view.updateDetailData(model.getDetailEntity());
		view.updateCurrendate(this.getCurrentDate());
	}

	/**
	 * Variant for the older server result type; unlike the other overload it does not call
	 * setCurrentViewEnbleClick.
	 */
	private void showSleepData(ForResultSleep forResultSleep) {
		model.handleHistorySleep(forResultSleep);
		view.updateSleepDuration(model.getDurationEntity());
		view.updateDetailData(model.getDetailEntity());
		view.updateCurrendate(this.getCurrentDate());
	}

	/**
	 * activity 销毁时关联activity生命周期，反注册eventbus
	 *
	 * @param params
	 */
	@Override
	public void activityDestroy(Object... params) {
		super.activityDestroy(params);

		// Undoes registAllCallBack so the bus and tracker stop calling into a view that is being
		// destroyed.
		BusManagerUtils.unregister(this);
		TracherLinkManager.getInstance().unregistStateChangeCallback(this.stateChangeCallback);
		TracherLinkManager.getInstance().removeSynchHistoryDataCallBack(synchHistoryDataCallBack);
	}
	/**
	 * No sticky or default event is provided by this receiver; both overloads return null.
	 */
	@Override
	public BaseEvent getBaseEvent(String stickyTag) {
		return null;
	}

	@Override
	public BaseEvent getBaseEvent() {
		return null;
	}
}
