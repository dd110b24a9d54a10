package org.cocos2dx.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    private xiayi game;
    private File apk;

    @Before
    public void launchWithADownloadedPackage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        game = Host.launch();
        // The resource package that aapt wrote for this build is a package archive.
        apk = new File(game.getFilesDir(), "update.apk");
        Files.copy(Paths.get("target/xiayi.ap_"), apk.toPath());
    }

    @Test
    public void installerOpensOnTheDownloadedPackage() {
        shadowOf(game.getPackageManager()).setCanRequestPackageInstalls(true);

        assertTrue(xiayi.installAPK(apk.getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idle();

        Intent installer = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content", installer.getData().getScheme());
        assertEquals("org.liujin.xiayi.fileprovider", installer.getData().getAuthority());
        assertTrue(installer.getData().getPath().endsWith(apk.getAbsolutePath()));
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void missingFileOrNoArchiveStartsNothing() throws Exception {
        shadowOf(game.getPackageManager()).setCanRequestPackageInstalls(true);
        File text = new File(game.getFilesDir(), "notes.apk");
        Files.write(text.toPath(), "not a package".getBytes());

        assertFalse(xiayi.installAPK(new File(game.getFilesDir(), "missing.apk").getAbsolutePath()));
        assertFalse(xiayi.installAPK(text.getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void withoutInstallPermissionUnknownSourcesOpensAndCancelResetsStep() {
        shadowOf(game.getPackageManager()).setCanRequestPackageInstalls(false);
        assertTrue(xiayi.installAPK(apk.getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult unknown = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(InstallUtil.UNKNOWN_CODE, unknown.requestCode);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, unknown.intent.getAction());
        assertEquals("package:org.liujin.xiayi", unknown.intent.getDataString());
        assertEquals(1, InstallUtil.step);

        shadowOf(game).receiveResult(unknown.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, InstallUtil.step);
    }
}
