/*
 * Shows the signed-in user's alarm plans in a list and keeps the server and the paired tracker in
 * step when a plan is switched or deleted. Every onResume fetches the plans, parses them into
 * AlarmPlanData items and rebuilds the adapter, so returning from the add or edit screen shows
 * fresh data. The adapter reports row actions through planAdapterListener. Switching tells the
 * server and the device at once. Deleting first asks for confirmation. planId, positson and
 * deletenumber carry the chosen row from the adapter callback to the later dialog and network
 * callbacks.
 */
package com.brirevel.moofit.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonArray;
import com.brirevel.moofit.R;
import com.brirevel.moofit.customview.MyAlertDialog3;
import com.brirevel.moofit.module.mine.adapter.AlarmPlanAdapter;
import com.brirevel.moofit.module.mine.entity.AlarmPlanData;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.ForResultRmind;
import com.brirevel.moofit.network.network.respondModel.BaseBodys;
import com.brirevel.moofit.network.network.respondModel.BaseRespondModel;
import com.brirevel.moofit.tools.GToast;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityAlarmPlanSetting extends Activity {

    @Bind(R.id.back)
    FrameLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.plan_add)
    FrameLayout planAdd;
    private AccountApi accountApi;
    private GoogleApiClient client;
    @Bind(R.id.imageView1)
    ImageView imageView1;
    @Bind(R.id.haed_line)
    View haedLine;
    @Bind(R.id.listView)
    ListView listView;
    private AlarmPlanAdapter adapter;
    /**
     * Number of plans from the last successful load. It stays 0 until the first response arrives,
     * and it gates the add button at eight plans.
     */
    private int alarmCount;
    private Message msg;
    /**
     * Set in deleteAlarm and read when the dialog is confirmed, because the dialog callback runs
     * after deleteAlarm has returned.
     */
    private int planId;//闹钟id
    private int positson;//当前删除得位置
    private int deletenumber;//当前删除得编号
    /**
     * Rows in server order. The adapter is built over this same list, so removing an item here and
     * notifying the adapter changes what is shown.
     */
    ArrayList<AlarmPlanData> alarmPlanDatas = new ArrayList<AlarmPlanData>();

    /**
     * One on/off flag per possible plan, eight in all to match the plan limit. getRemindData fills
     * it from the end, so list row 0 lands in the last slot.
     */
    private boolean[] boarray = {true,true,true,true,true,true,true,true};//初始化计划开关状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_setting);
        // Must come after setContentView, because binding looks up views in the layout that was
        // just set.
        ButterKnife.bind(this);
        initFonts();
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // accountApi has to exist before onResume, which calls getRemindData on it.
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        initView();

        String sss = Integer.toBinaryString(255);
    }

    private void initView() {
        // Opens ActivityAddAlarm in edit mode (editPlan = 2) and passes every field of the tapped
        // plan. When the user comes back, onResume reloads the list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                positson = position;
                Intent intent = new Intent();
                intent.putExtra("editPlan",2);
                intent.putExtra("planId",alarmPlanDatas.get(position).getId());
                intent.putExtra("planName",alarmPlanDatas.get(position).getPlanName());
                intent.putExtra("remindTime",alarmPlanDatas.get(position).getRemindTime());
                intent.putExtra("remindUTC",alarmPlanDatas.get(position).getRemindUtc());
                intent.putExtra("day",alarmPlanDatas.get(position).getDay());
                intent.putExtra("OpenStatus",alarmPlanDatas.get(position).getOpenStatus());
                intent.putExtra("Numbers",alarmPlanDatas.get(position).getNumbers());
                intent.setClass(ActivityAlarmPlanSetting.this, ActivityAddAlarm.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Receives row actions from AlarmPlanAdapter. id is the server plan id. number is the plan's
     * slot on the tracker, which is used for device commands.
     */
    private AlarmPlanAdapter.AlarmPlanAdapterListener planAdapterListener = new AlarmPlanAdapter.AlarmPlanAdapterListener() {
        @Override
        public void deleteAlarm(int id,int position,int number) {
            Log.e("moofit","deleteAlarm:  "+id );
            Log.e("moofit","deleteAlarm: "+position );
            Log.e("moofit","deleteAlarm: "+number );
            // These are kept in fields for the confirm callback. The delete request is sent only
            // from refreshPriorityUI below, which the dialog calls.
            positson = position;
            planId = id;
            deletenumber = number;
            MyAlertDialog3 myAlertDialog3 = new MyAlertDialog3(ActivityAlarmPlanSetting.this,
                    getResources().getText(R.string.ok).toString(),
                    getResources().getText(R.string.cancel).toString(),
                    getResources().getText(R.string.isdeleteHistroy).toString(),
                    new MyAlertDialog3.MyAlertDialog2Listener() {
                @Override
                public void refreshPriorityUI() {
                    deletePlanRemind(planId);
                }
            });
            myAlertDialog3.show();
        }

        @Override
        public void switchAlarmOn(int id,int p,int number) {
            Log.e("moofit","switch: on "+id);
            Log.e("moofit","switch: number "+number);
            // The server code is 1 for on and 2 for off. The device is told right away, without
            // waiting for the server reply.
            EditAlarmSwitch(1,id);
            TracherLinkManager.getInstance().sendAlramSwitch(number, true);
        }

        @Override
        public void switchAlarmOff(int id,int p,int number) {
            Log.e("moofit","switch: off "+id);
            Log.e("moofit","switch: number "+number);
            EditAlarmSwitch(2,id);
            TracherLinkManager.getInstance().sendAlramSwitch(number, false);
        }
    };


    /**
     * Reloads on every resume, the first start included, so edits made in ActivityAddAlarm appear
     * on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getRemindData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initFonts() {
        Util.setFontStyle(title,this);
    }
    @OnClick({R.id.back, R.id.plan_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.plan_add://添加计划
                Log.e("moofit","AlarmNum: "+"******"+alarmCount);
                // Eight is the plan limit. For example, with alarmCount at 8 the toast shows and
                // no screen opens. Otherwise the current count is passed to the add screen.
                if (alarmCount>=8){
                    GToast.show(this,R.string.event_max_count);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("AlarmCount",alarmCount);
                intent.setClass(this, ActivityAddAlarm.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fetches the user's plans. The list contents are replaced only when the reply is non-null
     * with status 1 and a data array. Any other reply, or a failure, leaves the current list as it
     * is.
     */
    public void getRemindData(){
        int userID = SharedPreUtils.getInstance(this).getUserId();
        accountApi.getPlanRemind(String.valueOf(userID), Encryption.getApiToken(), new Callback<ForResultRmind>() {
            @Override
            public void success(ForResultRmind forResultRmind, Response response) {
                if (forResultRmind !=null
                        && forResultRmind.getBodys()!=null
                        && forResultRmind.getStatus() == 1
                        ){
                    if (forResultRmind.getBodys()!=null){
                        JsonArray dd = forResultRmind.getBodys().getDataArrays();
                        if(dd!=null){
                            // The Gson array is turned back into text and parsed again with
                            // org.json. Its getters throw JSONException on a missing or mistyped
                            // key, and a bad entry stops parsing and skips the adapter rebuild
                            // below.
                            String json = dd.toString();
                            try {
                                JSONArray arr = new JSONArray(json);
                                // Cleared only after the text has parsed as an array, so a reply
                                // that fails at that step keeps the old rows.
                                alarmPlanDatas.clear();
                                for (int i=0;i<arr.length();i++) {
                                    AlarmPlanData alarmPlanData = new AlarmPlanData();
                                    JSONObject obj = arr.getJSONObject(i);
                                    int id = obj.getInt("id");
                                    String planName = obj.getString("planName");
                                    int openStatus = obj.getInt("openStatus");
                                    JSONArray repeatTime = obj.getJSONArray("repeatTime");
                                    String remindTime = obj.getString("remindTime");
                                    int numbers = obj.getInt("numbers");
                                    Log.e("moofit","success: id"+id);
                                    Log.e("moofit","success: numbers"+numbers);
                                    Log.e("moofit","success: planName"+planName);
                                    Log.e("moofit","success: openStatus"+openStatus);
                                    Log.e("moofit","success: repeatTime"+repeatTime);
                                    // repeatTime is copied into an int array with one entry per
                                    // repeat value, in server order.
                                    int [] dayweek = new int[repeatTime.length()];
                                    for (int k=0;k<repeatTime.length();k++){
                                        int day = repeatTime.getInt(k);
                                        dayweek[k] = repeatTime.getInt(k);
                                        Log.e("moofit","success: day"+day);
                                    }
                                    alarmPlanData.setId(id);
                                    alarmPlanData.setPlanName(planName);
                                    alarmPlanData.setOpenStatus(openStatus);
                                    // Text longer than five characters, the length of "HH:mm", is
                                    // kept as the UTC remind value. For example, "08:30" (five
                                    // characters) goes to remindTime, and anything longer goes to
                                    // remindUtc.
                                    if (remindTime.length()>5){
                                        alarmPlanData.setRemindUtc(remindTime);
                                    }else{
                                        alarmPlanData.setRemindTime(remindTime);
                                    }
                                    alarmPlanData.setDay(dayweek);
                                    alarmPlanData.setNumbers(numbers);
                                    alarmPlanDatas.add(alarmPlanData);
                                }

                                // Copies each plan's open status into boarray in reverse order.
                                // With three plans, rows 0, 1 and 2 set boarray[7], [6] and [5].
                                // Status 0 means off; any other value means on.
                                for (int i=0;i<alarmPlanDatas.size();i++){
                                    Log.e("moofit","success: alarmPlanDatas.openStatus"+alarmPlanDatas.get(i).getOpenStatus());
                                    if (alarmPlanDatas.get(i).getOpenStatus() == 0){
                                        boarray[boarray.length-1-i] = false;
                                    }else{
                                        boarray[boarray.length-1-i] = true;
                                    }
                                }
                                // A new adapter is built on every load, and alarmCount is updated
                                // only after the adapter is attached.
                                adapter = new AlarmPlanAdapter(ActivityAlarmPlanSetting.this,alarmPlanDatas,planAdapterListener);
                                listView.setAdapter(adapter);
                                alarmCount = alarmPlanDatas.size();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            @Override
            public void failure(RetrofitError retrofitError) {
            }
        });
    }

    /**
     * Deletes plan id on the server. On status 1 it removes the row at positson, refreshes the
     * adapter and turns off the deleted plan's slot on the tracker. A null or non-1 reply, or a
     * failure, leaves both the list and the device unchanged.
     */
    private void deletePlanRemind(int id) {
        int userID = SharedPreUtils.getInstance(this).getUserId();
        accountApi.setDeletePlanRemind(String.valueOf(userID), String.valueOf(id), Encryption.getApiToken(), new Callback<BaseRespondModel<BaseBodys>>() {
            @Override
            public void success(BaseRespondModel<BaseBodys> result, Response response) {
                if (result == null || result.getStatus() != 1) {
                    return;
                }
                Toast.makeText(ActivityAlarmPlanSetting.this,
                        getResources().getText(R.string.deletesuces).toString(), Toast.LENGTH_SHORT).show();
                alarmPlanDatas.remove(positson);
                alarmCount = alarmPlanDatas.size();
                // Reattaching the same adapter and handing it the shortened list makes the row
                // disappear. alarmCount was just lowered, so the add button works again below
                // eight.
                listView.setAdapter(adapter);
                adapter.notifyListData(alarmPlanDatas);
                TracherLinkManager.getInstance().sendAlramSwitch(deletenumber, false);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
            }
        });
    }

    /**
     * Sends only the new open state for plan id; the name, repeat days and remind time go as empty
     * strings. The reply is only logged, and the local list is not touched here.
     */
    private void EditAlarmSwitch(int isOpen,int id){
        int userID = SharedPreUtils.getInstance(this).getUserId();
        String planName = "";
        String repeatTime = "";
        String remindTime = "";
        accountApi.setEditPlanRemind(String.valueOf(userID), String.valueOf(id),String.valueOf(isOpen), Encryption.getApiToken(),planName,repeatTime,remindTime, new Callback<ForResultRmind>() {
            @Override
            public void success(ForResultRmind forResultRmind, Response response) {
                if (forResultRmind !=null && forResultRmind.getStatus() == 1){
                    Log.e("moofit","success: 设置成功");
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
    }
}
