/*
 * Main weight screen. It shows the current weight with a rotating indicator, a weight goal,
 * per-day detail rows and a device connection text, and it offers day navigation, a history
 * screen, a goal settings screen and sharing from a side drawer. MFWeightPresenter holds the
 * logic: the activity forwards lifecycle events and clicks to it, and the presenter answers
 * through the IMFWeightView methods such as refurbishWeightData, updateDate and
 * updateWeightTarget. The presenter is created in initView, so onFirstShow, onResume, onDestroy
 * and the click handlers all depend on initView having run first.
 */
package com.brirevel.moofit.module.weight.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.sylevan.lib.utils.TimeUtils;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.ScaleRTEntity;
import com.sylevan.onecoder.ble.balance.BalanceManager;
import com.sylevan.onecoder.ble.balance.i.NewProtocolScaleDataListener;
import com.brirevel.moofit.R;
import com.brirevel.moofit.baseclass.MFBaseActivity;
import com.brirevel.moofit.baseclass.MFBassTitleModel;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.weight.adapter.WeightAdapter;
import com.brirevel.moofit.module.weight.entity.WeightItemData;
import com.brirevel.moofit.module.weight.ivew.IMFWeightView;
import com.brirevel.moofit.module.weight.presenter.MFWeightPresenter;
import com.brirevel.moofit.tools.ScreenUtils;
import com.brirevel.moofit.tools.Util;
import com.utils.ToastUtils;

import java.util.List;

public class MFWeightActivity extends MFBaseActivity implements View.OnClickListener,IMFWeightView{
    private TextView text_weight_target,text_connecting_equipment;
    private ImageView iv_weight_indicator,walk_right_more_bule;
    private TextView text_weight_unit,text_weight,title,text_setting;
    private View haed_line;
    private ProgressBar loading;
    private WeightAdapter mAdapter;
    private ListView mWeightInfoList;
    /**
     * Stays null until initView creates it.
     */
    private MFWeightPresenter presenter = null;
    private DrawerLayout drawerLayout;
    private ScrollView scrollView;
    private RelativeLayout layout_right;
    private ImageView setting_icon;
    private TextView text_weight_date;
    private FrameLayout img_next_view,img_last_view;
    FrameLayout clikShareQq,clikShareWechat,clikShareWeibo,clikShareFacebook,clikShareTwitter,clikShareGoogle;
    /**
     * Handles all six share buttons. It closes the drawer, picks the ShareSDK platform name from
     * the clicked id (QQ for any id not listed), waits, and then asks the presenter to share with
     * the tag weight_image.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            drawerLayout.closeDrawer(layout_right);
            String platform = QQ.NAME;
            switch (v.getId()){
                case R.id.clik_share_facebook:
                    platform = Facebook.NAME;
                    break;
                case R.id.clik_share_google:
                    platform =GooglePlus.NAME;
                    break;
                case R.id.clik_share_qq:
                    platform =QQ.NAME;
                    break;
                case R.id.clik_share_twitter:
                    platform =Twitter.NAME;
                    break;
                case R.id.clik_share_wechat:
                    platform =Wechat.NAME;
                    break;
                case R.id.clik_share_weibo:
                    platform =SinaWeibo.NAME;
                    break;
            }
            // The sleep holds this click handler for one second after the drawer close has been
            // requested and before showShare runs.
            SystemClock.sleep(1 * 1000);
            presenter.showShare(false,platform,MFWeightActivity.this,"weight_image");
        }
    };
    /**
     * Ignores the layoutResID it receives and always passes activity_weight to the base class,
     * after calling setCustomTitle(false) on the title model.
     */
    @Override
    protected void initialize(MFBassTitleModel titleModel, int layoutResID, int titleID) {
        titleModel.setCustomTitle(false);
        super.initialize(titleModel, R.layout.activity_weight, titleID);
    }

    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        // Settings and weight data are loaded once, on the first show, and not on every resume.
        presenter.initSeting();
        presenter.initWeightData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unit label is read again on every resume, so a unit change made elsewhere shows when
        // the user returns.
        if (!MFUserManager.getInstance().isMetric()){
            text_weight_unit.setText("lb");
        }else{
            text_weight_unit.setText("kg");
        }
        presenter.activityResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Closing the drawer on pause means the screen comes back with the drawer shut.
        drawerLayout.closeDrawer(layout_right);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told about the teardown before the activity's own teardown runs.
        presenter.activityDestroy();
        super.onDestroy();
    }

    @Override
    protected void findView() {
        title         = (TextView) findViewById(R.id.title);
        haed_line     = findViewById(R.id.haed_line);
        walk_right_more_bule =(ImageView) findViewById(R.id.walk_right_more_cyan);
        text_connecting_equipment = (TextView) findViewById(R.id.text_connecting_equipment);
        scrollView    = (ScrollView) findViewById(R.id.scrollView);
        img_next_view = (FrameLayout) findViewById(R.id.next_view);
        img_last_view = (FrameLayout) findViewById(R.id.last_view);
        text_weight_date = (TextView) findViewById(R.id.text_weight_date);
        text_weight_unit = (TextView) findViewById(R.id.text_weight_unit);
        drawerLayout    = (DrawerLayout) findViewById(R.id.drawerlayout);
        layout_right    = (RelativeLayout) findViewById(R.id.layout_right);
        setting_icon    = (ImageView) findViewById(R.id.setting_icon);
        mWeightInfoList = (ListView) findViewById(R.id.lv_weight_info);
        text_weight = (TextView) findViewById(R.id.text_weight);
        text_weight_target = (TextView) findViewById(R.id.text_weight_target);
        text_setting = (TextView) findViewById(R.id.text_setting);
        // The settings entry's label is set here to the weight goal string, replacing whatever the
        // layout holds.
        text_setting.setText(getResources().getText(R.string.weight_goal));
        iv_weight_indicator = (ImageView) findViewById(R.id.iv_weight_indicator);
        loading = (ProgressBar) findViewById(R.id.loading);
        clikShareQq       = (FrameLayout)findViewById(R.id.clik_share_qq);
        clikShareWechat   = (FrameLayout)findViewById(R.id.clik_share_wechat);
        clikShareWeibo    = (FrameLayout)findViewById(R.id.clik_share_weibo);
        clikShareFacebook = (FrameLayout)findViewById(R.id.clik_share_facebook);
        clikShareTwitter  = (FrameLayout)findViewById(R.id.clik_share_twitter);
        clikShareGoogle   = (FrameLayout)findViewById(R.id.clik_share_google);
    }

    @Override
    protected void initView() {
        // The presenter receives this activity as its IMFWeightView. Creating it here makes it
        // available to every later callback.
        presenter = new MFWeightPresenter(this);
        mAdapter = new WeightAdapter(this);
        mWeightInfoList.setAdapter(mAdapter);
        title.setText(getResources().getText(R.string.Weight));
        title.setTextColor(getResources().getColor(R.color.weight_blue));
        haed_line.setBackgroundColor(getResources().getColor(R.color.weight_blue));
        walk_right_more_bule.setVisibility(View.VISIBLE);
        setting_icon.setImageResource(R.mipmap.w03);
    }

    @Override
    public void updateDate(String mCurrentDate) {
        // Compares the presenter's date with today formatted as yyyy-MM-dd, so mCurrentDate must
        // use that format to be recognised as today. For today the label reads as today and the
        // forward arrow is hidden but keeps its space.
        String today = TimeUtils.getNowTime("yyyy-MM-dd");
        if (today.equals(mCurrentDate)){
            text_weight_date.setText(getString(R.string.today));
            img_next_view.setVisibility(View.INVISIBLE);
        }else{
            img_next_view.setVisibility(View.VISIBLE);
            text_weight_date.setText(presenter.getShowData(mCurrentDate));
        }

    }

    /**
     * The six share buttons use one listener, and the two arrows and the drawer button go to this
     * activity's onClick. The history and goal settings entries start their activities directly.
     */
    @Override
    protected void initEnvent() {
        clikShareQq.setOnClickListener(shareClickListener);
        clikShareWechat.setOnClickListener(shareClickListener);
        clikShareWeibo.setOnClickListener(shareClickListener);
        clikShareFacebook.setOnClickListener(shareClickListener);
        clikShareTwitter.setOnClickListener(shareClickListener);
        clikShareGoogle.setOnClickListener(shareClickListener);
        img_next_view.setOnClickListener(this);
        img_last_view.setOnClickListener(this);
        walk_right_more_bule.setOnClickListener(this);
        LinearLayout clik_histroy_week=(LinearLayout) findViewById(R.id.clik_histroy_week);
        LinearLayout clik_weight_setting =(LinearLayout) findViewById(R.id.clik_stpe_setting);
        clik_histroy_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MFWeightActivity.this, HistoryWeightActivity.class);
                startActivity(intent);
            }
        });
        clik_weight_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MFWeightActivity.this, WeightSetingActivity.class);
                startActivity(intent);
            }
        });
        
    }

    //显示健康状态图标。
    private void showHealthStatus(float angle){
        // Shifts the presenter's angle by 90 degrees before rotating: for an angle of 120 the
        // indicator turns from 0 to 30 degrees over 500 ms. Each call starts from 0, not from the
        // current rotation.
        float endAngle = angle -90;
        startPropertyAnim(iv_weight_indicator,0f,endAngle,500);
    }

    //指针滚动动画
    private void startPropertyAnim(View view, float startAngel, float endAngle, int time) {
        // Animates the view's rotation property between the two angles; the update listener only
        // reads the current value.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", startAngel, endAngle);
        anim.setDuration(time);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
            }
        });
        anim.start();
    }

    //更新界面UI
    @Override
    public void refurbishWeightData(List<WeightItemData> list, float weightAngle,String weight) {
        // The list height is recomputed after the new rows are set, so it reflects the new item
        // count.
        mAdapter.setmList(list);
        ScreenUtils.setListViewHeightBasedOnChildren(mWeightInfoList);
        showHealthStatus(weightAngle);
        String realWeight = weight;
        // The weight arrives as a kilogram string. In imperial mode it must parse as a float, and
        // the converted value is shown in its default float text form.
        if (!MFUserManager.getInstance().isMetric()){//英制单位
           realWeight = (Util.kgToLb(Float.valueOf(weight))+"");
        }
        text_weight.setText(realWeight);
    }

    @Override
    public void updateDeviceStatus(int status) {
        // Only status 0 and status 2 change the text; any other status leaves the previous text in
        // place.
        switch (status){
            case 0:
                text_connecting_equipment.setText(getResources().getText(R.string.un_stpes_walk));
                break;
            case 2:
                text_connecting_equipment.setText(getResources().getText(R.string.stpes_walk));
                break;
        }
    }


    @Override
    public void updateWeightTarget(String weightTarget) {
        String s;
        // Metric shows the target string as given with kg appended. Imperial parses it as
        // kilograms, converts it and appends lb, so in that branch the target must be numeric.
        if(MFUserManager.getInstance().isMetric()){//公制单位
             s = weightTarget+"kg";
        }else{
             s = (Util.kgToLb(Float.valueOf(weightTarget)))+"lb";
        }
        text_weight_target.setText(s);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.last_view:
                // The pressed arrow is passed to the presenter with the step request, and
                // unloadingView later calls setCurrentViewEnbleClick.
                presenter.previousDate(img_last_view);
                break;
            case R.id.next_view:
                presenter.nextDate(img_next_view);
                break;
            case R.id.walk_right_more_cyan:
                drawerLayout.openDrawer(layout_right);
                break;
        }
    }

    @Override
    public void loadingView() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void unloadingView() {
        // setCurrentViewEnbleClick runs before the spinner is hidden, pairing with the arrow view
        // handed over in onClick.
        presenter.setCurrentViewEnbleClick();
        loading.setVisibility(View.INVISIBLE);
    }

    /**
     * Maps the share button ids to commands on the BalanceManager singleton. Two ids set the
     * weight model, one requests the scale's history and three set the scale's unit, and the
     * method returns true for every id.
     */
    private boolean testNewScale(int id){
        switch (id){
            case R.id.clik_share_qq:
                BalanceManager.getInstance().setWeightModel(1);
                break;
            case R.id.clik_share_wechat:
                BalanceManager.getInstance().setWeightModel(2);
                break;
            case R.id.clik_share_weibo:
                BalanceManager.getInstance().requestHistory();
                break;
            case R.id.clik_share_facebook:
                BalanceManager.getInstance().setUnitForBalance(0);
                break;
            case R.id.clik_share_twitter:
                BalanceManager.getInstance().setUnitForBalance(1);
                break;
            case R.id.clik_share_google:
                BalanceManager.getInstance().setUnitForBalance(3);
                break;
        }
        return true;
    }

    /**
     * Receives scale readings. Each live reading goes straight into the weight text as the raw
     * value, without the unit conversion used in refurbishWeightData, and is also shown in a
     * toast; history lists are ignored.
     */
    private NewProtocolScaleDataListener newProtocolScaleDataListener = new NewProtocolScaleDataListener() {
        @Override
        public void onWeightData(ScaleRTEntity weight) {
            text_weight.setText(""+weight.getWeight());
            ToastUtils.showToast(MFWeightActivity.this,"体重=="+weight.toString());
        }

        @Override
        public void onHistoryWeightData(List<ScaleRTEntity> list) {

        }
    };

    /**
     * Returns the activity itself, so the presenter can use it wherever a Context is needed.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
