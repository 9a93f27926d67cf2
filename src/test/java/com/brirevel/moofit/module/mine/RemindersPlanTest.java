/*
 * Robolectric tests that drive the plan-reminder screens by clicks and then check the result in
 * three places: the test server's tables and received requests, the local CommentDBHelper table,
 * and what the band object received. setUp builds a new RemindersApp for each test and tearDown
 * closes it. openHealth and addMondayWednesday cover the health screen. olderListWith first puts a
 * row on the server and then opens the older alarm list. Before asserting, each step waits with
 * await until a given number of requests has reached a server path.
 */
package com.brirevel.moofit.module.mine;

import android.content.Intent;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.module.mine.activity.ActivityAddAlarm;
import com.brirevel.moofit.module.mine.activity.ActivityAlarmPlanSetting;
import com.brirevel.moofit.module.mine.activity.ActivityHealthRemind;
import com.brirevel.moofit.module.mine.activity.ActivityRepeatdate;
import com.brirevel.moofit.module.mine.activity.MFAddPlanRemindActivity;
import com.brirevel.moofit.module.mine.activity.MFHealthRemindActivity;
import com.brirevel.moofit.module.mine.activity.MFPlanRepeatTimeActivity;
import com.brirevel.moofit.module.mine.entity.PlanRemindEntity;
import com.brirevel.moofit.module.others.db.CommentDBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import standin.ble.BandStandin;
import standin.ble.BleHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plan reminders on the health screen (add, the eight-plan limit, switch, delete) and on the older alarm screens. */
@RunWith(RobolectricTestRunner.class)
public class RemindersPlanTest {
    /**
     * Holds the server, band, app and userId used by every test; rebuilt in setUp for each test.
     */
    private RemindersApp a;

    @Before
    public void setUp() throws Exception {
        a = new RemindersApp();
    }

    @After
    public void tearDown() {
        // Closed after every test so that state from one test is not seen by the next.
        a.close();
    }

    /**
     * Kept so firstRow can pause and resume the same health screen that openHealth built.
     */
    private ActivityController<MFHealthRemindActivity> screen;

    private MFHealthRemindActivity openHealth() {
        screen = Robolectric.buildActivity(MFHealthRemindActivity.class).setup();
        // Waits for the screen's first plan-list request, so tests begin after its initial load.
        a.await("/remind/planRemind", 1);
        return screen.get();
    }

    /** Back on the health screen after adding a plan: its first row. */
    private ViewGroup firstRow() {
        // The pause and resume mimic coming back from the add screen; the assertion then requires
        // exactly one row.
        screen.pause().resume();
        ListView list = (ListView) screen.get().findViewById(R.id.health_envent_plan_envent_list);
        assertEquals(1, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row bound to position 0, so clicks
        // reach a real view.
        return (ViewGroup) list.getAdapter().getView(0, null, list);
    }

    /** The band's alarm switch bits (cmd 1 key 2), as last sent. */
    private int alarmSwitches() {
        // Payloads for cmd 1 key 2, oldest first. The tests read bit 0 of the last payload's first
        // byte for their single alarm; widening the byte sign-extends, but masking with & 1 is
        // unaffected.
        List<byte[]> sent = a.band.received(1, 2);
        return sent.get(sent.size() - 1)[0];
    }

    /** Adds a plan on Monday and Wednesday at 12:00 from the health screen. */
    private MFAddPlanRemindActivity addMondayWednesday(MFHealthRemindActivity health) {
        // Goes from the add button through the repeat-day screen and back, then saves. The helper
        // returns the add screen so callers can check that it finished.
        health.findViewById(R.id.health_envent_plan_add_btn).performClick();
        MFAddPlanRemindActivity add = RemindersApp.next(health, MFAddPlanRemindActivity.class);
        add.findViewById(R.id.add_plan_remind_act_plan_repeat_time_layout).performClick();
        Intent repeatIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        MFPlanRepeatTimeActivity repeat = Robolectric.buildActivity(MFPlanRepeatTimeActivity.class, repeatIntent).setup().get();
        ListView days = (ListView) repeat.findViewById(R.id.plan_repeate_act_listview);
        // Rows 0 and 2 are Monday and Wednesday: the server stores them as "[1,3]" and the band's
        // weekDays as bits 1 and 3.
        days.performItemClick(null, 0, 0);
        days.performItemClick(null, 2, 0);
        repeat.findViewById(R.id.title_return_btn).performClick();
        // Robolectric does not pass results between separately built activities, so the repeat
        // screen's result is handed to the add screen by hand.
        shadowOf(add).receiveResult(repeatIntent, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        add.findViewById(R.id.title_right_text).performClick();
        // Waits for one request more than the server already has, so the helper also works on a
        // second call, as in the ninth-plan case.
        a.await("/remind/addPlanRemind", a.server.received("/remind/addPlanRemind").size() + 1);
        return add;
    }

    @Test
    public void aNewPlanReachesServerDatabaseAndBandAndANinthIsRefused() {
        MFHealthRemindActivity health = openHealth();
        MFAddPlanRemindActivity add = addMondayWednesday(health);

        Map<String, String> plan = a.server.table("plan").get(0);
        assertEquals("[1,3]", plan.get("repeatTime"));
        assertEquals("12:00", plan.get("remindTime"));
        List<PlanRemindEntity> stored = CommentDBHelper.getInstance(a.app).getAllPlanRemind(a.userId);
        assertEquals(1, stored.size());
        assertEquals(Integer.parseInt(plan.get("id")), stored.get(0).getId());
        BandStandin.Alarm alarm = a.band.alarms().get(0);
        assertEquals(12, alarm.hour);
        // (1 << 1) | (1 << 3) = 2 + 8 = 10.
        assertEquals((1 << 1) | (1 << 3), alarm.weekDays);
        assertTrue(add.isFinishing());

        // Seven copies of the first row bring the server to eight plans before another add is
        // tried.
        for (int i = 0; i < 7; i++) {
            a.server.table("plan").add(new java.util.HashMap<>(plan));
        }
        // The helper still waits for the add request, so the refusal is checked after that request
        // reached the server: the table stays at 8, a toast is shown and the band keeps its one
        // alarm.
        addMondayWednesday(health);
        assertEquals(8, a.server.table("plan").size());
        assertEquals("最多添加8个闹钟", ShadowToast.getTextOfLatestToast());
        assertEquals(1, a.band.alarms().size());
    }

    @Test
    public void aSwitchThatMissedTheServerIsSentWhenTheHealthScreenOpensAgain() throws Exception {
        MFHealthRemindActivity health = openHealth();
        addMondayWednesday(health);
        // With the server stopped, the switch tap cannot reach it; 1500 ms of BleHost time lets
        // the attempt end, and the server row still has openStatus "1".
        a.server.stop();
        firstRow().findViewById(R.id.item_switch_alarm).performClick();
        BleHost.run(1500);
        assertEquals("1", a.server.table("plan").get(0).get("openStatus"));

        a.server.start();
        // Points the app at the restarted server: the endpoint property gets its URL and the app's
        // cached serverReqFactory is cleared before the health screen is built again.
        System.setProperty("moofit.endpoint", a.server.baseUrl());
        ReflectionHelpers.setField(a.app, "serverReqFactory", null);
        Robolectric.buildActivity(MFHealthRemindActivity.class).setup();
        a.await("/remind/editPlanRemind", 1);

        // The edit that missed the server arrives when the screen opens again; across these tests
        // "2" is the off state and "1" the on state.
        assertEquals("2", a.server.table("plan").get(0).get("openStatus"));
    }

    @Test
    public void switchingAPlanOffReachesServerAndBand() {
        addMondayWednesday(openHealth());
        // After the add, bit 0 of the last switch payload is set.
        assertEquals(1, alarmSwitches() & 1);

        firstRow().findViewById(R.id.item_switch_alarm).performClick();
        a.await("/remind/editPlanRemind", 1);

        assertEquals("2", a.server.table("plan").get(0).get("openStatus"));
        assertEquals(0, alarmSwitches() & 1);
        // Switching off must reach the server, the band's switch bit and the local table.
        assertEquals(2, CommentDBHelper.getInstance(a.app).getAllPlanRemind(a.userId).get(0).getOpenStatus());
    }

    @Test
    public void deletingAPlanRemovesItFromServerDatabaseBandAndList() {
        addMondayWednesday(openHealth());

        // Child 1 of the row is its swipe menu, and that menu's first child is the delete button;
        // the dialog's ok confirms the delete.
        ViewGroup swipeMenu = (ViewGroup) firstRow().getChildAt(1);
        swipeMenu.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        a.await("/remind/delPlanRemind", 1);

        assertTrue(a.server.table("plan").isEmpty());
        // getAllPlanRemind gives null, not an empty list, once no plan is left.
        assertEquals(null, CommentDBHelper.getInstance(a.app).getAllPlanRemind(a.userId));
        assertEquals(0, alarmSwitches() & 1);
        ListView list = (ListView) screen.get().findViewById(R.id.health_envent_plan_envent_list);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void anAlarmSetOnTheOlderAlarmScreenReachesTheBandWithItsDaysAndTime() {
        ActivityHealthRemind health = Robolectric.buildActivity(ActivityHealthRemind.class).setup().get();
        // The older flow: the alarm list, then the add screen, where setting_am_time opens a name
        // dialog, setting_pm_time opens the repeat days and setting_jiange_time is confirmed with
        // ok.
        RemindersApp.click(health, R.id.layout_alarm_click);
        ActivityAlarmPlanSetting plans = RemindersApp.next(health, ActivityAlarmPlanSetting.class);
        a.await("/remind/planRemind", 1);
        RemindersApp.click(plans, R.id.plan_add);
        ActivityAddAlarm add = RemindersApp.next(plans, ActivityAddAlarm.class);
        RemindersApp.click(add, R.id.setting_am_time);
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.text_edit)).setText("Run");
        nameDialog.findViewById(R.id.ok).performClick();
        RemindersApp.click(add, R.id.setting_pm_time);
        Intent repeatIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        ActivityRepeatdate repeat = Robolectric.buildActivity(ActivityRepeatdate.class, repeatIntent).setup().get();
        RemindersApp.click(repeat, R.id.click_mon);
        RemindersApp.click(repeat, R.id.click_wed);
        // The repeat screen sets its result on the back key, which is then handed to the add
        // screen manually.
        repeat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(add).receiveResult(repeatIntent, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        RemindersApp.click(add, R.id.setting_jiange_time);
        RemindersApp.ok();
        RemindersApp.click(add, R.id.alarm_done);
        a.await("/remind/addPlanRemind", 1);

        assertEquals("[1,3]", a.server.table("plan").get(0).get("repeatTime"));
        BandStandin.Alarm alarm = a.band.alarms().get(0);
        // Chosen days make the alarm repeat. No time is picked, so 8:00 is the time this screen
        // uses by itself.
        assertFalse(alarm.oneShot);
        assertEquals("Run", alarm.name);
        assertEquals(8, alarm.hour);
        assertEquals(0, alarm.minute);
        assertEquals((1 << 1) | (1 << 3), alarm.weekDays);
    }

    /**
     * The older alarm list, showing one plan the server holds in slot 0: a one-time alarm unless
     * plan already has a repeatTime.
     */
    private ActivityAlarmPlanSetting olderListWith(Map<String, String> plan, String openStatus) {
        // Fixed id and name. putIfAbsent keeps a repeatTime set by the caller and otherwise uses
        // "[0]", the one-time case. The row is added before the activity is built, so its first
        // list request returns it.
        plan.put("id", "50");
        plan.put("userId", "" + a.userId);
        plan.put("planName", "Trip");
        plan.putIfAbsent("repeatTime", "[0]");
        plan.put("remindTime", "2026-12-20 07:30");
        plan.put("openStatus", openStatus);
        plan.put("numbers", "0");
        a.server.table("plan").add(plan);
        older = Robolectric.buildActivity(ActivityAlarmPlanSetting.class).setup();
        a.await("/remind/planRemind", 1);
        return older.get();
    }

    /**
     * Kept so the delete test can pause and resume the same list screen.
     */
    private ActivityController<ActivityAlarmPlanSetting> older;

    @Test
    public void aDeleteTheServerRefusesKeepsTheAlarmAndAResumedListStillOpensIt() {
        ListView list = (ListView) olderListWith(new java.util.HashMap<>(), "1").findViewById(R.id.listView);
        // Clearing the server table makes the delete fail there: the row stays in the list and the
        // band gets no new switch payload.
        a.server.table("plan").clear();
        int switches = a.band.received(1, 2).size();
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_delete_alarm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        a.await("/remind/delPlanRemind", 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(switches, a.band.received(1, 2).size());

        // a tap before the list comes again on resume opens the alarm shown
        older.pause().resume();
        // After the resume, a tap on row 0 must still start ActivityAddAlarm for the alarm shown.
        list.performItemClick(null, 0, 0);
        assertEquals(ActivityAddAlarm.class.getName(), shadowOf(older.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAlarmThatIsOffIsSwitchedOnFromTheOlderList() {
        Map<String, String> plan = new java.util.HashMap<>();
        plan.put("repeatTime", "[1,3]");
        ActivityAlarmPlanSetting plans = olderListWith(plan, "2");
        ListView list = (ListView) plans.findViewById(R.id.listView);
        // two days that are not the weekend are listed
        assertTrue(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_alram_info)).getText().toString().startsWith("Trip 周一  周三"));

        list.getAdapter().getView(0, null, list).findViewById(R.id.item_switch_alarm).performClick();
        a.await("/remind/editPlanRemind", 1);

        // plan is the same map object as the server row, so an edit the server applies shows up in
        // it directly.
        assertEquals("1", plan.get("openStatus"));
        assertEquals(1, alarmSwitches() & 1);
    }

    @Test
    public void editingAOneTimeAlarmOnTheOlderScreenKeepsItsDateAndTime() {
        Map<String, String> plan = new java.util.HashMap<>();
        ActivityAlarmPlanSetting plans = olderListWith(plan, "1");
        ((ListView) plans.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        ActivityAddAlarm edit = RemindersApp.next(plans, ActivityAddAlarm.class);
        RemindersApp.click(edit, R.id.alarm_done);
        a.await("/remind/editPlanRemind", 1);

        assertEquals("2026-12-20 07:30", plan.get("remindTime"));
        BandStandin.Alarm alarm = a.band.alarms().get(0);
        assertTrue(alarm.oneShot);
        // utc % 86400 is seconds since UTC midnight: 7 × 3600 + 30 × 60 = 27000, which matches the
        // 07:30 time of day in remindTime.
        assertEquals(7 * 3600 + 30 * 60, alarm.utc % 86400);
    }
}
