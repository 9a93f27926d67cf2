/*
 * Shows and edits which message sources (calls, SMS, mail, chat apps, Facebook, others) trigger
 * reminders on a paired device. On create it loads the locally cached DeviceRemindEntity, then
 * asks the server for a newer copy and paints the switches from whichever it ends up with. Each
 * switch tap flips an int flag (1 on, 2 off), updates the icon and sends the full set of flags to
 * the server; the result is saved locally whether the request fails or succeeds with status 1.
 * Most toggles also set or clear one bit in the shared Array.swtihInfo.MsgSetting mask.
 * remindEntity and the type_ fields are the shared state every step reads and writes.
 */
package com.brirevel.moofit.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brirevel.moofit.R;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.mine.entity.DeviceRemindEntity;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.ForResultRmind;
import com.brirevel.moofit.network.network.respondModel.BaseRespondModel;
import com.brirevel.moofit.tools.Array;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Views come from ButterKnife.bind in onCreate; every method that touches a bound field must run
 * after that call.
 */
public class ActivityRemindSetting extends Activity {

    /**
     * Flag per source: 1 means enabled (MsgSwitch sets the bit for 1 and clears it otherwise), 2
     * means disabled. All start at 2 until updateDeviceRemindSetting overwrites them with stored
     * values.
     */
    private int type_call = 2;
    private int type_sms = 2;
    private int type_email = 2;
    private int type_qq = 2;
    private int type_whatsapp = 2;
    private int type_skype = 2;
    private int type_wechat = 2;
    private int type_other = 2;
    private int type_Facebook = 2;
    /**
     * Written by each toggle before calling MsgSwitch and used there as a base for the bit offset;
     * no other method reads it.
     */
    int positson;

   @Bind(R.id.back)
    FrameLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.text_miss_call)
    TextView textMissCall;
    @Bind(R.id.switch_misscall)
    ImageView switchMisscall;
    @Bind(R.id.text_sms_remind)
    TextView textSmsRemind;
    @Bind(R.id.switch_sms)
    ImageView switchSms;
    @Bind(R.id.text_email_remind)
    TextView textEmailRemind;
    @Bind(R.id.switch_email)
    ImageView switchEmail;
    @Bind(R.id.text_qq_remind)
    TextView textQqRemind;
    @Bind(R.id.switch_qq)
    ImageView switchQq;
    @Bind(R.id.text_whatsApp_remind)
    TextView textWhatsAppRemind;
    @Bind(R.id.switch_whatsapp)
    ImageView switchWhatsapp;
    @Bind(R.id.text_skype_remind)
    TextView textSkypeRemind;
    @Bind(R.id.switch_skype)
    ImageView switchSkype;
    @Bind(R.id.text_wechat_remind)
    TextView textWechatRemind;
    @Bind(R.id.switch_wechat)
    ImageView switchWechat;
    @Bind(R.id.text_other_remind)
    TextView textOtherRemind;
    @Bind(R.id.switch_other)
    ImageView switchOther;
    @Bind(R.id.QQ_remind_layout)
    LinearLayout QQRemindLayout;
    @Bind(R.id.whatsApp_remind_layout)
    LinearLayout whatsAppRemindLayout;

    private final boolean remindSmsCall = false; // sms/call remind
    /*request api*/
    private static AccountApi accountApi;
    /**
     * Holds the current settings; the toggles write into this same object before each upload, and
     * it is the object saved locally afterwards.
     */
    private DeviceRemindEntity remindEntity;

    @Bind(R.id.loading)
    ProgressBar loading;
    @Bind(R.id.text_facebook_remind)
    TextView textFacebookRemind;
    @Bind(R.id.switch_facebook)
    ImageView switchFacebook;
    @Bind(R.id.text_remain_setting)
    TextView text_remain_setting;
    @Bind(R.id.miss_call_layout)
    LinearLayout missCallLayout;
    @Bind(R.id.sms_remind_layout)
    LinearLayout smsRemindLayout;


    /**
     * Server record id taken from the loaded entity; sent first in every setDeviceRemind call so
     * the server updates that record.
     */
    private int id;
    /**
     * App Indexing API client.
     */
    private GoogleApiClient client;


    /**
     * Order matters: views must be bound before fonts and visibility are set, and the API must
     * exist before getDivceRemin issues its request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remin_setting);
        ButterKnife.bind(this);
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        initFonts();
        initView();
        getDivceRemin();

    }


    private void initView() {
        title.setText(getResources().getText(R.string.remin_setting));
        back.setVisibility(View.VISIBLE);
        // Hiding these two rows leaves the missed-call and SMS switches unreachable on screen even
        // though their handlers remain wired.
        missCallLayout.setVisibility(View.GONE);
        smsRemindLayout.setVisibility(View.GONE);

    }

    private void initFonts() {
        Util.setFontStyle(textMissCall, this);
        Util.setFontStyle(textOtherRemind, this);
        Util.setFontStyle(title, this);
        Util.setFontStyle(textSmsRemind, this);
        Util.setFontStyle(textEmailRemind, this);
        Util.setFontStyle(textQqRemind, this);
        Util.setFontStyle(textWhatsAppRemind, this);
        Util.setFontStyle(textSkypeRemind, this);
        Util.setFontStyle(textWechatRemind, this);
        Util.setFontStyle(text_remain_setting, this);
        Util.setFontStyle(textFacebookRemind, this);
    }


    /**
     * Single handler for the back button and all nine switches; it dispatches on the view id, and
     * ids not in the switch do nothing.
     */
    @OnClick({R.id.back, R.id.switch_misscall, R.id.switch_whatsapp, R.id.switch_wechat, R.id.switch_sms, R.id.switch_other, R.id.switch_skype, R.id.switch_qq, R.id.switch_email, R.id.switch_facebook})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                ActivityRemindSetting.this.finish();
                break;

            case R.id.switch_email:
                switchEmailRemind();
                break;

            case R.id.switch_facebook:
                switchFacebookRemind();
                break;

            case R.id.switch_misscall:
                switchCallRemind();
                break;

            case R.id.switch_other:
                switchOtherRemind();
                break;

            case R.id.switch_qq:
                switchQQRemind();
                break;

            case R.id.switch_skype:
                switchSkypeRemind();
                break;


            case R.id.switch_sms:
                switchSmsRemind();
                break;

            case R.id.switch_wechat:
                switchWechatRemind();
                break;

            case R.id.switch_whatsapp:
                switchWhatsAppRemind();
                break;

        }
    }

    /**
     * Flips the Facebook flag and uploads; it passes type_Facebook along, and editDivceRemind
     * reads that field directly for the Facebook value in any case.
     */
    private void switchFacebookRemind() {
        if (type_Facebook == 2) {
            switchFacebook.setImageResource(R.mipmap.tixin_kaiqi1);
            type_Facebook = 1;
            editDivceRemind(type_call, type_sms, type_email, type_qq, type_whatsapp, type_skype, type_wechat, type_Facebook,type_other);

        } else {
            switchFacebook.setImageResource(R.mipmap.tixing_guanbi);
            type_Facebook = 2;
            editDivceRemind(type_call, type_sms, type_email, type_qq, type_whatsapp, type_skype, type_wechat, type_Facebook, type_other);
        }

    }

    private void switchOtherRemind() {
        // Same pattern as the other toggles: flip the flag and the icon, then upload the whole
        // set. The flip happens before the request and is not undone if the request fails.
        positson=8;
        if (type_other == 2) {
            switchOther.setImageResource(R.mipmap.tixin_kaiqi1);
            type_other = 1;
            editDivceRemind(type_call, type_sms, type_email, type_qq, type_whatsapp, type_skype, type_wechat,0,type_other);

        } else {
            switchOther.setImageResource(R.mipmap.tixing_guanbi);
            type_other = 2;
            editDivceRemind(type_call, type_sms, type_email, type_qq, type_whatsapp, type_skype, type_wechat,0, type_other);
        }
        // Uses bit 0 directly; positson is set to 8 above but not used here. Example: turning
        // others on sets MsgSetting |= 1.
        MsgSwitch(0,type_other);
    }

    private void switchWechatRemind() {
        positson=7;
        if (type_wechat == 2) {
            switchWechat.setImageResource(R.mipmap.tixin_kaiqi1);
            type_wechat = 1;
            editDivceRemind(type_call, type_sms, type_email, type_qq, type_whatsapp, type_skype, type_wechat,0, type_other);

        } else {
            switchWechat.setImageResource(R.mipmap.tixing_guanbi);
            type_wechat = 2;
            editDivceRemind(type_call, type_sms, type_email, type_qq, type_whatsapp, type_skype, type_wechat,0, type_other);
        }
        // Bit 7 + 4 = 11 for WeChat.
        MsgSwitch(positson+4,type_wechat);
    }

    private void switchSkypeRemind() {
        positson=6;
        if (type_skype == 2) {
            switchSkype.setImageResource(R.mipmap.tixin_kaiqi1);
            type_skype = 1;
            editDivceRemind(type_call, type_sms, type_email, type_qq, type_whatsapp, type_skype, type_wechat, 0,type_other);

        } else {
            switchSkype.setImageResource(R.mipmap.tixing_guanbi);
            type_skype = 2;
            editDivceRemind(type_call, type_sms, type_email, type_qq, type_whatsapp, type_skype, type_wechat, 0,type_other);
        }
        // Bit 6 + 7 = 13 for Skype.
        MsgSwitch(positson+7,type_skype);
    }

    private void switchWhatsAppRemind() {
        positson=5;
        if (type_whatsapp == 2) {
            switchWhatsapp.setImageResource(R.mipmap.tixin_kaiqi1);
            type_whatsapp = 1;
            editDivceRemind(type_call, type_sms, type_email, type_qq, type_whatsapp, type_skype, type_wechat, 0,type_other);

        } else {
            switchWhatsapp.setImageResource(R.mipmap.tixing_guanbi);
            type_whatsapp = 2;
            editDivceRemind(type_call, type_sms, type_email, type_qq, type_whatsapp, type_skype, type_wechat, 0,type_other);
        }
        // Bit 5 + 9 = 14 for WhatsApp.
        MsgSwitch(positson+9,type_whatsapp);
    }

    private void switchQQRemind() {
        positson=4;
        if (type_qq == 2) {
            switchQq.setImageResource(R.mipmap.tixin_kaiqi1);
            type_qq = 1;
            editDivceRemind(type_call, type_sms, type_email, type_qq, type_whatsapp, type_skype, type_wechat,0, type_other);

        } else {
            switchQq.setImageResource(R.mipmap.tixing_guanbi);
            type_qq = 2;
            editDivceRemind(type_call, type_sms, type_email, type_qq, type_whatsapp, type_skype, type_wechat, 0,type_other);
        }
        // Bit 4 + 8 = 12 for QQ.
        MsgSwitch(positson+8,type_qq);
    }

    private void switchEmailRemind() {
        positson=3;
        if (type_email == 2) {
            switchEmail.setImageResource(R.mipmap.tixin_kaiqi1);
            type_email = 1;
            editDivceRemind(type_call, type_sms, type_email, type_qq, type_whatsapp, type_skype, type_wechat, 0,type_other);

        } else {
            switchEmail.setImageResource(R.mipmap.tixing_guanbi);
            type_email = 2;
            editDivceRemind(type_call, type_sms, type_email, type_qq, type_whatsapp, type_skype, type_wechat, 0,type_other);
        }
        // Bit 3 + 6 = 9 for mail.
        MsgSwitch(positson+6,type_email);
    }

    private void switchSmsRemind() {
        positson=2;
        if (type_sms == 2) {
            switchSms.setImageResource(R.mipmap.tixin_kaiqi1);
            type_sms = 1;
            editDivceRemind(type_call, type_sms, type_email, type_qq, type_whatsapp, type_skype, type_wechat, 0,type_other);

        } else {
            switchSms.setImageResource(R.mipmap.tixing_guanbi);
            type_sms = 2;
            editDivceRemind(type_call, type_sms, type_email, type_qq, type_whatsapp, type_skype, type_wechat, 0,type_other);

        }
        // Bit 2 + 8 = 10 for SMS.
        MsgSwitch(positson+8,type_sms);
    }

    /**
     * A stored value that is neither 1 nor 2 falls into the else branch here, so the first tap
     * turns it into 2 and shows the off icon; the other toggles behave the same.
     */
    private void switchCallRemind() {
        positson=1;
        if (type_call == 2) {
            switchMisscall.setImageResource(R.mipmap.tixin_kaiqi1);
            type_call = 1;
            editDivceRemind(type_call, type_sms, type_email, type_qq, type_whatsapp, type_skype, type_wechat, 0, type_other);

        } else {
            switchMisscall.setImageResource(R.mipmap.tixing_guanbi);
            type_call = 2;
            editDivceRemind(type_call, type_sms, type_email, type_qq, type_whatsapp, type_skype, type_wechat, 0,type_other);
        }
        // Bit 1 + 7 = 8 for missed calls. Example: MsgSetting 0 with the call switched on becomes
        // 1 << 8 = 256, binary 100000000; switching it off clears that bit again.
        MsgSwitch(positson+7,type_call);
    }

    // set or clear one bit of the device message switch mask
    private static void MsgSwitch(int pos,int sta) {
        // Only sta == 1 sets the bit; any other value, including 2, clears it. The mask is static
        // shared state, so the change is seen by all other code reading
        // Array.swtihInfo.MsgSetting, and it happens immediately, without waiting for the server
        // reply.
        if(sta==1) {
            Array.swtihInfo.MsgSetting |=  (0x01<<pos);
            Log.e("moofit", "MsgSwitch:  on " + Integer.toBinaryString(Array.swtihInfo.MsgSetting));
        }else{
            Array.swtihInfo.MsgSetting &=  ~(0x01<<pos);
            Log.e("moofit", "MsgSwitch: off" + Integer.toBinaryString(Array.swtihInfo.MsgSetting));
        }
    }


    // open health remind settings
    public void clickRemian(View view) {
        // Any view id other than the health remind layout is ignored.
        switch (view.getId()) {
            case R.id.health_remin_setting_layout:
                Intent intent = new Intent(this, MFHealthRemindActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void changeStatus(int type, ImageView imgview) {
    }

    /*load device remind settings*/
    public void getDivceRemin() {
        // The cached entity is loaded first so it is already in place if the request fails.
        remindEntity = MFUserManager.getInstance().getDeviceRemindEntity();
        int userId = SharedPreUtils.getInstance(this).getUserId();
        accountApi.getDeviceRemind(String.valueOf(userId), Encryption.getApiToken(), new Callback<BaseRespondModel<DeviceRemindEntity>>() {
            @Override
            public void success(BaseRespondModel<DeviceRemindEntity> deviceRemindEntity, Response response) {
                // A null response or null body leaves the screen as laid out and the flags at
                // their defaults. A body with a status other than 1 is not adopted, but the cached
                // entity is still shown.
                if (deviceRemindEntity != null && deviceRemindEntity.getBodys() != null) {
                    if (deviceRemindEntity.getStatus() == 1) {
                        remindEntity = deviceRemindEntity.getBodys();
                    }
                    updateDeviceRemindSetting();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {//获取设备提醒设置失败，就用本地保存的数据
                updateDeviceRemindSetting();
            }
        });

    }

    /**
     * Copies every stored flag into the type_ fields, so later toggles start from the stored
     * state.
     */
    private void updateDeviceRemindSetting() {
        type_call = remindEntity.getMissedCall();
        type_sms = remindEntity.getShortMessage();
        type_email = remindEntity.getMail();
        type_qq = remindEntity.getQq();
        type_whatsapp = remindEntity.getWhatsAPP();
        type_skype = remindEntity.getSkype();
        type_wechat = remindEntity.getWeChat();
        type_other = remindEntity.getOthers();
        type_Facebook = remindEntity.getFaceBook();

        // Only a value of 1 sets the on icon; other values leave whatever icon the layout started
        // with. The repeated type_ = 1 assignments match the values already copied above.
        if (remindEntity.getMissedCall() == 1) {
            switchMisscall.setImageResource(R.mipmap.tixin_kaiqi1);
            type_call = 1;
        }
        if (remindEntity.getShortMessage() == 1) {
            switchSms.setImageResource(R.mipmap.tixin_kaiqi1);
            type_sms = 1;
        }
        if (remindEntity.getQq() == 1) {
            switchQq.setImageResource(R.mipmap.tixin_kaiqi1);
            type_qq = 1;
        }
        if (remindEntity.getMail() == 1) {
            switchEmail.setImageResource(R.mipmap.tixin_kaiqi1);
            type_email = 1;
        }
        if (remindEntity.getWeChat() == 1) {
            switchWechat.setImageResource(R.mipmap.tixin_kaiqi1);
            type_wechat = 1;
        }
        if (remindEntity.getWhatsAPP() == 1) {
            switchWhatsapp.setImageResource(R.mipmap.tixin_kaiqi1);
            type_whatsapp = 1;
        }
        if (remindEntity.getSkype() == 1) {
            switchSkype.setImageResource(R.mipmap.tixin_kaiqi1);
            type_skype = 1;
        }
        if (remindEntity.getFaceBook() == 1) {
            switchFacebook.setImageResource(R.mipmap.tixin_kaiqi1);
            type_Facebook = 1;
        }

        if (remindEntity.getOthers() == 1) {
            switchOther.setImageResource(R.mipmap.tixin_kaiqi1);
            type_other = 1;
        }
        // Keeps the record id so later uploads target the same server record.
        id = remindEntity.getId();
    }

    //update devices remind
    private void editDivceRemind(int missedCaall, int shortMessage, int mail, int qq, int whatsapp, int skype, int wechat, int facebook, int others) {
        // Shows the progress bar, copies the flags into remindEntity, then sends them.
        // setDeviceRemind takes the values in its own order (id, userId, call, SMS, mail, QQ,
        // WhatsApp, Skype, Facebook, WeChat, others, token), which differs from this method's
        // parameter order.
        loadingView();
        remindEntity.setMissedCall(missedCaall);
        remindEntity.setMail(mail);
        remindEntity.setOthers(others);
        remindEntity.setQq(qq);
        remindEntity.setShortMessage(shortMessage);
        remindEntity.setWeChat(wechat);
        remindEntity.setWhatsAPP(whatsapp);
        remindEntity.setSkype(skype);
        remindEntity.setFaceBook(type_Facebook);
        int userId = SharedPreUtils.getInstance(this).getUserId();
        // The Facebook value sent and stored is the type_Facebook field, not the facebook
        // argument.
        accountApi.setDeviceRemind(String.valueOf(id), String.valueOf(userId), String.valueOf(missedCaall), String.valueOf(shortMessage),
                String.valueOf(mail), String.valueOf(qq), String.valueOf(whatsapp), String.valueOf(skype), String.valueOf(type_Facebook), String.valueOf(wechat),
                String.valueOf(others), Encryption.getApiToken(), new Callback<ForResultRmind>() {
                    @Override
                    public void success(ForResultRmind forResultRmind, Response response) {
                        // The progress bar is hidden only for a non-null result. A status of 1
                        // marks the entity uploaded and saves it locally; any other status saves
                        // nothing, so the local copy keeps its previous values.
                        if (forResultRmind != null) {
                            unloadingView();
                            if (forResultRmind.getStatus() == 1) {
                                remindEntity.setUpload(true);
                                saveRemindSettingAndSendData(remindEntity);
                                Toast.makeText(ActivityRemindSetting.this, getResources().getText(R.string.succse).toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // Marking upload false lets the local copy record that the server has not
                    // received these values.
                    @Override
                    public void failure(RetrofitError retrofitError) {//网络提供失败，本地先存储
                        unloadingView();
                        remindEntity.setUpload(false);
                        saveRemindSettingAndSendData(remindEntity);
                    }
                });
    }

    /**
     * Only persists the entity through MFUserManager.updateDeviceRemind; nothing is transmitted
     * here.
     */
    private void saveRemindSettingAndSendData(DeviceRemindEntity remindEntity) {
        /*save the setting data to local*/
        MFUserManager.getInstance().updateDeviceRemind(remindEntity);
    }

    /**
     * Paired with unloadingView, which uses INVISIBLE rather than GONE so the layout keeps the
     * progress bar's space.
     */
    private void loadingView() {
        loading.setVisibility(View.VISIBLE);
    }

    private void unloadingView() {
        loading.setVisibility(View.INVISIBLE);
    }
}
