/*
 * Connects the game to the SDK server and its screens: auth, the login dialog, logout, role
 * reporting, the exit dialog, the Activity lifecycle hooks and payment. A successful login stores
 * the user in UserManager, and HXGame.isLogin() then lets pay and logoutAccount go ahead. While a
 * user is logged in, a floating user-center view is kept on the Activity's content; onResume adds
 * it and onPause or onDestroy removes it. When the player picks Google Play in pay, the callback
 * and product id are kept in static fields, so the game must pass its onActivityResult on for the
 * purchase to finish.
 */
package com.evbenia.gamesdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evbenia.gamesdk.callback.HXOSExitCallBack;
import com.evbenia.gamesdk.callback.HXOSInitCallBack;
import com.evbenia.gamesdk.callback.HXOSLoginCallBack;
import com.evbenia.gamesdk.callback.HXOSLogoutCallBack;
import com.evbenia.gamesdk.callback.HXOSPayCallBack;
import com.evbenia.gamesdk.model.params.HXOSPayParams;
import com.evbenia.gamesdk.model.params.HXOSUserInfo;
import com.evbenia.layout.account.AccountDialog;
import com.evbenia.layout.activity.UserCenter$TransPluginActivity;
import com.evbenia.layout.adapter.AccountAdapter;
import com.evbenia.layout.base.ServerRequest;
import com.evbenia.layout.bean.PayInfo;
import com.evbenia.layout.bean.PayOrderInfo;
import com.evbenia.layout.bean.PreOrderInfo;
import com.evbenia.layout.bean.UserInfo;
import com.evbenia.layout.bean.response.ResultWrapper;
import com.evbenia.layout.helper.DialogHelper;
import com.evbenia.layout.main.HXGame;
import com.evbenia.layout.net.ApiClient;
import com.evbenia.layout.pay.GoogleBillingHandler;
import com.evbenia.layout.pay.PayUrlHandler;
import com.evbenia.layout.pay.PreOrderHandler;
import com.evbenia.layout.user.UserManager;
import com.evbenia.layout.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.google.play.billing.BillingActivity;
import com.pudding.resloader.ReflectResource;

import java.lang.reflect.Type;

/**
 * The SDK's entry points for the game's channel agent.
 */
public class HXOSApi {
    /**
     * Gson reply type for requests whose data is never read (auth, role); the anonymous TypeToken
     * subclass keeps the generic ResultWrapper<Object> type at runtime.
     */
    private static final Type ANY = new TypeToken<ResultWrapper<Object>>() {}.getType();
    /**
     * Name of the string resource that ServerRequest turns into the failure message when a request
     * throws.
     */
    private static final String FAILURE = "evbenia_request_fail";
    /**
     * Request code given to BillingActivity.buy; onActivityResult ignores results with any other
     * code.
     */
    private static final int BILLING_REQUEST = 10001;
    /**
     * The entry view now on the content, or null; only showUserCenterEntry sets it, and it removes
     * the old view first, so repeated resumes don't stack entries.
     */
    private static View userCenterEntry;
    /**
     * Set only on the Google Play branch of pay and cleared by onActivityResult, so a second
     * result with the same code is ignored.
     */
    private static HXOSPayCallBack billingCallBack;
    /**
     * The product id of the last Google Play purchase, sent to the server with the purchase;
     * unlike billingCallBack it is not cleared.
     */
    private static String billingProductId;

    /**
     * ServerRequest reports 1 only for a server status of 1; any other status, or a request that
     * throws, ends in onAuthFailed.
     */
    public static void auth(Activity activity, Object params, final HXOSInitCallBack callBack) {
        new ServerRequest(activity).start(FAILURE, (code, obj) -> {
            if (code == 1) {
                callBack.onAuthSuccess();
            } else {
                callBack.onAuthFailed();
            }
        }, () -> ApiClient.auth(ANY));
    }

    /**
     * logoutAccount reads this field and skips the callback when it is null, so a logout before
     * registration reports nothing.
     */
    public static void registerLogoutCallBack(HXOSLogoutCallBack callBack) {
        HXGame.logoutCallBack = callBack;
    }

    /**
     * Opens the login dialog: account, password, and the saved accounts, of which a tap fills the
     * fields.
     */
    public static void login(final Activity activity, final HXOSLoginCallBack callBack) {
        // Layout and widgets are looked up by resource name at runtime, so these strings must
        // match the layout's ids.
        ReflectResource res = ReflectResource.getInstance(activity);
        View view = res.getLayoutView("evbenia_dialog_login");
        final EditText account = (EditText) res.getWidgetView(view, "evbenia_login_account");
        final EditText password = (EditText) res.getWidgetView(view, "evbenia_login_password");
        ListView accounts = (ListView) res.getWidgetView(view, "evbenia_login_accounts");
        // The list is read once and the database closed at once; the adapter keeps the list, so no
        // connection stays open while the dialog shows.
        AccountDialog store = new AccountDialog(activity);
        final AccountAdapter adapter = new AccountAdapter(activity, store.getAccounts());
        store.close();
        accounts.setAdapter(adapter);
        // Tapping a saved account fills both fields but does not log in; the player still presses
        // the login button.
        accounts.setOnItemClickListener((parent, item, position, id) -> {
            account.setText(adapter.getUserInfo(position).getAccount());
            password.setText(adapter.getUserInfo(position).getPassword());
        });
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        // Back or a tap outside fires this; the dismiss() after a successful login does not, so
        // the game gets only one result.
        dialog.setOnCancelListener(d -> callBack.onLoginCanceled());
        // Makes ServerRequest hand the reply's data to the callback as a UserInfo.
        final Type type = new TypeToken<ResultWrapper<UserInfo>>() {}.getType();
        res.getWidgetView(view, "evbenia_login_button").setOnClickListener(v -> {
            // Read once, so the password sent to the server is the same one saved with the
            // account.
            final String typed = password.getText().toString();
            new ServerRequest(activity).start(FAILURE, (code, obj) -> {
                // obj holds the server's message or the failure text; the dialog stays open so the
                // player can try again.
                if (code != 1) {
                    ToastUtil.showToast((String) obj, activity);
                    callBack.onLoginFailed();
                    return;
                }
                UserInfo user = (UserInfo) obj;
                // Stored on the user so saveAccount can keep it for the saved-accounts list.
                user.setPassword(typed);
                // Milliseconds as text; getAccounts sorts this column as text, which matches
                // number order while the strings have the same number of digits.
                user.setLastLoginTime(String.valueOf(System.currentTimeMillis()));
                // Saving marks this account as the current one and replaces any row with the same
                // account and login type.
                AccountDialog saved = new AccountDialog(activity);
                saved.saveAccount(user);
                saved.close();
                // From here HXOSApi.getUserName returns this user's name.
                UserManager.setUserInfo(user);
                dialog.dismiss();
                // The entry is added before onLoginSuccess, so the game sees it already shown.
                showUserCenterEntry(activity);
                callBack.onLoginSuccess(new HXOSUserInfo(user.getUserName(), user.getToken(), user.getAccount()));
            }, () -> ApiClient.login(type, account.getText().toString(), typed));
        });
        dialog.show();
    }

    /**
     * Without a logged-in user this only reports onLogoutFail; otherwise it clears the user,
     * removes the entry and reports success.
     */
    public static void logoutAccount() {
        HXOSLogoutCallBack callBack = HXGame.logoutCallBack;
        if (!HXGame.isLogin()) {
            if (callBack != null) {
                callBack.onLogoutFail();
            }
            return;
        }
        // Only the session is cleared; the account saved by login stays in the database and still
        // shows in the login list.
        UserManager.setUserInfo(null);
        removeUserCenterEntry();
        if (callBack != null) {
            callBack.onLogoutSuccess();
        }
    }

    /**
     * Null when nobody is logged in.
     */
    public static String getUserName() {
        UserInfo user = UserManager.getUserInfo();
        return user == null ? null : user.getUserName();
    }

    public static void setUserGameRole(Activity activity, final String userName, final String zoneId, final String zoneName,
                                       final String roleName, final String roleId, final int roleLevel) {
        // The result is ignored, so a failed report is not passed on to the game.
        new ServerRequest(activity).start(FAILURE, (code, obj) -> {
        }, () -> ApiClient.setUserGameRole(ANY, userName, zoneId, zoneName, roleName, roleId, roleLevel));
    }

    public static void exit(Activity activity, final HXOSExitCallBack callBack) {
        // onExit runs from the click listener passed to DialogHelper; closing the dialog any other
        // way reports nothing.
        DialogHelper.getInstance().showDialog(activity, ReflectResource.getInstance(activity).getString("evbenia_exit_message"),
                v -> callBack.onExit());
    }

    /**
     * The user-center entry: one small view on the game's content while a user is logged in.
     */
    private static void showUserCenterEntry(final Activity activity) {
        // Clears any earlier entry first, so only one is tracked and attached.
        removeUserCenterEntry();
        TextView entry = new TextView(activity);
        entry.setText(ReflectResource.getInstance(activity).getString("evbenia_user_center"));
        entry.setTextColor(Color.WHITE);
        entry.setBackgroundColor(0xCC1E88E5);
        entry.setPadding(16, 8, 16, 8);
        // A tap opens the user center as its own Activity.
        entry.setOnClickListener(v -> activity.startActivity(new Intent(activity, UserCenter$TransPluginActivity.class)));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(entry,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Kept so removeUserCenterEntry can detach this exact view later.
        userCenterEntry = entry;
    }

    private static void removeUserCenterEntry() {
        // Handles a view that is already detached, and clears the field either way.
        if (userCenterEntry != null && userCenterEntry.getParent() != null) {
            ((ViewGroup) userCenterEntry.getParent()).removeView(userCenterEntry);
        }
        userCenterEntry = null;
    }

    /**
     * The entry is re-added on every resume while logged in; onPause removes it, so it exists only
     * between resume and pause.
     */
    public static void onResume(Activity activity) {
        if (HXGame.isLogin()) {
            showUserCenterEntry(activity);
        }
    }

    public static void onPause(Activity activity) {
        removeUserCenterEntry();
    }

    public static void onDestroy(Activity activity) {
        removeUserCenterEntry();
    }

    public static void onStart(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void onBackPressed() {
    }

    /**
     * Asks the server for a pre-order, then lets the player pick one of its pay ways: web, or
     * Google Play, whose answer comes back through onActivityResult.
     */
    public static void pay(final Activity activity, final HXOSPayParams params, final HXOSPayCallBack callBack) {
        // Fails at once without a server call when nobody is logged in.
        if (!HXGame.isLogin()) {
            callBack.onPayFailed();
            return;
        }
        // Copies the game's order into the pre-order request; gearMark is not part of it and is
        // used only for Google Play below.
        PayOrderInfo order = new PayOrderInfo(params.getOrderid(), params.getAmount(), params.getProductname(), params.getGameServerId(),
                params.getGameServerName(), params.getRolenid(), params.getRolename(), params.getExtra());
        // A reply of 1 carries a PreOrderInfo; any other code carries a message string.
        new PreOrderHandler(activity).requestPreOrder(order, (code, obj) -> {
            if (code != 1) {
                ToastUtil.showToast((String) obj, activity);
                callBack.onPayFailed();
                return;
            }
            final PreOrderInfo preOrder = (PreOrderInfo) obj;
            // The dialog lists names in the same order as getPayList, so the tapped index "which"
            // picks the matching PayInfo.
            String[] names = new String[preOrder.getPayList().size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = preOrder.getPayList().get(i).getName();
            }
            new AlertDialog.Builder(activity)
                    .setTitle(ReflectResource.getInstance(activity).getString("evbenia_pay_way"))
                    .setItems(names, (dialog, which) -> {
                        PayInfo way = preOrder.getPayList().get(which);
                        // The web result is not known here, so the game gets onPayChecking rather
                        // than success; every type other than "web" goes to Google Play.
                        if ("web".equals(way.getType())) {
                            new PayUrlHandler(activity, way.getPayUrl()).openPayUrl();
                            callBack.onPayChecking();
                        } else {
                            // Saved before the purchase starts, because onActivityResult has only
                            // these fields to know where the answer goes.
                            billingCallBack = callBack;
                            billingProductId = params.getGearMark();
                            BillingActivity.buy(activity, billingProductId, preOrder.getOrder(), BILLING_REQUEST);
                        }
                    })
                    .setOnCancelListener(dialog -> callBack.onPayCancel())
                    .show();
        });
    }

    /**
     * Takes Google Play's answer: a purchase is saved on the server, anything else is a cancel.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Copied to a local because the field is cleared before the server reply comes back.
        final HXOSPayCallBack callBack = billingCallBack;
        if (requestCode != BILLING_REQUEST || callBack == null) {
            return;
        }
        // Cleared before anything else, so only one answer is handled for each purchase.
        billingCallBack = null;
        // A non-OK result or an Intent without data is reported as a cancel, not a failure.
        if (resultCode != Activity.RESULT_OK || data == null) {
            callBack.onPayCancel();
            return;
        }
        // The product id, purchase data and signature go to the server; only its code 1 counts as
        // a paid purchase.
        new GoogleBillingHandler(activity).saveGoogleBilling(billingProductId, data.getStringExtra(BillingActivity.PURCHASE_DATA),
                data.getStringExtra(BillingActivity.SIGNATURE), (code, obj) -> {
                    if (code == 1) {
                        callBack.onPaySuccess();
                    } else {
                        callBack.onPayFailed();
                    }
                });
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
