/*
 * Shows a bottom-anchored, full-width picker for choosing a weight from 10.0 to 159.9 in steps of
 * 0.1, labelled in kg or in lb depending on the metric flag. The four-argument constructor stores
 * the listener, the start value and the unit flag. onCreate then builds two lists that share
 * positions, display labels and plain kg strings, and preselects the start value. Scrolling the
 * picker updates textLabel, and only the OK button hands it to refreshActivity before dismissing.
 */
package com.brirevel.moofit.module.weight.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.customview.PickerView;
import com.brirevel.moofit.tools.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WeightChoiseDialog extends Dialog implements View.OnClickListener {


    static Activity context;
    private SaveDialogListener listener;
    private FrameLayout cancel_dialog;
    private FrameLayout ok_dialog;
    private PickerView pickerViewsetting;
    private TextView label_name;

    private String name;
    private ArrayList<String> originalDatas;
    private String textLabel = "60";
    private float initNumber;

    private boolean isMetric;

    /**
     * Applies only the theme and does not store the listener argument; the four-argument
     * constructor, which chains to this one, assigns it.
     */
    public WeightChoiseDialog(Context context, int theme, SaveDialogListener listener) {
        super(context, theme);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_dialog:
                this.dismiss();
                break;
            case R.id.ok_dialog:
                // textLabel is either the start value or an entry of originalDatas, never a
                // display label with a kg or lb suffix.
                listener.refreshActivity(textLabel);
                this.dismiss();
                break;

            default:
                break;
        }

    }

    public WeightChoiseDialog(Activity context, boolean ismetric, SaveDialogListener listener, float initNumber) {
        this(context, R.style.chisoeDialog, listener);
        this.context = context;
        this.listener = listener;
        this.initNumber = initNumber;
        this.isMetric = ismetric;
        // Seeded so that OK without scrolling returns the start value as String.valueOf(float)
        // formats it, e.g. 60f gives "60.0".
        this.textLabel = String.valueOf(initNumber);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.weight_choise_layout);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        float x = 1.0f;
        wl.alpha = x;
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);


        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        cancel_dialog = (FrameLayout) findViewById(R.id.cancel_dialog);
        ok_dialog = (FrameLayout) findViewById(R.id.ok_dialog);
        cancel_dialog.setOnClickListener(this);
        ok_dialog.setOnClickListener(this);
        label_name = (TextView) findViewById(R.id.label_name);


        pickerViewsetting = (PickerView) findViewById(R.id.pickerViewsetting);

        originalDatas = new ArrayList<>();
        List<String> showData = new ArrayList<>();
        // The fallback position 900 is 10.0 + 900 * 0.1 = 100.0, used when the start value has no
        // exact match.
        int initNumberIndex = 900;
        for (int i = 0; i < 1500; i++) {
            // 10.0 + i * 0.1, counted in tenths so no step is lost to float rounding
            BigDecimal   b2  =   BigDecimal.valueOf(100 + i, 1);
            // Matches by text: 72.5f gives "72.5", which equals valueOf(725, 1), so the index
            // becomes 625. Values below 10.0, above 159.9 or with two decimals never match.
            if (b2.toString().equals(String.valueOf(initNumber))) {
                initNumberIndex = i;
            }

            // Stored in kg whatever isMetric is, at the same index as its label, so a picked index
            // maps straight back to this value.
            originalDatas.add("" + b2.toString());
            double valueOf = Double.valueOf(b2.toString());
            if(isMetric) {
                showData.add(valueOf + "kg");
            }else{
                showData.add(Util.kgToLb((float) valueOf) + "lb");
            }

        }

        pickerViewsetting.setData(showData, initNumberIndex);
        pickerViewsetting.setSelectedNumberListener(new PickerView.OnSelectedNumberListener() {
            @Override
            public void onSelectedNumber(String text, int index) {
                // Depends on the picker's index counting positions in showData, which match
                // originalDatas one to one.
                textLabel = originalDatas.get(index);

            }
        });


    }

    /************************************************************
     * 回调接口
     ***********************************************************/
    public interface SaveDialogListener {
        void refreshActivity(String text);

        void onClick(View view);
    }

}
