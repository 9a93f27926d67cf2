/*
 * Shows a user's training history as a paged pull-to-refresh list and lets them open or delete a
 * record. Each load in getData asks the server for one page of 15 records and writes them into the
 * local database via handleNetworkHistoryTrainData. It then rebuilds the whole list, sorted, from
 * every record stored locally for that user. The refresh listener and the response handler share
 * currentPage and totalPage to decide when paging stops. A tap opens ActivityTrainDetail with the
 * record's fields as extras, and a long press asks for confirmation, deletes on the server, then
 * drops the row locally.
 */
package com.brirevel.moofit.module.train.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brirevel.moofit.R;
import com.brirevel.moofit.customview.HistroyAlertDialog;
import com.brirevel.moofit.module.others.db.CommentDBHelper;
import com.brirevel.moofit.module.others.db.CommonDB;
import com.brirevel.moofit.module.train.adapter.HistoryAdapter;
import com.brirevel.moofit.module.train.model.TrainDetailModel;
import com.brirevel.moofit.module.train.model.TrainHistoryRespondModel;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.ForResultStpe;
import com.brirevel.moofit.network.network.respondModel.BaseRespondModel;
import com.brirevel.moofit.tools.GToast;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.windows.SysApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityTrainHistoty extends Activity {
    @Bind(R.id.back)
    FrameLayout back;
    @Bind(R.id.id_listview)
    PullToRefreshListView idListview;
    /**
     * Passed to the adapter at creation and refilled in place by handleNetworkHistoryTrainData
     * rather than replaced.
     */
    private List<TrainDetailModel> trainList;
    private HistoryAdapter adapter;
    private GoogleApiClient client;
    private ArrayList<TrainDetailModel.DataDetailBean> trainHistoryTimeArrayList;
    private AccountApi accountApi;
    /**
     * 1-based page number sent to the server; it is set from the list view's page index on each
     * pull.
     */
    private int currentPage = 1;
    /**
     * Starts one ahead of currentPage so loading is allowed. It rises by one per response and is
     * pinned to currentPage once a short page arrives.
     */
    private int totalPage = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_history);
        ButterKnife.bind(this);
        client =  new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        trainList = new ArrayList<>();
        adapter = new HistoryAdapter(this, trainList);
        idListview.setAdapter(adapter);

        // Pull-up, scroll-to-end and pull-down all fire the listener set in initEvent; hasMoreData
        // stays true until a short page turns it off.
        idListview.setPullLoadEnabled(true);

        idListview.setScrollLoadEnabled(true);
        idListview.setPullRefreshEnabled(true);
        idListview.setHasMoreData(true);
        // No data is fetched here because onResume runs next and calls getData.
        initEvent();
        ListviewOnclick();
    }

    private void initEvent() {
        idListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int currentPageIndex) {
                // Both directions load the page index the list view reports, passing the current
                // bounds back to it before fetching.
                currentPage = currentPageIndex;
                idListview.setCurrentPageAndTotalPages(currentPage, totalPage);
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView,  int currentPageIndex) {
                currentPage = currentPageIndex;
                idListview.setCurrentPageAndTotalPages(currentPage, totalPage);
                getData();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, such as coming back from ActivityTrainDetail,
        // using the last currentPage (1 on first show).
        getData();
    }

    private void ListviewOnclick() {
        idListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        adapter.setOnItemLongClickListener(new HistoryAdapter.OnItemLongClickListener() {

            @Override
            public void onItemLongClick(final TrainDetailModel data, final int position) {
                final TrainDetailModel newDate=data;
                HistroyAlertDialog histroyAlertDialog = new HistroyAlertDialog(ActivityTrainHistoty.this, ActivityTrainHistoty.this.getResources().getText(R.string.ok).toString(), ActivityTrainHistoty.this.getResources().getText(R.string.cancel).toString(), ActivityTrainHistoty.this.getResources().getText(R.string.isdeleteHistroy).toString(), new HistroyAlertDialog.MyAlertDialog2Listener() {

                    @Override
                    public void refreshPriorityUI() {
                        deleteData(newDate, position);
                        Log.e("moofit", "refreshPriorityUI long click: " + trainList.get(position).getId());
                    }
                });
                histroyAlertDialog.show();
            }

            @Override
            public void onItemClick(TrainDetailModel data, int position) {
                gotoTrainDetailActivity(position);
            }
        });
    }

    private void gotoTrainDetailActivity(int position) {
        trainList.get(position).getAvgRate();
        Intent intent = new Intent();
        // Every extra is copied from the one selected row and keyed by name, along with
        // fromHistory set to 1 and the row's detail list.
        intent.putExtra("fromHistory", 1);
        intent.putExtra("Id", trainList.get(position).getId());
        intent.putExtra("AvgRate", trainList.get(position).getAvgRate());
        intent.putExtra("FasterRate", trainList.get(position).getFasterRate());
        intent.putExtra("SlowlyRate", trainList.get(position).getSlowlyRate());
        intent.putExtra("StartTime", trainList.get(position).getStartTime());
        intent.putExtra("EndTime", trainList.get(position).getEndTime());
        intent.putExtra("BetterTime", trainList.get(position).getBetterTime());
        intent.putExtra("Calorie", trainList.get(position).getCalorie());
        intent.putExtra("DecompressionTime", trainList.get(position).getDecompressionTime());
        intent.putExtra("ExtremeTime", trainList.get(position).getExtremeTime());
        intent.putExtra("FatburingTime", trainList.get(position).getFatburingTime());
        intent.putExtra("QuietTime", trainList.get(position).getQuietTime());
        intent.putExtra("TimeConsuming", trainList.get(position).getTimeConsuming());
        intent.putExtra("trainHistoryTimeArrayList", trainList.get(position).getDataDetail());
        intent.setClass(this, ActivityTrainDetail.class);
        startActivity(intent);
    }

    /**
     * The server delete uses trainId (the server record id) while the local delete uses id. On
     * success the row at pos_ is removed and the adapter refreshed; on failure the list and
     * database are left as they were.
     */
    private void deleteData(final TrainDetailModel train, final int pos_) {
        final int userID = SharedPreUtils.getInstance(this).getUserId();
        accountApi.setDeleteHeartHistory(String.valueOf(userID), String.valueOf(train.getTrainId()), Encryption.getApiToken(), new Callback<ForResultStpe>() {
            @Override
            public void success(ForResultStpe forResultStpe, Response response) {
                GToast.show(ActivityTrainHistoty.this, ActivityTrainHistoty.this.getResources().getText(R.string.deletesuces).toString());
                // pos_ must still be the row's index; the list is rebuilt on each load, so this
                // holds only if no reload ran between the long press and this response.
                trainList.remove(pos_);
                idListview.setAdapter(adapter);
                adapter.notifyListData(trainList);
                CommentDBHelper.getInstance(ActivityTrainHistoty.this).deleteTrainData(train.getId(),userID);
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    public void getData() {
        // Captured by the callback so the response is stored under the user that made the request.
        final int userID = SharedPreUtils.getInstance(this).getUserId();
        // The page size "15" must match the 15 that handleNetworkHistoryTrainData uses to detect
        // the last page.
        accountApi.getTrianHistory(String.valueOf(userID), Encryption.getApiToken(), String.valueOf(currentPage), "15", new Callback<BaseRespondModel<TrainHistoryRespondModel>>() {
            @Override
            public void success(BaseRespondModel<TrainHistoryRespondModel> forResulttrain, Response response) {
                // A null response or body is handled as a failure.
                List<TrainDetailModel> dataArrays = forResulttrain != null && forResulttrain.getBodys() != null
                        ? forResulttrain.getBodys().getDataArrays() : null;
                handleNetworkHistoryTrainData(dataArrays, userID);
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                // A network failure takes the same path with null, so the list still shows local
                // records and the refresh indicators stop.
                handleNetworkHistoryTrainData(null, userID);
            }
        });
    }

    /**
     * Merges one server page into the local store and shows the full local set, so records kept
     * only on the device also appear.
     */
    private void handleNetworkHistoryTrainData(List<TrainDetailModel> dataArrays, int userID) {
        if (dataArrays != null) {
            // Server rows: their id is the server's record id, and they are on the server already.
            for (TrainDetailModel train : dataArrays) {
                train.setTrainId(train.getId());
                train.setIsUpload(CommonDB.DATA_STATUS_UPLOADED);
            }
        }
        //先将最新的数据更新最本地数据库中
        CommentDBHelper.getInstance(ActivityTrainHistoty.this).updateOrInsertTrainData(dataArrays, userID);
        //在从本地数据库中取出数据，装入列表中
        ArrayList<TrainDetailModel> allTrainData = CommentDBHelper.getInstance(ActivityTrainHistoty.this).getAllTrainData(userID);
        // Worked example: page 1 with 15 rows raises totalPage from 2 to 3. Page 2 with 7 rows
        // sets totalPage to 2 and turns off more data, and a null page also ends paging.
        totalPage++;
        if (dataArrays == null || dataArrays.size() < 15) {
            totalPage = currentPage;
            idListview.setHasMoreData(false);
        }

        // Both completions are called because the load may have come from either a pull-up or a
        // pull-down, and this handler is not told which.
        idListview.onPullUpRefreshComplete();
        idListview.onPullDownRefreshComplete();
        // If the database returns null, the old rows stay on screen. The sort uses
        // TrainDetailModel's natural ordering.
        if (allTrainData != null) {
            trainList.clear();
            trainList.addAll(allTrainData);
            java.util.Collections.sort(trainList);
            adapter.notifyDataSetChanged();
        }
    }
}
