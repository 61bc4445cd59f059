/*
 * Checks that the manifest's MAIN/LAUNCHER entry resolves to ActMain, then that tapping
 * btnReleaseNotes on a fully set-up ActMain starts an ACTION_VIEW intent whose data string is the
 * release-notes website string resource.
 */
package com.galvizo.launchy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.galvizo.launchy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher entry of the manifest starts ActMain (Hilt-injected, on the app's DI graph). */
@RunWith(RobolectricTestRunner.class)
public class ActMainTest {
    @Test
    public void launcherOpensActMainWhoseButtonOpensReleaseNotes() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // Only the first resolved launcher activity is compared, so it must be ActMain.
        assertEquals(ActMain.class.getName(), info.activityInfo.name);

        ActMain activity = Robolectric.buildActivity(ActMain.class).setup().get();
        activity.findViewById(R.id.btnReleaseNotes).performClick();

        // Robolectric records started activities instead of opening them; this takes the one the
        // click started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(app.getString(R.string.launchy_website_release_notes), started.getDataString());
    }
}
