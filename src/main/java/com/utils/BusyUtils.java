/*
 * Shows one shared, non-cancelable spinner dialog while any named busy operation is pending, and
 * hides it when an operation closes or a timer fires. Busy ids are kept as strings in a
 * synchronized list, so showing an id that is already present does nothing. The static entry
 * points act only after getInstance has created the singleton, which SessionUtils.initSession
 * does. A positive hide time registers one timer callback with TimerUtils that targets the
 * handler, replacing any earlier one, and the handler then clears all ids and the dialog.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.library.basicslibrary.R;
import com.utils.time.TimerCallBackManage;
import com.utils.time.TimerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BusyUtils {
	public static final String ID_UPLOAD_HEAD_PHOTO = "id_upload_head_photo";//上传头像
	public static final String PAY_DETAIL = "pay_detail";//付款详情
	public static final String ALI_PAY = "ali_pay";//支付宝支付
	public static final String WECHAT_PAYMENT = "wechat_payment";//微信支付
	public static final String REFRESH_UI_FOR_BUSINESS = "refreshUIForBusiness";//加载界面数据

	/**
	 * Set once by getInstance; while it is null, showBusy and closeBusy return without doing
	 * anything.
	 */
	public static BusyUtils instance = null;
	private TimerCallBackManage manage = null;
	/**
	 * Ids are stored as ""+busyID, so an Integer 5 and the String "5" count as the same id.
	 */
	private List<String> busys = null;
	
	public BusyUtils(){
		busys = Collections.synchronizedList(new ArrayList<String>());
	}
	public static BusyUtils getInstance(){
		if (instance==null) {
			instance = new BusyUtils();
		}
		return instance;
	}
	
	public static void showBusy(Context context, Object busyID, int hideTime){
		if (instance!=null) {
			instance._showBusy(context,busyID,hideTime, 0);
		}
	}
	
	public static void showBusy(Context context, Object busyID, int hideTime, int promptId){
		if (instance!=null) {
			instance._showBusy(context,busyID,hideTime, promptId);
		}
	}
	
	public static void closeBusy(Object busyID){
		if (instance!=null) {
			instance._closeBusy(busyID);
		}
	}

	private void _showBusy(Context context, Object busyID, int hideTime, int promptId){
		if (busys.indexOf(""+busyID)==-1) {
			Logger.Info("生成菊花"+busyID);
			busys.add(""+busyID);
			showProgressDialog(context,busyID, promptId);
			
			// Only a positive hideTime starts an auto-hide; 0 or a negative value leaves the
			// dialog up until closeBusy or another timeout closes it.
			if (hideTime>0){
				if (manage!=null) {
					TimerUtils.getInstance().removeTimerCallBack(manage);
					manage = null;
				}
				manage = TimerUtils.getInstance().addTimerCallBack(handler, hideTime*10, 1);
			}
		}
	}
	@SuppressLint("HandlerLeak") private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			// A message with what 10000 drops every pending id, not just one, and then closes the
			// dialog.
			case 10000:
				// 超时后清空所有菊花
				Logger.Info("时间超出");
				busys.clear();
				closeProgressDialog();
				break;
			}
			super.dispatchMessage(msg);
		}
	};
	
	private void _closeBusy(Object busyID){
		Logger.Info("菊花ID"+busyID);
		if (busys.indexOf(""+busyID)!=-1) {
			Logger.Info("找到了菊花");
			busys.remove(""+busyID);
			// The single dialog is dismissed here even if other ids are still in the list.
			closeProgressDialog();
		}
	}
	
	protected ProgressDialog progressBar = null;
	protected void showProgressDialog(Context context, Object busyID, int promptId) {
		if (context==null) {return;}
		// Any dialog already on screen is dismissed first, so at most one exists at a time.
		cancelProgressBar();
		progressBar = null;
		progressBar = new ProgressDialog(context);
		progressBar.setCancelable(false);
		// A promptId of 0 picks the default prompt string; any other value is used as a string
		// resource id.
		if (promptId==0) {
			progressBar.setMessage(context.getString(R.string.prompt_statement_2));
		}else {
			progressBar.setMessage(context.getString(promptId));
		}
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.setIndeterminate(false);
		progressBar.setProgress(0);
		progressBar.setMax(0);
		progressBar.show();
	}
	
	protected void closeProgressDialog() {
		// The timer is unregistered only once no ids remain.
		if (busys.size()<=0) {
			if (manage!=null) {
				TimerUtils.getInstance().removeTimerCallBack(manage);
			}
		}
		manage = null;
		cancelProgressBar();
		progressBar = null;
	}
	
	protected void cancelProgressBar() {
		if (progressBar != null) {
			// Failures from cancel are logged, and dismiss still runs afterwards.
			try {
				progressBar.cancel();
			} catch (Exception ex) {
				Logger.Error("菊花cancel发生异常：", ex);
			}
			progressBar.dismiss();
		}
	}
}
