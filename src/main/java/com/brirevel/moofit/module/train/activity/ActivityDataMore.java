/*
 * Screen showing one training session's start text, total duration and heart-rate line. All data
 * comes from the launching Intent's extras: starttime, traintime in seconds (0 if absent) and
 * ratelist, a serialized ArrayList of DataDetailBean whose rateLine strings become chart points in
 * list order.
 */
package com.brirevel.moofit.module.train.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.module.train.model.TrainDetailModel;
import com.brirevel.moofit.module.train.view.HorizontalTrainHeartRateChart;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练更多数据: the whole session's heart-rate curve (one point every 10 s, as % of 220 - age),
 * opened from the detail screen's "more data" link.
 */
public class ActivityDataMore extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_more);
        Intent intent = getIntent();
        String starttime = intent.getStringExtra("starttime");
        int traintime = intent.getIntExtra("traintime", 0);
        // The element type is unchecked; a list holding other types fails with ClassCastException
        // only when the loop reads it.
        ArrayList<TrainDetailModel.DataDetailBean> ratelist =
                (ArrayList<TrainDetailModel.DataDetailBean>) intent.getSerializableExtra("ratelist");

        ((TextView) findViewById(R.id.text_start_date)).setText(starttime);
        ((TextView) findViewById(R.id.text_total_time)).setText(ActivityTrainDetail.secToTime(traintime));
        List<Integer> rateLines = new ArrayList<>();
        // A missing list leaves rateLines empty, so the chart gets no points.
        if (ratelist != null) {
            for (TrainDetailModel.DataDetailBean rate : ratelist) {
                // Each rateLine must be a plain integer string; Integer.parseInt throws
                // NumberFormatException otherwise.
                rateLines.add(Integer.parseInt(rate.getRateLine()));
            }
        }
        HorizontalTrainHeartRateChart chart = (HorizontalTrainHeartRateChart) findViewById(R.id.train_more_chart);
        // The Y axis is fixed at 200 before the points are set.
        chart.setYMax(200);
        chart.setLineData(rateLines);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
