/*
 * Lists DeviceEntity items by device name, each with a connected or not-connected label. The list
 * arrives through setSwipeMenuList, which also triggers a redraw. Rows are recycled, keeping their
 * two text views in a ViewHander stored as the row's tag.
 */
package com.brirevel.moofit.module.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.module.mine.entity.DeviceEntity;

import java.util.List;

public class MFDeviceSwipeMenuListAdapter extends BaseAdapter {
    private Context context;
    private int size = 0;
    private List<DeviceEntity> lists = null;

    public MFDeviceSwipeMenuListAdapter(Context context) {
        this.context = context;
    }

    public void setSwipeMenuList(List<DeviceEntity> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks getView for no rows before
        // setSwipeMenuList is called.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists == null ? null : lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHander viewHander = null;
        if (convertView == null) {
            viewHander = new ViewHander();
            convertView = View.inflate(context, R.layout.device_manager_bluetooth_item, null);
            viewHander.textview = (TextView) convertView.findViewById(R.id.device_manager_item_name_text);
            viewHander.connectStatus = (TextView) convertView.findViewById(R.id.device_manager_item_connect_state_text);
            convertView.setTag(viewHander);
        } else {
            viewHander = (ViewHander) convertView.getTag();
        }

        DeviceEntity dataInfo = lists.get(position);
        // A null entry leaves the row's previous texts in place; on a recycled row those belong to
        // another device.
        if (dataInfo != null) {
            viewHander.textview.setText(dataInfo.getDevice().getName());
            // Defaults to the not-connected text and switches only when isConnected() is true.
            String connectSate = context.getResources().getText(R.string.device_no_connect).toString();
            if (dataInfo.isConnected()) {
                connectSate = context.getResources().getText(R.string.device_connect).toString();
            }
            viewHander.connectStatus.setText(connectSate);
        }
        return convertView;
    }

    class ViewHander {
        public TextView textview = null;
        public TextView connectStatus = null;
    }
}
