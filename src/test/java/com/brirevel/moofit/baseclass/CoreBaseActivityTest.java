/*
 * Checks MFBaseActivity under Robolectric, with one subclass acting as both the sending and the
 * receiving page. The title set in initialize must appear in the title bar. A Bundle given to
 * forwardReturnData must reach the started page through getScenesVO. A Bundle given to
 * finishReturnData must come back through getReturnData on the result intent.
 */
package com.brirevel.moofit.baseclass;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brirevel.moofit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MFBaseActivity, base of the unit, device, plan and tab screens: title bar, page parameters
 * ("paramsdata") and returned data ("returndata").
 */
@RunWith(RobolectricTestRunner.class)
public class CoreBaseActivityTest {
    /** A page as the MFBaseActivity screens write it: title set in initialize, own layout. */
    public static class TitledPage extends MFBaseActivity {
        @Override
        protected void initialize(MFBassTitleModel titleModel, int layoutResID, int titleID) {
            titleModel.setTitleText("Units");
            super.initialize(titleModel, R.layout.loading_dailog_layout, titleID);
        }
    }

    @Test
    public void mfBasePagesShowTheTitleAndPassParamsAndResults() {
        TitledPage page = Robolectric.buildActivity(TitledPage.class).setup().get();
        assertEquals("Units", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        // Finding this progress bar shows that the layout passed to super is the one that was
        // inflated.
        assertNotNull(page.findViewById(R.id.loading_dailog_progressbar));

        Bundle params = new Bundle();
        params.putString("plan", "walk");
        page.forwardReturnData(TitledPage.class, params, 100);
        Intent sent = shadowOf(page).getNextStartedActivity();
        // The captured intent is replayed into a fresh page, the way the system would start it.
        TitledPage next = Robolectric.buildActivity(TitledPage.class, sent).setup().get();
        assertEquals("walk", next.getScenesVO().getString("plan"));

        Bundle back = new Bundle();
        back.putString("days", "1,3");
        // The 200 becomes the result code checked below; finishing is checked only after the title
        // bar's return button is clicked.
        next.finishReturnData(back, 200);
        next.findViewById(R.id.title_return_btn).performClick();
        assertTrue(next.isFinishing());
        Intent result = shadowOf(next).getResultIntent();
        assertEquals(200, shadowOf(next).getResultCode());
        assertEquals("1,3", page.getReturnData(result).getString("days"));
    }

}
