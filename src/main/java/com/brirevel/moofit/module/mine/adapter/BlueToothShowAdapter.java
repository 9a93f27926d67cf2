/*
 * A BaseAdapter that lists scanned BlueTooth entries. setBluetoothList copies the caller's list
 * and refreshes the view. getView reuses row views where possible, fills in the device name and
 * RSSI, and attaches a click handler that passes the row's entry to the registered listener.
 */
package com.brirevel.moofit.module.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.module.mine.entity.BlueTooth;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描到的蓝牙设备列表：每行显示设备名称和信号强度，点击行时回调所选设备
 */
public class BlueToothShowAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starting with an empty list makes getCount return 0 before the first setBluetoothList.
     */
    private List<BlueTooth> lists = new ArrayList<>();
    private OnItemClickListner itemClickListner;

    public interface OnItemClickListner {
        void onItemClick(BlueTooth blueTooth);
    }

    public BlueToothShowAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListner(OnItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public void setBluetoothList(List<BlueTooth> lists) {
        // The copy means later changes to the caller's list do not affect the rows until this
        // method is called again; a null argument throws.
        this.lists = new ArrayList<>(lists);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable across list replacements.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when no recycled view is supplied.
            convertView = View.inflate(context, R.layout.bluetooth_show_item, null);
        }
        final BlueTooth blueTooth = lists.get(position);
        ((TextView) convertView.findViewById(R.id.bluetooth_show_item_name)).setText(blueTooth.getDevice().getName());
        ((TextView) convertView.findViewById(R.id.bluetooth_show_item_rssi)).setText(blueTooth.getRssi() + " dBm");
        // The click handler is replaced on every bind, so a recycled row always reports its
        // current entry.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks are ignored.
                if (itemClickListner != null) {
                    itemClickListner.onItemClick(blueTooth);
                }
            }
        });
        return convertView;
    }
}
