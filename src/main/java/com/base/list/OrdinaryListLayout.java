/*
 * A FrameLayout that builds a BaseListView filling its bounds, styled with a one-pixel divider, a
 * transparent selector and no header or footer dividers. It overlays an inflated empty-state view,
 * which the list registers as its empty view. That view starts gone and fully transparent, so it
 * stays invisible even when the list shows it, until shownoDataIcon sets its alpha to 1. Most
 * public methods forward straight to the inner list, and setNoDataLayout swaps the empty view.
 */
package com.base.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.library.basicslibrary.R;
import com.utils.DisplayUtil;

public class OrdinaryListLayout extends FrameLayout {
	private BaseListView listView = null;
	private TextView noDataText = null;
	private View noData = null;
	private Context context = null;

	public OrdinaryListLayout(Context context) {
		this(context, null);
	}

	public OrdinaryListLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("NewApi")
	public OrdinaryListLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		Resources resources = context.getResources();

		FrameLayout.LayoutParams layoutParams = 
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);

		// The same attrs are passed to the inner list, so XML attributes set on this layout are
		// also read by the ListView.
		listView = new BaseListView(context, attrs);
		listView.setDivider(resources.getDrawable(R.drawable.dividers_style_1_1_c5c5c5));// 设置一个灰色分割线
		listView.setDividerHeight(1);
		listView.setScrollBarSize(DisplayUtil.px2dip( 2.0f));//滚动条的宽度(单位px)
		listView.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);//子控件不接收焦点时ListView才获取焦点
		listView.setSelector(resources.getDrawable(R.drawable.dividers_style_1_00ffffff));// 设置点击的时候背景颜色为 透明背景
		listView.setCacheColorHint(Color.parseColor("#00ffffff"));
		listView.setFooterDividersEnabled(false);
		listView.setHeaderDividersEnabled(false);
		addView(listView, layoutParams);

		LayoutInflater mInflater = LayoutInflater.from(context);
		// Inflated without a parent and added after the list, so it is drawn on top of the list in
		// the FrameLayout.
		noData = mInflater.inflate(R.layout.no_data_layout, null, false);
		noData.setVisibility(View.GONE);
		noData.setAlpha(0.0f);
		addView(noData);
		listView.setEmptyView(noData);
		noDataText = (TextView) noData.findViewById(R.id.id_NoData_marked_words);
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	/**
	 * Replaces the empty view with a newly inflated layout. The old one is removed first so two
	 * empty views never stack, and the new one again starts gone and transparent.
	 */
	public void setNoDataLayout(int id) {
		if (noData != null) {
			removeView(noData);
			noData = null;
		}
		noData = LayoutInflater.from(context).inflate(id, null, false);
		noData.setVisibility(View.GONE);
		noData.setAlpha(0.0f);
		addView(noData);
		listView.setEmptyView(noData);
	}

	public void shownoDataIcon() {
		// Only the first call changes anything; later calls see an alpha of 1 and skip the redraw.
		if (noData.getAlpha() <= 0.0f) {
			noData.setAlpha(1.0f);
			invalidate();
		}
	}

	public void setNoDataText(String str) {
		noDataText.setText(str);
	}

	public void addHeaderView(View v, Object data, boolean isSelectable) {
		listView.addHeaderView(v, data, isSelectable);
	}

	public void addFooterView(View v, Object data, boolean isSelectable) {
		listView.addFooterView(v, data, isSelectable);
	}

	public void smoothScrollToPosition(int position) {
		listView.smoothScrollToPosition(position);
	}
	public void setSelection(int position) {
		listView.setSelection(position);
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void setDivider(int shapeID) {
		listView.setDivider(this.getResources().getDrawable(shapeID));
	}

	public void setDividerHeight(int pxvla) {
		listView.setDividerHeight(pxvla);
	}

}
