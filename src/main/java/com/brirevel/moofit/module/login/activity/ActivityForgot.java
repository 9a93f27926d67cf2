/*
 * Runs the reset-password screen: the user enters an email address or mobile number, requests a
 * verification code, then submits that code with a new password. A text watcher on the username
 * field re-validates the text on every change and makes the get-code control clickable or greys it
 * out. GetVCode and Find both re-read the fields and choose the email or mobile API call with the
 * same isEmail/isMobileNO checks, and they send nothing when neither check matches. Server replies
 * arrive in Retrofit callbacks: a successful reset closes the screen, and an error status is shown
 * as a toast.
 */
package com.brirevel.moofit.module.login.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brirevel.moofit.R;
import com.brirevel.moofit.customview.TimeButton;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.https.MD5Util;
import com.brirevel.moofit.network.netdata.CommonResultInfo;
import com.brirevel.moofit.network.netdata.ForResultlogin;
import com.brirevel.moofit.tools.TheAppCommon;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;
import com.utils.ToastUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityForgot extends Activity implements CompoundButton.OnCheckedChangeListener, TextWatcher {
    @Bind(R.id.lanyatongbu)
    TextView lanyatongbu;
    @Bind(R.id.imageView1)
    ImageView imageView1;
    @Bind(R.id.back)
    FrameLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.walk_right_more)
    ImageView walkRightMore;
    @Bind(R.id.walk_right_more_bule)
    ImageView walkRightMoreBule;
    @Bind(R.id.walk_right_more_red)
    ImageView walkRightMoreRed;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.head_right)
    FrameLayout headRight;
    @Bind(R.id.haed_line)
    View haedLine;
    @Bind(R.id.edit_regist_user)
    EditText editRegistUser;
    @Bind(R.id.TableRow01)
    TableRow TableRow01;
    @Bind(R.id.edit_regist_vcode)
    EditText editRegistVcode;
    @Bind(R.id.text_getcode)
    TimeButton textGetcode;
    @Bind(R.id.register_getcode)
    FrameLayout registerGetcode;
    @Bind(R.id.TableRow02)
    TableRow TableRow02;
    @Bind(R.id.edit_regist_psw)
    EditText editRegistPsw;
    @Bind(R.id.invisible_psw)
    CheckBox invisiblePsw;
    @Bind(R.id.TableRow03)
    TableRow TableRow03;
    @Bind(R.id.text_register)
    TextView textRegister;
    @Bind(R.id.register)
    FrameLayout register;
    private GoogleApiClient client;

    /**
     * Snapshots of the input fields, taken only when a request is sent. They are not kept in sync
     * with the fields between requests.
     */
    private String user;
    private String code;
    private String psw;
    /**
     * Created from the application's request factory in onCreate. Every server call in this class
     * goes through it, so it must exist before any click handler runs.
     */
    private AccountApi accountApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        // Binding must follow setContentView, because the generated binder looks up each required
        // view in the layout just set. Every @Bind field is null until this call.
        ButterKnife.bind(this);

        initFonts();
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        title.setText(getResources().getText(R.string.forgot_password));
        back.setVisibility(View.VISIBLE);

        // The listener is attached before setChecked(true), so that when that call changes the
        // state, onCheckedChanged applies the visible-text mode to the password at startup.
        invisiblePsw.setOnCheckedChangeListener(this);
        invisiblePsw.setChecked(true);

        //限制密码框不能输入空格
        Util.setEditTextInhibitInputSpace(editRegistPsw);

        //验证用户名是否正确
        checkEmailOrFail(null);
        //给用户名添加监听,实时检测其合法性
        editRegistUser.addTextChangedListener(this);
    }

    /**
     * 统一页面字体
     */
    private void initFonts() {
        // Applies Util's shared font to the title, the three inputs and the two button labels. It
        // runs right after binding, because every view it touches is a bound field.
        Util.setFontStyle(title, getApplicationContext());
        Util.setFontStyle(editRegistUser, getApplicationContext());
        Util.setFontStyle(editRegistVcode, getApplicationContext());
        Util.setFontStyle(editRegistPsw, getApplicationContext());
        Util.setFontStyle(textRegister, getApplicationContext());
        Util.setFontStyle(textGetcode, getApplicationContext());
    }

    @OnClick({R.id.register_getcode, R.id.text_getcode, R.id.register, R.id.back})
    public void onClick(View v) {
        // Only back, register and text_getcode have cases here. register_getcode is also bound to
        // this handler but falls through to default.
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.register:
                Find();
                break;
            case R.id.text_getcode://再次获取验证码
                GetVCode();
                break;
            default:
                break;
        }
    }

    /**
     * 重置密码
     */
    private void Find() {
        // Reads all three fields fresh on each submit. Neither the code nor the password is
        // checked for emptiness or length before sending.
        user = editRegistUser.getText().toString();
        code = editRegistVcode.getText().toString();
        psw = editRegistPsw.getText().toString();
        // On success, status 1 closes the screen and any other status is shown as a toast built
        // from its error code. A null body is ignored.
        retrofit.Callback<ForResultlogin> callback = new retrofit.Callback<ForResultlogin>() {
            @Override
            public void success(ForResultlogin forResultInfor, Response response) {
                if (forResultInfor != null) {
                    if (1 == forResultInfor.getStatus()) {
                        ActivityForgot.this.finish();
                    } else {
                        TheAppCommon.showErrInToast(ActivityForgot.this, forResultInfor.getErrorCode());
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
            }
        };
        // The email check runs first. Email sends type "2" with the phone slot null, and a mobile
        // number sends "1" with the email slot null. The password is hashed after "moofit" is
        // appended, so "abc" is sent as the MD5 of "abcmoofit".
        if (Util.isEmail(user)) {
            accountApi.setFindPsw("2", code, null, user, MD5Util.getMD5String(psw + "moofit"), Encryption.getApiToken(), callback);
        } else if (Util.isMobileNO(user)) {
            accountApi.setFindPsw("1", code, user, null, MD5Util.getMD5String(psw + "moofit"), Encryption.getApiToken(), callback);
        }
    }

    /**
     * 检测帐号的格式是否正确
     *
     * @param username 需要检测的帐号(邮箱/手机号)
     */
    private void checkEmailOrFail(String username) {
        // Text that is a valid email or mobile number makes the code control white and clickable;
        // anything else makes it grey and unclickable. This must run after binding, because
        // setOnClickListener in the binder makes the view clickable again.
        if (Util.isEmail(username) || Util.isMobileNO(username)) {
            textGetcode.setTextColor(Color.parseColor("#ffffff"));
            textGetcode.setClickable(true);
        } else {
            textGetcode.setTextColor(Color.parseColor("#666666"));
            textGetcode.setClickable(false);
        }
    }

    /**
     * 获取验证码.
     */
    private void GetVCode() {
        // Re-reads the username rather than relying on the watcher's last check. Because the email
        // branch runs first, text matching both checks takes the email path.
        user = editRegistUser.getText().toString();
        if (Util.isEmail(user)) {
            // Both code requests pass "2" and "moofit" as their second and third arguments,
            // whereas Find varies its type string by account kind.
            accountApi.getEmailcode(user, "2", "moofit", Encryption.getApiToken(), new retrofit.Callback<CommonResultInfo>() {

                @Override
                public void success(CommonResultInfo forResultInfor, Response response) {
                    if (forResultInfor != null) {
                        // The loading indicator is stopped only in this email branch, and only
                        // when the body is non-null.
                        Util.stopLoading();
                        // Status 2 is shown as an error toast. Every other status is accepted
                        // silently, with no confirmation shown.
                        switch (forResultInfor.getStatus()) {
                            case 2:
                                TheAppCommon.showErrInToast(ActivityForgot.this, forResultInfor.getErrorCode());
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    // Network or conversion failures show the generic network-anomaly toast, and
                    // this email branch also logs the error.
                    ToastUtils.showToast(ActivityForgot.this, getString(R.string.network_anomaly));
                    Log.d("Email", "retrofitError" + retrofitError);
                }
            });
        } else if (Util.isMobileNO(user)) {
            accountApi.getPhonecode(user, "2", "moofit", Encryption.getApiToken(), new retrofit.Callback<CommonResultInfo>() {
                @Override
                public void success(CommonResultInfo forResultInfor, Response response) {
                    if (forResultInfor != null) {
                        switch (forResultInfor.getStatus()) {
                            case 2:
                                TheAppCommon.showErrInToast(ActivityForgot.this, forResultInfor.getErrorCode());
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    ToastUtils.showToast(ActivityForgot.this, getString(R.string.network_anomaly));
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checked means visible: HideReturnsTransformationMethod shows the characters, while
            // unchecking masks them with PasswordTransformationMethod.
            editRegistPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editRegistPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence c, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence c, int start, int before, int count) {
    }

    /**
     * 用户名变化后,更新获取验证码按钮的状态.
     */
    @Override
    public void afterTextChanged(Editable Editable) {
        // Runs after every edit of the username field, deletions included, so the code control's
        // state always follows the current text.
        if (Editable != null) {
            checkEmailOrFail(Editable.toString());
        }
    }

}
