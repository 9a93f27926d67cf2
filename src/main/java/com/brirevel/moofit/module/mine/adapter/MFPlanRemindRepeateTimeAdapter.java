/*
 * Shows the repeat-period choices for a plan reminder, one row per entity with its name and a
 * marker icon that is visible only when the entity is selected. The second-to-last position is not
 * bound to data and is drawn as a plain grey 30-pixel bar. The rows come from the list given to
 * setEntityList, which also triggers a redraw.
 */
package com.brirevel.moofit.module.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.module.mine.entity.PlanRemindRepeateTimeEntity;

import java.util.List;

public class MFPlanRemindRepeateTimeAdapter extends BaseAdapter {
    private Context context;
    private List<PlanRemindRepeateTimeEntity> entityList;

    public MFPlanRemindRepeateTimeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return entityList == null ? 0 : entityList.size();
    }

    @Override
    public Object getItem(int position) {
        return entityList == null ? null : entityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHander viewHander;

        View view = null;
        // 倒数第二项显示为分隔条
        if (position == entityList.size() - 2) {
            // The bar is a fresh untagged View. When it comes back later as convertView, the
            // getTag() == null test below makes it get replaced by an inflated row instead of
            // being cast to a holder.
            view = new View(context);
            AbsListView.LayoutParams tvLayoutParams = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 30);
            view.setLayoutParams(tvLayoutParams);
            view.setBackgroundColor(Color.parseColor("#666666"));
        } else {

            if (convertView == null || convertView.getTag() == null) {
                viewHander = new ViewHander();
                convertView = View.inflate(context, R.layout.plan_repeate_time_item, null);

                viewHander.item_name = (TextView) convertView.findViewById(R.id.plan_repeate_time_itme_name);
                viewHander.item_icon = (ImageView) convertView.findViewById(R.id.plan_repeate_time_itme_icon);

                convertView.setTag(viewHander);

            } else {
                viewHander = (ViewHander) convertView.getTag();
            }

            PlanRemindRepeateTimeEntity timeEntity = entityList.get(position);
            // A null entity returns the row unbound, so a recycled row keeps whatever name and
            // icon it showed before.
            if (null == timeEntity) {
                view = convertView;
            } else {
                viewHander.item_name.setText(timeEntity.getTimeName());
                // The icon is hidden first because rows are recycled and a row that showed a
                // selected entry would otherwise keep its marker. INVISIBLE keeps the icon's
                // space, so the names stay aligned.
                viewHander.item_icon.setVisibility(View.INVISIBLE);

                if (timeEntity.isSelete()) {
                    viewHander.item_icon.setVisibility(View.VISIBLE);
                }
                view = convertView;
            }
        }

        return view;
    }

    class ViewHander {
        public TextView item_name = null;
        public ImageView item_icon = null;
    }

    public List<PlanRemindRepeateTimeEntity> getEntityList() {
        return entityList;
    }

    /**
     * The list is stored as given; changes to the entities' selected flags show up only after
     * notifyDataSetChanged.
     */
    public void setEntityList(List<PlanRemindRepeateTimeEntity> entityList) {
        this.entityList = entityList;
        this.notifyDataSetChanged();
    }
}
