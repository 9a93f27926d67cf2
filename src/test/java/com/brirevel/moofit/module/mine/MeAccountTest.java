/*
 * Checks two screens of the mine module against AppServer. Text sent from the feedback page must
 * reach the server along with the user's id. The imperial choice on the unit setting page must
 * reach both the server's params row and MFUserManager. Each test takes the server from
 * MeServer.start and signs in a new user, whose id is kept for the server checks.
 */
package com.brirevel.moofit.module.mine;

import android.widget.EditText;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.mine.activity.ActivityFeedBook;
import com.brirevel.moofit.module.mine.activity.MFUnitSettingActivity;
import com.brirevel.moofit.windows.ActivityMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.Map;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeAccountTest {
    private AppServer server;
    private int userId;

    @Before
    public void setUp() {
        server = MeServer.start();
        // The nano time makes a new email, and so a new user, for every test.
        userId = MeServer.signIn("me" + System.nanoTime() + "@example.com");
    }

    @Test
    public void feedbackReachesTheServerAndAnEmptyTextIsRefused() {
        ActivityFeedBook feedback = Robolectric.buildActivity(ActivityFeedBook.class).setup().get();
        // sent is read again after the taps, so the test relies on received giving a list that
        // grows as requests arrive.
        List<Map<String, String>> sent = server.received("/common/feedback");
        int before = sent.size();

        // The first tap is made with the field empty and the second with spaces only; neither may
        // send a request.
        MeServer.tap(feedback.findViewById(R.id.submit));
        ((EditText) feedback.findViewById(R.id.edt_operator_name)).setText("   ");
        MeServer.tap(feedback.findViewById(R.id.submit));
        assertEquals(before, sent.size());

        ((EditText) feedback.findViewById(R.id.edt_operator_name)).setText("The band lost a night of sleep");
        MeServer.tap(feedback.findViewById(R.id.submit));
        assertTrue(MeServer.waitFor(() -> "Thank you, your feedback was sent".equals(ShadowToast.getTextOfLatestToast())));
        // The page finishes some time after the toast; two seconds of looper time let that delay
        // pass.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(feedback.isFinishing());
        // The accepted request is the first one after the count taken before the taps.
        Map<String, String> row = sent.get(before);
        assertEquals("The band lost a night of sleep", row.get("contents"));
        assertEquals("" + userId, row.get("userId"));

        // a screen left before the answer comes takes it without a crash
        ActivityController<ActivityFeedBook> left = Robolectric.buildActivity(ActivityFeedBook.class).setup();
        ((EditText) left.get().findViewById(R.id.edt_operator_name)).setText("Left early");
        int toasts = ShadowToast.shownToastCount();
        MeServer.tap(left.get().findViewById(R.id.submit));
        // The page is destroyed right after the tap, before the looper has run the reply. The
        // reply must still produce a toast.
        left.pause().stop().destroy();
        assertTrue(MeServer.waitFor(() -> ShadowToast.shownToastCount() > toasts));
        assertEquals("Left early", sent.get(before + 1).get("contents"));
    }

    @Test
    public void imperialReachesTheServerAndTheWeightTabShowsPounds() {
        MFUnitSettingActivity units = Robolectric.buildActivity(MFUnitSettingActivity.class).setup().get();
        // A new user starts metric, so the click below is a real change.
        assertTrue(MFUserManager.getInstance().isMetric());

        units.findViewById(R.id.selete_unit_act_imperial_layout).performClick();
        // Waited on, since the change reaches MFUserManager asynchronously.
        assertTrue(MeServer.waitFor(() -> !MFUserManager.getInstance().isMetric()));

        // Imperial is stored on the server as units "2".
        assertEquals("2", server.find("params", "userId", "" + userId).get("units"));
        assertTrue(units.findViewById(R.id.selete_unit_act_imperial).isShown());
        assertFalse(units.findViewById(R.id.selete_unit_act_metric_img).isShown());

        // visible() attaches the window, so the tab bar is laid out and its tab can be found and
        // clicked.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().visible().get();
        MeServer.byText(main.findViewById(R.id.main_tab_bar), "Weight").performClick();
        ShadowLooper.idleMainLooper();
        // The weight tab, now current, must show lb for imperial.
        assertEquals("lb", ((TextView) main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.text_weight_unit)).getText().toString());
    }
}
