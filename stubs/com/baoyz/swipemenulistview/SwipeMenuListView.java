// Stand-in for com.baoyz.swipemenulistview.SwipeMenuListView (a list library that no registry serves as
// a jar): a ListView whose rows slide left on a sideways swipe to show the menu that the SwipeMenuCreator
// gave them, and report the menu item tapped. Taps, long presses and scrolling stay the ListView's.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {
    public interface OnMenuItemClickListener {
        /** True when the click was handled; the menu then closes. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private static final int IDLE = 0, SWIPE = 1, SCROLL = 2, CLOSING = 3;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private int state = IDLE;
    private float downX, downY;
    private int startOffset;
    private Row touchRow, openRow;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                state = IDLE;
                int position = pointToPosition((int) downX, (int) downY);
                View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                touchRow = child instanceof Row ? (Row) child : null;
                if (openRow != null && (touchRow != openRow || downX < openRow.getWidth() - openRow.offset)) {
                    // A touch beside the open menu only closes it.
                    close(openRow);
                    state = CLOSING;
                    return true;
                }
                startOffset = touchRow == null ? 0 : touchRow.offset;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (state == IDLE && touchRow != null && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy)) {
                    state = SWIPE;
                    // The list and the row forget the gesture, so no click or long press follows.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                } else if (state == IDLE && Math.abs(dy) > slop) {
                    state = SCROLL;
                }
                if (state == SWIPE) {
                    touchRow.setOffset((int) (startOffset - dx));
                }
                if (state == SWIPE || state == CLOSING) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int was = state;
                state = IDLE;
                if (was == SWIPE) {
                    // Whether the menu opens depends only on the row being past half the menu
                    // width, while the library also opens or closes on a fast fling.
                    if (touchRow.offset * 2 > touchRow.menuWidth) {
                        if (openRow != null && openRow != touchRow) {
                            close(openRow);
                        }
                        touchRow.setOffset(touchRow.menuWidth);
                        openRow = touchRow;
                    } else {
                        close(touchRow);
                    }
                }
                if (was == SWIPE || was == CLOSING) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void close(Row row) {
        // This stub shuts the row at once, while the library slides the menu closed with an
        // animation.
        row.setOffset(0);
        if (openRow == row) {
            openRow = null;
        }
    }

    /** One list row: the adapter's view with its menu laid out just past its right edge. */
    private class Row extends ViewGroup {
        final SwipeMenu menu;
        final LinearLayout menuView;
        int menuWidth, offset, position;
        View content;

        Row(SwipeMenu menu) {
            super(SwipeMenuListView.this.getContext());
            this.menu = menu;
            menuView = new LinearLayout(getContext());
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(getContext());
                button.setBackground(item.background);
                button.setText(item.title);
                button.setTextColor(item.titleColor);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setGravity(Gravity.CENTER);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This stub closes the menu when the listener returns true, unlike the
                        // SwipeMenuListView library, which closes it when the listener returns
                        // false.
                        if (menuItemClickListener != null
                                && menuItemClickListener.onMenuItemClick(position, Row.this.menu, index)) {
                            close(Row.this);
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
                menuWidth += item.width;
            }
            addView(menuView);
        }

        void setContent(View view) {
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(view, 0);
            }
        }

        void setOffset(int offset) {
            this.offset = Math.max(0, Math.min(menuWidth, offset));
            content.setTranslationX(-this.offset);
            menuView.setTranslationX(-this.offset);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            content.measure(widthSpec, getChildMeasureSpec(heightSpec, 0, content.getLayoutParams().height));
            setMeasuredDimension(content.getMeasuredWidth(), content.getMeasuredHeight());
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            content.layout(0, 0, r - l, b - t);
            menuView.layout(r - l, 0, r - l + menuWidth, b - t);
        }
    }

    /** Hands out the adapter's views, each in a Row with the menu that the creator fills. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : null;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null) {
                SwipeMenu menu = new SwipeMenu();
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new Row(menu);
            }
            row.setContent(content);
            if (row.position != position || row != openRow) {
                close(row);
            }
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
