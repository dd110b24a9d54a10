package org.cocos2dx.beauty;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start in its host: Robolectric launches xiayi from the manifest's launcher intent and
 * prints what the game and the stand-ins are told. Run it with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        xiayi game = Host.launch();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());
    }
}
