package com.nirvana;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nirvana.channelagent.Accessor;
import com.nirvana.channelagent.LoginData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's activity: it creates the channel agent, forwards its lifecycle, results
 * and back key to it, and keeps what reaches the game.
 */
public class MainActivity extends Activity {
    private static final String AGENT = "com.zalrelor.qx1.MainAgent";
    private static MainActivity current;

    public LoginData login;
    public final List<String> logouts = new ArrayList<String>();

    public static MainActivity Get() {
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        try {
            ((Accessor) Class.forName(AGENT).newInstance()).Init();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Accessor.Singleton().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Accessor.Singleton().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Accessor.Singleton().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Accessor.Singleton().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Accessor.Singleton().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Accessor.Singleton().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Accessor.Singleton().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Accessor.Singleton().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Accessor.Singleton().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Accessor.Singleton().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        Accessor.Singleton().onBackPressed();
        Accessor.Singleton().ExitPressed();
    }
}
