/*
 * Drives the bind-device screen: it scans for BLE devices filtered by name, feeds each finding
 * into the model and pushes a throttled, sorted list to the view. It then connects the device the
 * user picks and reports success or failure. The constructor loads the already-bound devices,
 * builds the scanner and registers this object as a state callback on three link managers, which
 * activityDestroy unregisters. A timer raises a flag every two seconds that lets the next scan
 * result refresh the view. The connecting flag and currentDevice link connectDevice to
 * onStateChange, which clears the flag when the chosen address reaches state 0 or 2.
 */
package com.brirevel.moofit.module.mine.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.text.TextUtils;

import com.sylevan.lib.bean.BluetoothBean;
import com.sylevan.lib.ble.BleScanner;
import com.sylevan.lib.i.BleDeviceStateChangeCallback;
import com.sylevan.lib.i.BleScanCallBack;
import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.sylevan.onecoder.ble.balance.BalanceManager;
import com.sylevan.onecoder.ble.common.baseclass.BaseBleDevice;
import com.sylevan.onecoder.ble.heartrate.HeartRateBeltManager;
import com.sylevan.onecoder.utils.GsonUtils;
import com.brirevel.moofit.baseclass.MFBassPresenter;
import com.brirevel.moofit.mfutils.PermissionUtils;
import com.brirevel.moofit.module.hardware.blutooth.BlutoothManage;
import com.brirevel.moofit.module.hardware.entity.SingleDeviceName;
import com.brirevel.moofit.module.mine.entity.BlueTooth;
import com.brirevel.moofit.module.mine.entity.DeviceEntity;
import com.brirevel.moofit.module.mine.iview.IMFBindDeviceView;
import com.brirevel.moofit.module.mine.model.MFBindDeviceModel;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.tools.LogUtils;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.windows.SysApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MFBindDevicePresenter extends MFBassPresenter implements BleScanCallBack  , BleDeviceStateChangeCallback {

    private MFBindDeviceModel model = null;
    private IMFBindDeviceView view = null;
    private final AccountApi accountApi ;

    /**
     * The timer only sets isUpdateDeviceList, and findDevice reads and clears it, so the view is
     * refreshed at most once per tick.
     */
    private Timer mUpdateDeviceListTimer = null;
    private boolean isUpdateDeviceList = false ;
    private TimerTask updateDeviceListTask = null ;

    /**
     * 当前操作的设备
     */
    private BaseBleDevice currentDevice;

    public MFBindDevicePresenter(IMFBindDeviceView view) {
        this.view = view;
        model = new MFBindDeviceModel();
        // Bound devices are loaded before the scanner is built so that addEnableDevice can exclude
        // them from scan results.
        List<DeviceEntity> bindedDevices = BlutoothManage.getInstance().getBindedDevices(view.getContext());
        model.setBindedDevices(bindedDevices);
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        // getBleScanner reads the model's default name arrays, so the model must exist before this
        // call.
        model.setBleScanner(getBleScanner());
        TracherLinkManager.getInstance().registerStateChangeCallback(this);
        BalanceManager.getInstance().registerStateChangeCallback(this);
        HeartRateBeltManager.getInstance().registerStateChangeCallback(this);
    }

    /**
     * 获取扫描器
     * @return
     */
    private BleScanner getBleScanner() {
        BleScanner scanner = new BleScanner(view.getContext());
        String deviceNames = SharedPreUtils.getInstance().getDeviceNameList();
        // With no stored name list, the model's default arrays become the filters for types 4, 2
        // and 3.
        if (TextUtils.isEmpty(deviceNames)) {
            scanner.addNameFilter(4, model.handNames);
            scanner.addNameFilter(2, model.scaleNames);
            scanner.addNameFilter(3, model.heartNames);
        }else{
            List< SingleDeviceName> deviceNamesList = new ArrayList<SingleDeviceName>();
            // Stored entries use other type codes: 1 goes to the list filtered as type 4, 2 to the
            // type 3 list, and 6 to the scale list filtered as type 2; other codes are ignored.
            // For example, one stored entry with type 6 and name X yields the scale filters WS600
            // and X.
            GsonUtils.parseNoHeaderJArray(deviceNames,SingleDeviceName.class,deviceNamesList);
            List<String> handNameList = new ArrayList<>();
            // The hand band and scale lists each start with one fixed name that is filtered for
            // whatever the stored list holds.
            handNameList.add("ACS-605");
            List<String> scaleNameList = new ArrayList<>();
            scaleNameList.add("WS600");
            List<String> heartNameList = new ArrayList<>();
            for(SingleDeviceName deviceName  :deviceNamesList){
                switch (deviceName.getDeviceType()){
                    case 1:
                        handNameList.add(deviceName.getDeviceName());
                        break;
                    case 2:
                        heartNameList.add(deviceName.getDeviceName());
                        break;
                    case 6:
                        scaleNameList.add(deviceName.getDeviceName());
                        break;
                }
            }
            scanner.addNameFilter(4, handNameList.toArray(model.handNames));
            scanner.addNameFilter(2, scaleNameList.toArray(model.scaleNames));
            scanner.addNameFilter(3, heartNameList.toArray(model.heartNames));
        }
        return  scanner ;
    }


    /**
     * 扫描设备
     */
    public void scaneEnbaleDevice(boolean enable) {

        if(enable){
            // 扫描之前检查权限
            boolean permission = PermissionUtils.checkPermission((Activity) view.getContext(), PermissionUtils.LOCATION_PERMISSION);
            // Without location permission the method returns before the timer starts or the
            // scanner runs.
            if (!permission )return;

            mUpdateDeviceListTimer = new Timer();
            updateDeviceListTask = new MyTimerTask() ;
            // The first tick comes after 1 s and then one every 2 s. If devices are found every
            // 100 ms, the view gets about one sorted update per 2 s instead of twenty.
            mUpdateDeviceListTimer.schedule(updateDeviceListTask,1000,2000);
        }
        BluetoothManager bluetoothManager = (BluetoothManager) view.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        // Passing this as the callback routes discoveries to findDevice and the no-result case to
        // unFindDevice.
        model.scanBleDevice(enable,this, mBluetoothAdapter);
        // After an enabled scan this shows the just-cleared list; after stopping it shows the last
        // results.
        view.updateScanResult(true,model.getmLeDevices());
    }



    /**
     * 连接设备
     * @param blueTooth
     */
    public void connectDevice(BlueTooth blueTooth) {
        // A second call while a connection is pending is ignored until onStateChange clears the
        // flag.
        if(!model.isConnectting()){
            // currentDevice is built from the scanned name, address and type, so onStateChange can
            // later match link changes by MAC address.
            currentDevice = new BaseBleDevice(blueTooth.getDevice().getName() , blueTooth.getDevice().getAddress() , blueTooth.getDeviceType());
            model.setConnectting(true);
            switch (blueTooth.getDeviceType()){
                case 4:
                    // 连接手环前先断开并移除原有的手环连接
                    LogUtils.e(MFBindDevicePresenter.class ,"连接手环");
                    TracherLinkManager.getInstance().disconnectTrackerLink();
                    TracherLinkManager.getInstance().closeAndRemoveTrackerLink();
                    BlutoothManage.getInstance().connectHandBand(currentDevice);
                    break;
                case 2:
                    BlutoothManage.getInstance().connectScale(currentDevice);
                    break;
                case 3:
                    BlutoothManage.getInstance().connectHeartRateMonitor(currentDevice);
                    break;
            }
        }
    }







    // ********************************** Blutooth监听 *************************************
    @Override
    public void findDevice( BluetoothBean bluetoothBean) {
        model.addEnableDevice(bluetoothBean);
        // Every discovery updates the model, but sorting and redrawing happen only after a timer
        // tick. Collections.sort relies on BlueTooth's natural ordering.
        if(isUpdateDeviceList){
            Collections.sort(model.getmLeDevices());
            view.updateScanResult(true,model.getmLeDevices());
            isUpdateDeviceList = false;
        }
    }

    @Override
    public void unFindDevice() {
          // The list argument is null here, so the view has to check the false flag before
          // touching it.
          view.updateScanResult(false,null);
    }



    /**
     * 蓝牙设备改变状态
     * @param macAddress 操作的Mac地址
     * @param link 状态
     */
    @Override
    public void onStateChange(String macAddress, int link) {
        // Changes for other addresses, or before any connect attempt, are ignored. State values
        // other than 0 and 2 leave the connecting flag set.
        if( currentDevice!=null &&  macAddress.equalsIgnoreCase(currentDevice.getMacAddress())){
            switch (link){
                case 0:
                    removeCurrentDevice(currentDevice);
                    model.setConnectting(false);
                    view.bindDeviceFail();
                    break;
                case 2:
                    // Status 2 is recorded before saving, so activityDestroy, which removes
                    // devices below 2, keeps this one.
                    currentDevice.setConnectStatus(2);
                    model.saveDeviceInfo(view.getContext(),currentDevice);
                    model.setConnectting(false);
                    view.bindDeviceSuccess();
                    break;
            }
        }
    }

    /**
     * 在绑定时断开连接
     * @param currentDevice
     */
    private void removeCurrentDevice(BaseBleDevice currentDevice) {
        // Removal is picked by device type alone and takes no address; unknown types do nothing.
        switch (currentDevice.getDeviceType()){
            case 4:
                BlutoothManage.getInstance().removeHandBand(true);
                break;
            case 2:
                BlutoothManage.getInstance().removeScale(true);
                break;
            case 3:
                BlutoothManage.getInstance().removeHeartRateMonitor(true);
                break;
        }
    }

    @Override
    public void onEnableWriteToDevice(String mac, boolean vibrationFlag) {

    }

    @Override
    public void activityDestroy(Object... objects) {
        super.activityDestroy(objects);
        // Cancelling stops the flag updates; otherwise the timer's non-daemon thread would keep
        // running after the screen is gone.
        if(mUpdateDeviceListTimer!=null){
            mUpdateDeviceListTimer.cancel();
            mUpdateDeviceListTimer = null ;
        }
        // A device whose connect attempt never reached status 2 is removed, so an unfinished bind
        // is not left behind.
        if(currentDevice!=null && currentDevice.getConnectStatus()< 2){
            removeCurrentDevice(currentDevice);
        }
        // These calls undo the three registrations made in the constructor.
        TracherLinkManager.getInstance().unregistStateChangeCallback(this);
        BalanceManager.getInstance().unregistStateChangeCallback(this);
        HeartRateBeltManager.getInstance().unregistStateChangeCallback(this);
    }



    class MyTimerTask extends TimerTask{

        @Override
        public void run() {
            isUpdateDeviceList = true ;
        }
    }

}
