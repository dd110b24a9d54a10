package org.cocos2dx.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void keyboardHeightReachesTheGame() {
        xiayi game = Host.launch();
        View decor = game.getWindow().getDecorView();
        Display display = ShadowDisplay.getDefaultDisplay();
        int full = decor.getHeight();

        shadowOf(display).setHeight(full - 300);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals("nativeKeyBoardHide(300)", Host.lastLog("libxiayi"));

        shadowOf(display).setHeight(full);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals("nativeKeyBoardHide(0)", Host.lastLog("libxiayi"));

        shadowOf(display).setHeight(full - 20);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(2, Host.gameCalls().stream().filter(call -> call.startsWith("nativeKeyBoardHide")).count());
    }

    @Test
    public void notchInsetReachesTheGame() {
        // Robolectric keeps a display cutout out of window insets, so the window's insets are set
        // on its ViewRootImpl at the first layout, before the check that onCreate posted runs.
        WindowInsets notch = new WindowInsets.Builder()
                .setDisplayCutout(new DisplayCutout(Insets.of(80, 0, 0, 0), new Rect(0, 100, 80, 200), null, null, null))
                .build();
        ActivityController<xiayi> controller = Host.build(Host.GLES_20).create();
        View decor = controller.get().getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> ReflectionHelpers.setField(decor.getViewRootImpl(), "mLastWindowInsets", notch));

        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Host.gameCalls().contains("nativeSafeInsetLeft(80)"));
    }

    @Test
    public void noNotchTellsTheGameNothing() {
        Host.launch();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(Host.gameCalls().stream().anyMatch(call -> call.startsWith("nativeSafeInsetLeft")));
    }

    @Test
    public void networkStateAndSettings() {
        xiayi game = Host.launch();
        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(0, xiayi.checkNet());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, xiayi.checkNet());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTING));
        assertEquals(-1, xiayi.checkNet());

        xiayi.openNetSet();
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(game).getNextStartedActivity().getAction());
    }

    @Test
    public void appFactsAndOutsideLinks() {
        xiayi game = Host.launch();

        assertEquals("1.0", xiayi.getVersion());
        assertTrue(xiayi.getSytemTime().matches("\\d\\d:\\d\\d::\\d\\d"));
        assertEquals(35, xiayi.getAndroidSDKVersion());

        xiayi.openPhoneUrl("tel:10086");
        Intent dial = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void gameFilesAreDeletedWholeAndCounted() throws Exception {
        xiayi game = Host.launch();
        File root = folder.newFolder("res");
        new File(root, "sub/deeper").mkdirs();
        new File(root, "a.png").createNewFile();
        new File(root, "sub/b.png").createNewFile();

        assertTrue(game.deleteTheDirectory(root.getPath()));
        assertFalse(root.exists());
        assertEquals(4, game.delProgross);
        assertFalse(game.deleteTheDirectory(root.getPath()));
        assertFalse(game.deleteTheFile(new File(root, "a.png").getPath()));
    }

    @Test
    public void videoAndSdkResults() {
        xiayi game = Host.launch();

        game.openvideo("/sdcard/ad.mp4");
        assertEquals("playVideo(/sdcard/ad.mp4)", Host.lastLog("playvideo"));
        xiayi.PlayVideo("/sdcard/intro.mp4");
        assertEquals("playVideo(/sdcard/intro.mp4)", Host.lastLog("playvideo"));
        xiayi.StopVideo();
        assertEquals(1, Host.gameCalls().stream().filter("nativeStopVideo()"::equals).count());

        Intent request = new Intent("org.sdk.LOGIN");
        game.startActivityForResult(request, 7);
        shadowOf(game).receiveResult(request, -1, null);
        assertTrue(Host.lastLog("sdk").startsWith("onActivityResult(7, -1, "));
    }
}
