package com.nirvana.channelagent;

import android.content.Intent;
import android.os.Bundle;

import com.nirvana.MainActivity;

/**
 * Stand-in for the game framework's channel agent base: the game calls its hooks, and the agent
 * reports back through LoginCallBack and LogoutCallBack.
 */
public abstract class Accessor {
    private static Accessor instance;

    protected Accessor() {
        instance = this;
    }

    public static Accessor Singleton() {
        return instance;
    }

    public abstract String AgentId();

    public abstract void Init();

    public abstract boolean SDKHasUpdateVoid();

    public abstract void Login();

    public abstract void Logout();

    public abstract void Charge(String orderId, String itemId, int amount);

    public abstract void Pay(PayRequest payRequest);

    public abstract void OnUserInfoGet(UserInfo userInfo);

    public void OnBehaviourTrigger(String event) {
    }

    public void LoginCallBack(LoginData loginData) {
        MainActivity.Get().login = loginData;
    }

    public void LogoutCallBack(String code) {
        MainActivity.Get().login = null;
        MainActivity.Get().logouts.add(code);
    }

    public void ExitPressed() {
        if (!onExitPressed()) {
            MainActivity.Get().finish();
        }
    }

    protected boolean onExitPressed() {
        return true;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
