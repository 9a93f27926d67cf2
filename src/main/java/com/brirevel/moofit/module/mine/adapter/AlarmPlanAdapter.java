/*
 * Binds alarm plans to list rows; each row shows the reminder time, the plan name with a
 * repeat-day label, an on/off switch and a delete button. getView inflates a new row on every call
 * and stores its views in shared fields; onclick then attaches listeners to those views, so the
 * two must run back to back for each position. A switch tap flips the plan's openStatus between 1
 * and 2, recolors the row directly and reports to the listener; a delete tap only reports. The
 * list is replaced as a whole through notifyListData.
 */
package com.brirevel.moofit.module.mine.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.module.mine.entity.AlarmPlanData;
import com.brirevel.moofit.tools.Util;

import java.util.ArrayList;

public class AlarmPlanAdapter extends BaseAdapter {
    private Viewhold viewhold = null;

    /**
     * Views of the row most recently built by getView. They are overwritten on each call and read
     * by onclick straight after.
     */
    private TextView item_alarm_time;
    private TextView item_alram_info;
    private ImageView item_switch_alarm;
    private ImageView item_delete_alarm;
    private AlarmPlanAdapterListener listener;

    Context context = null;


    ArrayList<AlarmPlanData> alarmPlanDatas = null;

    public AlarmPlanAdapter(Context context, ArrayList<AlarmPlanData> alarmPlanDatas, AlarmPlanAdapterListener listener) {
        this.context = context;
        this.alarmPlanDatas = alarmPlanDatas;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return alarmPlanDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return alarmPlanDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reset to 0 on each getView, set to 1 when the switch turns off and 0 when it turns on; only
     * SwitchSetting reads it.
     */
    int flag;
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        flag = 0;
        String repeatDate="";
        String mon="";
        String tues="";
        String wed="";
        String tur="";
        String fri="";
        String sat="";
        String sun="";
        String once="";
        // convertView is ignored and a fresh row is inflated each time, so the shared fields below
        // always point at this row.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_alram_item, parent, false);
        item_alarm_time = (TextView) convertView.findViewById(R.id.item_alarm_time);
        item_alram_info = (TextView) convertView.findViewById(R.id.item_alram_info);
        item_switch_alarm = (ImageView) convertView.findViewById(R.id.item_switch_alarm);
        item_delete_alarm = (ImageView) convertView.findViewById(R.id.item_delete_alarm);

        // Exact ordered day sets get a name: [6,7] is the weekend, [1..5] is workdays, [1..7] is
        // every day. Any other set, of whatever length, lists its days.
        if (alarmPlanDatas.get(position).getDay().length==2){
            if (alarmPlanDatas.get(position).getDay()[0]==6 && alarmPlanDatas.get(position).getDay()[1]==7){
                repeatDate="周末";
            }
        }else if (alarmPlanDatas.get(position).getDay().length==5){
            if (alarmPlanDatas.get(position).getDay()[0]==1 && alarmPlanDatas.get(position).getDay()[1]==2 && alarmPlanDatas.get(position).getDay()[2]==3 && alarmPlanDatas.get(position).getDay()[3]==4 && alarmPlanDatas.get(position).getDay()[4]==5){
                repeatDate="工作日";
            }
        }else if (alarmPlanDatas.get(position).getDay().length==7){
            if (alarmPlanDatas.get(position).getDay()[0]==1 && alarmPlanDatas.get(position).getDay()[1]==2 && alarmPlanDatas.get(position).getDay()[2]==3 && alarmPlanDatas.get(position).getDay()[3]==4 && alarmPlanDatas.get(position).getDay()[4]==5 && alarmPlanDatas.get(position).getDay()[5]==6 && alarmPlanDatas.get(position).getDay()[6]==7){
                repeatDate="每天";
            }
        }
        if ("".equals(repeatDate)) {
            // Reached for an empty day array and for any array that does not match a named set.
            // Each pass rebuilds the label from all eight slots, so the last pass carries every
            // day seen, and empty slots still add their spaces. For [1, 3] the label is "周一  周三"
            // followed by five spaces; for an empty array it stays "".
            for (int i=0;i<alarmPlanDatas.get(position).getDay().length;i++){
                if (alarmPlanDatas.get(position).getDay()[i]==1)mon="周一";
                if (alarmPlanDatas.get(position).getDay()[i]==2)tues="周二";
                if (alarmPlanDatas.get(position).getDay()[i]==3)wed="周三";
                if (alarmPlanDatas.get(position).getDay()[i]==4)tur="周四";
                if (alarmPlanDatas.get(position).getDay()[i]==5)fri="周五";
                if (alarmPlanDatas.get(position).getDay()[i]==6)sat="周六";
                if (alarmPlanDatas.get(position).getDay()[i]==7)sun="周日";
                // Both 0 and 8 count as a single reminder.
                if (alarmPlanDatas.get(position).getDay()[i]==0 || alarmPlanDatas.get(position).getDay()[i]==8){
                    once = "单次";
                }
                repeatDate = mon+" "+tues+" "+wed+" "+tur+" "+fri+" "+sat+" "+sun+" "+once;
            }
        }
        // remindTime is preferred and remindUtc is shown only when it is null. With both null, the
        // time view keeps its layout text. setTextSize(28) is in sp.
        if (alarmPlanDatas.get(position).getRemindTime() != null) {
            item_alarm_time.setTextSize(28);
            item_alarm_time.setText(alarmPlanDatas.get(position).getRemindTime());
        } else if (alarmPlanDatas.get(position).getRemindUtc() != null) {
            item_alarm_time.setTextSize(28);
            item_alarm_time.setText(alarmPlanDatas.get(position).getRemindUtc());
        }
        item_alram_info.setText(alarmPlanDatas.get(position).getPlanName() + " " + repeatDate);

        //判断闹钟是否开关，显示不同的颜色
        if (alarmPlanDatas.get(position).getOpenStatus() == 1) {
            item_switch_alarm.setImageResource(R.mipmap.tixing_kaiqi2);
            item_alarm_time.setTextColor(context.getResources().getColor(R.color.cyan));
            item_alram_info.setTextColor(context.getResources().getColor(R.color.cyan));
        } else {
            item_switch_alarm.setImageResource(R.mipmap.tixing_guanbi);
            item_alarm_time.setTextColor(context.getResources().getColor(R.color.gary));
            item_alram_info.setTextColor(context.getResources().getColor(R.color.gary));
        }

        onclick(position);
        Util.setFontStyle(item_alarm_time, context);
        Util.setFontStyle(item_alram_info, context);
        return convertView;
    }



    private void onclick(final int position) {
        // Each list holds position+1 references to the same current-row view, because getItemId
        // returns position. get(position) therefore always yields this row's view.
        final ArrayList<ImageView> switchList = new ArrayList<ImageView>();
        final ArrayList<ImageView> deleteList = new ArrayList<ImageView>();
        final ArrayList<TextView> timeList = new ArrayList<TextView>();
        final ArrayList<TextView> infoList = new ArrayList<TextView>();
        for (int i = 0; i <= getItemId(position); i++) {
            switchList.add(item_switch_alarm);
            deleteList.add(item_delete_alarm);
            timeList.add(item_alarm_time);
            infoList.add(item_alram_info);
        }

        // The listener captures position and these views, so a tap acts on whatever plan sits at
        // that index in alarmPlanDatas at tap time. It redraws only this row, without
        // notifyDataSetChanged.
        switchList.get(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alarmPlanDatas.get(position).getOpenStatus() == 1) {
                    alarmPlanDatas.get(position).setOpenStatus(2);
                    (switchList.get(position)).setImageResource(R.mipmap.tixing_guanbi);
                    timeList.get(position).setTextColor(context.getResources().getColor(R.color.gary));
                    infoList.get(position).setTextColor(context.getResources().getColor(R.color.gary));
                    Log.e("moofit", "onClick: 关");
                    // The plan is already marked 2 and drawn as off before the listener is called.
                    listener.switchAlarmOff(alarmPlanDatas.get(position).getId(), position, alarmPlanDatas.get(position).getNumbers());

                    flag = 1;
                } else {
                    alarmPlanDatas.get(position).setOpenStatus(1);
                    (switchList.get(position)).setImageResource(R.mipmap.tixing_kaiqi2);
                    timeList.get(position).setTextColor(context.getResources().getColor(R.color.cyan));
                    infoList.get(position).setTextColor(context.getResources().getColor(R.color.cyan));
                    listener.switchAlarmOn(alarmPlanDatas.get(position).getId(), position, alarmPlanDatas.get(position).getNumbers());

                    Log.e("moofit", "onClick: 开");
                    flag = 0;
                }
            }
        });

        deleteList.get(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("moofit", "deleteAlarm: adapter" + position);
                // Nothing is removed here; the adapter's list changes only when notifyListData
                // supplies a new one.
                listener.deleteAlarm(alarmPlanDatas.get(position).getId(), position, alarmPlanDatas.get(position).getNumbers());
            }
        });
    }

    private void SwitchSetting(int position) {
        Log.e("moofit", "onClick:flag" + flag);
    }


    /**
     * Replaces the list reference rather than its contents, then redraws all rows.
     */
    public void notifyListData(ArrayList<AlarmPlanData> alarmPlanDatas) {
        this.alarmPlanDatas = alarmPlanDatas;
        notifyDataSetChanged();
    }

    static class Viewhold {

    }

    /**
     * Each callback receives the plan's id, its row position and its numbers value.
     */
    public interface AlarmPlanAdapterListener {
        void switchAlarmOff(int id, int position, int numbers);

        void switchAlarmOn(int id, int position, int numbers);

        void deleteAlarm(int id, int position, int numbers);
    }
}
