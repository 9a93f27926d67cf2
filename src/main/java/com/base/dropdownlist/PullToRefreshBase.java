/*
 * Stacks a hidden header hint, the subclass's scrollable view and a hidden footer hint vertically,
 * and turns vertical drags at either edge into page requests to an OnRefreshListener. Touch
 * handling intercepts a drag once it passes the touch slop at an edge that is ready, then on
 * release calls doPullRefreshing or doPullLoading depending on direction. The pulling and loading
 * flags block overlapping requests until the caller reports completion through
 * onPullDownRefreshComplete or onPullUpRefreshComplete. The caller must also keep currentPage in
 * step through setCurrentPageAndTotalPages so the next page number is right.
 */
package com.base.dropdownlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载的基类: a header line, the refreshable view and a footer line. A pull down from
 * the top asks the listener for page 1, a pull up from the bottom (or, with scroll loading, reaching
 * the end) for the next page while there is more data.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView, int currentPageIndex);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView, int currentPageIndex);
    }

    /**
     * Both hint views start GONE and only become visible while a request runs, or, for the footer,
     * once no more data remains.
     */
    private final TextView headerView;
    private final TextView footerView;
    protected final T refreshableView;
    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean scrollLoadEnabled = false;
    private boolean hasMoreData = true;
    /**
     * Set when a request is sent and cleared only by the matching complete call; while either is
     * true doPullLoading does nothing.
     */
    private boolean pullDownRefreshing, pullUpRefreshing;
    /**
     * Base for the next load: doPullLoading asks for currentPage + 1.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    /**
     * Minimum travel in pixels before a move counts as a pull, so taps and small jitters still
     * reach the child view.
     */
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = makeHintView(context);
        footerView = makeHintView(context);
        // createRefreshableView runs inside this constructor, before any subclass field
        // initializers, so an implementation can only rely on its arguments.
        refreshableView = createRefreshableView(context, attrs);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the refreshable view take whatever height the header and
        // footer leave.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView makeHintView(Context context) {
        TextView hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        // Padding values are in pixels, not dp.
        hint.setPadding(0, 16, 0, 16);
        hint.setVisibility(GONE);
        return hint;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** The refreshable view shows its first row at the very top. */
    protected abstract boolean isReadyForPullDown();

    /** The refreshable view shows its last row at the very bottom. */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        // The footer text shows whether loading can continue; with no more data,
        // onPullUpRefreshComplete keeps the footer visible as an end marker.
        footerView.setText(hasMoreData ? "…" : "—");
    }

    public void setCurrentPageAndTotalPages(int currentPage, int totalPages) {
        this.currentPage = currentPage;
        this.totalPages = totalPages;
    }

    /** 下拉刷新: reloads from page 1, which may bring more pages again. */
    public void doPullRefreshing() {
        if (!pullRefreshEnabled || pullDownRefreshing || refreshListener == null) {
            return;
        }
        // Marked before the listener is called, so a listener that completes synchronously still
        // leaves the flag cleared afterwards.
        pullDownRefreshing = true;
        // A reload from page 1 reopens paging even if an earlier load had reached the end.
        setHasMoreData(true);
        headerView.setText("…");
        headerView.setVisibility(VISIBLE);
        refreshListener.onPullDownToRefresh(this, 1);
    }

    /** 上拉加载: asks for the page after the current one while there is more data. */
    public void doPullLoading() {
        // pullLoadEnabled is not checked here, so scroll loading can call this even with pull
        // loading off; the flags prevent a second request while one is pending.
        if (pullUpRefreshing || pullDownRefreshing || !hasMoreData || refreshListener == null) {
            return;
        }
        pullUpRefreshing = true;
        footerView.setText("…");
        footerView.setVisibility(VISIBLE);
        // For example, with currentPage 2 the listener gets 3; currentPage only advances when the
        // caller sets it.
        refreshListener.onPullUpToRefresh(this, currentPage + 1);
    }

    public void onPullDownRefreshComplete() {
        pullDownRefreshing = false;
        headerView.setVisibility(GONE);
    }

    public void onPullUpRefreshComplete() {
        pullUpRefreshing = false;
        // The footer is shown only when the last load ended the data.
        footerView.setVisibility(hasMoreData ? GONE : VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved down from where it first touched.
                float dy = ev.getY() - downY;
                // Recomputed on every move: a downward drag past the slop needs the top edge
                // ready, an upward drag needs the bottom edge ready; returning true takes the rest
                // of the gesture away from the child view.
                dragging = (dy > touchSlop && pullRefreshEnabled && isReadyForPullDown())
                        || (-dy > touchSlop && pullLoadEnabled && isReadyForPullUp());
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && dragging) {
            dragging = false;
            // Direction is judged from the release point only: down at y 100 and up at y 160
            // starts a refresh, while up at y 40 starts a load.
            if (ev.getY() > downY) {
                doPullRefreshing();
            } else {
                doPullLoading();
            }
        }
        // While a pull is in progress every event is consumed here; after the release dragging is
        // false, so the UP event's return value comes from the superclass.
        return dragging || super.onTouchEvent(ev);
    }
}
