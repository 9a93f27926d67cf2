/*
 * Walks the login module's screens in the order a user meets them, moving on only through the
 * activities the app itself starts, which next() opens. Accounts are made directly in AppServer's
 * tables, and outcomes are read back from both the server rows and SharedPreUtils, so a test fails
 * if either side is left unchanged. The server is pointed at before every test. Third-party
 * sign-in goes through the ShareSDK Weibo account, which is cleared after every test.
 */
package com.brirevel.moofit.module.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.brirevel.moofit.R;
import com.brirevel.moofit.module.login.activity.ActivityForgot;
import com.brirevel.moofit.module.login.activity.ActivityLogin;
import com.brirevel.moofit.module.login.activity.ActivityLogo;
import com.brirevel.moofit.module.login.activity.ActivityRegist;
import com.brirevel.moofit.module.login.activity.ActivitySuccseTips;
import com.brirevel.moofit.module.login.activity.MFSeleteUnitActivity;
import com.brirevel.moofit.module.mine.activity.ActivityChangePsw;
import com.brirevel.moofit.module.mine.activity.ActivityPersonal;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.windows.ActivityMain;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.brirevel.moofit.module.login.LoginFlow.*;
import static org.junit.Assert.*;

/**
 * The start chain as a user goes through it: splash, log in, register, reset and change the
 * password, third-party sign-in, profile and log out, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJourneyTest {
    /**
     * Counts emails made in this class. Together with the nano time, it keeps each address
     * distinct, because the server is kept between tests and earlier users may still exist.
     */
    private static int accounts;

    @Before
    public void pointTheAppAtTheServer() {
        server();
    }

    @After
    public void noWeiboAccount() {
        // Clears the account set by thirdPartyLoginOfANewUserAsksForUnits, so later tests see no
        // Weibo account.
        ShareSDK.setAccount(SinaWeibo.NAME, null, null, null, null, null);
    }

    private static String newEmail() {
        // For example, the third call gives user3- followed by the nano time and @moofit.test.
        return "user" + (++accounts) + "-" + System.nanoTime() + "@moofit.test";
    }

    private static SharedPreUtils prefs() {
        return SharedPreUtils.getInstance(app());
    }

    private Activity splashToLogin() {
        launch(ActivityLogo.class);
        passSplash();
        Activity next = next();
        // With no stored user the splash must lead to ActivityLogin; splashOpensMainWithStoredUser
        // covers the other branch.
        assertTrue(next instanceof ActivityLogin);
        return next;
    }

    private Activity logIn(String email, String password) {
        Activity login = splashToLogin();
        type(login, R.id.edit_user, email);
        type(login, R.id.edit_paw, password);
        click(login, R.id.login);
        // The login screen is returned still open, so callers can check what it shows after the
        // click.
        return login;
    }

    @Test
    public void splashOpensLoginWithoutStoredUser() {
        splashToLogin();
    }

    @Test
    public void splashOpensMainWithStoredUser() {
        // Only the stored id is set, with no matching server user, and the splash is still
        // expected to pick ActivityMain.
        prefs().saveUserID(42);
        launch(ActivityLogo.class);
        passSplash();
        assertTrue(next() instanceof ActivityMain);
    }

    @Test
    public void emailLoginOpensMainAndKeepsTheUser() {
        String email = newEmail();
        int userId = server().addUser(email, "secret1");
        // This params row gives the user a walk goal of 8000 and units "2", the value the imperial
        // choice writes in MeAccountTest. The page should therefore show 8000 after the target
        // label and a distance ending in mi.
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + userId);
        params.put("walkGoal", "8000");
        params.put("units", "2");
        server().table("params").add(params);
        logIn(email, "secret1");
        Activity main = next();
        assertTrue(main instanceof ActivityMain);
        assertEquals(userId, prefs().getUserId());
        assertEquals(1, prefs().getIsLogin());
        // ActivityMain hosts its tabs through the LocalActivityManager. The current one is waited
        // on because the goal and units arrive from the server after it opens.
        Activity steps = ((ActivityMain) main).getLocalActivityManager().getCurrentActivity();
        await("the server's goal and units", () -> (app().getString(R.string.target) + " 8000").equals(((TextView) steps.findViewById(R.id.text_taget)).getText().toString())
                && ((TextView) steps.findViewById(R.id.text_km_total)).getText().toString().endsWith("mi"));
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() {
        String email = newEmail();
        server().addUser(email, "secret1");
        Activity login = logIn(email, "wrong");
        // The server's rejection must show as the error_code_102 text, with no activity started
        // and the login screen left open.
        await("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app().getString(R.string.error_code_102), ShadowToast.getTextOfLatestToast());
        assertTrue(startedNothing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emailRegistrationLeadsThroughUnitsAndProfileToMain() {
        Activity login = splashToLogin();
        click(login, R.id.register);
        Activity regist = next();
        assertTrue(regist instanceof ActivityRegist);
        String email = newEmail();
        type(regist, R.id.edit_regist_user, email);
        click(regist, R.id.text_getcode);
        // The verification code is taken from AppServer once the request for it has arrived.
        await("the code", () -> server().lastCode(email) != null);
        type(regist, R.id.edit_regist_vcode, server().lastCode(email));
        type(regist, R.id.edit_regist_psw, "secret2");
        // register_check is ticked before register is clicked, in the order a user would do it.
        click(regist, R.id.register_check);
        click(regist, R.id.register);
        Activity units = next();
        assertTrue(units instanceof MFSeleteUnitActivity);
        // A user id is already stored at this point, before units and profile are filled in.
        assertTrue(prefs().getUserId() > 0);
        click(units, R.id.selete_unit_act_metric_layout);
        Activity personal = next();
        assertTrue(personal instanceof ActivityPersonal);
        // Picking metric is expected to set units to 1 in MFUserManager before the profile opens.
        assertEquals(1, MFUserManager.getInstance().getParamSetsInfo().getUnits());
        await("the profile", () -> ((EditText) personal.findViewById(R.id.edit_nikename)).getText().toString().contains("@"));
        type(personal, R.id.edit_nikename, "Moo");
        click(personal, R.id.right_text);
        assertTrue(next() instanceof ActivityMain);
        // The saved nickname is checked on the server's user row, found by email.
        await("the nickname", () -> "Moo".equals(server().find("user", "email", email).get("nickname")));
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() {
        String email = newEmail();
        server().addUser(email, "old-secret");
        Activity login = splashToLogin();
        click(login, R.id.forgot_psw);
        Activity forgot = next();
        assertTrue(forgot instanceof ActivityForgot);
        type(forgot, R.id.edit_regist_user, email);
        click(forgot, R.id.text_getcode);
        await("the code", () -> server().lastCode(email) != null);
        type(forgot, R.id.edit_regist_vcode, server().lastCode(email));
        type(forgot, R.id.edit_regist_psw, "new-secret");
        click(forgot, R.id.register);
        // ActivityForgot finishes after the reset and returns to the login screen that is still
        // open, so the new password is typed there and not into a fresh one.
        await("the reset", forgot::isFinishing);
        type(login, R.id.edit_user, email);
        type(login, R.id.edit_paw, "new-secret");
        click(login, R.id.login);
        assertTrue(next() instanceof ActivityMain);
    }

    @Test
    public void thirdPartyLoginOfANewUserAsksForUnits() {
        // The nano time in the account id makes a new third-party user each run, and a new user
        // must be asked for units.
        ShareSDK.setAccount(SinaWeibo.NAME, "wb-" + System.nanoTime(), "token", "Weibo Moo", "http://127.0.0.1/icon.png", "w");
        Activity login = splashToLogin();
        click(login, R.id.clik_weibo);
        assertTrue(next() instanceof MFSeleteUnitActivity);
        assertTrue(prefs().getUserId() > 0);
        assertEquals("1", prefs().getString("thirdLogin", null));
    }

    /** The profile page once it shows what the server holds (the nickname starts as the email). */
    private Activity personal(String fromHome) {
        // The fromHome extra is passed as given; these tests use "2".
        Intent intent = new Intent(app(), ActivityPersonal.class).putExtra("fromHome", fromHome);
        Activity personal = launch(ActivityPersonal.class, intent);
        EditText nickname = (EditText) personal.findViewById(R.id.edit_nikename);
        await("the profile", () -> nickname.getText().toString().contains("@"));
        return personal;
    }

    private String loggedIn(String password) {
        // Creates a server user and logs in through the splash, returning the email for later
        // checks on the server row.
        String email = newEmail();
        server().addUser(email, password);
        logIn(email, password);
        assertTrue(next() instanceof ActivityMain);
        return email;
    }

    @Test
    public void profileEditsReachTheServer() {
        String email = loggedIn("secret3");
        Activity personal = personal("2");
        // A user made by addUser is expected to show this birthday before any edit.
        assertEquals("01/01/1990", ((TextView) personal.findViewById(R.id.both_select)).getText().toString());
        click(personal, R.id.both_layout);
        // Each picker dialog is confirmed unchanged through its ok_dialog button.
        click(ShadowDialog.getLatestDialog(), R.id.ok_dialog);
        click(personal, R.id.take_photo);
        click(personal, R.id.text_cancel);
        // Cancelling the photo choice must hide sethead_view again.
        assertEquals(View.GONE, personal.findViewById(R.id.sethead_view).getVisibility());
        click(personal, R.id.sex_layout);
        click(ShadowDialog.getLatestDialog(), R.id.ok_dialog);
        // The nickname field must take a click, through LoginFlow's clickable check, before text
        // is typed.
        click(personal, R.id.edit_nikename);
        type(personal, R.id.edit_nikename, "Moo");
        // Leaving by back is expected to save the profile, which the wait on the server row
        // checks.
        click(personal, R.id.back);
        await("the saved profile", () -> "Moo".equals(server().find("user", "email", email).get("nickname")));
    }

    @Test
    public void changedPasswordLogsInAfterTheSuccessPage() {
        String email = loggedIn("secret4");
        Activity personal = personal("2");
        click(personal, R.id.uesrmanage_layout);
        Activity change = next();
        assertTrue(change instanceof ActivityChangePsw);
        type(change, R.id.edit_old_paw, "secret4");
        type(change, R.id.edit_new_paw, "secret5");
        click(change, R.id.save);
        Activity tips = next();
        assertTrue(tips instanceof ActivitySuccseTips);
        // Leaving the success page is expected to reopen login with the stored user id cleared to
        // 0.
        click(tips, R.id.succse_but);
        Activity login = next();
        assertTrue(login instanceof ActivityLogin);
        assertEquals(0, prefs().getUserId());
        type(login, R.id.edit_user, email);
        type(login, R.id.edit_paw, "secret5");
        click(login, R.id.login);
        assertTrue(next() instanceof ActivityMain);
    }

    @Test
    public void logoutClearsTheStoredUserSoTheSplashShowsLogin() {
        loggedIn("secret6");
        Activity personal = personal("2");
        // Logging out takes two clicks: text_exit, then ok in the confirm dialog.
        click(personal, R.id.text_exit);
        click(ShadowDialog.getLatestDialog(), R.id.ok);
        assertTrue(next() instanceof ActivityLogin);
        assertEquals(0, prefs().getIsLogin());
        // After logout the splash must again lead to login, as it does with no stored user.
        splashToLogin();
    }
}
