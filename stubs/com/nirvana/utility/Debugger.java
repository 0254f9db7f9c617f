package com.nirvana.utility;

import android.util.Log;

/**
 * Stand-in for the game framework's logger.
 */
public class Debugger {
    public static void LogD(String log) {
        Log.d("nirvana", log);
    }
}
