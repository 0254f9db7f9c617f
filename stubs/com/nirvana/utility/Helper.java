package com.nirvana.utility;

import com.nirvana.MainActivity;

/**
 * Stand-in for the game framework's helpers: exiting finishes the game activity.
 */
public class Helper {
    public static void ExitApplicationi() {
        MainActivity.Get().finish();
    }
}
