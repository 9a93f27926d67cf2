/*
 * Lets the signed-in user change their password by entering the old and the new one. initView
 * wires the fields and listeners, and a shared text watcher calls submit on every edit, so save is
 * clickable only when both fields hold non-blank text. Save sends both passwords, hashed, with the
 * user id and API token. Status 1 opens the success screen and closes this one. Status 2 shows the
 * server's error code in a toast. Each check box toggles whether its own password field shows
 * plain text.
 */
package com.brirevel.moofit.module.mine.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brirevel.moofit.R;
import com.brirevel.moofit.module.login.activity.ActivitySuccseTips;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.https.MD5Util;
import com.brirevel.moofit.network.netdata.CommonResultInfo;
import com.brirevel.moofit.tools.GToast;
import com.brirevel.moofit.tools.IntentUtils;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.TheAppCommon;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityChangePsw extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
    private FrameLayout back;
    private TextView title;
    private TextView text_nowuesr;
    private TextView text_nowuesr_num;
    private TextView text_old_psw;
    private EditText edit_old_paw;
    private CheckBox invisible_psw;
    private TextView text_new_psw;
    private EditText edit_new_paw;
    private CheckBox invisible_new_psw;
    private TextView text_save;
    private FrameLayout save;
    private AccountApi accountApi;
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        // initView must run first, because initFonts and submit use the views it looks up. submit
        // then disables save while both fields are still empty.
        initView();
        initFonts();
        submit();
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // accountApi is set before onCreate returns, so it is ready before any tap can reach save.
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back://返回
                finish();
                break;
            case R.id.save://保存
                save();
                break;
        }
    }
    /**修改密码*/
    private void save() {
        String oldpsw = edit_old_paw.getText().toString();
        String newpsw = edit_new_paw.getText().toString();
        final int userid = SharedPreUtils.getInstance(this).getUserId();
        Log.d("userid", userid + "");
        // The same fixed suffix is appended to each password before MD5Util hashes it, and the
        // server receives only the hashes. The text is sent untrimmed, although submit checks the
        // trimmed text.
        accountApi.setChangePsw(String.valueOf(userid), MD5Util.getMD5String(oldpsw + "moofit"),
                MD5Util.getMD5String(newpsw + "moofit"), Encryption.getApiToken(), new Callback<CommonResultInfo>() {
            @Override
            public void success(CommonResultInfo forResultInfor, Response response) {
                // A null reply, a status other than 1 or 2, or a network failure leaves the screen
                // open and shows no message.
                if (forResultInfor!=null) {
                    switch (forResultInfor.getStatus()){
                        case 1:
                            // The success screen starts before finish, so it takes this screen's
                            // place.
                            IntentUtils.startActivity(ActivityChangePsw.this, ActivitySuccseTips.class);
                            ActivityChangePsw.this.finish();
                            GToast.show(ActivityChangePsw.this,ActivityChangePsw.this.getString(R.string.succse));
                            break;
                        case 2:
                            TheAppCommon.showErrInToast(ActivityChangePsw.this, forResultInfor.getErrorCode());
                            break;
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
    }

    private void initView() {
        // Falls back to "0" when no username is stored, and that value is then shown as the
        // current account.
        String nowuser = SharedPreUtils.getInstance(this).getString("username","0");
        back = (FrameLayout) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        title = (TextView) findViewById(R.id.title);
        title.setText(getResources().getText(R.string.changepsw));
        text_nowuesr = (TextView) findViewById(R.id.text_nowuesr);
        text_nowuesr_num = (TextView) findViewById(R.id.text_nowuesr_num);
        text_old_psw = (TextView) findViewById(R.id.text_old_psw);
        edit_old_paw = (EditText) findViewById(R.id.edit_old_paw);
        invisible_psw = (CheckBox) findViewById(R.id.invisible_psw);
        text_new_psw = (TextView) findViewById(R.id.text_new_psw);
        edit_new_paw = (EditText) findViewById(R.id.edit_new_paw);
        invisible_new_psw = (CheckBox) findViewById(R.id.invisible_new_psw);
        text_save = (TextView) findViewById(R.id.text_save);
        save = (FrameLayout) findViewById(R.id.save);
        save.setOnClickListener(this);
        back.setOnClickListener(this);
        invisible_psw.setOnCheckedChangeListener(this);
        invisible_new_psw.setOnCheckedChangeListener(this);
        text_nowuesr_num.setText(nowuser);
        edit_old_paw.addTextChangedListener(textWatcher);
        edit_new_paw.addTextChangedListener(textWatcher);
    }

    /**
     * Every phase of an edit calls submit, so the save button's state always matches the current
     * text of both fields.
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

    /** 判断输入不为空,并设置textview的颜色*/
    private void submit() {
        // Whitespace-only input counts as empty after trim. For example, "  " in either field
        // turns the label grey (#666666) and makes save unclickable.
        String user = edit_old_paw.getText().toString().trim();
        String paw = edit_new_paw.getText().toString().trim();

        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(paw)){
            text_save.setTextColor(Color.parseColor("#666666"));
            save.setClickable(false);
        }else{
            text_save.setTextColor(Color.parseColor("#ffffff"));
            save.setClickable(true);
        }
    }

    /**密码是否显示/隐藏*/
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text through HideReturnsTransformationMethod, and
        // unchecked masks it again with PasswordTransformationMethod. Each box affects only its
        // own field.
        switch (buttonView.getId()){
            case R.id.invisible_psw: //旧密码
                if (isChecked) {
                    edit_old_paw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    edit_old_paw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.invisible_new_psw: //新密码
                if(isChecked){
                    edit_new_paw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    edit_new_paw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    /**
     * Applies the app font to the title, the labels and both inputs. It relies on initView having
     * already assigned these views.
     */
    public void initFonts(){
        Util.setFontStyle(title, getApplicationContext());
        Util.setFontStyle(edit_new_paw, getApplicationContext());
        Util.setFontStyle(text_new_psw, getApplicationContext());
        Util.setFontStyle(text_save, getApplicationContext());
        Util.setFontStyle(text_nowuesr, getApplicationContext());
        Util.setFontStyle(text_nowuesr_num, getApplicationContext());
        Util.setFontStyle(text_old_psw, getApplicationContext());
        Util.setFontStyle(edit_old_paw, getApplicationContext());
    }
}
