/*
 * Stand-in for the cocos2d-x engine's base activity, which is not rebuilt here. It is a plain
 * android.app.Activity holding only what the game's activity calls: the virtual-button switch and
 * the resource path, which the engine keeps in the static rePaths.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
    private static final String TAG = "Cocos2dxActivity";
    public static String rePaths = "";

    public void setEnableVirtualButton(boolean enable) {
        Log.i(TAG, "setEnableVirtualButton(" + enable + ")");
    }

    public void setResourcePath(String path) {
        rePaths = path;
    }
}
