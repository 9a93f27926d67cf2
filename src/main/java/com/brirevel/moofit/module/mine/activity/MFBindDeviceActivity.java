/*
 * Screen that scans for bands, lists them and binds the one the user taps, driven by
 * MFBindDevicePresenter through the IMFBindDeviceView callbacks. A tap stops scanning, shows the
 * binding panel, asks the presenter to connect and blocks further taps. Success shows the bound
 * panel and then moves to MFDeviceMangerActivity; failure shows the failure panel and shortly
 * returns to searching with scanning and taps re-enabled. Scanning is stopped in onPause and
 * started in onRealTimeCommand.
 */
package com.brirevel.moofit.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.baseclass.MFBaseActivity;
import com.brirevel.moofit.baseclass.MFBassTitleModel;
import com.brirevel.moofit.module.mine.adapter.BlueToothShowAdapter;
import com.brirevel.moofit.module.mine.entity.BlueTooth;
import com.brirevel.moofit.module.mine.iview.IMFBindDeviceView;
import com.brirevel.moofit.module.mine.presenter.MFBindDevicePresenter;
import com.brirevel.moofit.windows.ActivityMain;
import com.utils.ToastUtils;

import java.util.List;

/**
 * 搜索绑定手环
 *
 */
public class MFBindDeviceActivity extends MFBaseActivity implements IMFBindDeviceView, BlueToothShowAdapter.OnItemClickListner {

    private static final String TAG = MFBindDeviceActivity.class.getSimpleName();
    private FrameLayout search_layout = null;
    private TextView text_seach;
    private ImageView bind_loading;
    /**
     * Four state panels; updateStatus makes exactly one of them visible for each state.
     */
    private FrameLayout seach_view, binded_view, binding_view, unbinding_view;
    private TextView tv_unBinding;
    /**
     * Taken from bind_loading's background in initView; it runs only in the searching state and
     * after onFirstShow.
     */
    private AnimationDrawable animationDrawable;
    /**
     * States understood by updateStatus; DEVICE_MISMATCHING is shown as a failure with different
     * text.
     */
    public static final int SEARCHING = 1;//搜索中
    public static final int BINDING = 2;//连接中
    public static final int BIND_SUCCESS = 3;//连接成功
    public static final int BIND_FAIL = 4;//连接失败
    public static final int DEVICE_MISMATCHING =5;//设备类型不匹配


    private int connetCont ;
    public final static int AUTO_CONNECT_NUMBER = 6;
    private MFBindDevicePresenter presenter;
    private ListView mListView;
    private BlueToothShowAdapter mAdapter;

    /**
     * Gate for list taps, cleared when a connection starts and set again when a failure returns to
     * searching, so a second tap cannot start another connection meanwhile.
     */
    private boolean isClickItem = true;

    @Override
    protected void initialize(MFBassTitleModel titleModel, int layoutResID, int titleID) {
        titleModel.setTitleText(getString(R.string.binding));
        super.initialize(titleModel, R.layout.activity_binding, titleID);
    }

    @Override
    protected void findView() {
        search_layout = (FrameLayout) findViewById(R.id.search_layout);
        text_seach = (TextView) findViewById(R.id.text_seach);
        bind_loading = (ImageView) findViewById(R.id.bind_loading);
        binding_view = (FrameLayout) findViewById(R.id.binding_view);
        unbinding_view = (FrameLayout) findViewById(R.id.unbinding_view);
        binded_view = (FrameLayout) findViewById(R.id.binded_view);
        seach_view = (FrameLayout) findViewById(R.id.seach_view);
        mListView = (ListView)findViewById(R.id.showBlueTooth);
        tv_unBinding = (TextView)findViewById(R.id.tv_unBinding);
    }

    @Override
    protected void initView() {
        animationDrawable = (AnimationDrawable) bind_loading.getBackground();
        presenter = new MFBindDevicePresenter(this);
        mAdapter = new BlueToothShowAdapter(this);
        mAdapter.setItemClickListner(this);
        mListView.setAdapter(mAdapter);

    }

    @Override
    protected void initEnvent() {
    }

    private void updateStatus(int state) {
        // Stopped on every state change and restarted only for SEARCHING.
        animationDrawable.stop();
        switch (state) {
            case SEARCHING://搜索中
                animationDrawable.start();
                unbinding_view.setVisibility(View.GONE);
                binded_view.setVisibility(View.GONE);
                seach_view.setVisibility(View.VISIBLE);
                binding_view.setVisibility(View.GONE);
                break;
            case BINDING://绑定设备中
                unbinding_view.setVisibility(View.GONE);
                binded_view.setVisibility(View.GONE);
                binding_view.setVisibility(View.VISIBLE);
                seach_view.setVisibility(View.GONE);
                break;
            case BIND_SUCCESS://绑定设备成功
                unbinding_view.setVisibility(View.GONE);
                binding_view.setVisibility(View.GONE);
                seach_view.setVisibility(View.GONE);
                binded_view.setVisibility(View.VISIBLE);
                break;
            case BIND_FAIL://绑定设备失败
                tv_unBinding.setText(getResources().getText(R.string.unbuiding));
                binding_view.setVisibility(View.GONE);
                seach_view.setVisibility(View.GONE);
                binded_view.setVisibility(View.GONE);
                unbinding_view.setVisibility(View.VISIBLE);
                // After half a second the screen falls back to searching, restarts the scan and
                // accepts taps again, so the user can pick a device once more.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateStatus(MFBindDeviceActivity.SEARCHING);
                        presenter.scaneEnbaleDevice(true);
                        setListViewEnble(true);
                    }
                }, 500);
                break;
            case DEVICE_MISMATCHING: //设备类型不匹配
                // Runs the whole BIND_FAIL path first, including its delayed return to searching,
                // then replaces its message with the mismatch text.
                updateStatus(MFBindDeviceActivity.BIND_FAIL);
                tv_unBinding.setText(getResources().getText(R.string.mismatching));
                break;
        }

    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.right_text://直接进入主界面
                intent.setClass(this, ActivityMain.class);
                startActivity(intent);
                finish();
                super.onClick(v);
                break;
            case R.id.title_return_btn://从此页面返回上一页
                // Back from the title, like the back key, goes to MFDeviceMangerActivity rather
                // than the previous screen.
                closeActivity(MFDeviceMangerActivity.class);
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity(MFDeviceMangerActivity.class);
            // The back key is handled here; false is returned after navigating.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeActivity(Class aslass) {
        // The delayed runnable in connectedStatus may run after the activity is destroyed; this
        // check skips navigation in that case.
        if (!isDestroyed()) {
            forwardActivity(aslass);
            finish();
        }
    }
    private void connectedStatus(){
        // The bound panel stays visible for the delay before the screen closes.
        updateStatus(BIND_SUCCESS);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeActivity(MFDeviceMangerActivity.class);
            }
        }, 1000);// 一秒后跳到MFDeviceMangerActivity
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Scanning restarts through onRealTimeCommand, not onResume.
        presenter.scaneEnbaleDevice(false);
    }

    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        animationDrawable.start();
    }

    @Override
    protected void onRealTimeCommand() {
        super.onRealTimeCommand();
        presenter.scaneEnbaleDevice(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.activityDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void updateScanResult(boolean isFindDevice, List<BlueTooth> deviceLists) {
        if(isFindDevice) {
            // A found result replaces the adapter's list; a miss only shows a toast and leaves the
            // old list in place.
            mAdapter.setBluetoothList(deviceLists);
        }else{
            ToastUtils.showToast(R.string.not_find_device);
        }
    }

    @Override
    public void bindDeviceSuccess() {
        connectedStatus();
    }

    @Override
    public void bindDeviceFail() {
        updateStatus(BIND_FAIL);
    }

    @Override
    public void onItemClick(BlueTooth blueTooth) {
        // Taps are ignored while a connection is in progress; the scan is stopped before
        // connecting.
        if(isClickItem){
            presenter.scaneEnbaleDevice(false);
            Log.i(TAG,"点击设备Item");
            updateStatus(MFBindDeviceActivity.BINDING);
            presenter.connectDevice(blueTooth);
            setListViewEnble(false);
        }
    }

    private void setListViewEnble(boolean isEnble){
        // Only toggles the tap gate; the ListView itself stays enabled.
        isClickItem = isEnble;

    }
}
