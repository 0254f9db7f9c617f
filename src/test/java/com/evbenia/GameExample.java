/*
 * Runs the game's side end to end under Robolectric: login through the SDK dialog, reporting role
 * info, then a CreateRole behaviour that the server must record. At the end it prints what the
 * agent logged.
 */
package com.evbenia;

import android.app.Dialog;
import android.widget.TextView;

import com.evbenia.server.SdkServer;
import com.nirvana.MainActivity;
import com.nirvana.channelagent.Accessor;
import com.nirvana.channelagent.UserInfo;
import com.pudding.resloader.ReflectResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's example: plays the game's part against the server stand-in and its seed.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() throws Exception {
        // startGame returns only after the logout callback has been set, so Login below finds the
        // agent ready.
        MainActivity game = TestSupport.startGame().get();
        Accessor.Singleton().Login();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ReflectResource res = ReflectResource.getInstance(game);
        ((TextView) res.getWidgetView(dialog.getWindow().getDecorView(), "evbenia_login_account")).setText("player01");
        ((TextView) res.getWidgetView(dialog.getWindow().getDecorView(), "evbenia_login_password")).setText("pass1234");
        res.getWidgetView(dialog.getWindow().getDecorView(), "evbenia_login_button").performClick();
        // The click's request runs in the background, and waitFor idles the main looper until the
        // game gets its login callback.
        TestSupport.waitFor(() -> game.login != null);
        Accessor.Singleton().OnUserInfoGet(new UserInfo(7, "勇者", 1, "一区", 10));
        Accessor.Singleton().OnBehaviourTrigger("CreateRole");
        // Passes once the server's roles array holds exactly the one role created here.
        TestSupport.waitFor(() -> SdkServer.state.getAsJsonArray("roles").size() == 1);
        // These prints are only for reading; nothing is asserted beyond the waits.
        ShadowLog.getLogsForTag("nirvana").forEach(item -> System.out.println("agent: " + item.msg));
        System.out.println("LoginCallBack: " + game.login.GetUserName() + " " + game.login.GetAccountId() + " " + game.login.GetToken());
        System.out.println("server roles: " + SdkServer.state.get("roles"));
    }
}
