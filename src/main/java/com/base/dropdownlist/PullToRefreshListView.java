/*
 * Supplies a BaseListView as the refreshable view, decides edge readiness from its child
 * positions, and listens to its scroll state so that coming to rest on the last row requests the
 * next page when scroll loading is on.
 */
package com.base.dropdownlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.base.list.BaseListView;

/**
 * 下拉刷新列表: a BaseListView with pull-to-refresh; with scroll loading on, reaching the last row
 * loads the next page.
 */
public class PullToRefreshListView extends PullToRefreshBase<BaseListView> implements AbsListView.OnScrollListener {

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered here because refreshableView is only assigned inside the base constructor.
        refreshableView.setOnScrollListener(this);
    }

    @Override
    protected BaseListView createRefreshableView(Context context, AttributeSet attrs) {
        return new BaseListView(context);
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullDown() {
        View first = refreshableView.getChildAt(0);
        // An empty list counts as being at the top; otherwise the first adapter row must be
        // visible and its top must not lie above the top padding.
        return first == null || (refreshableView.getFirstVisiblePosition() == 0
                && first.getTop() >= refreshableView.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullUp() {
        int count = refreshableView.getCount();
        View last = refreshableView.getChildAt(refreshableView.getChildCount() - 1);
        // The same rule applies at the bottom: the last adapter row is visible and its bottom lies
        // within the list's height; an empty list also counts as ready.
        return last == null || (refreshableView.getLastVisiblePosition() == count - 1
                && last.getBottom() <= refreshableView.getHeight());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checked only when scrolling stops, and never on an empty list; doPullLoading itself
        // still refuses while a request runs or when no more data remains.
        if (isScrollLoadEnabled() && scrollState == SCROLL_STATE_IDLE && refreshableView.getCount() > 0
                && refreshableView.getLastVisiblePosition() == refreshableView.getCount() - 1) {
            doPullLoading();
        }
    }

    /**
     * Required by OnScrollListener; scroll loading reacts only to state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
