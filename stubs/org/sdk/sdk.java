/*
 * Stand-in for the channel's sign-in SDK glue, which is not rebuilt here: the called members only,
 * each logging what it is asked.
 */
package org.sdk;

import android.content.Intent;
import android.util.Log;

public class sdk {
    private static final String TAG = "sdk";

    public static void init() {
        Log.i(TAG, "init()");
    }

    public static void destorySDK() {
        Log.i(TAG, "destorySDK()");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult(" + requestCode + ", " + resultCode + ", " + data + ")");
    }
}
