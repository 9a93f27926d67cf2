/*
 * Feeds a list view with training history records. Each row shows the record's start time split
 * over two lines, its time taken and its best time, both formatted as hh:mm:ss by secToTime. Taps
 * and long presses on a row go to one OnItemLongClickListener, together with the record and its
 * position. addListData and notifyListData swap in the caller's list as is, without copying it,
 * and then redraw.
 */
package com.brirevel.moofit.module.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.module.train.model.TrainDetailModel;
import com.brirevel.moofit.tools.Util;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    Context context;
    List<TrainDetailModel> trainhistoryDatas;
    /**
     * One shared field, reassigned on every getView call, so outside a call it only holds the
     * holder of the last row bound.
     */
    private Viewhold viewhold;
    private OnItemLongClickListener onItemLongClickListener;

    public HistoryAdapter(Context context, List<TrainDetailModel> trainhistoryDatas) {
        this.context = context;
        this.trainhistoryDatas = trainhistoryDatas;
    }

    @Override
    public int getCount() {
        return trainhistoryDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return trainhistoryDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated only when no recycled view is given. Its holder is stored in the
        // view's tag so recycled rows skip the findViewById calls.
        viewhold = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_history_item_layout, parent, false);
            viewhold = new Viewhold();
            viewhold.text_create_date = (TextView) convertView.findViewById(R.id.text_create_date);
            viewhold.text_train_date = (TextView) convertView.findViewById(R.id.text_train_date);
            viewhold.text_train_time = (TextView) convertView.findViewById(R.id.text_train_time);
            viewhold.text_best_date = (TextView) convertView.findViewById(R.id.text_best_date);
            viewhold.text_best_time = (TextView) convertView.findViewById(R.id.text_best_time);
            viewhold.itemLayout = convertView.findViewById(R.id.history_train_item_layout);
            convertView.setTag(viewhold);
        } else {
            viewhold = (Viewhold) convertView.getTag();
        }
        String trainTime = trainhistoryDatas.get(position).getStartTime();
        // The first ten characters of the start time are treated as the date and the rest as the
        // time of day. A string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        String dateYear = Util.getDateUS(trainTime.substring(0, 10));
        String dateTime = trainTime.substring(10, trainTime.length());
        viewhold.text_create_date.setText(dateYear + "\n" + dateTime);
        viewhold.text_train_time.setText(secToTime(trainhistoryDatas.get(position).getTimeConsuming()));
        viewhold.text_best_time.setText(secToTime(trainhistoryDatas.get(position).getBetterTime()));
        // Listeners are set again on every bind, capturing the final position, so a recycled row
        // reports the record it now shows.
        viewhold.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(trainhistoryDatas.get(position), position);
                }
                // Returning true consumes the long press, so no tap follows it.
                return true;
            }
        });
        viewhold.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemClick(trainhistoryDatas.get(position), position);
                }
            }
        });
        // All five labels get the font style each bind, including the two date labels that this
        // method gives no text.
        Util.setFontStyle(viewhold.text_create_date, context);
        Util.setFontStyle(viewhold.text_train_date, context);
        Util.setFontStyle(viewhold.text_train_time, context);
        Util.setFontStyle(viewhold.text_best_date, context);
        Util.setFontStyle(viewhold.text_best_time, context);
        return convertView;
    }

    public void addListData(ArrayList<TrainDetailModel> datalist) {
        this.trainhistoryDatas = datalist;
        notifyDataSetChanged();
    }

    /**
     * Converts seconds to hh:mm:ss. For 125: minute is 2, second is 5, giving "00:02:05". For
     * 3725: minute is 62, so hour is 1, minute is 2, second is 3725-3600-120=5, giving "01:02:05".
     * Zero or negative gives "00:00:00", and 360000 seconds or more (over 99 hours) is clamped to
     * "99:59:59".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits, for example 7 becomes "07". Other values, negatives included, are
     * printed unpadded.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    public void notifyListData(List<TrainDetailModel> trainhistoryDatas) {
        this.trainhistoryDatas = trainhistoryDatas;
        this.notifyDataSetChanged();
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Despite its name, this interface carries both the tap and the long-press callbacks.
     */
    public interface OnItemLongClickListener {
        void onItemClick(TrainDetailModel detailModel, int position);

        void onItemLongClick(TrainDetailModel detailModel, int position);
    }

    static class Viewhold {
        public TextView text_create_date;
        public TextView text_train_date;
        public TextView text_train_time;
        public TextView text_best_date;
        public TextView text_best_time;
        public TextView text_create_time;
        public View itemLayout;
    }
}
