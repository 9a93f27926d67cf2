/*
 * Runs the sign-in screen, where a user signs in with an email or phone number and a password, or
 * through a third-party platform. On success it saves the account in shared preferences and opens
 * the main activity. Password sign-in goes from onClick to Login, which posts to AccountApi and
 * handles the Retrofit callback. Third-party sign-in goes from onClick to authorize, whose
 * ShareSDK callbacks post messages to a main-thread Handler, and handleMessage then reads the
 * platform's user data and calls ThirdLogin. onCreate must build the views and the API object
 * before anything that uses them, and it also refreshes the cached device-name list in the
 * background.
 */
package com.brirevel.moofit.module.login.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brirevel.moofit.R;
import com.brirevel.moofit.baseclass.BaseActivity;
import com.brirevel.moofit.customview.LoadingProgressDialog;
import com.brirevel.moofit.module.hardware.entity.DeviceNameAddTimeEntity;
import com.brirevel.moofit.module.hardware.entity.DeviceNameListEntity;
import com.brirevel.moofit.module.hardware.entity.SingleDeviceName;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.others.interfaces.OnLoginListener;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.https.MD5Util;
import com.brirevel.moofit.network.netdata.ForResultlogin;
import com.brirevel.moofit.network.netdata.ThirdLoginResultInfo;
import com.brirevel.moofit.network.network.respondModel.BaseRespondModel;
import com.brirevel.moofit.tools.GToast;
import com.brirevel.moofit.tools.GsonUtils;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.TheAppCommon;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.ActivityMain;
import com.brirevel.moofit.windows.SysApplication;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as its own listener for clicks, the password-visibility checkbox, ShareSDK platform results
 * and Handler messages, so every callback below runs against the same fields.
 */
public class ActivityLogin extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, Handler.Callback, PlatformActionListener {
    /**
     * Message codes for the what field of Handler messages: onComplete, onError and onCancel send
     * them and handleMessage switches on them.
     */
    private static final int MSG_SMSSDK_CALLBACK = 1;
    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_ERROR = 3;
    private static final int MSG_AUTH_COMPLETE = 4;

    private FrameLayout back;
    private TextView title;
    private ImageView right_img;
    private FrameLayout head_right;
    private EditText edit_user, edit_paw;
    private TextView text_login;
    private FrameLayout login;
    private TextView text_register;
    private FrameLayout register;
    private TextView text_third;
    private ImageView qq_dis, qq;
    private ImageView wechat_dis, wechat;
    private ImageView weibo_dis, weibo;
    private ImageView facebook_dis, facebook;
    private ImageView twitter_dis, twitter;
    private ImageView google_dis, google;
    private TextView forgot_psw;
    private CheckBox invisible_psw;
    /**
     * Created in onCreate on the main thread, so messages sent from the ShareSDK callbacks are
     * handled on the main thread, whatever thread the SDK calls back on.
     */
    private Handler handler;
    /**
     * Profile fields that handleMessage fills for the chosen platform and then passes to
     * ThirdLogin; sex is only overwritten for a recognised gender, so otherwise it keeps its
     * previous value, starting at 0.
     */
    String nickname;
    int age;
    int sex;
    int fromType;
    String accessToken;
    String openId;
    String thirdPhoto;
    private AccountApi accountApi;
    private GoogleApiClient client;
    /**
     * Set through setOnLoginListener; nothing else in this class reads it.
     */
    private OnLoginListener signupListener;
    public  void setOnLoginListener(OnLoginListener l){
        signupListener = l;
    }

   private int pswtype =0;
    private FrameLayout clik_qq,clik_wechat,clik_weibo,clik_facebook,clik_twitter,clik_google;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        // Runs once after initView so the login button starts with the colour and clickability
        // that match the prefilled credentials.
        submit();
        initFonts();
        ShareSDK.initSDK(this);
        // Must exist before any platform button can be tapped, because the ShareSDK callbacks post
        // to it.
        handler = new Handler(this);
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // Built after initView but before getDeviceAddNameTime, which is the first call to use
        // accountApi.
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        // Starts the background device-name refresh as soon as the screen opens, independent of
        // any sign-in.
        getDeviceAddNameTime();
    }

    /**
     * One dialog shared by password and third-party sign-in; each result path dismisses it.
     */
    LoadingProgressDialog loadingProgressDialog;
    private void initView() {
        loadingProgressDialog = new LoadingProgressDialog(this);
        back = (FrameLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        right_img = (ImageView) findViewById(R.id.right_img);
        head_right = (FrameLayout) findViewById(R.id.head_right);
        edit_user = (EditText) findViewById(R.id.edit_user);
        edit_paw = (EditText) findViewById(R.id.edit_paw);
        text_login = (TextView) findViewById(R.id.text_login);
        login = (FrameLayout) findViewById(R.id.login);
        text_register = (TextView) findViewById(R.id.text_register);
        register = (FrameLayout) findViewById(R.id.register);
        text_third = (TextView) findViewById(R.id.text_third);
        qq_dis = (ImageView) findViewById(R.id.qq_dis);
        qq = (ImageView) findViewById(R.id.qq);
        wechat_dis = (ImageView) findViewById(R.id.wechat_dis);
        wechat = (ImageView) findViewById(R.id.wechat);
        weibo_dis = (ImageView) findViewById(R.id.weibo_dis);
        weibo = (ImageView) findViewById(R.id.weibo);
        facebook_dis = (ImageView) findViewById(R.id.facebook_dis);
        facebook = (ImageView) findViewById(R.id.faceBook);
        twitter_dis = (ImageView) findViewById(R.id.twitter_dis);
        twitter = (ImageView) findViewById(R.id.twitter);
        google_dis = (ImageView) findViewById(R.id.google_dis);
        google = (ImageView) findViewById(R.id.google);
        forgot_psw = (TextView) findViewById(R.id.forgot_psw);
        invisible_psw = (CheckBox) findViewById(R.id.invisible_psw);
        invisible_psw.setOnCheckedChangeListener(this);
        login.setOnClickListener(this);
        register.setOnClickListener(this);
        forgot_psw.setOnClickListener(this);
        clik_qq = (FrameLayout)findViewById(R.id.clik_qq);
        clik_qq.setOnClickListener(this);
        clik_wechat = (FrameLayout)findViewById(R.id.clik_wechat);
        clik_wechat.setOnClickListener(this);
        clik_weibo = (FrameLayout)findViewById(R.id.clik_weibo);
        clik_weibo.setOnClickListener(this);
        clik_facebook = (FrameLayout)findViewById(R.id.clik_facebook);
        clik_facebook.setOnClickListener(this);
        clik_twitter = (FrameLayout)findViewById(R.id.clik_twitter);
        clik_twitter.setOnClickListener(this);
        clik_google = (FrameLayout)findViewById(R.id.clik_google);
        clik_google.setOnClickListener(this);
        // Default state: QQ, WeChat and Google start unclickable, while Weibo, Facebook and
        // Twitter start clickable with their active icons shown. The availability checks below can
        // only turn buttons on, never off.
        clik_qq.setClickable(false);
        clik_wechat.setClickable(false);
        clik_weibo.setClickable(true);
        clik_facebook.setClickable(true);
        clik_twitter.setClickable(true);
        clik_google.setClickable(false);
        weibo.setVisibility(View.VISIBLE);
        twitter.setVisibility(View.VISIBLE);
        facebook.setVisibility(View.VISIBLE);

        // Both fields share one watcher, so editing either one re-runs submit and updates the
        // login button.
        edit_user.addTextChangedListener(textWatcher);
        edit_paw.addTextChangedListener(textWatcher);
        invisible_psw.setOnClickListener(this);
        // When a platform's client check passes, its button is enabled and the active icon
        // replaces the disabled (_dis) one.
        if(Util.isWeixinAvilible(ActivityLogin.this)){
            //这里显示
            clik_wechat.setClickable(true);
            wechat.setVisibility(View.VISIBLE);
            wechat_dis.setVisibility(View.INVISIBLE);
        }
        if(Util.isQQClientAvailable(ActivityLogin.this)){//qq
            //这里显示
            clik_qq.setClickable(true);
            qq.setVisibility(View.VISIBLE);
            qq_dis.setVisibility(View.INVISIBLE);
        }
        if(Util.isFacebookAvilible(ActivityLogin.this)){
            //这里显示
            clik_facebook.setClickable(true);
            facebook.setVisibility(View.VISIBLE);
            facebook_dis.setVisibility(View.INVISIBLE);
        }
        if(Util.isWeiboAvilible(ActivityLogin.this)){
            //这里显示
            clik_weibo.setClickable(true);
            weibo.setVisibility(View.VISIBLE);
            weibo_dis.setVisibility(View.INVISIBLE);
        }
        if(Util.istwittervilible(ActivityLogin.this)){
            //这里显示
            clik_twitter.setClickable(true);
            twitter.setVisibility(View.VISIBLE);
            twitter_dis.setVisibility(View.INVISIBLE);
        }
        if(Util.isGooglevilible(ActivityLogin.this)){
            //这里显示
            clik_google.setClickable(true);
            google.setVisibility(View.VISIBLE);
            google_dis.setVisibility(View.INVISIBLE);
        }
        // Prefills the keys that a successful password login in Login writes; on a first run both
        // default to empty, so the login button stays disabled.
        edit_user.setText(SharedPreUtils.getInstance(ActivityLogin.this).getString("username", ""));
        edit_paw.setText(SharedPreUtils.getInstance(ActivityLogin.this).getString("psw", ""));

        // Applied after the prefill, so it only governs what the user types from now on.
        Util.setEditTextInhibitInputSpace(edit_paw);
    }
    /**
     * Re-runs submit on every stage of a text change, so the button state always matches the
     * current contents.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            submit();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            submit();
        }

        @Override
        public void afterTextChanged(Editable c){
            submit();
        }
    };

    /**
     * Enables login only when both fields hold non-blank text after trimming; for example "  " as
     * the password counts as empty and greys the button.
     */
    private void submit() {
        String user = edit_user.getText().toString().trim();
        String paw = edit_paw.getText().toString().trim();
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(paw)) {
            text_login.setTextColor(Color.parseColor("#ffffff"));
            login.setClickable(true);
        } else {
            text_login.setTextColor( Color.parseColor("#666666"));
            login.setClickable(false);
        }
    }

    /**
     * Routes every registered click; each third-party case first checks connectivity, then fetches
     * the ShareSDK platform into its field so handleMessage and onDestroy can use it later.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.register:
                intent.setClass(ActivityLogin.this, ActivityRegist.class);
                startActivity(intent);
                break;
            case R.id.login:
                Login();
                break;
            case R.id.forgot_psw:
                intent.setClass(ActivityLogin.this, ActivityForgot.class);
                startActivity(intent);
                break;
            case R.id.clik_facebook://facebook
                if(!SysApplication.getInstance().isNetworkAvailable(this)) {
                    GToast.show(this,getResources().getText(R.string.Not_NetWork).toString());
                }else {
                Log.d("moofit","fb");
                plat_facebook = ShareSDK.getPlatform(cn.sharesdk.facebook.Facebook.NAME);
                authorize(plat_facebook);
                 }
                break;
            case R.id.clik_google://google
                if(!SysApplication.getInstance().isNetworkAvailable(this)) {
                    GToast.show(this,getResources().getText(R.string.Not_NetWork).toString());
                }else {
                Log.d("moofit","gg");
                plat_google = ShareSDK.getPlatform(cn.sharesdk.google.GooglePlus.NAME);
                authorize(plat_google);
                }
                break;
            case R.id.clik_qq://qq
                if(!SysApplication.getInstance().isNetworkAvailable(this)) {
                    GToast.show(this,getResources().getText(R.string.Not_NetWork).toString());
                }else {
                Log.d("moofit","qq");
                plat_qq = ShareSDK.getPlatform(cn.sharesdk.tencent.qq.QQ.NAME);
                authorize(plat_qq);
                }
                break;
            case R.id.clik_twitter://twitter
               if(!SysApplication.getInstance().isNetworkAvailable(this)) {
                   GToast.show(this,getResources().getText(R.string.Not_NetWork).toString());
               }else {
                Log.d("moofit","tw");
                plat_twitter = ShareSDK.getPlatform(cn.sharesdk.twitter.Twitter.NAME);
                authorize(plat_twitter);
                }
                break;
            case R.id.clik_wechat://wechat
                if(!SysApplication.getInstance().isNetworkAvailable(this)) {
                    GToast.show(this,getResources().getText(R.string.Not_NetWork).toString());
                }else {
                Log.d("moofit","wx");
                plat_wechat = ShareSDK.getPlatform(cn.sharesdk.wechat.friends.Wechat.NAME);
                authorize(plat_wechat);
                }
                break;
            case R.id.clik_weibo://sina
                if(!SysApplication.getInstance().isNetworkAvailable(this)) {
                    GToast.show(this,getResources().getText(R.string.Not_NetWork).toString());
                }else {
                Log.d("moofit","wb");
                plat_sinaweibo = ShareSDK.getPlatform(cn.sharesdk.sina.weibo.SinaWeibo.NAME);
                authorize(plat_sinaweibo);
                }
                break;
        }
    }

    /**
     * Password sign-in: it resets the user manager, sends the identifier and the hashed password
     * to the server, and on status 1 stores the profile and opens the main screen.
     */
    private void Login() {
        // Clears the third-party marker that ThirdLogin sets, so a password login is not recorded
        // as a third-party one.
        SharedPreUtils.getInstance(ActivityLogin.this).deleteItem("thirdLogin");
        if(!SysApplication.getInstance().isNetworkAvailable(this)) {
            GToast.show(this,getResources().getText(R.string.Not_NetWork).toString());
        }else {
            loadingProgressDialog.show();
            // Resets the shared user state before the request, so nothing from an earlier session
            // carries into this one.
            MFUserManager.getInstance().reSetParam();
            final String user = edit_user.getText().toString();
            final String psw = edit_paw.getText().toString();
            String type = "";
            String Email = "";
            String Phone = "";
            // The identifier decides the type: an email gives type "1" and Email, a phone number
            // gives type "2" and Phone. The phone check runs second, so it wins if both match. If
            // neither matches, type and both fields stay empty.
            if (Util.isEmail(user)) {
                Email = edit_user.getText().toString();
                type = "1";
            }
            if (Util.isMobileNO(user)) {
                Phone = edit_user.getText().toString();
                type = "2";
            }
            // The password is never sent as typed. A fixed suffix is appended and the result goes
            // through MD5Util, so the server sees only that digest plus the API token.
            accountApi.setLogin(Email, Phone, type, MD5Util.getMD5String(psw + "moofit"), Encryption.getApiToken(), new Callback<ForResultlogin>() {
                @Override
                public void success(final ForResultlogin forResultlogin, Response response) {
                    if (forResultlogin != null) {
                        // Status 1 means success and 2 means a server-side error whose code
                        // TheAppCommon turns into a toast; any other status does nothing.
                        switch (forResultlogin.getStatus()) {
                            case 1:// 登陆成功,业务逻辑
                                if (forResultlogin.getBodys() != null) {
                                    // The user ID goes into both the application object and
                                    // preferences, and the typed username and password are saved
                                    // so initView can prefill them next time.
                                    SysApplication.getInstance().setUserId(forResultlogin.getBodys().getUserid());
                                    SharedPreUtils.getInstance(ActivityLogin.this).saveUserID(forResultlogin.getBodys().getUserid());
                                    SharedPreUtils.getInstance(ActivityLogin.this).addOrModify("login", 1);
                                    SharedPreUtils.getInstance(ActivityLogin.this).addOrModify("username", user);
                                    SharedPreUtils.getInstance(ActivityLogin.this).addOrModify("psw",psw);
                                    SharedPreUtils.getInstance(ActivityLogin.this).addOrModify("nickname",forResultlogin.getBodys().getNickname());
                                    SharedPreUtils.getInstance(ActivityLogin.this).addOrModify("sex",forResultlogin.getBodys().getSex());
                                    SharedPreUtils.getInstance(ActivityLogin.this).addOrModify("updateStatus",forResultlogin.getBodys().getUpdateStatus());
                                    SharedPreUtils.getInstance(ActivityLogin.this).addOrModify("photo",forResultlogin.getBodys().getPhoto());
                                    // The "login" extra tells ActivityMain it was reached from a
                                    // fresh sign-in; finishing here takes this screen off the back
                                    // stack.
                                    startActivity(new Intent(ActivityLogin.this, ActivityMain.class).putExtra("login", true));
                                    ActivityLogin.this.finish();
                                    loadingProgressDialog.dismiss();
                                }
                                break;
                            case 2:
                                loadingProgressDialog.dismiss();
                                TheAppCommon.showErrInToast(ActivityLogin.this, forResultlogin.getErrorCode());
                                break;
                        }
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    loadingProgressDialog.dismiss();
                    // a failure without any HTTP response (e.g. no connection) has no status
                    switch (retrofitError.getResponse() == null ? 0 : retrofitError.getResponse().getStatus()) {
                        // A 200 status can still reach failure, for example when the body cannot
                        // be converted, so it gets a generic failure toast instead of a connection
                        // message.
                        case 200:
                            Toast.makeText(ActivityLogin.this, R.string.operation_failed, Toast.LENGTH_LONG).show();
                            break;
                        default:
                            Toast.makeText(ActivityLogin.this, ActivityLogin.this.getString(R.string.Network_connection_failed) + retrofitError.getMessage(), Toast.LENGTH_LONG).show();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Applies the app font through Util to the title, buttons, labels and both input fields.
     */
    public void initFonts() {
        Util.setFontStyle(title, getApplicationContext());
        Util.setFontStyle(text_login, getApplicationContext());
        Util.setFontStyle(text_register, getApplicationContext());
        Util.setFontStyle(text_third, getApplicationContext());
        Util.setFontStyle(edit_user, getApplicationContext());
        Util.setFontStyle(edit_paw, getApplicationContext());
        Util.setFontStyle(forgot_psw, getApplicationContext());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            //显示为普通文本
            edit_paw.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            //显示为密文
            edit_paw.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
    }

    /**
     * Kept in fields because handleMessage reads each platform's stored user data and onDestroy
     * clears its account.
     */
    Platform plat_facebook;
    Platform plat_google;
    Platform plat_qq;
    Platform plat_twitter;
    Platform plat_wechat;
    Platform plat_sinaweibo;
    /**
     * A null platform, for example one that ShareSDK does not return, is skipped and nothing
     * happens.
     */
    private void authorize(Platform plat) {
        if (plat != null) {
            plat.SSOSetting(false);
            // Registers this activity for the result, then showUser(null) asks for the current
            // user's info. Its result comes back as ACTION_USER_INFOR, which is the only action
            // the callbacks below act on.
            plat.setPlatformActionListener(this);
           plat.showUser(null);
        }
        }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SMSSDK_CALLBACK: {
            }
            break;
            case MSG_AUTH_CANCEL: {//授权取消
                Log.d("moofit",getResources().getText(R.string.Deauthorize_All).toString());
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();

            }
            break;
            case MSG_AUTH_ERROR: {//授权失败
                Log.d("moofit",getResources().getText(R.string.Authorization_failed).toString());
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_COMPLETE: {//授权成功
                Log.d("moofit",getResources().getText(R.string.Authorization_success).toString());
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
                // objs[0] is the platform name and objs[1] is the result map, in the order
                // onComplete builds the array.
                Object[] objs = (Object[]) msg.obj;
                String platform = (String) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];

                // Only the QQ, SinaWeibo and Wechat names start a server login, with fromType 1, 2
                // and 3 in that order; the other platforms get the success toast only.
                if ("QQ".equals(platform)) {
                    fromType = 1;
                    openId = plat_qq.getDb().getUserId();
                    accessToken = plat_qq.getDb().getToken();
                    nickname = plat_qq.getDb().getUserName();
                    thirdPhoto = plat_qq.getDb().getUserIcon();
                    // Age is always sent as 18. Gender "m" maps to sex 1 and "w" to 2.
                    age = 18;
                    if ("m".equals(plat_qq.getDb().getUserGender())) {
                        sex = 1;
                    }
                    if ("w".equals(plat_qq.getDb().getUserGender())) {
                        sex = 2;
                    }
                    ThirdLogin(fromType, openId, accessToken, nickname, age, sex, thirdPhoto, Encryption.getApiToken());
                    // ThirdLogin returns before its request finishes, so the photo is saved right
                    // away, whether or not the server login succeeds.
                    SharedPreUtils.getInstance(ActivityLogin.this).addOrModify("photo", thirdPhoto);
                }
                if ("SinaWeibo".equals(platform)) {
                    fromType = 2;
                    openId = plat_sinaweibo.getDb().getUserId();
                    accessToken = plat_sinaweibo.getDb().getToken();
                    nickname = plat_sinaweibo.getDb().getUserName();
                    thirdPhoto = plat_sinaweibo.getDb().getUserIcon();
                    age = 18;
                    if ("m".equals(plat_sinaweibo.getDb().getUserGender())) {
                        sex = 1;
                    }
                    if ("w".equals(plat_sinaweibo.getDb().getUserGender())) {
                        sex = 2;
                    }
                    ThirdLogin(fromType, openId, accessToken, nickname, age, sex, thirdPhoto, Encryption.getApiToken());
                    SharedPreUtils.getInstance(ActivityLogin.this).addOrModify("photo", thirdPhoto);
                }
                if ("Wechat".equals(platform)) {
                    fromType = 3;
                    openId = plat_wechat.getDb().getUserId();
                    accessToken = plat_wechat.getDb().getToken();
                    nickname = plat_wechat.getDb().getUserName();
                    thirdPhoto = plat_wechat.getDb().getUserIcon();
                    age = 18;
                    if ("m".equals(plat_wechat.getDb().getUserGender())) {
                        sex = 1;
                    }
                    if ("w".equals(plat_wechat.getDb().getUserGender())) {
                        sex = 2;
                    }
                    ThirdLogin(fromType, openId, accessToken, nickname, age, sex, thirdPhoto, Encryption.getApiToken());
                    SharedPreUtils.getInstance(ActivityLogin.this).addOrModify("photo", thirdPhoto);
                }
            }
            break;
        }
        // Returning false lets the Handler fall through to its own handleMessage after this one.
        return false;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = new Object[]{platform.getName(), res};
            handler.sendMessage(msg);
           }
        }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_ERROR);
          }
        t.printStackTrace();
       }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_CANCEL);
           }
        }

    /**
     * Only initialises ShareSDK for the given context, as onCreate does for this activity.
     */
    public void show(Context context) {
        initSDK(context);
        }
    private void initSDK(Context context) {
        ShareSDK.initSDK(context);
        }


    /**
     * Compares the device-name timestamp stored on the device with the server's, and fetches the
     * full list only when they differ. Failures are ignored and leave the cache as it was.
     */
    private void getDeviceAddNameTime(){
        accountApi.getDeviceNameAddTime(Encryption.getApiToken(), new Callback<BaseRespondModel<DeviceNameAddTimeEntity>>() {
            @Override
            public void success(BaseRespondModel<DeviceNameAddTimeEntity> deviceNameAddTimeEntity, Response response) {
                // The stored value has to be read before the overwrite on the next lines;
                // otherwise the comparison would always see equal strings. For example, stored "A"
                // and server "B" saves "B" and then fetches the list.
                String createTime = SharedPreUtils.getInstance().getDeviceAddNameTime();
                String netCreateTime = deviceNameAddTimeEntity.getBodys().getCreateTime();
                SharedPreUtils.getInstance().addOrModifyDeviceNameCreateTime(netCreateTime);
                if (!createTime.equals(netCreateTime)) {
                    getDeviceNameList();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
    }

    /**
     * Downloads the device-name list and caches it in preferences as JSON made by GsonUtils.
     */
    private void getDeviceNameList() {
        accountApi.getDeviceNameList(Encryption.getApiToken(), new Callback<BaseRespondModel<DeviceNameListEntity>>() {
            @Override
            public void success(BaseRespondModel<DeviceNameListEntity> deviceNameListEntity, Response response) {
                List<SingleDeviceName> deviceNames = deviceNameListEntity.getBodys().getDataArrays();
                // A null or empty list is not written, so the previously cached list stays in
                // place.
                if(deviceNames!=null&&deviceNames.size()>0){
                    SharedPreUtils.getInstance().addOrModifyDeviceNameList(GsonUtils.getJsonString(deviceNames));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
    }

    /**
     * Third-party sign-in: it sends the platform profile to the server, then opens either unit
     * setup for a new account or the main screen for an existing one.
     */
    private void ThirdLogin(int fromType, String openId, String accessToken, String nickname, final int age, int sex, String thirdPhoto, String Token) {
        // Authorization can finish after the user has left this screen, so nothing is started on a
        // destroyed activity.
        if(!ActivityLogin.this.isDestroyed()) {
            MFUserManager.getInstance().reSetParam();
            // The dialog may already be showing from an earlier request, so it is only shown when
            // hidden.
            if(!loadingProgressDialog.isShowing()){
                loadingProgressDialog.show();
            }
            // The numeric fields are sent as strings, so fromType 1, age 18 and sex 2 go out as
            // "1", "18" and "2".
            accountApi.setThirdLogin(String.valueOf(fromType), openId, accessToken, nickname, String.valueOf(age), String.valueOf(sex), thirdPhoto, "moofit", Token, new Callback<ThirdLoginResultInfo>() {
                @Override
                public void success(final ThirdLoginResultInfo forResultInfor, Response response) {
                    if (forResultInfor != null) {
                        switch (forResultInfor.getStatus()) {
                            case 1:// 第三方登陆
                                if(loadingProgressDialog.isShowing()){
                                    loadingProgressDialog.dismiss();
                                }
                                Intent intent = new Intent();

                                SharedPreUtils.getInstance(ActivityLogin.this).addOrModify("login", 1);
                                SharedPreUtils.getInstance(ActivityLogin.this).addOrModify("userId", forResultInfor.getBodys().getUserId());
                                // Marks the session as third-party in preferences and in
                                // MFUserManager; Login deletes this key again before a password
                                // sign-in.
                                SharedPreUtils.getInstance(ActivityLogin.this).addOrModify("thirdLogin", "1");
                                MFUserManager.getInstance().setThirdLogin(true);
                                // An update status of 1 sends the user to MFSeleteUnitActivity
                                // without finishing this screen, so back returns here. Any other
                                // value opens the main screen and finishes.
                                if (forResultInfor.getBodys().getUpdateStatus()==1) {// 第三方登陆成新用户
                                    intent.setClass(ActivityLogin.this, MFSeleteUnitActivity.class);
                                    startActivity(intent);
                                }else {// 第三方登陆成老用户
                                    startActivity(new Intent(ActivityLogin.this, ActivityMain.class).putExtra("login", true));
                                    ActivityLogin.this.finish();
                                }


                                break;
                            case 2:
                                loadingProgressDialog.dismiss();
                                TheAppCommon.showErrInToast(ActivityLogin.this, forResultInfor.getErrorCode());
                                break;
                        }
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    loadingProgressDialog.dismiss();
                    Toast.makeText(ActivityLogin.this, getResources().getText(R.string.Network_connection_failed).toString() + retrofitError.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(plat_qq!= null){
            plat_qq.removeAccount();
        }
        if(plat_wechat!= null){
            plat_wechat.removeAccount();
        }
        if(plat_sinaweibo!= null){
            plat_sinaweibo.removeAccount();
        }
        if(plat_facebook!= null){
            plat_facebook.removeAccount();
        }
        if(plat_twitter!= null){
            plat_twitter.removeAccount();
        }
        if(plat_google!= null){
            plat_google.removeAccount();
        }
       }

    /**
     * Finishes this activity when a received broadcast carries the extra "name" equal to "finsh";
     * any other value is ignored.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            String receivername = (String) arg1.getExtras().get("name");
            if("finsh".equals(receivername)){
                ActivityLogin.this.finish();
            }
        }
    };
}
