/*
 * Lets the user type help or feedback text, send it to the server, and close the screen shortly
 * after a successful send. onCreate wires the views, and the text watcher calls submit() on every
 * edit so the submit button is clickable only while the field holds non-blank text. A click on it
 * runs submint(), which posts the stored user id, the text and an API token through AccountApi. On
 * status 1 it shows a toast and posts a delayed message to MyHandler, which finishes the activity
 * through a weak reference. onDestroy clears pending messages so that finish cannot fire after
 * destruction.
 */
package com.brirevel.moofit.module.mine.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brirevel.moofit.R;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.CommonResultInfo;
import com.brirevel.moofit.tools.GToast;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.TheAppCommon;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;

import java.lang.ref.WeakReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityFeedBook extends  Activity implements View.OnClickListener
{
     private FrameLayout back,submit;
    private TextView title;
    private EditText edt_operator_name;
    private TextView text_submit;
    /**
     * Created in initView and set to null in onDestroy; the success callback checks for null
     * before posting to it.
     */
    private Handler handler;
    private GoogleApiClient client;
    private AccountApi accountApi;




    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_help_feedback);
        initView();
        initFonts();
        // Must run after initView, because setOnClickListener there makes the submit frame
        // clickable; this call resets it to unclickable while the field starts empty.
        submit();
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        // Must be set before any click reaches submint(), which uses it without a null check.
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);

    }

    private void initView()
    {
        back =  (FrameLayout)findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        title = (TextView)findViewById(R.id.title);
        title.setText(getResources().getText(R.string.help_and_feedback));
        edt_operator_name = (EditText)findViewById(R.id.edt_operator_name);
        text_submit = (TextView)findViewById(R.id.text_submit);
        submit = (FrameLayout)findViewById(R.id.submit);
        back.setOnClickListener(this);
        submit.setOnClickListener(this);
        edt_operator_name.addTextChangedListener(textWatcher);
        handler = new MyHandler(ActivityFeedBook.this);
    }

    /**
     * All three callbacks re-run submit(); beforeTextChanged still sees the old text, so the final
     * state comes from the later onTextChanged and afterTextChanged calls on the same edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            submit();
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            submit();
        }

        @Override
        public void afterTextChanged(Editable s) {
            submit();
        }
    };

    /**
     * Only toggles the button state and sends nothing: trimmed text "   " counts as empty and
     * leaves the button unclickable, while "hi " enables it.
     */
    private void submit() {
        String name = edt_operator_name.getText().toString().trim();
        if (TextUtils.isEmpty(name))
        {
            text_submit.setTextColor(Color.parseColor("#666666"));
            submit.setClickable(false);
        }
        else
        {
            text_submit.setTextColor(Color.parseColor("#ffffff"));
            submit.setClickable(true);
        }
    }


    public void onClick(View paramView)
    {
        // The back frame closes the screen without sending; the submit frame only reaches this
        // switch while submit() has left it clickable.
        switch (paramView.getId())
        {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                submint();
                break;
        }
    }

    /**
     * 提交帮助或反馈
     */
    private void submint(){

        // The untrimmed text is sent, so leading or trailing spaces reach the server even though
        // the enable check in submit() trims them.
        String contents = edt_operator_name.getText().toString();
        // The numeric user id from shared preferences is converted to a string for the request.
        String userID = String.valueOf(SharedPreUtils.getInstance(this).getUserId());
          Log.d("contents",""+contents);
          Log.d("userID",""+userID);


        accountApi.setFeedback(userID, contents, Encryption.getApiToken(), new Callback<CommonResultInfo>() {
            @Override
            public void success(CommonResultInfo forResultInfor, Response response) {
                if (null != forResultInfor) {
                    // Status 1 confirms and schedules the close; status 2 shows the message for
                    // the server's error code; any other status, a null body or a failure() call
                    // leaves the screen open with no message.
                    switch (forResultInfor.getStatus()) {
                        case 1:
                            GToast.show(ActivityFeedBook.this, getResources().getText(R.string.submit_succse).toString());
                            if (handler != null) {
                                // The 2000 ms delay leaves the toast visible before MyHandler
                                // finishes the activity; the message's what value 0 is never
                                // inspected.
                                handler.sendEmptyMessageDelayed(0,2000);
                            }
                            break;
                        case 2:
                            TheAppCommon.showErrInToast(ActivityFeedBook.this, forResultInfor.getErrorCode());
                            break;
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });



    }



    public void initFonts()
    {
        Util.setFontStyle(title, getApplicationContext());
        Util.setFontStyle(edt_operator_name, getApplicationContext());
        Util.setFontStyle(text_submit, getApplicationContext());
    }


    @Override
    protected void onDestroy() {

        // Removes the delayed finish message so it cannot run against a destroyed activity; the
        // null that follows makes a late success callback skip posting.
        handler.removeCallbacksAndMessages(null);
        handler=null;
        super.onDestroy();

    }


    /**
     * 创建一个静态Handler内部类，然后对Handler持有的对象使用弱引用，这样在回收时也可以回收Handler持有的对象，这样虽然避免了Activity泄漏，不过Looper线程的消息队列中还是可能会有待处理的消息，所以我们在Activity的Destroy时或者Stop时应该移除消息队列中的消息
     *
     */
      static class MyHandler extends Handler {
        WeakReference<Activity> mWeakReference;

        public MyHandler(Activity activity) {
            mWeakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity has been collected, in which case the message is ignored.
            final Activity activity = mWeakReference.get();
            if (activity != null ) {
                activity.finish();
            }

        }
    }

}
