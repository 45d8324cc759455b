/*
 * Robolectric tests that drive the login, language, change-password and logout screens through
 * real clicks and taps, then check toasts, the shared DataStore and what the PlatformServer
 * accepts. Each test enters through AppTest's launcher with startApp or login, and follows every
 * screen change with next, so the screen being read must already have started the expected
 * activity. Checks on server replies poll through waitFor, waitFinishing or waitToast, because
 * those replies are handled on other threads. Checks that fail before any request is sent read the
 * latest toast at once. Values written to store() before startApp decide which screen the launcher
 * opens.
 */
package com.online.sconline;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.online.sconline.activities.ScLiveChangePasswdActivity;
import com.online.sconline.activities.ScLiveLanguageActivity;
import com.online.sconline.activities.ScLiveLoginActivity;
import com.online.sconline.activities.ScLiveMainActivity;
import com.online.sconline.activities.ScLiveMainImeiActivity;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1, J2, J3, J12, J13: log in by account and by IMEI, language, change password, log out; 401. */
public class AccountTest extends AppTest {

    /**
     * Reaches the application's own DataStore through its component, so what a test writes here is
     * what the activities read, and what they save can be asserted.
     */
    private DataStore store() {
        return ((BaseApplication) RuntimeEnvironment.getApplication()).applicationComponent().dataStore();
    }

    /** The HTTP status the stand-in server gives a call made with this token. */
    private int status(String token) throws Exception {
        // Calls a token-checked endpoint directly, outside the app, so a test can see whether the
        // server still honours a token: login tests expect 200, and logout expects 401 for the
        // token saved before it.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/mapi/fence/GetFenceList").openConnection();
        c.setRequestProperty("token", token);
        return c.getResponseCode();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes a View instead of an Activity so the same lookup works inside a dialog's decor view or
     * inside one settings row's layout.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Reads the hint rather than the text, because the hint shows both the login mode (account or
     * IMEI) and the current language even when the field is filled.
     */
    private static String nameHint(Activity login) {
        return ((EditText) login.findViewById(R.id.editt_login_user_name)).getHint().toString();
    }

    /** A tap on a settings button: the finger goes down and up on it. */
    private static void touch(Activity activity, int id) {
        press(activity, id, MotionEvent.ACTION_UP);
    }

    /** A press on a view that ends with the given action: UP lifts the finger on it, CANCEL goes elsewhere. */
    private static void press(Activity activity, int id, int end) {
        // Both events share one timestamp and one point, so the view sees a single short gesture
        // that ends with UP (a tap) or CANCEL (a press that leaves); the looper is then idled so
        // work posted by the view runs before the caller checks.
        long now = SystemClock.uptimeMillis();
        View view = activity.findViewById(id);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, end, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The settings tab's button: opens the screen it starts. */
    private static <T extends Activity> T fromSettings(Activity main, int button, Class<T> expected) {
        // The settings tab is clicked first so its rows are the ones on screen before one of them
        // is tapped.
        click(main, R.id.btn_main_activity_settings);
        touch(main, button);
        return next(main, expected);
    }

    /**
     * The activity finishes only after a server reply arrives on another thread, so this polls the
     * flag instead of reading it once.
     */
    private static void waitFinishing(final Activity activity) throws Exception {
        waitFor(activity + " to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * Passes only when the latest toast has this text; an earlier toast with the same words does
     * not count once another has replaced it.
     */
    private static void waitToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static ScLiveChangePasswdActivity changePassword(Activity main, String old, String pwd, String again) {
        ScLiveChangePasswdActivity change = fromSettings(main, R.id.layout_changepasswd, ScLiveChangePasswdActivity.class);
        save(change, old, pwd, again);
        return change;
    }

    /**
     * The three fields are filled in screen order before Save is clicked; the screen stays open
     * after a rejected try, so the same call can retry with new values.
     */
    private static void save(Activity change, String old, String pwd, String again) {
        type(change, R.id.etx_change_passwd_activity_user_passwd_old, old);
        type(change, R.id.etx_change_passwd_activity_user_passwd_one, pwd);
        type(change, R.id.etx_change_passwd_activity_user_passwd_two, again);
        click(change, R.id.btn_change_passwd_activity_passwd_store);
    }

    /**
     * The item is clicked with a null view and with its position as the id. Choosing a language
     * starts the language screen again, so the fresh instance is returned; index 0 gives 简体中文, 1
     * English and 3 Français in the tests below.
     */
    private static ScLiveLanguageActivity chooseLanguage(ScLiveLanguageActivity language, int index) {
        ((ListView) language.findViewById(R.id.listview_language_list)).performItemClick(null, index, index);
        ShadowLooper.idleMainLooper();
        return next(language, ScLiveLanguageActivity.class);
    }

    @Test
    public void accountLoginIsSavedForTheNextStart() throws Exception {
        // A successful account login must store the name and user type 0, leave a token the server
        // accepts, and make the next start skip the login screen; startApp fails if any other
        // screen opens.
        login("fleet", "fleet123", false, ScLiveMainActivity.class);
        assertTrue(ShadowToast.showedToast("Logged in"));
        assertEquals("fleet", store().getEmail());
        assertEquals(0, store().getUserType());
        assertEquals(200, status(store().getAccessToken()));
        startApp(ScLiveMainActivity.class);
    }

    @Test
    public void imeiLoginAfterTheCheckboxesRefillEachTypesName() throws Exception {
        // Both stored names are set before the launcher runs, so the login screen can refill the
        // name field from the right one when the mode changes.
        store().setEmail("fleet");
        store().setUserNameForImei("868120145233619");
        ScLiveLoginActivity login = (ScLiveLoginActivity) startApp(ScLiveLoginActivity.class);
        assertEquals("fleet", text(login, R.id.editt_login_user_name));
        click(login, R.id.login_activity_cbox_two);
        assertEquals("868120145233619", text(login, R.id.editt_login_user_name));
        assertEquals("Device IMEI", nameHint(login));
        // Checkbox one restores account mode and unchecks checkbox two, so the two boxes act as
        // one choice; checkbox two is clicked again before typing so the login goes out in IMEI
        // mode.
        click(login, R.id.login_activity_cbox_one);
        assertEquals("fleet", text(login, R.id.editt_login_user_name));
        assertEquals("Account", nameHint(login));
        assertFalse(((CheckBox) login.findViewById(R.id.login_activity_cbox_two)).isChecked());
        click(login, R.id.login_activity_cbox_two);
        type(login, R.id.editt_login_user_passwd, "233619");
        click(login, R.id.btn_login);
        waitFinishing(login);
        // An IMEI login opens the device main screen and stores user type 1, unlike the account
        // login's type 0.
        next(login, ScLiveMainImeiActivity.class);
        assertEquals(1, store().getUserType());
        assertEquals(200, status(store().getAccessToken()));
    }

    @Test
    public void languageFromLoginAndFromSettings() throws Exception {
        ScLiveLoginActivity login = (ScLiveLoginActivity) startApp(ScLiveLoginActivity.class);
        click(login, R.id.txtv_login_selected_language);
        // Choosing a language on the login flow finishes the login screen, and going back builds a
        // new login screen whose hint is in the chosen language.
        ScLiveLanguageActivity language = chooseLanguage(next(login, ScLiveLanguageActivity.class), 0);
        assertTrue(login.isFinishing());
        assertEquals("简体中文", text(language, R.id.txtv_now_selected_languag));
        click(language, R.id.imgv_activity_language_back);
        login = next(language, ScLiveLoginActivity.class);
        assertEquals("请输入账号", nameHint(login));

        type(login, R.id.editt_login_user_name, "fleet");
        type(login, R.id.editt_login_user_passwd, "fleet123");
        click(login, R.id.btn_login);
        waitFinishing(login);
        ScLiveMainActivity main = next(login, ScLiveMainActivity.class);
        // Index 1 stores language 1 and finishes the main screen; going back gives a new main
        // screen whose settings row reads in English.
        language = chooseLanguage(fromSettings(main, R.id.layout_selected_language, ScLiveLanguageActivity.class), 1);
        assertEquals(1, store().getCurrentlanguage());
        assertTrue(main.isFinishing());
        click(language, R.id.imgv_activity_language_back);
        main = next(language, ScLiveMainActivity.class);
        click(main, R.id.btn_main_activity_settings);
        assertEquals("Change password", text(main.findViewById(R.id.layout_changepasswd), R.id.textv_top_image_view));
    }

    @Test
    public void frenchChosenOnTheLanguageScreenShowsOnLogin() throws Exception {
        ScLiveLoginActivity login = (ScLiveLoginActivity) startApp(ScLiveLoginActivity.class);
        click(login, R.id.txtv_login_selected_language);
        // Index 3 is French; both the hint and the login button are relabelled when the new login
        // screen is built.
        ScLiveLanguageActivity language = chooseLanguage(next(login, ScLiveLanguageActivity.class), 3);
        assertEquals("Français", text(language, R.id.txtv_now_selected_languag));
        click(language, R.id.imgv_activity_language_back);
        login = next(language, ScLiveLoginActivity.class);
        assertEquals("Compte", nameHint(login));
        assertEquals("Se connecter", text(login, R.id.btn_login));
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        ScLiveMainActivity main = login("fleet", "fleet123", false, ScLiveMainActivity.class);
        ScLiveChangePasswdActivity change = changePassword(main, "fleet123", "new456", "new456");
        waitFinishing(change);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // Clearing the login flag makes the next launch show the login screen instead of the main
        // one, so the new password is checked against the server.
        store().setLogin(false);
        login("fleet", "new456", false, ScLiveMainActivity.class);
    }

    @Test
    public void deviceUserChangesTheDevicePassword() throws Exception {
        // Passing true selects IMEI mode, so the old password here is the device's, and the new
        // one must let the same device log in again.
        ScLiveMainImeiActivity main = login("868120145233635", "233635", true, ScLiveMainImeiActivity.class);
        waitFinishing(changePassword(main, "233635", "dev789", "dev789"));
        store().setLogin(false);
        login("868120145233635", "dev789", true, ScLiveMainImeiActivity.class);
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        ScLiveMainActivity main = login("fleet", "fleet123", false, ScLiveMainActivity.class);
        // The token is kept before logging out so it can be sent to the server afterwards and
        // shown to be refused.
        String token = store().getAccessToken();
        click(main, R.id.btn_main_activity_settings);
        touch(main, R.id.layout_exit_login);
        // Cancel must only close the dialog; the second tap then opens a new confirmation, and
        // only its OK logs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_button_id).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        touch(main, R.id.layout_exit_login);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Log out now?", text(confirm.getWindow().getDecorView(), R.id.txt_dialog_text));
        confirm.findViewById(R.id.dialog_ok_button_id).performClick();
        waitFinishing(main);
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
        // Logout clears the login flag and token locally, the server refuses the old token, and
        // the next login screen still shows the account name.
        assertFalse(store().getLogin());
        assertEquals("", store().getAccessToken());
        assertEquals(401, status(token));
        assertEquals("fleet", text(startApp(ScLiveLoginActivity.class), R.id.editt_login_user_name));
    }

    @Test
    public void emptyNameOrPasswordSendsNothing() {
        ScLiveLoginActivity login = (ScLiveLoginActivity) startApp(ScLiveLoginActivity.class);
        // With an empty name the check fails before the password is looked at; a password of only
        // spaces is refused like an empty one.
        click(login, R.id.btn_login);
        assertEquals("Please enter your account", ShadowToast.getTextOfLatestToast());
        type(login, R.id.editt_login_user_name, "fleet");
        type(login, R.id.editt_login_user_passwd, "  ");
        click(login, R.id.btn_login);
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        // No dialog at all means the wait dialog never opened, which the test takes as proof that
        // no request was made.
        assertNull("no wait dialog, no request", ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndStays() throws Exception {
        ScLiveLoginActivity login = (ScLiveLoginActivity) startApp(ScLiveLoginActivity.class);
        type(login, R.id.editt_login_user_name, "fleet");
        type(login, R.id.editt_login_user_passwd, "fleet124");
        click(login, R.id.btn_login);
        // The refusal comes back from the server and is shown as the server sent it; the screen
        // stays and no login is stored.
        waitToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(store().getLogin());
    }

    @Test
    public void changePasswordChecks() throws Exception {
        ScLiveMainActivity main = login("fleet", "fleet123", false, ScLiveMainActivity.class);
        // Local checks run in order (old password empty, repeat empty, passwords differ) and each
        // shows its toast at once with no wait; only a wrong old password reaches the server, and
        // its refusal keeps the screen open.
        ScLiveChangePasswdActivity change = changePassword(main, "", "new456", "new456");
        assertEquals("Please enter the old password", ShadowToast.getTextOfLatestToast());
        save(change, "fleet123", "new456", "");
        assertEquals("Please enter the new password", ShadowToast.getTextOfLatestToast());
        save(change, "fleet123", "new456", "new457");
        assertEquals("The new passwords do not match", ShadowToast.getTextOfLatestToast());
        save(change, "fleet12", "new456", "new456");
        waitToast("原密码错误");
        assertFalse(change.isFinishing());
    }

    @Test
    public void unauthorizedLeadsBackToLogin() throws Exception {
        // A stored login with a token the server rejects makes the launcher open the main screen;
        // its first request gets 401, which shows the localized unauthorized message and returns
        // to the login screen.
        store().setLogin(true);
        store().setAccessToken("expired");
        store().setUserType(0);
        Activity main = startApp(ScLiveMainActivity.class);
        waitFinishing(main);
        assertEquals(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized),
                ShadowToast.getTextOfLatestToast());
        next(main, ScLiveLoginActivity.class);
    }

    @Test
    public void passwordsTravelInTheRequestBodyNotInTheUrl() throws Exception {
        ScLiveMainActivity main = login("fleet", "fleet123", false, ScLiveMainActivity.class);
        waitFinishing(changePassword(main, "fleet123", "new456", "new456"));
        // The recorded request URLs must include both the login and the change-password calls, and
        // neither the old nor the new password may appear in any of them.
        String urls = server.requests().toString();
        assertTrue(urls, urls.contains("/mapi/login?") && urls.contains("/mapi/changepass?"));
        assertFalse(urls, urls.contains("fleet123") || urls.contains("new456"));
    }

    /** J12, J13: the settings buttons act once on a tap, and not on a press that ends elsewhere. */
    @Test
    public void settingsButtonsActOnceOnATap() throws Exception {
        ScLiveMainActivity main = login("fleet", "fleet123", false, ScLiveMainActivity.class);
        click(main, R.id.btn_main_activity_settings);
        // The count is taken after settings opens, so only dialogs shown by the presses below
        // change it.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Presses that end in CANCEL must neither open a dialog nor start an activity.
        press(main, R.id.layout_exit_login, MotionEvent.ACTION_CANCEL);
        press(main, R.id.layout_changepasswd, MotionEvent.ACTION_CANCEL);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(main).getNextStartedActivity());
        touch(main, R.id.layout_exit_login);
        // One tap gives exactly one new dialog; after following the one started activity, none is
        // left queued, so a tap never starts the screen twice.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        touch(main, R.id.layout_changepasswd);
        next(main, ScLiveChangePasswdActivity.class);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
