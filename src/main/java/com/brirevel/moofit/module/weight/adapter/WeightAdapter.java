/*
 * Supplies one plain row per WeightItemData, showing its name, content text and left icon, with no
 * history charts. The caller provides the list through setmList, which also refreshes the attached
 * view; until then the adapter reports zero rows.
 */
package com.brirevel.moofit.module.weight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.module.weight.entity.WeightItemData;
import com.brirevel.moofit.tools.Util;

import java.util.ArrayList;
import java.util.List;

public class WeightAdapter extends BaseAdapter {
    private Context mContext;
    private List<WeightItemData> mList;
    private List<View> mItemViews;

    public WeightAdapter(Context context) {
        this.mContext = context;
    }

    public List<WeightItemData> getmList() {
        return mList;
    }

    /**
     * The list must be non-null, since its size is read before the attached view is notified to
     * redraw.
     */
    public void setmList(List<WeightItemData> mList) {
        this.mList = mList;
        mItemViews = new ArrayList<View>(mList.size());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, before setmList is called, counts as empty so the adapter can be attached
        // early.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WeightItemData weightItemData = mList.get(position);
        convertView = makeItemView(weightItemData, convertView);
        return convertView;
    }

    /**
     * Inflates a new row on every call without reusing convertView; only the name, content and
     * left icon are bound.
     */
    private View makeItemView(WeightItemData weightItemData, View convertView) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = inflater.inflate(R.layout.item_weight_data, null);

        TextView text_item_name = (TextView) itemView.findViewById(R.id.text_item_name);
        Util.setFontStyle(text_item_name, mContext);
        text_item_name.setText(weightItemData.getItemName());

        TextView text_content = (TextView) itemView.findViewById(R.id.text_content);
        Util.setFontStyle(text_content, mContext);

        text_content.setText(weightItemData.getContent());

        ImageView iv_left_icon = (ImageView) itemView.findViewById(R.id.iv_left_icon);
        iv_left_icon.setImageResource(weightItemData.getLeftIconID());
        return itemView;
    }

}
