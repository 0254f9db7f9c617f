/*
 * Robolectric tests of the user center activity against the local SdkServer. Child pages open over
 * the tab pager and close step by step with back. Real-name verification checks input locally,
 * shows a masked number when reopened, and reports a number bound to another user. Switching
 * account logs the user out to the game. Each test starts from a restarted server with the seeded
 * user logged in.
 */
package com.evbenia.layout.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evbenia.TestSupport;
import com.evbenia.layout.fragment.IdentityVerifyFragment;
import com.evbenia.layout.user.UserManager;
import com.nirvana.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private UserCenter$TransPluginActivity activity;

    @Before
    public void setUp() throws Exception {
        // Restarts the server and logs the seeded user in before each test.
        activity = TestSupport.openUserCenter();
    }

    private View view(String name) {
        return TestSupport.view(activity, name);
    }

    @Test
    public void childPageOpensOverTheTabsAndBackClosesStepByStep() {
        // u10001 is the name that the seeded login returns.
        assertEquals("u10001", text("evbenia_account_tv_name"));
        view("evbenia_account_tv_verify").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof IdentityVerifyFragment));
        // While a child page is open, the tab pager is hidden.
        assertEquals(View.GONE, view("evbenia_user_center_pager").getVisibility());

        // The first back only pops the child page and shows the pager again; the second back
        // finishes the activity.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof IdentityVerifyFragment));
        assertEquals(View.VISIBLE, view("evbenia_user_center_pager").getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    /**
     * Opens the verify page from the account page, fills both fields and submits. Callers wait or
     * idle themselves for the result.
     */
    private void verify(String name, String idCard) {
        view("evbenia_account_tv_verify").performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) view("evbenia_verify_et_account_main_verify_name")).setText(name);
        ((EditText) view("evbenia_verify_et_account_main_verify_num")).setText(idCard);
        view("evbenia_verify_tv_account_main_verify_commit").performClick();
    }

    @Test
    public void malformedNameOrIdCardIsRefusedBeforeAnyRequest() {
        // A Latin name with a space is refused first. Then a Chinese name with a 16-digit number
        // is refused by the ID check.
        verify("zhang san", "110101199001011234");
        assertEquals("请输入正确的真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) view("evbenia_verify_et_account_main_verify_name")).setText("张三");
        ((EditText) view("evbenia_verify_et_account_main_verify_num")).setText("1101011990010112");
        view("evbenia_verify_tv_account_main_verify_commit").performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the user with no verified data.
        assertNull(UserManager.getUserInfo().getVerifiedData());
    }

    @Test
    public void verificationUpdatesAccountPageAndShowsMaskedWhenReopened() throws Exception {
        assertEquals("未实名认证", text("evbenia_account_tv_verify_state"));
        verify("张三", "110101199001011234");
        // The request runs in the background, so the test waits for the success toast before
        // reading the page.
        TestSupport.waitFor(() -> "实名认证成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        assertEquals("张三", text("evbenia_account_tv_verify_state"));
        assertEquals(View.VISIBLE, view("evbenia_user_center_pager").getVisibility());

        view("evbenia_account_tv_verify").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("张三", text("evbenia_verify_et_account_main_verify_name"));
        String shown = text("evbenia_verify_et_account_main_verify_num");
        // The reopened page shows the number masked: the first six and last four digits are kept,
        // and the eight digits after the first six do not appear.
        assertTrue(shown.startsWith("110101") && shown.endsWith("1234") && !shown.contains("19900101"));
    }

    @Test
    public void idCardVerifiedByAnotherUserIsRefused() throws Exception {
        verify("王五", "11010119900307123X");
        // The server answers with this text for a number already verified by another user, and the
        // local user stays unverified.
        TestSupport.waitFor(() -> "ID card already verified by another user".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserManager.getUserInfo().getVerifiedData());
    }

    @Test
    public void switchAccountDropsUserClosesCenterAndReachesTheGameAsLogout() throws Exception {
        // startGame restarts the server and clears the user, so login runs again; the game
        // activity is then there to receive the logout.
        TestSupport.startGame();
        TestSupport.login();
        view("evbenia_account_tv_switch").performClick();
        // The game sees exactly one logout, reported as "0".
        assertEquals(Collections.singletonList("0"), MainActivity.Get().logouts);
        assertNull(UserManager.getUserInfo());
        assertTrue(activity.isFinishing());
    }
}
