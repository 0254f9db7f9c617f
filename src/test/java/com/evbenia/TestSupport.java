package com.evbenia;

import android.app.Activity;
import android.view.View;

import com.evbenia.layout.activity.UserCenter$TransPluginActivity;
import com.evbenia.layout.bean.UserInfo;
import com.evbenia.layout.bean.response.ResultWrapper;
import com.evbenia.layout.main.HXGame;
import com.evbenia.layout.net.ApiClient;
import com.evbenia.layout.user.UserManager;
import com.evbenia.server.SdkServer;
import com.google.gson.reflect.TypeToken;
import com.nirvana.MainActivity;
import com.pudding.resloader.ReflectResource;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Properties;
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

    /** Logs the seeded user in and opens the user center on its account page. */
    public static UserCenter$TransPluginActivity openUserCenter() throws Exception {
        startServer();
        login();
        UserCenter$TransPluginActivity activity = Robolectric.setupActivity(UserCenter$TransPluginActivity.class);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Activity activity, String name) {
        return (T) ReflectResource.getInstance(activity).getWidgetView(activity.getWindow().getDecorView(), name);
    }

    public interface Action {
        void run() throws Exception;
    }

    /** Runs the action with the SDK settings pointing at a port where no server listens. */
    public static void unreachable(Action action) throws Exception {
        Properties settings = ApiClient.getSettings();
        String server = settings.getProperty("server");
        settings.setProperty("server", "http://127.0.0.1:1/");
        try {
            action.run();
        } finally {
            settings.setProperty("server", server);
        }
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
