package com.evbenia;

import com.evbenia.layout.bean.UserInfo;
import com.evbenia.layout.bean.response.ResultWrapper;
import com.evbenia.layout.main.HXGame;
import com.evbenia.layout.net.ApiClient;
import com.evbenia.layout.user.UserManager;
import com.evbenia.server.SdkServer;
import com.google.gson.reflect.TypeToken;
import com.nirvana.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * Shared by the tests: starts the server stand-in from its seed, logs a seeded user in, and waits
 * for background requests while running the main looper.
 */
public final class TestSupport {
    public static void startServer() throws Exception {
        SdkServer.start();
        UserManager.setUserInfo(null);
    }

    @SuppressWarnings("unchecked")
    public static UserInfo login() throws Exception {
        ResultWrapper<UserInfo> result = (ResultWrapper<UserInfo>) ApiClient.login(
                new TypeToken<ResultWrapper<UserInfo>>() {}.getType(), "player01", "pass1234");
        UserManager.setUserInfo(result.getData());
        return result.getData();
    }

    /** Starts the server and launches the game activity, waiting until the agent's auth is done. */
    public static ActivityController<MainActivity> startGame() throws Exception {
        startServer();
        HXGame.logoutCallBack = null;
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> HXGame.logoutCallBack != null);
        return game;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
