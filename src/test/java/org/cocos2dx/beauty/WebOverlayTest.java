package org.cocos2dx.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.liujin.xiayi.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebOverlayTest {
    private ActivityController<xiayi> controller;
    private xiayi game;
    private ViewGroup overlay;

    @Before
    public void launch() {
        controller = Host.launch(Host.GLES_20);
        game = controller.get();
        ViewGroup content = game.findViewById(android.R.id.content);
        overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    private WebView open(String url) {
        xiayi.openUrl(url);
        shadowOf(Looper.getMainLooper()).idle();
        return (WebView) ((LinearLayout) overlay.getChildAt(1)).getChildAt(1);
    }

    private boolean back() {
        return game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void overlayOpensLoadsAnotherUrlAndCloses() {
        WebView web = open("https://example.com/a");

        ImageView background = (ImageView) overlay.getChildAt(0);
        assertEquals(R.mipmap.wabbg, shadowOf(background.getDrawable()).getCreatedFromResId());
        Button close = (Button) ((LinearLayout) overlay.getChildAt(1)).getChildAt(0);
        assertEquals("关 闭", close.getText().toString());
        assertEquals("https://example.com/a", shadowOf(web).getLastLoadedUrl());
        assertEquals("pay.example", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));

        assertEquals(web, open("https://example.com/b"));
        assertEquals("https://example.com/b", shadowOf(web).getLastLoadedUrl());

        close.performClick();
        assertEquals(0, overlay.getChildCount());
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertNotSame(web, open("https://example.com/c"));
    }

    @Test
    public void backStepsThroughHistoryThenClosesThenAsksToExit() {
        ShadowWebView web = shadowOf(open("https://example.com/a"));
        web.setCanGoBack(true);

        assertTrue(back());
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        assertTrue(back());
        assertEquals(0, overlay.getChildCount());
        assertTrue(back());

        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出?", shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("exitgame()", Host.lastLog("libxiayi"));
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
    }

    @Test
    public void destroyExitsTheGameAndTheSdk() {
        int calls = Host.gameCalls().size();

        controller.pause().stop().destroy();

        assertEquals("exitgame()", Host.gameCalls().get(calls));
        assertEquals("destorySDK()", ShadowLog.getLogsForTag("sdk").get(1).msg);
    }

    @Test
    public void payLinksOpenTheirAppOrOfferTheInstallPage() {
        WebView web = open("https://example.com/pay");
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        Intent wechat = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", wechat.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp"));
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未检测到支付宝客户端，请安装后重试。", shadowOf(install).getMessage().toString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://d.alipay.com", shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void httpLinksLoadInPlaceWithRefererUnlessTheyHoldTel() {
        WebView web = open("https://example.com/a");
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/next"));
        assertEquals("https://example.com/next", shadowOf(web).getLastLoadedUrl());
        assertEquals("http://pay.example", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));

        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/call?to=tel:123"));
        assertEquals("https://example.com/next", shadowOf(web).getLastLoadedUrl());
    }
}
