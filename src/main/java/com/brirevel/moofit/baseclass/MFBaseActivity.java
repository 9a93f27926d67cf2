/*
 * Base Activity that builds the page from a MFBassTitleModel and a content layout, then runs the
 * findView, initView and initEnvent hooks in that order, so each hook can use what the previous
 * one prepared. onResume runs onFirstShow once, before the first onRealTimeCommand. The navigation
 * helpers wrap page parameters in a Bundle under "paramsdata" and results under "returndata", and
 * the readers return an empty Bundle when nothing was passed. The class also serves as the MVP
 * view and handles the title bar's return button.
 */
package com.brirevel.moofit.baseclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevel.moofit.R;

/**
 * 页面基类：onCreate 中依次 initialize（标题栏 + 布局）、findView、initView、initEnvent；
 * 第一次显示时 onFirstShow，每次显示 onRealTimeCommand。
 * 页面参数放在 "paramsdata"，返回数据放在 "returndata"（同 MFActivityNaviUtils）。
 */
public class MFBaseActivity extends Activity implements View.OnClickListener, MFBaseViewInterface {
    protected MFBassTitleModel titleModel;
    protected ImageView returnButton;
    protected TextView titleText;
    protected TextView rightTitle;
    private boolean isFirstShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any setContentView, which is why it runs ahead of initialize.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initialize(new MFBassTitleModel(), 0, R.layout.mf_base_title_layout);
        findView();
        initView();
        initEnvent();
    }

    /**
     * 子类设置标题后以自己的布局调用
     * @param layoutResID 页面布局
     * @param titleID     标题栏布局
     */
    protected void initialize(MFBassTitleModel titleModel, int layoutResID, int titleID) {
        this.titleModel = titleModel;
        // Without a custom title the page layout is used alone, and returnButton, titleText and
        // rightTitle stay null.
        if (!titleModel.isCustomTitle()) {
            setContentView(layoutResID);
            return;
        }
        setContentView(R.layout.mf_base_activity_layout);
        ViewGroup titleParent = (ViewGroup) findViewById(R.id.mf_base_title);
        // The title layout and the page layout are inflated into their containers inside the
        // shared base layout, so the id lookups below search both.
        LayoutInflater.from(this).inflate(titleID, titleParent, true);
        LayoutInflater.from(this).inflate(layoutResID, (ViewGroup) findViewById(R.id.mf_base_content), true);
        returnButton = (ImageView) findViewById(R.id.title_return_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        rightTitle = (TextView) findViewById(R.id.title_right_text);
        titleText.setText(titleModel.getTitleText());
        titleText.setTextColor(titleModel.getTitleTextColor());
        // INVISIBLE rather than GONE keeps the button's space, so the title does not shift.
        returnButton.setVisibility(titleModel.isReturnBtn() ? View.VISIBLE : View.INVISIBLE);
        // 0 keeps the image set in the title layout.
        if (titleModel.getReturnBtnID() != 0) {
            returnButton.setImageResource(titleModel.getReturnBtnID());
        }
        // Clicks go to onClick below; a subclass that overrides onClick needs to call super to
        // keep the return behaviour.
        returnButton.setOnClickListener(this);
    }

    protected void findView() {
    }

    protected void initView() {
    }

    protected void initEnvent() {
    }

    /** 第一次显示 */
    protected void onFirstShow() {
    }

    /** 每次显示 */
    protected void onRealTimeCommand() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onFirstShow runs only on the first resume, and always before that resume's
        // onRealTimeCommand.
        if (isFirstShow) {
            isFirstShow = false;
            onFirstShow();
        }
        onRealTimeCommand();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_return_btn) {
            finish();
        }
    }

    /**
     * Presenters get the activity itself as their Context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    protected void forwardActivity(Class<?> cls) {
        forwardActivity(cls, null);
    }

    protected void forwardActivity(Class<?> cls, Bundle paramsData) {
        Intent intent = new Intent(this, cls);
        if (paramsData != null) {
            intent.putExtra("paramsdata", paramsData);
        }
        startActivity(intent);
    }

    protected void forwardReturnData(Class<?> cls, Bundle paramsData, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (paramsData != null) {
            intent.putExtra("paramsdata", paramsData);
        }
        // The requestCode comes back to onActivityResult together with the other page's result.
        startActivityForResult(intent, requestCode);
    }

    /** 上个页面传来的参数 */
    protected Bundle getScenesVO() {
        Bundle bundle = getIntent().getBundleExtra("paramsdata");
        // Missing parameters give an empty Bundle, so callers can read values without null checks.
        return bundle != null ? bundle : new Bundle();
    }

    /** 下个页面返回的数据 */
    protected Bundle getReturnData(Intent data) {
        // A null Intent, for example when the other page set no result, also gives an empty
        // Bundle.
        Bundle bundle = data == null ? null : data.getBundleExtra("returndata");
        return bundle != null ? bundle : new Bundle();
    }

    /** 设置返回数据与 resultCode，页面随后由调用者关闭 */
    protected void finishReturnData(Bundle returnData, int resultCode) {
        Intent intent = new Intent();
        if (returnData != null) {
            intent.putExtra("returndata", returnData);
        }
        // The Intent is set even without data, and the page is not finished here, so the caller
        // must still call finish().
        setResult(resultCode, intent);
    }
}
