package org.cocos2dx.beauty;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts xiayi as the host does: from the manifest's launcher intent, through onResume. */
final class Host {
    /** reqGlEsVersion of a phone with OpenGL ES 2.0. */
    static final int GLES_20 = 0x20000;

    private Host() {
    }

    /** xiayi built from the launcher intent, not yet created. */
    static ActivityController<xiayi> build(int glEsVersion) {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = glEsVersion;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(xiayi.class, launcher);
    }

    static ActivityController<xiayi> launch(int glEsVersion) {
        return build(glEsVersion).setup();
    }

    static xiayi launch() {
        return launch(GLES_20).get();
    }

    /** What the game's native library was told, in order. */
    static List<String> gameCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("libxiayi")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /** The last message logged under tag. */
    static String lastLog(String tag) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        return items.get(items.size() - 1).msg;
    }
}
