/*
 * Binds a list of plan reminders to list rows, each showing the reminder time, the plan name
 * joined with a repeat-day label, and an on/off switch icon. setEntityList replaces the backing
 * list and asks the list view to redraw. getView reuses rows through a holder kept in the view
 * tag. Taps on a row's switch or delete icon go to the listener set with setPlanRemindListener,
 * along with the row position and the entity read from the list at tap time. If no listener is
 * set, the taps do nothing.
 */
package com.brirevel.moofit.module.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.mfutils.ModelUtils;
import com.brirevel.moofit.module.mine.entity.PlanRemindEntity;
import com.brirevel.moofit.tools.GsonUtils;

import java.util.List;

public class MFPlanRemindAdapter extends BaseAdapter {

    private Context context;
    private List<PlanRemindEntity> entityList;

    private PlanEnventAdapterListener planRemindListener;

    public MFPlanRemindAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // With no list set the count is 0, so getView is not asked for rows until setEntityList
        // has supplied a list.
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

        if (convertView == null) {
            viewHander = new ViewHander();

            // The row is inflated without a parent, so the list view attaches it itself when the
            // row is returned.
            convertView = View.inflate(context, R.layout.layout_alram_item, null);
            viewHander.item_alarm_time = (TextView) convertView.findViewById(R.id.item_alarm_time);
            viewHander.item_alram_info = (TextView) convertView.findViewById(R.id.item_alram_info);
            viewHander.item_switch_alarm = (ImageView) convertView.findViewById(R.id.item_switch_alarm);
            viewHander.item_delete_alarm = (ImageView) convertView.findViewById(R.id.item_delete_alarm);


            // The holder is kept in the tag so that a recycled row skips the findViewById lookups
            // and only gets rebound below.
            convertView.setTag(viewHander);
        } else {
            viewHander = (ViewHander) convertView.getTag();
        }

        // A null entry skips all binding below, so a recycled row keeps the text, icon and
        // listeners it had before.
        PlanRemindEntity planRemindEntity = entityList.get(position);

        if (null != planRemindEntity) {

            //获取单个提醒日期显示内容
            int[] repeateTime = GsonUtils.fromJson(planRemindEntity.getRepeatTimeJson(), int[].class);
            String repeatTimeName=ModelUtils.getRepeatTimeName(repeateTime,context);


            viewHander.item_alram_info.setText(planRemindEntity.getPlanName() + " " + repeatTimeName);
            viewHander.item_alarm_time.setText(planRemindEntity.getRemindTime());

            // The closed look is the default, and only openStatus 1 switches to the open look. For
            // example, openStatus 2 keeps tixing_guanbi with both texts in gary, while 1 gives
            // tixin_kaiqi1, a white time and a gary_font info line.
            int switchID = R.mipmap.tixing_guanbi;
            int textColor = R.color.gary;
            int textTimeName = R.color.gary;

            if (entityList.get(position).getOpenStatus() == 1) {
                switchID = R.mipmap.tixin_kaiqi1;
                textColor = R.color.white;
                textTimeName = R.color.gary_font;
            }
            viewHander.item_switch_alarm.setImageResource(switchID);
            viewHander.item_alarm_time.setTextColor(context.getResources().getColor(textColor));
            viewHander.item_alram_info.setTextColor(context.getResources().getColor(textTimeName));

            // Listeners are set again on every bind because a recycled row would otherwise keep
            // the position captured for the row it showed before.
            setItemOnclick(position, viewHander);
        }
        return convertView;
    }

    class ViewHander {
        public TextView item_alarm_time = null;
        public TextView item_alram_info = null;
        public ImageView item_switch_alarm = null;
        public ImageView item_delete_alarm = null;
    }

    /**
     * position is captured as final, and the entity is looked up again when the click happens. If
     * the list has been replaced or shrunk since binding, the lookup reads the current list.
     */
    private void setItemOnclick(final int position, ViewHander viewHander) {
        viewHander.item_switch_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (planRemindListener != null) {
                    planRemindListener.switchPlanEnvent(position, entityList.get(position));
                }
            }
        });

        viewHander.item_delete_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (planRemindListener != null) {
                    planRemindListener.deletePlanEnvent(position, entityList.get(position));
                }
            }
        });
    }


    public List<PlanRemindEntity> getEntityList() {
        return entityList;
    }

    /**
     * The given list is stored by reference, so any later change the caller makes to it also needs
     * a notifyDataSetChanged call before the rows show it.
     */
    public void setEntityList(List<PlanRemindEntity> entityList) {
        this.entityList = entityList;
        this.notifyDataSetChanged();
    }

    public PlanEnventAdapterListener getPlanRemindListener() {
        return planRemindListener;
    }

    /**
     * Passing null is allowed; the click handlers check for null and then ignore taps.
     */
    public void setPlanRemindListener(PlanEnventAdapterListener planRemindListener) {
        this.planRemindListener = planRemindListener;
    }

    /**
     * Both callbacks get the adapter position and the entity at that position, read when the tap
     * happens.
     */
    public interface PlanEnventAdapterListener {
        /**
         * 切换提醒事项的开关
         *
         * @param position
         * @param planRemindEntity
         */
        void switchPlanEnvent(int position, PlanRemindEntity planRemindEntity);

        /**
         * 删除计划事项
         *
         * @param position
         * @param planRemindEntity
         */
        void deletePlanEnvent(int position, PlanRemindEntity planRemindEntity);
    }
}
