/*
 * Stand-in for the channel's video-ad SDK glue, which is not rebuilt here: the called member only,
 * logging what it is asked.
 */
package org.sdk;

import android.util.Log;

public class playvideo {
    public static void playVideo(String path) {
        Log.i("playvideo", "playVideo(" + path + ")");
    }
}
