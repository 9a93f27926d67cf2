/*
 * Fetches the stored user's weight history and delivers it as a HistroyWeightInfo list.
 * getHistroyWeight reads the user id, calls AccountApi.getHistoryWeight with an API token, the id,
 * the start date and the type (the last three as strings), then converts the WeightHistroyResult
 * through ModelUtils. Both outcomes are forwarded to the caller's Callback. A reply that converts
 * to null is reported as a failure with a null error.
 */
package com.brirevel.moofit.module.weight.network.dao;

import com.sylevan.lib.utils.LogUtils;
import com.brirevel.moofit.mfutils.ModelUtils;
import com.brirevel.moofit.module.weight.entity.HistroyWeightInfo;
import com.brirevel.moofit.module.weight.network.bean.WeightHistroyResult;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.windows.SysApplication;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WeightDataDao {

    /**
     * Created once when the class first loads, from the application's request factory, so
     * SysApplication must already be initialized by then; every request shares this instance.
     */
    private static AccountApi mAccountApi = SysApplication.getInstance().getServerReqFactory().
            createRequestApi(AccountApi.class);

    public static void getHistroyWeight(String beginDate, int type,
                                        final Callback<List<HistroyWeightInfo>> callback) {
        // The user id is read on each call, so a newly stored user takes effect on the next
        // request.
        int mUserID = SharedPreUtils.getInstance(SysApplication.getInstance()).getUserId();
        mAccountApi.getHistoryWeight(Encryption.getApiToken(),
                String.valueOf(mUserID), beginDate, String.valueOf(type),
                new Callback<WeightHistroyResult>() {
                    @Override
                    public void success(WeightHistroyResult forResultInfor,
                                        Response response) {
                        // A reply that does not convert counts as a failure, so callers still
                        // show their local data.
                        List<HistroyWeightInfo> histroyWeights = ModelUtils.getHistroyWeights(forResultInfor);
                        if (histroyWeights == null) {
                            // Callers must accept a null RetrofitError, since this path passes
                            // none.
                            callback.failure(null);
                            return;
                        }
                        LogUtils.e("请求体重历史成功" + histroyWeights.toString());
                        callback.success(histroyWeights, response);

                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // The caller is notified before the null check, so a null error still
                        // reaches it; only the log line is skipped.
                        callback.failure(retrofitError);
                        if (retrofitError == null)
                            return;
                        LogUtils.e("請求體重歷史數據失敗" + retrofitError.toString());
                    }
                });
    }

}
