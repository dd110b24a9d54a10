package org.cocos2dx.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void launcherOpensTheGameScreen() {
        xiayi game = Host.launch();

        assertFalse(game.isFinishing());
        assertEquals(6, game.getRequestedOrientation());
        WindowManager.LayoutParams window = game.getWindow().getAttributes();
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertEquals(flags, window.flags & flags);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, window.layoutInDisplayCutoutMode);
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof FrameLayout);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CustomExceptionHandler);
        assertTrue(Host.gameCalls().contains("nativeSetSdkLogin(false)"));
        List<ShadowLog.LogItem> sdkCalls = ShadowLog.getLogsForTag("sdk");
        assertEquals("init()", sdkCalls.get(0).msg);
    }

    @Test
    public void deviceWithoutGles20Finishes() {
        assertTrue(Host.launch(0x10000).get().isFinishing());
    }
}
