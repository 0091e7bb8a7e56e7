/*
 * Checks AppProcessUtil.isMainProcess under Robolectric. It is true for the default process list,
 * whose entry is named after the package, and false once the only process listed for this pid
 * carries a ":remote" suffix.
 */
package org.cocos2dx.javascript.DfttAd.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppProcessUtilTest {

    @Test
    public void onlyTheProcessNamedAfterThePackageIsMain() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppProcessUtil.isMainProcess(app));
        // The entry reuses Process.myPid(), so a lookup by the current pid finds this suffixed
        // name.
        ActivityManager.RunningAppProcessInfo remote =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":remote", Process.myPid(), null);
        // setProcesses replaces the whole list, so no entry named exactly after the package is
        // left to match.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(remote));
        assertFalse(AppProcessUtil.isMainProcess(app));
    }
}
