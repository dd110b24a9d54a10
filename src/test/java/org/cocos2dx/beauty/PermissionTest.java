package org.cocos2dx.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicInteger pauses = new AtomicInteger();
    private final AtomicInteger resumes = new AtomicInteger();
    private volatile Thread resumedOn;

    @Before
    public void countPausesAndResumes() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { resumedOn = Thread.currentThread(); resumes.incrementAndGet(); }
            @Override public void onActivityPaused(Activity a) { pauses.incrementAndGet(); }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void grantAtThePromptMakesReportFoldersOnExternalStorage() throws Exception {
        xiayi game = Host.launch();
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertEquals(STORAGE, request.requestedPermissions[0]);
        int resumesAtPrompt = resumes.get();

        shadowOf(app).grantPermissions(STORAGE);
        game.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {0});

        File storage = Environment.getExternalStorageDirectory();
        assertReportFolders(new File(storage, ".txiayi/crashDump"), new File(storage, ".zjljapp"));
        awaitResumeAfter(resumesAtPrompt);
    }

    @Test
    public void crashWritesStackIntoReportFolderThenReachesEarlierHandler() throws Exception {
        Throwable[] handedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
        shadowOf(app).grantPermissions(STORAGE);
        Host.launch();
        IllegalStateException crash = new IllegalStateException("engine crashed");

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        File[] reports = xiayi.externalReportPath.listFiles();
        assertEquals(1, reports.length);
        assertTrue(reports[0].getName().matches("[0-9a-f-]{36}\\.stack"));
        assertTrue(new String(Files.readAllBytes(reports[0].toPath())).contains("IllegalStateException: engine crashed"));
        assertEquals(crash, handedOn[0]);
    }

    @Test
    public void denialFallsBackToPrivateFolders() throws Exception {
        xiayi game = Host.launch();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);

        game.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {-1});

        assertReportFolders(new File(game.getFilesDir(), "crashDump"), new File(game.getFilesDir(), ".zjljapp"));
    }

    @Test
    public void rationaleDeniedFallsBackToPrivateFolders() throws Exception {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        xiayi game = Host.launch();
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());

        ((android.app.AlertDialog) rationale).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertReportFolders(new File(game.getFilesDir(), "crashDump"), new File(game.getFilesDir(), ".zjljapp"));
    }

    @Test
    public void permanentDenialOpensAppSettingsAndResumesOnReturn() throws Exception {
        xiayi game = Host.launch();
        int pausesAtPrompt = pauses.get();

        game.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {-1});

        assertTrue(pauses.get() > pausesAtPrompt);
        ShadowActivity.IntentForResult settings = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(16061, settings.requestCode);
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.intent.getComponent().getClassName());
        Robolectric.buildActivity(AppSettingsDialogHolderActivity.class, settings.intent).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, Host.gameCalls().stream().filter(call -> call.startsWith("initExternalReportPath")).count());
        int resumesInSettings = resumes.get();

        shadowOf(game).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);

        assertReportFolders(new File(game.getFilesDir(), "crashDump"), new File(game.getFilesDir(), ".zjljapp"));
        awaitResumeAfter(resumesInSettings + 1);
    }

    @Test
    public void sdCardCallsFollowPermissionAndStorageState() {
        xiayi game = Host.launch();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 524288, 262144, 262144);
        assertEquals(262144L * ShadowStatFs.BLOCK_SIZE / 1024 / 1024, xiayi.getSDFreeSize());

        ShadowActivity.PermissionsRequest atLaunch = shadowOf(game).getLastRequestedPermission();
        assertFalse(xiayi.checkSDCardAccess());
        assertFalse(xiayi.obtainSDCardGrant());
        assertNotSame(atLaunch, shadowOf(game).getLastRequestedPermission());
        assertEquals(2, shadowOf(game).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(STORAGE);
        assertTrue(xiayi.checkSDCardAccess());
        assertTrue(xiayi.obtainSDCardGrant());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(xiayi.checkSDCardAccess());
        assertFalse(xiayi.obtainSDCardGrant());
    }

    private void assertReportFolders(File crashDump, File app) {
        assertTrue(crashDump.isDirectory());
        assertTrue(app.isDirectory());
        assertEquals(crashDump, xiayi.externalReportPath);
        String expected = "initExternalReportPath(" + crashDump.getAbsolutePath() + ", " + app.getAbsolutePath() + ", "
                + Build.MODEL + ";" + Build.VERSION.RELEASE + ", ";
        String call = Host.gameCalls().stream().filter(c -> c.startsWith("initExternalReportPath")).reduce((a, b) -> b).orElse("");
        assertTrue(call, call.startsWith(expected));
        assertTrue(call, call.matches(".*, [0-9a-f-]{36}\\)"));
    }

    /** The game paused for the prompt is resumed on the main thread after a timer; waits up to 5 s for it. */
    private void awaitResumeAfter(int count) throws InterruptedException {
        for (int i = 0; i < 50 && resumes.get() <= count; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(resumes.get() > count);
        assertEquals(Looper.getMainLooper().getThread(), resumedOn);
    }
}
