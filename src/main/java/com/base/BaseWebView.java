/*
 * Extends WebView with scroll callbacks and a per-URL check that wipes the cache at most once a
 * day. init picks the cache mode from the network state seen at construction. setNewsCachePolicy
 * switches to a cache-first mode with an app cache directory and turns the check on for the
 * header-taking loadUrl; the one-argument loadUrl always runs the check. The check reads a stored
 * time keyed by the URL. Once a day or more has passed, it calls clearWebViewCache, which removes
 * the WebView databases and both cache directories, and then stores the current time.
 */
package com.base;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.utils.DataStorageUtils;
import com.utils.DateUtils;
import com.utils.SessionUtils;

import java.io.File;
import java.util.Map;

public class BaseWebView extends WebView {
	private OnScrollChangedCallback mOnScrollChangedCallback; 
	private OnScrollTopBottomCallback mOnScrollTopBottomCallback = null; 
	private Context context = null;
	private Boolean isNewsCachePolicy = false;
	
	public BaseWebView(Context context) {
		super(context);
		init(context);
	}

	public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public BaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context){
		this.context = context;
		
		WebSettings webSettings  = getSettings();  
		// When online, the default mode follows HTTP cache headers; when offline, cached content
		// is used whenever present, even if it is stale.
		if(SessionUtils.getIsNetWorkOpen()){
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		}else{
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
	}
	
	public void setNewsCachePolicy(){
		this.isNewsCachePolicy = true;
		
		WebSettings webSettings  = getSettings();  
	    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	    
	    // clearWebViewCache removes this same path, so pages cached under it last only until the
	    // next wipe.
	    String cacheDirPath = SessionUtils.appContext.getFilesDir().getAbsolutePath()+"/webcache";
	    webSettings.setAppCachePath(cacheDirPath);
	    webSettings.setAppCacheEnabled(true);
	}
	
	/**
	 * 重新方法实现滚动监听; 
	 */ 
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) { 
		super.onScrollChanged(l, t, oldl, oldt); 
		if (mOnScrollChangedCallback != null) {
			// Reports deltas, not positions: a scroll from y 100 to y 160 reports dy 60.
			mOnScrollChangedCallback.onScroll(l - oldl, t - oldt);
		}
		
		// Sent on every scroll change, not only on reaching the top; the flag is true only when
		// the vertical offset is exactly zero.
		Boolean isTop = false;
		if(this.getScrollY() == 0){
			isTop = true;
		};
		if(mOnScrollTopBottomCallback != null){
			mOnScrollTopBottomCallback.onScrollTopBottom(isTop);
		}
	}
	
	/**
	 * 上下滚动监听回调定义，实现该回调，获取它的监听数据; 
	 */ 
	public static interface OnScrollChangedCallback { 
		public void onScroll(int dx, int dy); 
	} 
	
	/**
	 * 滚动到顶部监听回调定义，实现该回调，获取它的监听数据; 
	 */ 
	public static interface OnScrollTopBottomCallback { 
		public void onScrollTopBottom(Boolean isTop); 
	} 
	
	/**
	 * 获取滚动接口; 
	 */ 
	public OnScrollChangedCallback getOnScrollChangedCallback() {
		return mOnScrollChangedCallback;  
	} 
	
	/**
	 * 设置滚动接口; 
	 * @param onScrollChangedCallback 
	 */ 
	public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) { 
			mOnScrollChangedCallback = onScrollChangedCallback; 
	} 
	
	/** 
	 * 获取滚动到顶部接口; 
	 */ 
	public OnScrollTopBottomCallback getOnScrollTopBottomCallback() {
		return mOnScrollTopBottomCallback;  
	}
	
	/** 
	 * 设置滚动到顶部接口; 
	 * 
	 * @param mOnScrollTopBottomCallback 
	 */ 
	public void setOnScrollTopBottomCallback(OnScrollTopBottomCallback mOnScrollTopBottomCallback) {
		this.mOnScrollTopBottomCallback = mOnScrollTopBottomCallback;
	} 
	
	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		if(isNewsCachePolicy) {
			// A value of -1 is taken as no stored time, so the first load of a URL only records
			// the current time.
			long timestamp = DataStorageUtils.readLong(url);
			long currTimeStamp = DateUtils.getTimeInMillis();
			if (timestamp != -1) {
				// The threshold is one day in milliseconds, the unit returned by getTimeInMillis.
				// The stored time is only refreshed when the cache is cleared, so
				// the interval counts from the last clear.
				if (Math.abs(currTimeStamp - timestamp) >= 24*60*60*1000L) {
					// 清一下缓存
					clearWebViewCache();
					DataStorageUtils.writeLong(url, currTimeStamp);
				}
			} else {
				DataStorageUtils.writeLong(url, currTimeStamp);
			}
		}

		super.loadUrl(url, additionalHttpHeaders);
	}
	
	@Override
	public void loadUrl(String url) {
		// Unlike the overload above, this check runs whether or not setNewsCachePolicy was called.
		long timestamp = DataStorageUtils.readLong(url);
		long currTimeStamp = DateUtils.getTimeInMillis();
		if (timestamp != -1) {
			if (Math.abs(currTimeStamp - timestamp) >= 24*60*60*1000L) {
				// 清一下缓存
				clearWebViewCache();
				DataStorageUtils.writeLong(url, currTimeStamp);
			}
		} else {
			DataStorageUtils.writeLong(url, currTimeStamp);
		}

		super.loadUrl(url);
	}

	public void clearWebViewCache(){
		try {
			// A failure here is printed and skipped, so the directory removal below still runs.
			context.deleteDatabase("webview.db");
			context.deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}

		File appCacheDir=new File(SessionUtils.appContext.getFilesDir().getAbsolutePath()+"/webcache");
		File webviewCacheDir = new File(SessionUtils.appContext.getCacheDir().getAbsolutePath()+"/webviewCache");
		if(webviewCacheDir.exists()){
			// The directory is removed together with everything under it.
			deleteDir(webviewCacheDir);
		}
		if(appCacheDir.exists()){
			deleteDir(appCacheDir);
		}
	}

	/**
	 * Children are removed first because File.delete only removes empty directories; listFiles
	 * gives null for a plain file, which ends the recursion.
	 */
	private void deleteDir(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDir(child);
			}
		}
		file.delete();
	}
}
