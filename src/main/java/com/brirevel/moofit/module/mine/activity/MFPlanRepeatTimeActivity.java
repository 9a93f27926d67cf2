/*
 * Lets the user pick the weekdays on which a plan reminder repeats, or mark it as a one-time
 * reminder. initView reads the incoming day numbers from the scene bundle, builds nine selectable
 * rows and hands them to the adapter. onItemClick changes the selection flags in place on that
 * shared list and pushes it back to the adapter. Pressing the title return button turns the flags
 * back into a list of day numbers and returns it to the caller with result code 200.
 */
package com.brirevel.moofit.module.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.baseclass.MFBaseActivity;
import com.brirevel.moofit.baseclass.MFBassTitleModel;
import com.brirevel.moofit.module.mine.adapter.MFPlanRemindRepeateTimeAdapter;
import com.brirevel.moofit.module.mine.entity.PlanRemindRepeateTimeEntity;

import java.util.ArrayList;
import java.util.List;

public class MFPlanRepeatTimeActivity extends MFBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Nine rows in a fixed order: seven weekdays, a second Sunday row numbered 8, and the once row
     * numbered 0 at the end. The index arithmetic in this class depends on that order.
     */
    private List<PlanRemindRepeateTimeEntity> timeDatas;
    private ListView listview;
    private MFPlanRemindRepeateTimeAdapter adapter;

    @Override
    protected void initialize(MFBassTitleModel titleModel, int layoutResID, int titleID) {
        titleModel.setTitleText(getString(R.string.alarm_retime));
        titleModel.setTitleTextColor(Color.parseColor("#2fedd7"));
        titleModel.setReturnBtnID(R.mipmap.tixing_fanhui);
        super.initialize(titleModel, R.layout.plan_repeatdate_activity_layout, titleID);
    }

    @Override
    protected void findView() {
        super.findView();
        listview = (ListView) findViewById(R.id.plan_repeate_act_listview);
    }

    @Override
    protected void initView() {
        super.initView();
        // Expected to hold day numbers 1 to 7, or 0 (or a leading 8) for a single reminder. A
        // missing extra becomes an empty list in getPlanRepeateTimeDatas.
        ArrayList<Integer> repeateTime = (ArrayList<Integer>) getScenesVO().getSerializable("PlanRemindRepeatTime");
        timeDatas = getPlanRepeateTimeDatas(repeateTime);
        adapter = new MFPlanRemindRepeateTimeAdapter(this);
        listview.setAdapter(adapter);
        updateTimeList(timeDatas);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                Bundle bundle = new Bundle();
                bundle.putSerializable("repeateTiemResult", getSeleteRepeateTime());
                finishReturnData(bundle, 200);
                break;
        }
        super.onClick(v);
    }

    private ArrayList<Integer> getSeleteRepeateTime() {
        ArrayList<Integer> result = new ArrayList<Integer>();
        if (timeDatas == null || timeDatas.isEmpty())
            return result;
        // The once row takes precedence: if it is ticked, the result is just [0], whatever the day
        // rows say.
        if (timeDatas.get(timeDatas.size() - 1).isSelete()) {
            result.add(0);
        } else {
            // Scans indices 0 to size-3, so with nine rows only the seven weekday rows (numbers 1
            // to 7) can be returned; the row numbered 8 is not read here.
            for (int i = 0; i < timeDatas.size() - 2; i++) {
                PlanRemindRepeateTimeEntity entity = timeDatas.get(i);
                if (entity.isSelete())
                    result.add(entity.getNumber());
            }
        }
        return result;
    }

    @Override
    protected void initEnvent() {
        super.initEnvent();
        listview.setOnItemClickListener(this);
    }

    private void updateTimeList(List<PlanRemindRepeateTimeEntity> timeDatas) {
        adapter.setEntityList(timeDatas);
    }

    private List<PlanRemindRepeateTimeEntity> getPlanRepeateTimeDatas(ArrayList<Integer> repeateTime) {
        if (repeateTime == null)
            repeateTime = new ArrayList<>();
        List<PlanRemindRepeateTimeEntity> entityList = new ArrayList<>();
        // Row i gets number i+1, so the duplicated Sunday string becomes number 8; the last row is
        // renumbered to 0 just below.
        int[] nameID = {R.string.monday, R.string.tuseday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday, R.string.sunday, R.string.once_remind};
        for (int i = 0; i < nameID.length; i++) {
            PlanRemindRepeateTimeEntity entity = new PlanRemindRepeateTimeEntity();
            entity.setNumber(i + 1);
            if (i == nameID.length - 1) {
                entity.setNumber(0);
                // Once is preselected for an input of exactly [0], or for any input whose first
                // value is 8. For example, [8, 3] ticks once, Wednesday and the row numbered 8.
                if ((repeateTime.size() == 1 && repeateTime.get(0) == 0) || (!repeateTime.isEmpty() && repeateTime.get(0) == 8)) {
                    entity.setSelete(true);//设置默认按钮
                }
            }
            entity.setTimeName(getString(nameID[i]));
            // Compares against i+1, which runs from 1 to 9, so an input value of 0 never matches
            // here; the once row is ticked only by the check above.
            for (Integer number : repeateTime) {
                if (i + 1 == number) {
                    entity.setSelete(true);
                    break;
                }
            }
            entityList.add(entity);
        }
        return entityList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PlanRemindRepeateTimeEntity entity = timeDatas.get(position);
        timeDatas.get(position).setSelete(!entity.isSelete());
        // Tapping once sets every weekday row to the opposite of once's new state. Switching once
        // on clears rows 0 to 6; switching it off ticks all seven.
        if (position == timeDatas.size() - 1) {
            for (int i = 0; i < timeDatas.size() - 2; i++) {
                timeDatas.get(i).setSelete(!entity.isSelete());
            }
        }
        // A weekday tap always clears once, then re-ticks it if no weekday is left, so unticking
        // the last weekday falls back to once. A tap on the row at index size-2 only toggles that
        // row.
        if (position < timeDatas.size() - 2) {
            timeDatas.get(timeDatas.size() - 1).setSelete(false);
            if (getRepeateTimeDateNumber() == 0) {
                timeDatas.get(timeDatas.size() - 1).setSelete(true);
            }
        }
        updateTimeList(timeDatas);
    }

    /**
     * Counts the ticked rows among indices 0 to size-3, which are the seven weekdays.
     */
    private int getRepeateTimeDateNumber() {
        int number = 0;
        for (int i = 0; i < timeDatas.size() - 2; i++) {
            if (timeDatas.get(i).isSelete())
                number++;
        }
        return number;
    }
}
