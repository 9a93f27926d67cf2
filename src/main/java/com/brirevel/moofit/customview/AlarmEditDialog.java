/*
 * Shows a centred, full-width dialog holding one text field with OK and Cancel buttons, built from
 * the myeditdialog layout when onCreate runs. OK reads the field's current text, hands it to the
 * caller's AlarmEditDialogListener and then dismisses the dialog. Cancel, the back key or a touch
 * outside only close it.
 */
package com.brirevel.moofit.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.tools.Util;

public class AlarmEditDialog extends Dialog implements View.OnClickListener {
	private EditText text_edit;
	private TextView text_ok;
	private TextView text_cancel;
	private FrameLayout ok_but;
	private FrameLayout cancel_but;
	/**
	 * Static, so every instance shares it and it holds whichever activity was passed to the most
	 * recent constructor; initFonts reads it.
	 */
	static Activity context;
	private AlarmEditDialogListener listener;

	/**
	 * Use this constructor: the theme-only one leaves listener null, and onClick calls the
	 * listener when OK is pressed.
	 */
	public AlarmEditDialog(Activity context,AlarmEditDialogListener listener) {
		this(context, R.style.shareDialog);
		AlarmEditDialog.context=context;
		this.listener=listener;
	}

	public AlarmEditDialog(Context context, int theme) {
		super(context, theme);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.myeditdialog);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.CENTER;
		wl.width = WindowManager.LayoutParams.MATCH_PARENT; 
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		text_edit=(EditText) findViewById(R.id.text_edit);
		text_ok=(TextView) findViewById(R.id.text_ok);
		text_cancel=(TextView) findViewById(R.id.text_cancel);
		ok_but=(FrameLayout) findViewById(R.id.ok);
		cancel_but=(FrameLayout) findViewById(R.id.cancel);
		
  

		ok_but.setOnClickListener(this);
		cancel_but.setOnClickListener(this);
		
		initFonts();
	}

	// 设置字体
	public void initFonts() {
		// Runs at the end of onCreate, after the views are looked up; called any earlier, it would
		// pass null views.
		Util.setFontStyle(text_edit, context);
		Util.setFontStyle(text_ok, context);
		Util.setFontStyle(text_cancel, context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) { 
		
		case R.id.cancel: {
			dismiss();
			break;
		}
		case R.id.ok: {
			 // An empty field is still delivered to the listener, as an empty string.
			 String EditName = text_edit.getText().toString(); 
			 listener.refreshPriorityUI(EditName);
			dismiss();

		}
		}

	}
	public interface AlarmEditDialogListener {
		public void refreshPriorityUI(String EditName);
	}
	   
	
}
