/*
 * Shows the summary of one training session: heart rates, calories, start date, total time and
 * five duration values. onCreate fills the fields from the intent, either from single extras when
 * fromHistory is 1 or from the TrainDetailModel in the "paramsdata" bundle. It then runs initView,
 * initEvent and initFonts, which need the bound fields set by ButterKnife.bind. Tapping share
 * opens a right-hand drawer of platform buttons. Choosing one closes the drawer, and a second
 * later a screenshot is saved and passed to Util.showShare. The more-data link forwards starttime,
 * traintime and ratelist to ActivityDataMore.
 */
package com.brirevel.moofit.module.train.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.sylevan.lib.utils.Utils;
import com.brirevel.moofit.R;
import com.brirevel.moofit.module.train.model.TrainDetailModel;
import com.brirevel.moofit.tools.Util;

import java.util.ArrayList;

public class ActivityTrainDetail extends Activity {
	
	@Bind(R.id.back)
	FrameLayout back;
	@Bind(R.id.share)
	FrameLayout share;
	@Bind(R.id.drawerlayout)
	DrawerLayout drawerLayout;
	@Bind(R.id.layout_right)
	RelativeLayout layout_right;
	@Bind(R.id.text_jixian_time)
	TextView textJixianTime;
	@Bind(R.id.text_xinfei_time)
	TextView textXinfeiTime;
	@Bind(R.id.text_ranzhi_time)
	TextView textRanzhiTime;
	@Bind(R.id.text_jianya_time)
	TextView textJianyaTime;
	@Bind(R.id.text_jingxiu_time)
	TextView textJingxiuTime;
	@Bind(R.id.clik_share_qq)
	FrameLayout clikShareQq;
	@Bind(R.id.clik_share_wechat)
	FrameLayout clikShareWechat;
	@Bind(R.id.clik_share_weibo)
	FrameLayout clikShareWeibo;
	@Bind(R.id.clik_share_facebook)
	FrameLayout clikShareFacebook;
	@Bind(R.id.clik_share_twitter)
	FrameLayout clikShareTwitter;
	@Bind(R.id.clik_share_google)
	FrameLayout clikShareGoogle;
	@Bind(R.id.haed_line)
	View haedLine;
	@Bind(R.id.text_total_time)
	TextView textTotalTime;
	@Bind(R.id.text_more_data)
	TextView textMoreData;
	@Bind(R.id.text_start_date)
	TextView textStartDate;
	@Bind(R.id.text_start_time)
	TextView textStartTime;
	@Bind(R.id.start_time_text)
	LinearLayout startTimeText;
	@Bind(R.id.text_heart_hight)
	TextView textHeartHight;
	@Bind(R.id.text_heart_slow)
	TextView textHeartSlow;
	@Bind(R.id.text_heart_pingjun)
	TextView textHeartPingjun;
	@Bind(R.id.text_kacl)
	TextView textKacl;
	@Bind(R.id.text1)
	TextView text1;
	@Bind(R.id.text2)
	TextView text2;
	@Bind(R.id.text3)
	TextView text3;
	@Bind(R.id.text4)
	TextView text4;
	@Bind(R.id.text5)
	TextView text5;
	@Bind(R.id.text6)
	TextView text6;
	@Bind(R.id.text7)
	TextView text7;
	@Bind(R.id.text8)
	TextView text8;
	@Bind(R.id.text9)
	TextView text9;
	@Bind(R.id.text10)
	TextView text10;
	@Bind(R.id.text11)
	TextView text11;

	/**
	 * initView splits starttime at index 10, so it must be non-null and at least ten characters
	 * long.
	 */
	private String starttime,endtime;
	/**
	 * A long, but the history branch reads it with getIntExtra, and initView and onClick cast it
	 * back to int.
	 */
	private long traintime;
	private int highestHR,minimumHR, avgHR,fromhistory;
	/**
	 * Second counts, each formatted by secToTime. For example, extremeTime fills textJixianTime.
	 */
	int quietTime,decompressionTime,fatburingTime,betterTime,extremeTime;
	double trainkcal;
	/**
	 * Starts empty, but onCreate always replaces it, either with the serialized extra or with
	 * mTrainModel.getDataDetail().
	 */
	ArrayList<TrainDetailModel.DataDetailBean> ratelist = new ArrayList<TrainDetailModel.DataDetailBean>();

	/**
	 * Null until shareSetting runs for the first time. It is read only inside the delayed share
	 * Runnable.
	 */
	private String mImagePath;

	/**
	 * One listener serves all six share buttons. Any id not listed falls back to QQ.NAME. The
	 * drawer closes first; a second later the screenshot is refreshed and shared, so mImagePath is
	 * set when Util.showShare runs.
	 */
	private View.OnClickListener shareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String platformName = QQ.NAME;

			switch (v.getId()) {
				case R.id.clik_share_qq:
					platformName = QQ.NAME;
					break;

				case R.id.clik_share_wechat:
					platformName = Wechat.NAME;
					break;
				case R.id.clik_share_weibo:
					platformName = SinaWeibo.NAME;
					break;
				case R.id.clik_share_facebook:
					platformName = Facebook.NAME;
					break;
				case R.id.clik_share_twitter:
					platformName = Twitter.NAME;
					break;
				case R.id.clik_share_google:
					platformName = GooglePlus.NAME;
					break;
				default:
					break;
			}

			// Copied to a final local so the anonymous Runnable can capture it.
			final String platform = platformName;
			drawerLayout.closeDrawer(layout_right);
			drawerLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					shareSetting();
					Util.showShare(false, platform, ActivityTrainDetail.this,mImagePath);
				}
			}, 1000);
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train_detail_activity_layout);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		// A missing or different value gives 0, which takes the model branch below.
		fromhistory = intent.getIntExtra("fromHistory",0);

		if(fromhistory==1){
			highestHR = intent.getIntExtra("FasterRate", 0);
			minimumHR = intent.getIntExtra("SlowlyRate", 0);
			avgHR = intent.getIntExtra("AvgRate", 0);
			traintime = intent.getIntExtra("TimeConsuming", 0);
			quietTime = intent.getIntExtra("QuietTime", 0);
			decompressionTime = intent.getIntExtra("DecompressionTime", 0);
			fatburingTime = intent.getIntExtra("FatburingTime", 0);
			betterTime = intent.getIntExtra("BetterTime", 0);
			extremeTime =intent.getIntExtra("ExtremeTime", 0);
			starttime = intent.getStringExtra("StartTime");
			endtime = intent.getStringExtra("EndTime");
			trainkcal = intent.getDoubleExtra("Calorie", 0);
			// Reads through getIntent() again, which here is the same intent as the local
			// variable.
			ratelist = (ArrayList<TrainDetailModel.DataDetailBean>)getIntent().getSerializableExtra("trainHistoryTimeArrayList");

		}else{
			// This branch needs a "paramsdata" bundle holding a TrainDetailModel; otherwise the
			// getter chain throws.
			TrainDetailModel mTrainModel = (TrainDetailModel) intent.getBundleExtra("paramsdata").getSerializable("TrainDetailModel");
			highestHR = mTrainModel.getFasterRate();
			minimumHR = mTrainModel.getSlowlyRate();
			avgHR = mTrainModel.getAvgRate();
			traintime = mTrainModel.getTimeConsuming();
			quietTime = mTrainModel.getQuietTime();
			decompressionTime = mTrainModel.getDecompressionTime();
			fatburingTime = mTrainModel.getFatburingTime();
			betterTime = mTrainModel.getBetterTime();
			extremeTime =mTrainModel.getExtremeTime();
			starttime = mTrainModel.getStartTime();
			endtime = mTrainModel.getEndTime();
			trainkcal = mTrainModel.getCalorie();
			ratelist = mTrainModel.getDataDetail();

		}

		Log.d("moofit","最高心率"+highestHR);
		Log.d("moofit","最低心率"+minimumHR);
		Log.d("moofit","平均心率"+avgHR);
		Log.d("moofit","开始时间"+starttime);
		Log.d("moofit","结束时间"+endtime);
		Log.d("moofit","训练时长"+traintime);
		Log.d("moofit","静休"+quietTime);
		Log.d("moofit","减压"+decompressionTime);
		Log.d("moofit","燃脂"+fatburingTime);
		Log.d("moofit","心肺"+betterTime);
		Log.d("moofit","极限"+extremeTime);
		Log.d("moofit","卡路里"+trainkcal);

		// This order matters: initView formats the fields just filled, and initEvent and initFonts
		// need the views bound above.
		initView();
		initEvent();
		initFonts();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the drawer so the activity does not come back with the share panel still open.
		drawerLayout.closeDrawer(layout_right);
	}

	private void initView() {

		textMoreData.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		textMoreData.getPaint().setAntiAlias(true);// 抗锯齿

		double trainkcals = Utils.getReservedDecimal(trainkcal, 2);
		String kcal = getString(R.string.CL);
		textHeartHight.setText(String.valueOf(highestHR)+"bpm");
		textHeartSlow.setText(String.valueOf(minimumHR)+"bpm");
		textHeartPingjun.setText(String.valueOf(avgHR)+"bpm");
		textKacl.setText(String.valueOf(trainkcals)+kcal);
		// Characters 0 to 9 go through Util.getDateUS, and the rest is appended after a space.
		// textStartTime is not set here; it is only styled in initFonts.
		String dateYear = Util.getDateUS(starttime.substring(0, 10));
		String dateTime = starttime.substring(10,starttime.length());
		textStartDate.setText(dateYear+" "+dateTime);
		textTotalTime.setText(secToTime((int) traintime));
		textJixianTime.setText(secToTime(extremeTime));
		textXinfeiTime.setText(secToTime(betterTime));
		textRanzhiTime.setText(secToTime(fatburingTime));
		textJianyaTime.setText(secToTime(decompressionTime));
		textJingxiuTime.setText(secToTime(quietTime));
	}

	/**
	 * Each of these ids also reaches this method through the click listeners set in the
	 * ViewBinder.
	 */
	@OnClick({R.id.back,R.id.share,R.id.text_more_data})
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.back:
				finish();
				break;
			case R.id.share:
				drawerLayout.openDrawer(layout_right);
				break;
			case R.id.text_more_data:
				Intent intent = new Intent();
				intent.setClass(ActivityTrainDetail.this,ActivityDataMore.class);
				intent.putExtra("starttime",starttime);
				// Sent as an int, so ActivityDataMore has to read "traintime" as an int extra.
				intent.putExtra("traintime",(int) traintime);
				intent.putExtra("ratelist", ratelist);
				startActivity(intent);
				break;

		}
	}

	private void initEvent() {
		clikShareQq.setOnClickListener(shareClickListener);
		clikShareWechat.setOnClickListener(shareClickListener);
		clikShareWeibo.setOnClickListener(shareClickListener);
		clikShareFacebook.setOnClickListener(shareClickListener);
		clikShareTwitter.setOnClickListener(shareClickListener);
		clikShareGoogle.setOnClickListener(shareClickListener);
	}
	/*
	 * 秒数 转化为 时:分:秒，超过99小时显示99:59:59
	 */
	public static String secToTime(int time) {
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		int second = 0;
		// Zero and negative inputs both return the zero string.
		if (time <= 0)
			return "00:00:00";
		else {
			minute = time / 60;
			// Under one hour, the hour stays 0. For example, 125 gives minute 2 and second 5, so
			// the result is "00:02:05".
			if (minute < 60) {
				second = time % 60;
				timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
						+ unitFormat(second);
			} else {
				// For example, 3725 gives minute 62, hour 1, minute 2 and second 3725−3600−120=5,
				// so the result is "01:02:05".
				hour = minute / 60;
				// Hours are found by integer division, so 359999 still computes as hour 99, minute
				// 59, second 59. 360000 is the first value that takes this early return.
				if (hour > 99)
					return "99:59:59";
				minute = minute % 60;
				second = time - hour * 3600 - minute * 60;
				timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
						+ unitFormat(second);
			}
		}
		return timeStr;
	}
	/**
	 * Pads 0 to 9 with a leading zero, for example 7 becomes "07". Values of 10 or more and
	 * negative values are returned unpadded. Within secToTime the hour never exceeds 99, so every
	 * part has two digits.
	 */
	public static String unitFormat(int i) {
		String retStr = null;
		if (i >= 0 && i < 10)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}

	/**
	 * Only TextViews are passed in. The bound LinearLayout, FrameLayouts and haedLine are left
	 * unstyled.
	 */
	public void initFonts(){
		Util.setFontStyle(textHeartHight,this);
		Util.setFontStyle(textHeartSlow,this);
		Util.setFontStyle(textHeartPingjun,this);
		Util.setFontStyle(textKacl,this);
		Util.setFontStyle(textStartDate,this);
		Util.setFontStyle(textTotalTime,this);
		Util.setFontStyle(textJixianTime,this);
		Util.setFontStyle(textXinfeiTime,this);
		Util.setFontStyle(textRanzhiTime,this);
		Util.setFontStyle(textJianyaTime,this);
		Util.setFontStyle(textJingxiuTime,this);
		Util.setFontStyle(textMoreData,this);
		Util.setFontStyle(textStartTime,this);
		Util.setFontStyle(text1,this);
		Util.setFontStyle(text2,this);
		Util.setFontStyle(text3,this);
		Util.setFontStyle(text4,this);
		Util.setFontStyle(text5,this);
		Util.setFontStyle(text6,this);
		Util.setFontStyle(text7,this);
		Util.setFontStyle(text8,this);
		Util.setFontStyle(text9,this);
		Util.setFontStyle(text10,this);
		Util.setFontStyle(text11,this);

	}

	/**
	 * Runs one second after the click has asked the drawer to close, so the closed screen is
	 * captured. The image is always written under the same file name, so each share replaces the
	 * previous file, and mImagePath points to it on the SD path.
	 */
	private void shareSetting() {
		Bitmap drawingCache = Util.myShot(this);
		Util.saveBitmap(drawingCache, "train_shareimge.png");
		// This path assumes Util.saveBitmap writes under Util.getSDPath(), so the file name here
		// must stay the same as the one passed above.
		mImagePath = Util.getSDPath() + "/train_shareimge.png";

	}

}
