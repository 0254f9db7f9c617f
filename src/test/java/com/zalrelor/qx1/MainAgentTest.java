/*
 * End-to-end Robolectric tests of MainActivity through the Accessor singleton. setUp starts the
 * game through TestSupport. Each test calls Accessor methods such as Login, Pay or OnUserInfoGet,
 * then checks dialogs, toasts, messages logged under the tag nirvana, the activity's login and
 * logouts fields, and SdkServer.state, the server's in-memory JSON. Login widgets are found by
 * resource name inside the latest dialog. Payment tests choose a way from the chooser dialog by
 * index: 0 for the web page and 1 for Google billing. The billing answer is replayed from a
 * BillingActivity built with the game's request intent.
 */
package com.zalrelor.qx1;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evbenia.TestSupport;
import com.evbenia.layout.account.AccountDialog;
import com.evbenia.layout.activity.UserCenter$TransPluginActivity;
import com.evbenia.layout.bean.UserInfo;
import com.evbenia.layout.main.HXGame;
import com.evbenia.layout.net.ApiClient;
import com.evbenia.server.SdkServer;
import com.google.gson.JsonObject;
import com.nirvana.MainActivity;
import com.google.play.billing.BillingActivity;
import com.nirvana.channelagent.Accessor;
import com.nirvana.channelagent.PayRequest;
import com.pudding.resloader.ReflectResource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainAgentTest {
    /**
     * Kept so that tests can pause and resume the started activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity game;

    @Before
    public void setUp() throws Exception {
        controller = TestSupport.startGame();
        game = controller.get();
    }

    /**
     * A null root means the decor view of the latest dialog, which is where the login widgets
     * live.
     */
    private View view(View root, String name) {
        return ReflectResource.getInstance(game).getWidgetView(root == null ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : root, name);
    }

    /**
     * Opens the login dialog through the Accessor, fills in account and password, then clicks the
     * button. The answer arrives later, so callers wait for its effect.
     */
    private void loginInDialog(String account, String password) {
        Accessor.Singleton().Login();
        ((TextView) view(null, "evbenia_login_account")).setText(account);
        ((TextView) view(null, "evbenia_login_password")).setText(password);
        view(null, "evbenia_login_button").performClick();
    }

    /**
     * Compares whole messages logged under the nirvana tag, so partial text does not match.
     */
    private boolean logged(String line) {
        return ShadowLog.getLogsForTag("nirvana").stream().anyMatch(item -> item.msg.equals(line));
    }

    @Test
    public void startRefusedForAnotherGame() throws Exception {
        // Sets the settings' gameId to 1 so that it no longer matches the server, whose auth route
        // then refuses with "unknown game". The finally block restores 10086 even if the wait
        // fails.
        ApiClient.getSettings().setProperty("gameId", "1");
        // Cleared first, so the final assert shows that a refused start leaves the logout callback
        // unset.
        HXGame.logoutCallBack = null;
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            TestSupport.waitFor(() -> logged("初始化失败"));
        } finally {
            ApiClient.getSettings().setProperty("gameId", "10086");
        }
        assertNull(HXGame.logoutCallBack);
    }

    @Test
    public void loginReachesGameAndSavesAccount() throws Exception {
        // The start in setUp has already logged the success line.
        assertTrue(logged("初始化成功"));
        loginInDialog("player01", "pass1234");
        TestSupport.waitFor(() -> game.login != null);
        assertEquals("u10001", game.login.GetUserName());
        assertEquals("player01", game.login.GetAccountId());
        // The token must be the one the login route stored on that user in SdkServer.state.
        assertEquals(SdkServer.find(SdkServer.state.getAsJsonArray("users"), "account", "player01").get("token").getAsString(),
                game.login.GetToken());
        // After success the dialog is closed. AccountDialog's first saved account keeps the
        // password and is marked as the login selection.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        UserInfo saved = new AccountDialog(game).getAccounts().get(0);
        assertEquals("pass1234", saved.getPassword());
        assertTrue(saved.isLoginSelect());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        loginInDialog("player01", "nope");
        TestSupport.waitFor(() -> logged("登录失败"));
        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
        // A refused login leaves game.login unset.
        assertNull(game.login);
    }

    @Test
    public void loginWhileLoggedInOnlyLogsOut() throws Exception {
        // Calling Login while logged in records one logout with code "0" and opens no dialog. A
        // later Logout, with no one logged in, is logged as a failure.
        TestSupport.login();
        Accessor.Singleton().Login();
        assertEquals(Collections.singletonList("0"), game.logouts);
        assertNull(ShadowDialog.getLatestDialog());
        Accessor.Singleton().Logout();
        assertTrue(logged("登出失败"));
    }

    @Test
    public void entryShowsWhileLoggedInAndResumed() throws Exception {
        // The activity's content root. The floating entry is its only added child while the player
        // is logged in and the activity is resumed.
        ViewGroup content = game.findViewById(android.R.id.content);
        loginInDialog("player02", "pass5678");
        TestSupport.waitFor(() -> game.login != null);
        assertEquals(1, content.getChildCount());
        // Pausing removes the entry and resuming adds it back. Clicking it starts the user center
        // activity.
        controller.pause();
        assertEquals(0, content.getChildCount());
        controller.resume();
        content.getChildAt(0).performClick();
        assertEquals(UserCenter$TransPluginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingSavedAccountFromDialog() throws Exception {
        AccountDialog saved = new AccountDialog(game);
        // Saves two accounts, using each account name as its last-login time.
        for (String account : new String[]{"player01", "player02"}) {
            UserInfo user = new UserInfo();
            user.setAccount(account);
            user.setLastLoginTime(account);
            saved.saveAccount(user);
        }
        Accessor.Singleton().Login();
        ListView list = (ListView) view(null, "evbenia_login_accounts");
        // Clicking position 1 fills in player01, which shows that the dialog lists player02 first.
        list.performItemClick(null, 1, 1);
        assertEquals("player01", ((TextView) view(null, "evbenia_login_account")).getText().toString());
        // Deleting row 0 (player02) must remove it from the dialog's adapter and from saved
        // storage, leaving only player01.
        view(list.getAdapter().getView(0, null, list), "evbenia_accitem_delImage").performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("player01", saved.getAccounts().get(0).getAccount());
        assertEquals(1, saved.getAccounts().size());
    }

    @Test
    public void roleEventReachesServer() throws Exception {
        TestSupport.login();
        // The role is sent with id 7, level 3, zone 3 and 12 as its last number. The assert below
        // shows how these land in the stored role's fields.
        Accessor.Singleton().OnUserInfoGet(new com.nirvana.channelagent.UserInfo(7, "勇者", 3, "三区", 12));
        Accessor.Singleton().OnBehaviourTrigger("LevelUp");
        // The role route stores the posted form as it arrived, so the fields come back as sent,
        // together with the logged-in user name u10001.
        TestSupport.waitFor(() -> SdkServer.state.getAsJsonArray("roles").size() == 1);
        JsonObject role = SdkServer.state.getAsJsonArray("roles").get(0).getAsJsonObject();
        assertEquals("u10001 7 勇者 3 三区 12", role.get("userName").getAsString() + " " + role.get("roleId").getAsString() + " "
                + role.get("roleName").getAsString() + " " + role.get("zoneId").getAsString() + " "
                + role.get("zoneName").getAsString() + " " + role.get("roleLevel").getAsString());
    }

    @Test
    public void exitConfirmedFinishesGame() throws Exception {
        // Back opens a confirm dialog instead of finishing. Only its positive button finishes the
        // activity.
        game.onBackPressed();
        assertFalse(game.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(game::isFinishing);
    }

    private void pay(int amount) {
        // Role info is sent before every Pay call in these tests.
        Accessor.Singleton().OnUserInfoGet(new com.nirvana.channelagent.UserInfo(7, "勇者", 3, "三区", 12));
        Accessor.Singleton().Pay(new PayRequest("o-1", amount));
    }

    /**
     * Logs in, pays, then picks the item at index way in the chooser. Returns the order at index 0
     * of the server's orders.
     */
    private JsonObject payBy(int amount, int way) throws Exception {
        TestSupport.login();
        pay(amount);
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(way);
        return SdkServer.state.getAsJsonArray("orders").get(0).getAsJsonObject();
    }

    private void billingAnswer() {
        // Builds BillingActivity from the intent the game started for a result, then returns that
        // activity's result code and intent to the game as the answer to the request.
        ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
        Activity billing = Robolectric.buildActivity(BillingActivity.class, request.intent).create().get();
        shadowOf(game).receiveResult(request.intent, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
    }

    @Test
    public void webPayOpensOrderPageAndChecks() throws Exception {
        JsonObject order = payBy(980, 0);
        // The web way must open the payUrl that the preOrder route built from the server setting
        // and the order id.
        assertEquals(ApiClient.getSettings().getProperty("server") + "webPay?order=o-1", shadowOf(game).getNextStartedActivity().getDataString());
        assertTrue(logged("支付检查中..."));
        // A payment request of 980 is stored with amount 98, and with the gearmark and product
        // name of the matching product. The order stays unpaid.
        assertEquals("98 com.valsator.jlly.98 至尊卡 false", order.get("amount").getAsString() + " " + order.get("gearmark").getAsString()
                + " " + order.get("productName").getAsString() + " " + order.get("paid").getAsString());
    }

    @Test
    public void googlePaidIsSavedOnServer() throws Exception {
        // With answerPaid, the built BillingActivity reports a purchase. Without it, as the next
        // test shows, the payment ends as cancelled.
        BillingActivity.answerPaid();
        JsonObject order = payBy(60, 1);
        billingAnswer();
        TestSupport.waitFor(() -> logged("支付成功..."));
        // The googleBilling route marks the very order object held in SdkServer.state, so the
        // order fetched earlier now reads true.
        assertTrue(order.get("paid").getAsBoolean());
    }

    @Test
    public void googleUnpaidByDefaultCancels() throws Exception {
        JsonObject order = payBy(60, 1);
        billingAnswer();
        assertTrue(logged("支付取消..."));
        assertFalse(order.get("paid").getAsBoolean());
    }

    @Test
    public void unlistedAmountIsRefused() throws Exception {
        TestSupport.login();
        // 12345 matches no product, so the preOrder route refuses before storing anything. No
        // order exists, and the toast shows the route's message.
        pay(12345);
        TestSupport.waitFor(() -> logged("支付失败..."));
        assertEquals("no such product", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SdkServer.state.getAsJsonArray("orders").size());
    }

    @Test
    public void payWithoutLoginFails() {
        // No login here, so the failure is already logged when Pay returns and no wait is needed.
        pay(60);
        assertTrue(logged("支付失败..."));
    }
}
