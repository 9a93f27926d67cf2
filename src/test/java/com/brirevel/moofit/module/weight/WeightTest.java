/*
 * Robolectric tests for the weight tab, built on TrainWeightTestBase. They cover a scale object's
 * reading, the week history built from server rows, and the goal setting in WeightSetingActivity.
 * Each test acts through the screens, then checks the requests the test server recorded and the
 * state kept in MFUserManager.
 */
package com.brirevel.moofit.module.weight;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.TrainWeightTestBase;
import com.brirevel.moofit.module.hardware.blutooth.BlutoothManage;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.login.entity.ParamSetsInfoEntity;
import com.brirevel.moofit.module.weight.activity.HistoryWeightActivity;
import com.brirevel.moofit.module.weight.activity.MFWeightActivity;
import com.brirevel.moofit.module.weight.activity.WeightSetingActivity;
import com.brirevel.moofit.module.weight.entity.WeightItemData;
import com.brirevel.moofit.tools.Util;
import com.sylevan.lib.utils.TimeUtils;
import com.sylevan.onecoder.ble.common.baseclass.BaseBleDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.ble.BleHost;
import standin.ble.ScaleStandin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeightTest extends TrainWeightTestBase {
    /**
     * The same address goes to the scale object and to BaseBleDevice, so connectScale reaches this
     * scale.
     */
    private static final String SCALE = "C8:11:22:33:44:66";

    @Test
    public void stableScaleReadingShowsInPoundsAndReachesTheServer() {
        ParamSetsInfoEntity params = MFUserManager.getInstance().getParamSetsInfo();
        // Units 2 is set before the tab opens; the assertions below expect pounds on screen.
        params.setUnits(2);
        MFUserManager.getInstance().setParamSetsInfo(params);
        ScaleStandin scale = new ScaleStandin(SCALE, "Scale");
        MFWeightActivity weight = openTab(MFWeightActivity.class, R.string.Weight);
        BlutoothManage.getInstance().connectScale(new BaseBleDevice("Scale", SCALE, 2));
        // Waits up to 15000 ms for the bound scale's status to reach 4.
        assertTrue("scale ready", BleHost.waitUntil(() -> BlutoothManage.getInstance().getBindedScale().getConnectStatus() == 4, 15000));

        scale.measure(72.5f);
        assertTrue(BleHost.waitUntil(() -> !server.received("/weight/addWeight").isEmpty(), 10000));
        // The server gets kilograms whatever the units; only the screen converts, through
        // Util.kgToLb(72.5f) with the "lb" label.
        assertEquals("72.5", server.received("/weight/addWeight").get(0).get("weight"));
        assertEquals("" + userId, server.received("/weight/addWeight").get(0).get("fromUserId"));
        assertEquals("" + Util.kgToLb(72.5f), text(weight, R.id.text_weight));
        assertEquals("lb", text(weight, R.id.text_weight_unit));
        // the slot the scale gave this user goes to the server and then into the local profile
        assertTrue(BleHost.waitUntil(() -> !server.received("/userbase/modifyUser").isEmpty()
                && MFUserManager.getInstance().getUserInfo().getScalesUserId() == scale.userSlot(), 10000));
        assertTrue(scale.userSlot() > 0);
        assertEquals("" + scale.userSlot(), server.received("/userbase/modifyUser").get(0).get("scalesUserId"));
        assertEquals(SCALE, MFUserManager.getInstance().getUserInfo().getScalesMacAddress());
    }

    @Test
    public void weekHistoryShowsWhatTheServerHolds() {
        // The row is dated today so it falls in the current week.
        String today = TimeUtils.getNowTime("yyyy-MM-dd");
        Map<String, String> row = new HashMap<>();
        row.put("id", "701");
        row.put("userId", "" + userId);
        row.put("day", today);
        row.put("weightTime", today + " 07:30:00");
        row.put("weight", "68.4");
        row.put("bmi", "22");
        row.put("bodyfat", "18.5");
        server.table("weight").add(row);
        MFWeightActivity weight = openTab(MFWeightActivity.class, R.string.Weight);
        weight.findViewById(R.id.clik_histroy_week).performClick();
        HistoryWeightActivity history = startedActivity(HistoryWeightActivity.class);
        ListView list = (ListView) history.findViewById(R.id.lv_weight_list);

        assertTrue(waitFor(() -> "68.4Kg".equals(((WeightItemData) list.getAdapter().getItem(0)).getContent())));
        // Eight items. Item 0 is the weight with "Kg", item 1 the bmi and item 2 the body fat with
        // "%".
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("22", ((WeightItemData) list.getAdapter().getItem(1)).getContent());
        assertEquals("18.5%", ((WeightItemData) list.getAdapter().getItem(2)).getContent());
        assertEquals(history.getString(R.string.current_week), text(history, R.id.text_weight_date));
        // The latest history request asks with types "2" for the week view.
        assertEquals("2", server.received("/weight/history").get(server.received("/weight/history").size() - 1).get("types"));
    }

    @Test
    public void goalWeightSettingSaves() {
        MFWeightActivity weight = openTab(MFWeightActivity.class, R.string.Weight);
        weight.findViewById(R.id.clik_stpe_setting).performClick();
        WeightSetingActivity setting = startedActivity(WeightSetingActivity.class);
        // The default goal shows as "70.0kg", with the double formatting used by showWeightGoal.
        assertEquals("70.0kg", text(setting, R.id.text_weight_goal));
        setting.findViewById(R.id.setting_weight_goal).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View picker = dialog.findViewById(R.id.pickerViewsetting);
        long t = SystemClock.uptimeMillis();
        // A drag from y 600 up to y 300 scrolls the picker to a larger goal.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 600, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300, 0));
        dialog.findViewById(R.id.ok_dialog).performClick();

        assertTrue(waitFor(() -> !server.received("/paramSets/params").isEmpty()));
        String sent = server.received("/paramSets/params").get(0).get("weightGoal");
        double goal = Double.parseDouble(sent);
        // The goal must be above 70 with at most one decimal: goal × 10 is within 1e-9 of an
        // integer, e.g. 72.5 gives 725.
        assertTrue(sent, goal > 70 && Math.abs(goal * 10 - Math.round(goal * 10)) < 1e-9);
        assertEquals(goal, MFUserManager.getInstance().getParamSetsInfo().getWeightGoal(), 1e-9);
        // The label shows the sent goal followed by "kg", the same text showWeightGoal builds.
        assertTrue(waitFor(() -> (goal + "kg").equals(text(setting, R.id.text_weight_goal))));
        assertTrue(MFUserManager.getInstance().getParamSetsInfo().isUpload());

        // a goal the server refuses stays local, not uploaded, and shows no success
        server.table("user").clear();
        ShadowToast.reset();
        setting.findViewById(R.id.setting_weight_goal).performClick();
        // Confirming without touching the picker still triggers a save request.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_dialog).performClick();
        assertTrue(waitFor(() -> !MFUserManager.getInstance().getParamSetsInfo().isUpload()));
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
