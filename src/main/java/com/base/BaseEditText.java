/*
 * Extends EditText with an optional character limit, a live "current/max" counter written into a
 * caller-supplied TextView, and callbacks for the Done/Search editor action, text changes and
 * focus changes. init runs from every constructor. It registers the view as its own editor-action
 * and focus listener and attaches one text watcher. Callers then plug in their callbacks through
 * the setters. On every edit the watcher updates the counter, notifies the change callback, and
 * then trims any text past the limit. The keyboard is hidden through the context's input method
 * service on Done/Search and, optionally, when focus is lost.
 */
package com.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class BaseEditText extends EditText implements TextView.OnEditorActionListener,View.OnFocusChangeListener{
	/**
	 * Kept so the input method service can be looked up when the keyboard is hidden.
	 */
	private Context targetContext = null;
	private OnTextKeyCallBack keyListener = null;
	private OnTextContentChangeCallBack changeCallBack = null;
	private TextView textView = null;
	/**
	 * Zero means no limit: afterTextChanged trims nothing, and the counter reads like "5/0".
	 */
	private int textMaxLength = 0;
	private OnFocusAcquisitionListener listener = null;
	/**
	 * Read only in onFocusChange, and only while a focus listener is set.
	 */
	private Boolean isHideKeyboard = true;
	
	public BaseEditText(Context context) {
		super(context);
		init(context);
	}
	
	

	public BaseEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public BaseEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context){
		targetContext = context;
		// A view holds one editor-action listener and one focus listener, so a later outside call
		// to setOnEditorActionListener or setOnFocusChangeListener replaces this class's handling.
		this.setOnEditorActionListener(this);
		this.setOnFocusChangeListener(this);
		this.addTextChangedListener(new EditTextWatcher());
	}
	
	public void setOnKeyCallBack(OnTextKeyCallBack keyListener){
		this.keyListener = keyListener;
	}
	
	public void setEditTextMaxLength(int length){
		this.textMaxLength = length;
		// The counter is reset to 0 whatever text the field already holds; the next edit brings it
		// up to date.
		if(this.textView != null){
			textView.setText("0/"+textMaxLength);
		}
	}
	
	@SuppressLint("NewApi")
	public void setWordCountComponent(TextView textView){
		this.textView = textView;
		textView.setText("0/"+textMaxLength);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Acts only when the action matches and imeOptions equals that same action exactly, so
		// options with extra flags OR-ed in never match.
		if ((actionId == EditorInfo.IME_ACTION_DONE && this.getImeOptions() == EditorInfo.IME_ACTION_DONE)
			|| (actionId == EditorInfo.IME_ACTION_SEARCH && this.getImeOptions() == EditorInfo.IME_ACTION_SEARCH))
		{
			InputMethodManager imm = (InputMethodManager) targetContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			if(keyListener != null){
				keyListener.onTextKey(this);
			}
		}
		// Returning false lets the framework run its own default handling of the action as well.
		return false;
	}
	
	/**
	 * 输入框一些按钮的回调
	 *
	 */
	public interface OnTextKeyCallBack {
		public void onTextKey(BaseEditText editText);
	}
	
	/**
	 * 文本改变回调
	 *
	 */
	public interface OnTextContentChangeCallBack {
		public void onTextContentChange(BaseEditText editText);
	}
	
	/**
	 * 焦点获得回调
	 *
	 */
	public interface OnFocusAcquisitionListener {
		public void onFocusAcquisition(View view, boolean hasFocus);
	}
	
	class EditTextWatcher implements TextWatcher {
	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count,
	            int after) {
	        // s 变化前的内容 , start ：开始改变的地方 ， count ： s 里 start 开始的几个字符被改变 , after : s 开始的地方加入 after - count个新字符
	    }

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before,
	            int count) {

	        // s 新字符串 ， start  , before  before- count : 有 before - count 个新字符添加，只有 count  内容改变, 相当于原来有 count 个要删除掉

	        if(textView != null){
	        	textView.setText(s.length()+"/"+textMaxLength);  //EditText　实时数据显示
			}

	        if(changeCallBack != null){
	    		changeCallBack.onTextContentChange(BaseEditText.this);
	    	}

	    }

	    @Override 
	    public void afterTextChanged(Editable s) {
	        int selectionStart ; 
	        int selectionEnd ;
	        //s 新字符串
	        int counts = s.length();   
	        // Example: with a limit of 10, a paste that leaves 13 characters deletes indices 10 to
	        // 13 and puts the cursor at 10. The delete re-enters this watcher, which shows 10/10
	        // and then finds nothing over the limit.
	        if (counts > textMaxLength && textMaxLength != 0) {
	        	selectionStart = textMaxLength;
	        	selectionEnd = counts;
	            s.delete(selectionStart, selectionEnd);   //输入的字符过多，
	            setText(s);
	            BaseEditText.this.setSelection(textMaxLength);
	        }
	    }

	    // 空实现，截断后的内容已直接写入 s，不再调用外部的 setText
	    private void setText(CharSequence subSequence) {
	    }
	}

	public OnTextContentChangeCallBack getChangeCallBack() {
		return changeCallBack;
	}

	public void setOnChangeCallBack(OnTextContentChangeCallBack changeCallBack) {
		this.changeCallBack = changeCallBack;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The keyboard is hidden on focus loss only when a focus listener has been set and
		// isHideKeyboard is true.
		if(this.listener != null){
			this.listener.onFocusAcquisition(v, hasFocus);
			if(!hasFocus && isHideKeyboard){
				InputMethodManager imm = (InputMethodManager) targetContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
	}
	
	public OnFocusAcquisitionListener getOnFocusAcquisitionListener() {
		return listener;
	}

	public void setOnFocusAcquisitionListener(
			OnFocusAcquisitionListener listener) {
		this.listener = listener;
	} 
	
	public Boolean getIsHideKeyboard(){
		return this.isHideKeyboard;
	}
	
	/**
	 * 是否失去焦点后隐藏键盘
	 * @param isHidden
	 */
	public void setIsHideKeyboard(Boolean isHidden){
		this.isHideKeyboard = isHidden;
	}
}
