/*
 * Shows the user's bound devices in a swipe-menu list and lets them delete one, either by
 * long-pressing a row or by swiping it and tapping a red delete button. Both paths open the same
 * confirmation dialog before asking the presenter to delete. The presenter owns the device data:
 * it is created in initView, asked to reload on every resume, and hands results back through
 * refurbishDeviceList, which fills the adapter. The add-device button opens the binding screen and
 * closes this one.
 */
package com.brirevel.moofit.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.base.list.EntireSwipeMenuListView;
import com.sylevan.onecoder.utils.Util;
import com.brirevel.moofit.R;
import com.brirevel.moofit.baseclass.MFBaseActivity;
import com.brirevel.moofit.baseclass.MFBassTitleModel;
import com.brirevel.moofit.customview.MyAlertDialog2;
import com.brirevel.moofit.module.mine.adapter.MFDeviceSwipeMenuListAdapter;
import com.brirevel.moofit.module.mine.entity.DeviceEntity;
import com.brirevel.moofit.module.mine.iview.IMFDeviceManngerView;
import com.brirevel.moofit.module.mine.presenter.MFDeviceManagerPresenter;
import com.utils.SessionUtils;

import java.util.List;

public class MFDeviceMangerActivity extends MFBaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener, IMFDeviceManngerView, SwipeMenuListView.OnMenuItemClickListener {

    private static final String TAG = MFDeviceMangerActivity.class.getSimpleName();
    private EntireSwipeMenuListView deviceList;
    private MFDeviceSwipeMenuListAdapter adaper;
    private MFDeviceManagerPresenter presenter;
    private LinearLayout add_device;

    @Override
    protected void initialize(MFBassTitleModel titleModel, int layoutResID, int titleID) {
        titleModel.setTitleText(getString(R.string.device_manager));
        // The incoming layoutResID is ignored and this screen's own layout is always passed up,
        // with the title text set before the base class receives the model.
        super.initialize(titleModel, R.layout.device_manager_activity_layout, titleID);
    }

    @Override
    protected void findView() {
        deviceList = (EntireSwipeMenuListView) findViewById(R.id.device_manager_decive_listview);
        add_device = (LinearLayout) findViewById(R.id.add_device);
    }

    @Override
    protected void initView() {
        // onResume calls into the presenter, so it must already be assigned here.
        presenter = new MFDeviceManagerPresenter(this);
        adaper = new MFDeviceSwipeMenuListAdapter(this);
        deviceList.setAdapter(adaper);
    }

    @Override
    protected void initEnvent() {
        add_device.setOnClickListener(this);
        deviceList.setOnItemLongClickListener(this);
        deviceList.setOnMenuItemClickListener(this);
        // The list asks this creator for each row's menu, so every row gets the same single delete
        // item.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                createMenu(menu);
            }
        };
        deviceList.setMenuCreator(creator);
    }

    private void createMenu(SwipeMenu menu) {
        SwipeMenuItem openItem = new SwipeMenuItem(this);
        openItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x00, 0x00)));
        // The button starts at 200 px wide with 18 text; screens 600 px wide or narrower get 160
        // and 15, and when Util.isDe() is true the text drops to 12 whatever the width, so a 480
        // px screen with isDe() gives 160 and 12.
        int withNum = 200;
        int sizNum = 18;
        if (SessionUtils.getWidthPixels() <= 600) {
            withNum = 160;
            sizNum = 15;
        }
        if (Util.isDe()) {
            sizNum = 12;
        }
        openItem.setWidth(withNum);
        openItem.setTitle(R.string.delete);
        openItem.setTitleColor(Color.parseColor("#ffffff"));
        // set item title fontsize
        openItem.setTitleSize(sizNum);
        menu.addMenuItem(openItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means devices bound on another screen appear on return; the
        // data comes back through refurbishDeviceList.
        presenter.updateDeviceList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the view has been destroyed, after the base class has finished its
        // own teardown.
        presenter.activityDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_device:
                Intent intent = new Intent();
                intent.setClass(this, MFBindDeviceActivity.class);
                intent.putExtra("fromHome", "1");
                startActivity(intent);
                // Finishing removes this screen from the back stack, so backing out of the binding
                // screen does not return here.
                finish();
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        deleteBindedDevice(position);
        return false;
    }

    private void deleteBindedDevice(final int position) {
        // The entity is looked up and captured now, so confirming later deletes the row that was
        // pressed.
        final  DeviceEntity deviceEntity = presenter.getDeviceEntity(position);
        MyAlertDialog2 myAlertDialog2 = new MyAlertDialog2(this, getResources().getText(R.string.ok).toString(), getResources().getText(R.string.cancel).toString(), getResources().getText(R.string.Suretodeletethisdevice).toString(), new MyAlertDialog2.MyAlertDialog2Listener() {

            @Override
            public void refreshPriorityUI() {
                // The delete reaches the presenter only from this dialog listener, never directly
                // from the press or swipe.
                presenter.deleteDevice(deviceEntity);
            }
        });
        myAlertDialog2.show();
    }

    @Override
    public void refurbishDeviceList(List<DeviceEntity> lists) {
        // The presenter's list replaces the adapter's contents.
        adaper.setSwipeMenuList(lists);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        deleteBindedDevice(position);
        // Returning true keeps the swiped row's menu open rather than letting the list close it.
        return true;
    }
}
