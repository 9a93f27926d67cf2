/*
 * Shows and edits two health reminders, type 1 for water and type 2 for sitting still, plus a list
 * of plan reminders. The health reminders start from MFUserManager values and are then refreshed
 * from the server. Each edit changes the cached entity in place, sends it with setHealthRemind,
 * and then updateWaterRemindEnvent redraws the row and stores the entity back in MFUserManager.
 * Plan reminders are shown from the local database: server lists and edit results are first merged
 * into CommentDBHelper, then handleNetworkPlanRemind rereads the user's whole list into
 * planDataList and the adapter. Adding and editing open MFAddPlanRemindActivity, and deleting goes
 * through a confirm dialog, then the server, then the database.
 */
package com.brirevel.moofit.module.mine.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.base.list.EntireSwipeMenuListView;
import com.sylevan.lib.utils.TimeUtils;
import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.sylevan.onecoder.utils.GsonUtils;
import com.sylevan.onecoder.utils.Util;
import com.brirevel.moofit.R;
import com.brirevel.moofit.baseclass.MFBaseActivity;
import com.brirevel.moofit.baseclass.MFBassTitleModel;
import com.brirevel.moofit.customview.MyAlertDialog3;
import com.brirevel.moofit.customview.SingleTimeChoiseDialog;
import com.brirevel.moofit.customview.TimeSelectDialog;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.mine.adapter.MFPlanRemindAdapter;
import com.brirevel.moofit.module.mine.entity.HealthRemingEntiy;
import com.brirevel.moofit.module.mine.entity.PlanRemindEntity;
import com.brirevel.moofit.module.mine.entity.PlanRemindResoponEntity;
import com.brirevel.moofit.module.others.db.CommentDBHelper;
import com.brirevel.moofit.module.others.db.CommonDB;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.ForResultRmind;
import com.brirevel.moofit.network.network.respondModel.BaseBodys;
import com.brirevel.moofit.network.network.respondModel.BaseRespondModel;
import com.brirevel.moofit.tools.GToast;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.windows.SysApplication;
import com.utils.SessionUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements the adapter's plan callbacks, row taps and swipe-menu taps so all list events arrive
 * here; plain view clicks reach onClick through the base class.
 */
public class MFHealthRemindActivity extends MFBaseActivity implements MFPlanRemindAdapter.PlanEnventAdapterListener, AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {

    /**
     * Scrolled back to the top once after a server plan load, and only when the reread list is
     * non-empty.
     */
    private ScrollView act_scrollview;

    /**
     * The water_* views show the type 1 reminder and the move_* views show type 2; the text views
     * show the entity strings unchanged.
     */
    private ImageView water_switch ;
    private ImageView move_switch ;
    private LinearLayout water_am_layout ;
    private LinearLayout water_pm_layout ;
    private LinearLayout move_am_layout ;
    private LinearLayout move_pm_layout ;
    private LinearLayout water_interval_layout ;
    private LinearLayout move_interval_layout ;
    private TextView water_am_time ;
    private TextView water_pm_time ;
    private TextView water_interval_time ;
    private TextView move_am_time ;
    private TextView move_pm_time ;
    private TextView move_interval_time ;

    private ImageView plan_add_btn ;
    private EntireSwipeMenuListView plan_list ;

    //Api
    private AccountApi accountApi ;
    /**
     * Set to true by both callbacks of getPlanRemindFromServer and cleared by the first
     * handleNetworkPlanRemind that finds a non-empty list. If the list is empty it stays true, so
     * a later reread from onResume or from an edit will do the scroll.
     */
    private boolean isScrollViewTop = false ;
    private MFPlanRemindAdapter planRemindAdapter ;
    /**
     * The adapter gets this same list object; onItemClick and onMenuItemClick index into it by
     * position, so it is refilled in place rather than replaced.
     */
    private List<PlanRemindEntity> planDataList ;

    @Override
    protected void initialize(MFBassTitleModel titleModel, int layoutResID, int titleID) {
        //初始化navigation
        titleModel.setTitleText(getString(R.string.health_envent_remind)) ;

        // The title text is set before super runs, and this screen's own layout is passed in place
        // of the layoutResID argument.
        super.initialize(titleModel, R.layout.health_envent_remind_activity_layout, titleID);

    }

    @Override
    protected void findView() {
        super.findView();
        //健康事件
        act_scrollview = (ScrollView) findViewById(R.id.health_envent_remind_act_scrollview) ;
        water_switch = (ImageView) findViewById(R.id.health_envent_water_switch);
        water_am_layout = (LinearLayout) findViewById(R.id.health_envent_water_am_layout);
        water_pm_layout = (LinearLayout) findViewById(R.id.health_envent_water_pm_layout);
        water_interval_layout = (LinearLayout) findViewById(R.id.health_envent_water_interval_layout);
        water_am_time = (TextView) findViewById(R.id.health_envent_water_am_text);
        water_pm_time = (TextView) findViewById(R.id.health_envent_water_pm_text);
        water_interval_time = (TextView) findViewById(R.id.health_envent_water_interval_text);
        move_switch = (ImageView) findViewById(R.id.health_envent_move_switch);
        move_am_layout = (LinearLayout) findViewById(R.id.health_envent_move_am_layout);
        move_pm_layout = (LinearLayout) findViewById(R.id.health_envent_move_pm_layout);
        move_interval_layout = (LinearLayout) findViewById(R.id.health_envent_move_interval_layout);
        move_am_time = (TextView) findViewById(R.id.health_envent_move_am_text);
        move_pm_time = (TextView) findViewById(R.id.health_envent_move_pm_text);
        move_interval_time = (TextView) findViewById(R.id.health_envent_move_interval_text);

        //计划事件
        plan_add_btn = (ImageView) findViewById(R.id.health_envent_plan_add_btn);
        plan_list = (EntireSwipeMenuListView) findViewById(R.id.health_envent_plan_envent_list) ;
    }

    /**
     * Cached reminders that the dialogs change in place and that updateWaterRemindEnvent replaces.
     * The click handlers read them with no null check, so they must be set before any tap.
     */
    private HealthRemingEntiy waterRemind;
    private HealthRemingEntiy moveRemind;
    @Override
    protected void initView() {
        super.initView();

        // Every network method here goes through this API object, so it must exist before
        // onFirstShow sends requests.
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        planDataList = new ArrayList<>() ;
        planRemindAdapter = new MFPlanRemindAdapter(this) ;
        // The adapter starts empty; rows appear when onResume or a server reply runs
        // handleNetworkPlanRemind.
        plan_list.setAdapter(planRemindAdapter);

        //第一步，初始化数据
        waterRemind = MFUserManager.getInstance().getHealthRemingEntiy(1);
        // Local values let the dialogs work before the server replies, but no view is filled here;
        // the rows are first drawn by updateWaterRemindEnvent from a server callback.
        moveRemind = MFUserManager.getInstance().getHealthRemingEntiy(2);
    }
    @Override
    protected void initEnvent() {
        super.initEnvent();
        /* 健康事件*/
        water_switch.setOnClickListener(this);
        water_am_layout.setOnClickListener(this);
        water_pm_layout.setOnClickListener(this);
        water_interval_layout.setOnClickListener(this);
        move_switch.setOnClickListener(this);
        move_am_layout.setOnClickListener(this);
        move_pm_layout.setOnClickListener(this);
        move_interval_layout.setOnClickListener(this);

        /*计划事件*/
        plan_add_btn.setOnClickListener(this);
        planRemindAdapter.setPlanRemindListener(this);
        plan_list.setOnItemClickListener(this);
        plan_list.setOnMenuItemClickListener(this);
        // The list library calls this for each row menu. Every row gets the same single delete
        // item, which is why onMenuItemClick ignores the index.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                //初始化右滑动按钮
                createMenu(menu) ;

            }
        };
        plan_list.setMenuCreator(creator);

    }

    //创建按钮
    private void createMenu(SwipeMenu menu) {
        // Width and title size default to 200 and 18. A screen 600 pixels wide or less gets 130
        // and 15, so 720 keeps 200/18 and 480 gets 130/15.
        int withNum = 200 ;
        int sizNum = 18 ;
        SwipeMenuItem openItem = new SwipeMenuItem(this);
        openItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x00,0x00)));
        if (SessionUtils.getWidthPixels() <= 600) {
            withNum = 130 ;
            sizNum = 15 ;
        }
        openItem.setWidth(withNum);

        openItem.setTitle(R.string.delete);
        openItem.setTitleColor(Color.parseColor("#ffffff"));
        openItem.setTitleSize(sizNum);
        menu.addMenuItem(openItem);

    }


    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        //网络请求健康提醒
        getHealthRemindFromServer(1);
        getHealthRemindFromServer(2);
        //重新上传上次未上传成功的计划提醒
        List<PlanRemindEntity> noUploadPlans = CommentDBHelper.getInstance(this).getAllNoUploadPlanRemind(SharedPreUtils.getInstance(this).getUserId());
        if (noUploadPlans != null) {
            for (PlanRemindEntity plan : noUploadPlans) {
                editPlanRemind(plan);
            }
        }
        //网络请求计划提醒
        getPlanRemindFromServer();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.health_envent_plan_add_btn: {
                //添加计划提醒
                addNewPlanRemind();
            }
            break;
            case R.id.health_envent_move_switch: {
                //久坐提醒开关
                moveRemind.setOpenStatus(moveRemind.getOpenStatus() == 1? 2 : 1);
                setHealthRemind(moveRemind,2);
            }
            break;
            case R.id.health_envent_water_switch: {
                //喝水提醒开关
                waterRemind.setOpenStatus(waterRemind.getOpenStatus() == 1? 2 : 1);
                setHealthRemind(waterRemind,1);
            }
            break;
            case R.id.health_envent_water_am_layout: {
                //喝水AM 处理
                TimeSelectDialog water_am_Dialog = new TimeSelectDialog(this,
                        getResources().getText(R.string.AM).toString(),
                        waterRemind.getAm().substring(0, 5), waterRemind.getAm().substring(6, 11),
                        new TimeSelectDialog.BthSaveDialogListener() {
                            @Override
                            public void onClick(View view) {

                            }

                            @Override
                            public void refreshActivity(String startHHLabel, String startMMLabel,
                                                        String endHHhLabel, String endMMLabel) {

                                // The value is rebuilt in the same format so the next dialog can
                                // split it again: "09","30","11","00" gives "09:30-11:00".
                                String waterAm = startHHLabel + ":" + startMMLabel + "-" + endHHhLabel + ":" + endMMLabel;
                                waterRemind.setAm(waterAm);
                                setHealthRemind(waterRemind,1);
                            }
                        });
                water_am_Dialog.show();
            }
            break;
            case R.id.health_envent_water_pm_layout: {
                //喝水PM处理
                TimeSelectDialog water_pm_Dialog = new TimeSelectDialog(this,
                        getResources().getText(R.string.PM).toString(),
                        waterRemind.getPm().substring(0, 5), waterRemind.getPm().substring(6, 11),
                        new TimeSelectDialog.BthSaveDialogListener() {
                            @Override
                            public void onClick(View view) {
                            }

                            @Override
                            public void refreshActivity(String startHHLabel, String startMMLabel,
                                                        String endHHhLabel, String endMMLabel) {
                                String waterPm = startHHLabel + ":" + startMMLabel + "-" + endHHhLabel + ":" + endMMLabel;
                                waterRemind.setPm(waterPm);
                                setHealthRemind(waterRemind,1);
                            }
                        });
                water_pm_Dialog.show();
            }
            break;
            case R.id.health_envent_water_interval_layout: {
                //喝水间隔

                SingleTimeChoiseDialog waterIntervalTime = new SingleTimeChoiseDialog(this,
                        getString(R.string.jiangeshijian), waterRemind.getIntervalTime(),
                        new SingleTimeChoiseDialog.BthSaveDialogListener() {
                            @Override
                            public void onClick(View view) {
                            }

                            @Override
                            public void refreshActivity(String counst) {
                                // Integer.valueOf throws NumberFormatException if the dialog
                                // returns text that is not a whole number.
                                waterRemind.setIntervalTime(Integer.valueOf(counst));
                                setHealthRemind(waterRemind,1);
                            }
                        });
                waterIntervalTime.show();
            }
            break;
            case R.id.health_envent_move_am_layout: {
                //移动 AM 处理
                TimeSelectDialog  move_am_Dialog = new TimeSelectDialog(this,
                        getResources().getText(R.string.AM).toString(),
                        moveRemind.getAm().substring(0, 5),
                        moveRemind.getAm().substring(6, 11),
                        new TimeSelectDialog.BthSaveDialogListener() {
                            @Override
                            public void onClick(View view) {
                            }

                            @Override
                            public void refreshActivity(String startHHLabel, String startMMLabel,
                                                        String endHHhLabel, String endMMLabel) {

                                // Same format as the water am value, so the move rows can be
                                // re-split the same way.
                                String moveAm = startHHLabel + ":" + startMMLabel + "-" + endHHhLabel + ":" + endMMLabel;
                                moveRemind.setAm(moveAm);
                                setHealthRemind(moveRemind,2);
                            }
                        });
                move_am_Dialog.show();
            }
            break;
            case R.id.health_envent_move_pm_layout: {
                //移动 PM处理
                TimeSelectDialog move_pm_Dialog = new TimeSelectDialog(this,
                        getResources().getText(R.string.PM).toString(),
                        moveRemind.getPm().substring(0, 5), moveRemind.getPm().substring(6, 11),
                        new TimeSelectDialog.BthSaveDialogListener() {
                            @Override
                            public void onClick(View view) {
                            }

                            @Override
                            public void refreshActivity(String startHHLabel, String startMMLabel,
                                                        String endHHhLabel, String endMMLabel) {

                                String movePm = startHHLabel + ":" + startMMLabel + "-" + endHHhLabel + ":" + endMMLabel;
                                moveRemind.setPm(movePm);
                                setHealthRemind(moveRemind,2);

                            }
                        });
                move_pm_Dialog.show();
            }
            break;
            case R.id.health_envent_move_interval_layout: {
                //移动间隔

                SingleTimeChoiseDialog moveIntervalTime = new SingleTimeChoiseDialog(this,
                        getString(R.string.jiangeshijian), moveRemind.getIntervalTime(),
                        new SingleTimeChoiseDialog.BthSaveDialogListener() {
                            @Override
                            public void onClick(View view) {
                            }

                            @Override
                            public void refreshActivity(String counst) {
                                // Same parse and send as the water interval, but for type 2.
                                moveRemind.setIntervalTime(Integer.valueOf(counst));
                                setHealthRemind(moveRemind,2);
                            }
                        });
                moveIntervalTime.show();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取本地数据库
        int userID = SharedPreUtils.getInstance(this).getUserId() ;
        // Rereads only the local database (no list, no save), so the list shows anything written
        // there while another screen was on top.
        handleNetworkPlanRemind(null, false, userID) ;
    }

    /**
     * 添加新的计划提醒
     */

    private void addNewPlanRemind () {
        //No Save local
        PlanRemindEntity remindEntity = new PlanRemindEntity();
        // The new entity is not stored here. It gets a repeat list of [0], today's date plus "
        // 12:00" as its time, status 1, and numbers set to -1, and it is handed to the editor
        // screen.
        ArrayList<Integer> repeateTime = new ArrayList<>() ;
        repeateTime.add(0) ;
        remindEntity.setRemindTime(TimeUtils.getNowTime("yyyy-MM-dd")+" 12:00");
        remindEntity.setRepeatTime(repeateTime);//add repeat data
        remindEntity.setOpenStatus(1);
        remindEntity.setRepeatTimeJson(GsonUtils.getJsonString(repeateTime));
        remindEntity.setNumbers(-1);
        String planName = getString(R.string.once_remind) ;
        // When Util.isZh is false, the fixed text "Name" is used in place of the string resource.
        if (!Util.isZh(this)) {
            planName = "Name" ;
        }
        remindEntity.setPlanName(planName);
        //Edit Remind data
        editOrAddPlanRemind(remindEntity);

    }

    /**
     * 从服务器获取当前健康提醒值，主要是久坐和喝水
     * @param type 1 喝水，2久坐
     */
    public void getHealthRemindFromServer (final int type) {
        int userId = SharedPreUtils.getInstance(this).getUserId() ;
        // Ids go out as strings. On success with a body, the server value is drawn and stored in
        // MFUserManager; a missing body leaves the row as it was. On failure the local value is
        // drawn but not written back, because isUpdateDevice is false.
        accountApi.getDrinkSedentary(userId + "", type + "", Encryption.getApiToken(), new Callback<BaseRespondModel<HealthRemingEntiy>>() {
            @Override
            public void success(BaseRespondModel<HealthRemingEntiy> healthRemingEntiy, retrofit.client.Response response) {
                if (healthRemingEntiy != null && healthRemingEntiy.getBodys() != null) {
                    updateWaterRemindEnvent(type,healthRemingEntiy.getBodys(),true);
                }
            }
            @Override
            public void failure(RetrofitError error) {
                //取本地数据库溶解
                HealthRemingEntiy remind = MFUserManager.getInstance().getHealthRemingEntiy(type);
                updateWaterRemindEnvent(type,remind,false);
            }
        });
    }


    //MARK --Plan Remind Extension--
    /**
     * 编辑计划提醒
     */
    private void editPlanRemind(final PlanRemindEntity remindEntity) {
        final int userID = SharedPreUtils.getInstance(this).getUserId() ;
        // Only server status 1 marks the plan as uploaded. Any other status changes nothing in the
        // database. On failure the plan is marked not uploaded and saved, so the retry in
        // onFirstShow sends it again next time.
        accountApi.editPlanRemind(userID + "", remindEntity.getId() + "", remindEntity.getOpenStatus() + "",
                Encryption.getApiToken(), remindEntity.getPlanName(), remindEntity.getRepeatTimeJson(),
                remindEntity.getRemindTime(), new Callback<BaseRespondModel<BaseBodys>>() {
                    @Override
                    public void success(BaseRespondModel<BaseBodys> forResultRmind, Response response) {
                        if (forResultRmind != null && forResultRmind.getStatus() == 1) {
                            remindEntity.setIsUpdate(CommonDB.DATA_STATUS_UPLOADED);
                            updatePlanRemindList(remindEntity, true, userID);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        remindEntity.setIsUpdate(CommonDB.DATA_STATUS_NO_UPLOAD);
                        updatePlanRemindList(remindEntity, true, userID);
                    }
                });
    }


    /**
     * 删除计划提醒
     */
    private void deletePlanRemind(final PlanRemindEntity remindEntity) {

        final int userID = SharedPreUtils.getInstance(this).getUserId() ;
        // Only on status 1 does this show the toast, switch the device alarm off for the plan's
        // numbers, delete the database row and reread the list. On failure only the error toast
        // shows, and the local row stays.
        accountApi.setDeletePlanRemind(userID + "", remindEntity.getId() + "", Encryption.getApiToken(), new Callback<BaseRespondModel<BaseBodys>>() {
                    @Override
                    public void success(BaseRespondModel<BaseBodys> forResultRmind, Response response) {
                        if (forResultRmind != null && forResultRmind.getStatus() == 1) {
                            GToast.show(MFHealthRemindActivity.this, getString(R.string.deletesuces));
                            //Refresh Other Devices Status
                            TracherLinkManager.getInstance().sendAlramSwitch(remindEntity.getNumbers(), false);
                            //remove local data
                            CommentDBHelper.getInstance(MFHealthRemindActivity.this).deletePlanRemind(remindEntity.getId(),userID);
                            //get data from local
                            handleNetworkPlanRemind(null, false, userID) ;
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        GToast.show(MFHealthRemindActivity.this, getString(R.string.network_anomaly));

                    }
                });
    }

    /**
     * 更新计划提醒
     *
     * @param remindEntity
     * @param isSave
     */
    private void updatePlanRemindList(PlanRemindEntity remindEntity, boolean isSave, int userId) {
        // Wraps the single plan in a list so it can use the same merge-and-reread path as a server
        // list, with isSave passed through.
        List<PlanRemindEntity> planRemindEntities = new ArrayList<>();
        planRemindEntities.add(remindEntity);
        handleNetworkPlanRemind(planRemindEntities, isSave, userId);
    }


    /**
     *  Get Plan Remind from net server
     */
    public void getPlanRemindFromServer() {
        final int userID = SharedPreUtils.getInstance(this).getUserId() ;
        accountApi.getAllPlanRemind(userID + "", Encryption.getApiToken(),
                new Callback<BaseRespondModel<PlanRemindResoponEntity>>() {
                    @Override
                    public void success(BaseRespondModel<PlanRemindResoponEntity> forResultRmind,
                                        Response response) {
                        if (forResultRmind != null && forResultRmind.getBodys() != null) {
                            // The flag is set before the merge so that this load scrolls the list
                            // to the top. Server lists are passed with isSave false, unlike
                            // results from editPlanRemind.
                            List<PlanRemindEntity> dataArrays = forResultRmind.getBodys().getDataArrays() ;
                            isScrollViewTop = true ;
                            handleNetworkPlanRemind(dataArrays,false, userID) ;
                        }
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        // On failure the flag is still set, and the list is rebuilt from the local
                        // database only.
                        isScrollViewTop = true ;
                        //取本地数据库溶解
                        handleNetworkPlanRemind(null, false, userID) ;
                    }
                });
    }



    /**
     * 处理计划提醒
     *
     * @param dataArrays PlanRemind 数据列表
     * @param userID userId
     */
    private void handleNetworkPlanRemind(List<PlanRemindEntity> dataArrays, boolean isSvae, int userID) {
        //RefreshView
        CommentDBHelper.getInstance(this).updateOrInsertPlanRemind(dataArrays, isSvae, userID);
        List<PlanRemindEntity> allPlanRemind = CommentDBHelper.getInstance(this).getAllPlanRemind(userID);
        // A null read leaves the list empty. The adapter gets the same list object again after it
        // is refilled.
        planDataList.clear();
        if (allPlanRemind != null) {
            planDataList.addAll(allPlanRemind);
        }
        planRemindAdapter.setEntityList(planDataList);
        // For example, if the flag is set and the list is empty, nothing scrolls and the flag
        // stays true until a non-empty reread.
        if (!planDataList.isEmpty()) {
            // The scroll-to-top flag is kept until a non-empty read happens.
            if (isScrollViewTop) {
                act_scrollview.scrollTo(0,0);
                isScrollViewTop = false ;
            }
        }
    }

    /**
     *  更新Health Remind 信息
     * @param remingEntiy HealthRemingEntiy
     * @param type  type = 1-->喝水提醒； 2-->久坐提醒
     */
    private void setHealthRemind(final HealthRemingEntiy remingEntiy, final int type) {
        final int userId = SharedPreUtils.getInstance(this).getUserId() ;
        // Success and failure both redraw the row and store the entity in MFUserManager; they
        // differ only in the updown flag. Success does not check the response content, and because
        // the entity was already changed, the row shows the new value even when the request fails.
        accountApi.setDrinkSedentary(remingEntiy.getId() + "", userId + "",
                remingEntiy.getOpenStatus() + "",
                remingEntiy.getAm(), remingEntiy.getPm(),
                remingEntiy.getIntervalTime() + "", Encryption.getApiToken(),
                new Callback<ForResultRmind>() {
                    @Override
                    public void success(ForResultRmind forResultRmind, Response response) {
                        remingEntiy.setUpdown(true);
                        updateWaterRemindEnvent(type,remingEntiy,true);

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        remingEntiy.setUpdown(false);
                        updateWaterRemindEnvent(type,remingEntiy,true);

                    }
                });
    }


    /**
     * 更新健康提醒显示，并同步到设备
     * @param type  type = 1-->喝水提醒； 其它-->久坐提醒
     * @param isUpdateDevice 是否更新到设备上
     */

    private void updateWaterRemindEnvent(int type,HealthRemingEntiy healthRemind,boolean isUpdateDevice) {
        // Status 2 picks the second switch image and any other status picks the first. The
        // interval shows as the number followed by the minute string, for example 60 followed by
        // that text.
        String timeUnit = getString(R.string.minite) ;
        int waterSwitchImgID = R.mipmap.tixin_kaiqi1 ;
        if(healthRemind.getOpenStatus() == 2){
            waterSwitchImgID = R.mipmap.tixing_guanbi;
        }
        // Type 1 updates the water row, and any other type updates the move row. The cached field
        // is replaced by the passed object, so later edits change that object.
        if (type==1) {
            waterRemind = healthRemind ;
            water_switch.setImageResource(waterSwitchImgID);
            water_am_time.setText(healthRemind.getAm());
            water_pm_time.setText(healthRemind.getPm());
            water_interval_time.setText(healthRemind.getIntervalTime() + timeUnit);
        }else {
            moveRemind = healthRemind ;
            move_switch.setImageResource(waterSwitchImgID);
            move_am_time.setText(healthRemind.getAm());
            move_pm_time.setText(healthRemind.getPm());
            move_interval_time.setText(healthRemind.getIntervalTime() + timeUnit);
        }

        if(isUpdateDevice){
            //MF SDK
            MFUserManager.getInstance().updateHealthRemingEntiy(type, healthRemind);
        }
    }


    //MARK --PlanEnventListener--
    @Override
    public void deletePlanEnvent(int position, PlanRemindEntity remindEntity) {
        // Swipe deletes and adapter deletes both go through the same confirm dialog.
        confirmDeletePlanRemind(remindEntity);
    }

    @Override
    public void switchPlanEnvent(int position, PlanRemindEntity remindEntity) {
        //Refresh Other Devices Status
        TracherLinkManager.getInstance().sendAlramSwitch(remindEntity.getNumbers(), remindEntity.getOpenStatus() != 1);
        //Updata Plan to server
        remindEntity.setOpenStatus(remindEntity.getOpenStatus() == 1 ? 2 : 1);
        editPlanRemind(remindEntity);
    }


    //MARK --ListViewClickListener--
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the editor with the plan stored at that position in planDataList.
        PlanRemindEntity remindEntity = planDataList.get(position);
        editOrAddPlanRemind(remindEntity);
    }

    /**
     * 编辑或者添加 PlanRemind
     *
     * @param remindEntity PlanRemind
     */
    private void editOrAddPlanRemind(PlanRemindEntity remindEntity) {
        Bundle bundle = new Bundle();
        // The plan is passed under the key "PlanRemindEntity" for the editor screen.
        bundle.putSerializable("PlanRemindEntity", remindEntity);
        forwardActivity(MFAddPlanRemindActivity.class, bundle);
    }

    //--MARK--ListMenuItemLeftClickListener
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The index is not used because every row menu holds one item.
        confirmDeletePlanRemind(planDataList.get(position));
        return true;
    }

    private void confirmDeletePlanRemind(final PlanRemindEntity remindEntity) {
        // The dialog is built with ok text, cancel text and a message. The server delete starts
        // only from its refreshPriorityUI callback, and nothing is removed before that callback
        // runs.
        MyAlertDialog3 myAlertDialog3 = new MyAlertDialog3(MFHealthRemindActivity.this,getResources().getText(R.string.ok).toString(),
                getResources().getText(R.string.cancel).toString(),
                getResources().getText(R.string.isdeleteHistroy).toString(),
                new MyAlertDialog3.MyAlertDialog2Listener() {
                    @Override
                    public void refreshPriorityUI() {

                        deletePlanRemind(remindEntity);
                    }
                });
        myAlertDialog3.show();
    }
}
