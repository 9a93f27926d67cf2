/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, height, birthday, weight
 * and waist. onCreate reads launch flags and the cached user and settings from MFUserManager,
 * binds the views, and then calls getUserInfo; its server reply refreshes the shared cache and
 * redraws the fields through updateUserInfo. Each picker dialog writes its choice into userInfo
 * and posts the whole profile with setUserInfo. The avatar goes from camera or gallery to a crop
 * and then to uploadPicture, whose returned file id is kept in imageId and sent with the next
 * setUserInfo. The units setting in paramSet decides whether values are shown metric or converted
 * through Util helpers.
 */
package com.brirevel.moofit.module.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevan.lib.utils.TimeUtils;
import com.brirevel.moofit.R;
import com.brirevel.moofit.customview.BthChoiseDialog;
import com.brirevel.moofit.customview.ChoiseDialog;
import com.brirevel.moofit.customview.MyAlertDialog;
import com.brirevel.moofit.customview.MyAlertDialog2;
import com.brirevel.moofit.mfutils.CrashHandler;
import com.brirevel.moofit.mfutils.GlideUtils;
import com.brirevel.moofit.mfutils.MFFileUtils;
import com.brirevel.moofit.mfutils.PermissionUtils;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.login.entity.MFUserInfoEntity;
import com.brirevel.moofit.module.login.entity.ParamSetsInfoEntity;
import com.brirevel.moofit.module.mine.entity.MFPictureFileEntity;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.CommonResultInfo;
import com.brirevel.moofit.network.network.respondModel.BaseRespondModel;
import com.brirevel.moofit.tools.Constant;
import com.brirevel.moofit.tools.FileUtils;
import com.brirevel.moofit.tools.IntentUtils;
import com.brirevel.moofit.tools.LogUtils;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.TheAppCommon;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.ActivityMain;
import com.brirevel.moofit.windows.SysApplication;
import com.utils.BusyUtils;
import com.utils.GlobalFunction;
import com.utils.ToastUtils;
import com.zzh.custom.library.http.UploadAvatar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class ActivityPersonal extends Activity implements View.OnClickListener {
    protected static Uri tempUri;
    private FrameLayout left_header, head_right;
    private TextView title, next;
    private TextView text_info, text_sex, text_hei, text_both, text_wei, text_waist, sex_content, text_uesrmanage, logout;

    private ImageView right_img, sex_img1, take_photo;
    private EditText edit_nikename;
    private TextView both_select, waist_select, hei_select, height_unit, wei_select, weight_unit, waist_unit;
    private TextView text_takephoto, text_select_from_album, text_cancel;
    private RelativeLayout takephoto, sethead_view, selectfrom, cancel;
    private LinearLayout sex_layout, hei_layout, both_layout, wei_layout, waist_layout, psw_out_layout, changePassword;
    private MFUserInfoEntity userInfo;
    /**
     * Weight in pounds. onCreate sets it from the cached kilograms and the weight picker
     * overwrites it. updateUserInfo(true) shows this value as picked instead of converting back
     * from kilograms.
     */
    private double lbWeight;
    private Bitmap bitmap;

    private Uri imageUri = IntentUtils.getImagePath(Constant.IMAGE_PATH_USER);

    private Uri cameraImageUri = IntentUtils.getImagePath(Constant.IMAGE_CAMARA_PATH);

    /**
     * Server file id of the last uploaded avatar. It stays null until an upload succeeds, and
     * every setUserInfo call sends it as the photo parameter.
     */
    private String imageId;
    /**
     * 截图请求
     */
    private static final int SCREENSHOT_REQUEST_COED = 2000;
    /**
     * 相机请求
     */
    private static final int CAMERA_REQUEST_CODE = 2001;

    /**
     * 相册请求
     */
    private static final int PHOTO_ALBUM_REQUEST_CODE = 2002;
    /**
     * Launch extra. The value "2" shows the back button and hides "next"; any other value,
     * including null, hides the password/logout layout instead.
     */
    private String fromHome;
    private static final int RESULT_REQUEST_CODE = 2;
    /**
     * Set when the user leaves for the app settings from the camera-permission dialog, so onResume
     * retries the camera once on return.
     */
    private boolean isTakePhone = false;
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 500;

    /**
     * Holds the file the camera writes to, and is then replaced by the crop output path that
     * photoClip returns. The crop result uploads whatever path it holds.
     */
    private String imageFileUrl;
    private int width = Constant.IMAGE_USER_WIDTH;
    private ParamSetsInfoEntity paramSet;
    private int userID;
    private AccountApi accountApi;
    /**
     * Non-null means the stored login came from a third party, so the change-password row is
     * hidden.
     */
    private String thirdLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalsetting);
        // thirdLogin and fromHome must be read before initView, which uses both to hide rows.
        thirdLogin = SharedPreUtils.getInstance(ActivityPersonal.this).getString("thirdLogin", null);
        fromHome = getIntent().getStringExtra("fromHome");
        paramSet = MFUserManager.getInstance().getParamSetsInfo();

        initView();
        initFonts();
        initevent();
        userID = SharedPreUtils.getInstance(ActivityPersonal.this).getUserId();
        // accountApi must exist before getUserInfo at the end of onCreate, which uses it straight
        // away.
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        // The pound value is truncated to a whole number. For example, if kgToLb returns 154.3,
        // lbWeight holds 154.0.
        lbWeight = (int) Util.kgToLb((float) MFUserManager.getInstance().getUserInfo().getWeight());

        userInfo = MFUserManager.getInstance().getUserInfo();
        paramSet = MFUserManager.getInstance().getParamSetsInfo();
        getUserInfo();
    }

    private void initView() {
        next = (TextView) findViewById(R.id.right_text);
        next.setVisibility(View.VISIBLE);
        left_header = (FrameLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        title.setText(getResources().getText(R.string.personal));
        right_img = (ImageView) findViewById(R.id.right_img);
        head_right = (FrameLayout) findViewById(R.id.head_right);
        take_photo = (ImageView) findViewById(R.id.take_photo);
        edit_nikename = (EditText) findViewById(R.id.edit_nikename);
        // The nickname is not focusable until it is tapped; the edit_nikename click case then
        // enables focus and editing.
        edit_nikename.clearFocus();
        edit_nikename.setFocusable(false);
        text_info = (TextView) findViewById(R.id.text_info);
        text_sex = (TextView) findViewById(R.id.text_sex);
        waist_unit = (TextView) findViewById(R.id.waist_unit);
        height_unit = (TextView) findViewById(R.id.height_unit);
        weight_unit = (TextView) findViewById(R.id.weight_unit);
        sex_layout = (LinearLayout) findViewById(R.id.sex_layout);
        text_hei = (TextView) findViewById(R.id.text_hei);
        hei_select = (TextView) findViewById(R.id.hei_select);
        hei_layout = (LinearLayout) findViewById(R.id.hei_layout);
        text_both = (TextView) findViewById(R.id.text_both);
        both_select = (TextView) findViewById(R.id.both_select);
        both_layout = (LinearLayout) findViewById(R.id.both_layout);
        text_wei = (TextView) findViewById(R.id.text_wei);
        wei_select = (TextView) findViewById(R.id.wei_select);
        wei_layout = (LinearLayout) findViewById(R.id.wei_layout);
        text_waist = (TextView) findViewById(R.id.text_waist);
        waist_select = (TextView) findViewById(R.id.waist_select);
        waist_layout = (LinearLayout) findViewById(R.id.waist_layout);
        psw_out_layout = (LinearLayout) findViewById(R.id.personal_setting_psw_out_layout);
        changePassword = (LinearLayout) findViewById(R.id.uesrmanage_layout);
        logout = (TextView) findViewById(R.id.text_exit);
        text_uesrmanage = (TextView) findViewById(R.id.text_uesrmanage);
        sex_content = (TextView) findViewById(R.id.sex_content);

        text_takephoto = (TextView) findViewById(R.id.text_takephoto);
        takephoto = (RelativeLayout) findViewById(R.id.takephoto);
        text_select_from_album = (TextView) findViewById(R.id.text_select_from_album);
        selectfrom = (RelativeLayout) findViewById(R.id.selectfrom);
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        cancel = (RelativeLayout) findViewById(R.id.cancel);
        sethead_view = (RelativeLayout) findViewById(R.id.sethead_view);

        // Coming with "2", the back button is shown, "next" is hidden and the right header area
        // stops taking clicks.
        if ("2".equals(fromHome)) {
            left_header.setVisibility(View.VISIBLE);
            next.setVisibility(View.INVISIBLE);
            head_right.setClickable(false);
        } else {
            psw_out_layout.setVisibility(View.GONE);
        }

        if (thirdLogin != null) {//第三方登录过来
            changePassword.setVisibility(View.GONE);
        }
    }

    /**
     * Units value 1 means metric, labelled "cm" and "kg". Any other value labels weight "lb" and
     * leaves the length labels empty. It also sets isMetric, which every picker dialog receives.
     * It runs from onResume, so the flag is set before any dialog can open.
     */
    private void updateUnit() {
        String mUnit = paramSet.getUnits() == 1 ? "cm" : "";
        String wUnit = paramSet.getUnits() == 1 ? "kg" : "lb";
        isMetric = paramSet.getUnits() == 1;
        waist_unit.setText(mUnit);
        weight_unit.setText(wUnit);
        height_unit.setText(mUnit);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every non-empty edit is copied into userInfo at once. Clearing the field leaves the
            // previous nickname in the entity. updateUserInfo's setText also passes through here.
            if (!TextUtils.isEmpty(s) && userInfo != null)
                userInfo.setNickname(s.toString());

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void initevent() {
        edit_nikename.setOnClickListener(this);
        left_header.setOnClickListener(this);
        next.setOnClickListener(this);
        head_right.setOnClickListener(this);
        take_photo.setOnClickListener(this);
        sex_layout.setOnClickListener(this);
        hei_select.setOnClickListener(this);
        hei_layout.setOnClickListener(this);
        both_layout.setOnClickListener(this);
        wei_layout.setOnClickListener(this);
        waist_layout.setOnClickListener(this);
        text_takephoto.setOnClickListener(this);
        takephoto.setOnClickListener(this);
        text_select_from_album.setOnClickListener(this);
        selectfrom.setOnClickListener(this);
        text_cancel.setOnClickListener(this);
        cancel.setOnClickListener(this);
        sethead_view.setOnClickListener(this);
        changePassword.setOnClickListener(this);
        logout.setOnClickListener(this);
        edit_nikename.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        // Only the "next" case uses this intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back:
                // Sends the profile (a nickname typed alone is sent nowhere else), then refreshes
                // it; the screen finishes right away, so only the shared cache sees the result.
                setUserInfo(userInfo, false);
                finish();
                break;

            case R.id.right_text:  //下一步
                // Posts the profile, opens the main screen and closes this one, so the reply is
                // seen only through the shared cache.
                setUserInfo(userInfo, false);
                intent.setClass(ActivityPersonal.this, ActivityMain.class);
                startActivity(intent);
                finish();
                break;

            case R.id.take_photo://头像

                // Storage permission is checked when the photo sheet opens. The result is not used
                // here; the gallery case checks again before picking.
                PermissionUtils.checkPermission(ActivityPersonal.this, PermissionUtils.READWRITE_PERMISSION);
                sethead_view.setVisibility(View.VISIBLE);
                break;
            case R.id.edit_nikename://设置昵称
                // The first tap turns on the focus that initView turned off, so the field becomes
                // editable.
                edit_nikename.setFocusable(true);
                edit_nikename.setFocusableInTouchMode(true);
                edit_nikename.requestFocus();
                edit_nikename.findFocus();
                break;
            case R.id.sex_layout://选择性别
                ChoiseDialog sexSelectDialog = new ChoiseDialog(this, getString(R.string.gender), isMetric, userInfo.getSex(), new ChoiseDialog.SaveDialogListener() {
                    @Override
                    public void onClick(View view) {

                    }

                    @Override
                    public void refreshActivity(String textStr) {
                        // The dialog returns the choice as text, parsed to an int. Passing true
                        // makes a successful post push the entity into the cache and redraw.
                        userInfo.setSex(Integer.valueOf(textStr));
                        setUserInfo(userInfo, true);
                    }
                });
                sexSelectDialog.show();
                break;
            case R.id.hei_layout://选择身高

                ChoiseDialog choiseDialog = new ChoiseDialog(this, getString(R.string.Height), isMetric, (int) userInfo.getHeight(), new ChoiseDialog.SaveDialogListener() {
                    @Override
                    public void onClick(View view) {
                    }

                    @Override
                    public void refreshActivity(String textLabel) {
                        // The label is parsed as a double and truncated, so "170.5" is stored as
                        // 170.
                        userInfo.setHeight((int) Double.parseDouble(textLabel));
                        setUserInfo(userInfo, true);
                    }
                });
                choiseDialog.show();
                break;
            case R.id.both_layout://选择生日
                BthChoiseDialog bthChoiseDialog = new BthChoiseDialog(this, userInfo.getBirthday(), new BthChoiseDialog.BthSaveDialogListener() {
                    @Override
                    public void onClick(View view) {

                    }

                    @Override
                    public void refreshActivity(String yearTextLabel, String monthTextLabel, String dayLabel) {
                        // The parts are joined as given, with no padding; "1990", "5", "3" becomes
                        // "1990-5-3". Only the year is used for the age.
                        String birthday = yearTextLabel + "-" + monthTextLabel + "-" + dayLabel;
                        userInfo.setAge(compleAge(yearTextLabel));
                        userInfo.setBirthday(birthday);
                        setUserInfo(userInfo, true);
                    }
                });

                bthChoiseDialog.show();
                break;
            case R.id.wei_layout://体重

                ChoiseDialog choiseDialog1 = new ChoiseDialog(this, getString(R.string.Weight), isMetric, (int) userInfo.getWeight(), new ChoiseDialog.SaveDialogListener() {
                    @Override
                    public void onClick(View view) {
                    }

                    @Override
                    public void refreshActivity(String textLabel) {
                        // When not metric, the label is pounds. calculateWeight finds the matching
                        // kilograms, and lbWeight keeps the picked value so the redraw shows
                        // exactly it.
                        lbWeight = Double.parseDouble(textLabel);
                        if (!isMetric) {
                            userInfo.setWeight(calculateWeight((float) lbWeight));
                        } else {
                            userInfo.setWeight(Double.parseDouble(textLabel));
                        }
                        setUserInfo(userInfo, true);
                    }
                });
                choiseDialog1.show();

                break;

            case R.id.waist_layout://腰围

                ChoiseDialog choiseDialog2 = new ChoiseDialog(this, getString(R.string.Waistline), isMetric, userInfo.getWaistline(), new ChoiseDialog.SaveDialogListener() {
                    @Override
                    public void onClick(View view) {
                    }

                    @Override
                    public void refreshActivity(String textLabel) {
                        // Integer.parseInt needs a whole-number label; "80.5" would throw here.
                        userInfo.setWaistline(Integer.parseInt(textLabel));
                        setUserInfo(userInfo, true);
                    }
                });
                choiseDialog2.show();
                break;

            case R.id.text_takephoto:
            case R.id.takephoto://拍照
                // The photo is taken now only if the camera is already granted. Otherwise
                // checkCameraPermission asks, and the photo follows from
                // onRequestPermissionsResult or onResume.
                if (checkCameraPermission()) {
                    takePhoto(true);
                }
                break;
            case R.id.text_select_from_album:
            case R.id.selectfrom://选择相册

                // The sheet is hidden and the gallery opened only once storage permission is
                // granted.
                if (PermissionUtils.checkPermission(ActivityPersonal.this, PermissionUtils.READWRITE_PERMISSION)) {
                    sethead_view.setVisibility(View.GONE);
                    GlobalFunction.selectNativeImageFromGallery(this, PHOTO_ALBUM_REQUEST_CODE);
                }

                break;
            case R.id.text_cancel:
            case R.id.cancel:  //取消
                sethead_view.setVisibility(View.GONE);
                break;
            case R.id.uesrmanage_layout:  //修改密码
                IntentUtils.startActivity(this, ActivityChangePsw.class);
                break;
            case R.id.text_exit:   //退出

                // MyAlertDialog handles the confirm action itself; this case only shows it.
                MyAlertDialog myAlertDialog = new MyAlertDialog(this,
                        getResources().getText(R.string.confirm).toString(),
                        getResources().getText(R.string.cancel).toString(),
                        getResources().getText(R.string.logout).toString(), true);
                myAlertDialog.show();
                break;
            default:
                break;
        }
    }

    private void takePhoto(boolean gogo) {
        sethead_view.setVisibility(View.GONE);
        // With false, only the sheet is hidden. With true, the camera's output path is kept for
        // onActivityResult.
        if (gogo) imageFileUrl = GlobalFunction.selectImageFromCamera(this, CAMERA_REQUEST_CODE);
    }

    private boolean isMetric;

    /**
     * Returns true only when the camera is already granted. If it was denied and a rationale
     * should be shown, a hidden sheet gets a toast and a visible sheet gets the go-to-settings
     * dialog. In every other case the system request is made with code 500. Through onResume's
     * retry, the sheet is hidden first, so a still-denied camera only shows the toast.
     */
    private boolean checkCameraPermission() {
        boolean gogo = false;
        int permissionTELEPHONEStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (permissionTELEPHONEStorage != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

                if (sethead_view.getVisibility() == View.GONE) {//都在个人资料页面了，还点击相机，
                    String string = getString(R.string.refuse_camera_permission);
                    Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
                } else {
                    requestCameraPermission();
                }
            } else {//请求权限
                ActivityCompat.requestPermissions(this, PermissionUtils.CAMERA_PERMISSION, REQUEST_CODE_ASK_PERMISSIONS);
            }
        } else {
            gogo = true;
        }
        return gogo;
    }

    private void requestCameraPermission() {
        MyAlertDialog2 myAlertDialog2 = new MyAlertDialog2(this,
                getResources().getText(R.string.ok).toString(),
                getResources().getText(R.string.cancel).toString(),
                getResources().getText(R.string.allow_camera_permission).toString(), new MyAlertDialog2.MyAlertDialog2Listener() {
            @Override
            public void refreshPriorityUI() {

                // The dialog leaves the sheet visible, which together with this flag is what
                // onResume checks on return from settings.
                isTakePhone = true;
                PermissionUtils.getAppDetailSettingIntent(ActivityPersonal.this);

            }
        });
        myAlertDialog2.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:

                // The map is pre-filled with granted, so only permissions actually in the request
                // can deny. An empty result array leaves all three at granted, and the camera is
                // launched.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initial
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_CONTACTS, PackageManager.PERMISSION_GRANTED);

                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    takePhoto(true);

                } else {
                    // On refusal, only the sheet is hidden.
                    takePhoto(false);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Scans kilograms from 0.0 to 299.9 in tenths and returns the first one whose pound
     * conversion, truncated, equals the picked value. Converting it back then shows the same pound
     * figure. For a picked 150 lb, it returns the smallest tenth whose conversion truncates to
     * 150. A value with no match in that range falls back to lbToKG, truncated to whole kilograms.
     */
    private float calculateWeight(float lbWeight) {
        for (int h = 0; h < 3000; h++) {
            int lb = (int) Util.kgToLb(h / 10.0F);
            if (lb == lbWeight) {
                return h / 10f;
            }
        }
        return (int) Util.lbToKG(lbWeight);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnit();
        //获取权限回来再次选择照片
        if (isTakePhone && sethead_view.getVisibility() == View.VISIBLE) {
            sethead_view.setVisibility(View.GONE);
            takephoto.performClick();
            isTakePhone = false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            if (requestCode == PHOTO_ALBUM_REQUEST_CODE) {//相册
                // A cancelled gallery pick delivers no data and ends here.
                if (data == null || "".equals(data))
                    return;
                Uri uri = data.getData();
                if (uri != null) {
                    // The picked image is cropped to 120 by 120. The crop's output path replaces
                    // imageFileUrl, and its result comes back with SCREENSHOT_REQUEST_COED.
                    imageFileUrl = GlobalFunction.photoClip(ActivityPersonal.this, uri, 120, 120, SCREENSHOT_REQUEST_COED);
                }
            } else if (requestCode == CAMERA_REQUEST_CODE) {//相机
                // The camera branch relies on the file existing rather than on resultCode.
                if (!TextUtils.isEmpty(imageFileUrl)) {
                    File tmpFile = new File(imageFileUrl);
                    if (!tmpFile.exists())
                        return;
                    Uri uri = Uri.fromFile(tmpFile);
                    imageFileUrl = GlobalFunction.photoClip(ActivityPersonal.this, uri, 120, 120, SCREENSHOT_REQUEST_COED);
                }
            } else if (requestCode == SCREENSHOT_REQUEST_COED) {//裁剪
                // Only a completed crop is uploaded.
                if (resultCode == RESULT_OK && !TextUtils.isEmpty(imageFileUrl)) {
                    uploadPicture(imageFileUrl);
                }
            }

        } catch (Exception e) {

            ToastUtils.showToast(this, R.string.image_loading_failure);
            // Any failure clears the path, so a later crop result cannot upload a stale file.
            imageFileUrl = null;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void uploadErrorFile() {
        ArrayList<File> files = new ArrayList<>();
        MFFileUtils.getFiles(files, CrashHandler.ERROR_LOG_DIR);
        if (files.size() >= 1) {
            uploadPicture(files.get(0).getAbsolutePath());
        }
    }

    /**
     * Sends the file with userId and API token. showBusy runs right after the call is queued,
     * before the callback arrives on the main thread. The indicator is closed on failure, on a
     * null or zero file id, or by setUserInfo after a successful profile post.
     */
    private void uploadPicture(final String url) {
        LogUtils.e("返回的路径：" + url);
        TypedFile file = new TypedFile("txt", new File(url));
        Map<String, Object> requsetMap = new HashMap<String, Object>();
        requsetMap.put("userId", "" + userID);
        requsetMap.put("APIToken", "" + Encryption.getApiToken());
        accountApi.uploadPicture(requsetMap, file, new Callback<MFPictureFileEntity>() {
            @Override
            public void success(MFPictureFileEntity pictureFileEntity, Response response) {
                LogUtils.e("返回的路径：" + url);
                if (pictureFileEntity == null || pictureFileEntity.getFileId() == 0) {
                    ToastUtils.showToast(getString(R.string.save_photo_error));
                    BusyUtils.closeBusy("upload_picture");
                } else {
                    // The id is stored before setUserInfo, which reads imageId when it builds the
                    // request.
                    imageId = "" + pictureFileEntity.getFileId();
                    setUserInfo(userInfo, false);
                }
            }

            @Override
            public void failure(RetrofitError error) {

                ToastUtils.showToast(getString(R.string.network_anomaly));
                BusyUtils.closeBusy("upload_picture");
            }
        });
        BusyUtils.showBusy(ActivityPersonal.this, "upload_picture", 30, R.string.marked_words38);

    }

    private void handleSelectedHeadPortrait(int requestCode, Intent data) {
        switch (requestCode) {

            case CAMERA_REQUEST_CODE:
                if (cameraImageUri != null) {
                    try {
                        MediaStore.Images.Media.getBitmap(getContentResolver(), cameraImageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case RESULT_REQUEST_CODE:
                if (data != null) {
                    getImageToView(data);
                }
                break;


            case SCREENSHOT_REQUEST_COED:
                IntentUtils.doTakePhoto(this, cameraImageUri, width, width, CAMERA_REQUEST_CODE);
                break;

            case PHOTO_ALBUM_REQUEST_CODE:
                try {
                    Uri selectedimg = data.getData();
                    if (selectedimg != null) {
                        MediaStore.Images.Media.getBitmap(getContentResolver(), selectedimg);
                    } else {
                        BitmapFactory.decodeFile(imageUri.getPath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void uploadPhotoImage(final File filePath) {

        boolean baocun = FileUtils.saveMyBitmap(this, bitmap, filePath.getPath());
        Log.i("test", "" + baocun);
        LogUtils.e("返回的路径：" + filePath);
        GlideUtils.LoadCircleImage(this, filePath.getPath(), take_photo);
        HashMap<String, Object> bParams = new HashMap<>();
        bParams.put("file", Constant.IMAGE_PATH_USER);
        bParams.put("userId", String.valueOf(userID));
        bParams.put("APIToken", Encryption.getApiToken());
        String url = SysApplication.getEndpoint() + "/upload/fileUpload.do";
        UploadAvatar uploadAvatar = new UploadAvatar();

        uploadAvatar.upload(this, String.valueOf(userID), url, Constant.IMAGE_PATH_USER, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 6402:
                        imageId = msg.obj.toString();
                        LogUtils.e(imageId + "上传图片返回：" + msg);
                        setUserInfo(userInfo, false);
                        break;

                }
            }
        });
    }

    private void getImageToView(Intent data) {

        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
            bitmap = Util.toRoundBitmap(bitmap, tempUri);
            take_photo.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Age is the difference of years only, ignoring month and day. A birth year ten years before
     * the current year gives 10 even before the birthday. A non-numeric label throws
     * NumberFormatException. A future year gives a negative difference, clamped to 0.
     */
    private int compleAge(String yearTextLabel) {

        int birth = Integer.valueOf(yearTextLabel) ;
        int nowYear = TimeUtils.getYear();
        int age = nowYear - birth;

        if (age < 0) {//出生年份晚于今年时年龄取0
            age = 0;
        }

        return age;
    }

    private void setUserInfo(final MFUserInfoEntity entity, final boolean isUpdate) {
        // The id is re-read from preferences on each call rather than taken from the field.
        final int userID = SharedPreUtils.getInstance(ActivityPersonal.this).getUserId();


        // Every field of the entity is posted together, so each picker re-sends the whole profile,
        // including imageId.
        accountApi.setUserinfo(String.valueOf(userID), entity.getNickname(), String.valueOf(entity.getSex()), imageId, String.valueOf(entity.getAge()), "", entity.getBirthday(),
                "" + entity.getHeight(), "" + entity.getWeight(), "" + entity.getWaistline(),
                entity.getScalesMacAddress(), String.valueOf(entity.getScalesUserId()), Encryption.getApiToken(), new Callback<CommonResultInfo>() {
                    @Override
                    public void success(CommonResultInfo forResultInfor, Response response) {

                        // Any status other than 1 shows the server's error code; the cache and the
                        // fields are left unchanged.
                        if (1 != forResultInfor.getStatus()) {
                            TheAppCommon.showErrInToast(ActivityPersonal.this, forResultInfor.getErrorCode());
                        } else {

                            // Posts without a local update, such as back, next and avatar, refetch
                            // the profile from the server and close the upload indicator. Picker
                            // posts store the local entity in the cache and redraw with the picked
                            // pound value.
                            if (!isUpdate) {
                                getUserInfo();
                                BusyUtils.closeBusy("upload_picture");
                            } else {

                                MFUserManager.getInstance().updateUserInfo(entity);
                                updateUserInfo(true);
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ToastUtils.showToast(getString(R.string.network_anomaly));

                        if (!isUpdate) {
                            BusyUtils.closeBusy("upload_picture");
                        } else {
                            // On failure, a picker post redraws from the cache, which this path
                            // did not update.
                            updateUserInfo(true);
                        }
                    }
                });
    }


    public void getUserInfo() {
        int userID = SharedPreUtils.getInstance(ActivityPersonal.this).getUserId();
        accountApi.getUserData(String.valueOf(userID), Encryption.getApiToken(), new Callback<BaseRespondModel<MFUserInfoEntity>>() {
            @Override
            public void success(BaseRespondModel<MFUserInfoEntity> forResultInfor, Response response) {

                // The cache and the stored photo are replaced only when the body is present and
                // the status is 1. Any other status skips the redraw.
                if (forResultInfor != null && forResultInfor.getBodys() != null && forResultInfor.getStatus() == 1) {
                    SharedPreUtils.getInstance(ActivityPersonal.this).addOrModify("userinfo_photo",forResultInfor.getBodys().getPhoto());
                    MFUserManager.getInstance().updateUserInfo(forResultInfor.getBodys());
                    updateUserInfo(false);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed fetch still redraws from the cache, so the fields show the locally
                // known profile.
                updateUserInfo(false);
            }
        });
    }

    private void updateUserInfo(boolean islbWeight) {
        // Network replies can arrive after back or next has finished the screen; the guard skips
        // the redraw then.
        if (!isDestroyed()) {
            userInfo = MFUserManager.getInstance().getUserInfo();
            GlideUtils.LoadCircleImage(this, userInfo.getPhoto(), take_photo);
            // Height and weight are truncated to whole numbers for display.
            String heigh = "" + String.valueOf((int) userInfo.getHeight());
            String weight = "" + String.valueOf((int) userInfo.getWeight());
            String waist = "" + String.valueOf(userInfo.getWaistline());

            String birthday = String.valueOf(userInfo.getBirthday());

            // In a non-Chinese locale the stored birthday is reformatted with Util.getDateUS.
            if (!Util.isZh(this)) {//非中文环境使用美式日期格式
                birthday = Util.getDateUS(birthday);
            }

            if (paramSet.getUnits() == 2) {
                // After a picker post, the picked pound value is shown as is. Otherwise it is
                // converted from kilograms and truncated, which can differ by one from the picked
                // value.
                weight = islbWeight ? "" + (int) lbWeight : "" + (int) Util.kgToLb((float) userInfo.getWeight());
                heigh = Util.formotCmToMi(userInfo.getHeight());
                waist = Util.formotCmToMi(userInfo.getWaistline());
            }
            int sex = userInfo.getSex();
            String sexStr = getString(R.string.sex_man);
            // Only 2 shows the female label; every other sex value shows the male one.
            if (sex == 2) {
                sexStr = getString(R.string.sex_woman);
            }
            sex_content.setText(sexStr);
            // This setText also fires textWatcher, which writes the same nickname back into
            // userInfo.
            edit_nikename.setText(userInfo.getNickname());
            hei_select.setText(heigh);
            wei_select.setText(weight);
            waist_select.setText(waist);
            both_select.setText(birthday);
        }
    }

    /**
     * 初始设置字体
     */
    public void initFonts() {
        // initView must run first, because every view styled here is taken from the fields it
        // sets.
        Util.setFontStyle(title, getApplicationContext());
        Util.setFontStyle(text_info, getApplicationContext());
        Util.setFontStyle(text_sex, getApplicationContext());
        Util.setFontStyle(text_hei, getApplicationContext());
        Util.setFontStyle(text_both, getApplicationContext());
        Util.setFontStyle(text_wei, getApplicationContext());
        Util.setFontStyle(text_waist, getApplicationContext());
        Util.setFontStyle(edit_nikename, getApplicationContext());
        Util.setFontStyle(waist_select, getApplicationContext());
        Util.setFontStyle(both_select, getApplicationContext());
        Util.setFontStyle(wei_select, getApplicationContext());
        Util.setFontStyle(hei_select, getApplicationContext());
        Util.setFontStyle(next, getApplicationContext());
        Util.setFontStyle(waist_unit, getApplicationContext());
        Util.setFontStyle(weight_unit, getApplicationContext());
        Util.setFontStyle(height_unit, getApplicationContext());
        Util.setFontStyle(logout, getApplicationContext());
        Util.setFontStyle(text_uesrmanage, getApplicationContext());
        Util.setFontStyle(sex_content, getApplicationContext());
    }


}
