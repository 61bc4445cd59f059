/*
 * Starts the app's launcher activity under Robolectric with native graphics. It prints the
 * Application class, the launcher activity's name and every visible non-empty text in the window,
 * then renders the window into a PNG. The activity is found by querying MAIN/LAUNCHER within the
 * app's own package, then built from the resolved class name with an explicit copy of that intent.
 * The picture's folder is taken from the test config properties on the classpath.
 */
package com.galvizo.launchy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

/**
 * The host's part of starting the app (README, "Start"): Robolectric creates the Application named
 * in the manifest; this starts the activity answering MAIN/LAUNCHER, prints the texts on screen and
 * draws the window into start-screen.png in the build folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Takes the first match; if the package had no launcher activity the list would be empty
        // and get(0) would throw.
        String name = found.get(0).activityInfo.name;
        System.out.println("Launcher activity: " + name);
        // The launcher intent is made explicit for the resolved class, so the activity gets the
        // same action and category a home screen would send; setup() drives it through create,
        // start and resume until it is visible.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                launcher.setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen:");
        print(root);

        Properties config = new Properties();
        // The android_resource_apk entry names a file inside the build folder; the picture is
        // written next to it.
        try (InputStream in = StartApp.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File png = new File(new File(config.getProperty("android_resource_apk")).getParentFile(), "start-screen.png");
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
        // produce real pixels; a view with zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png);
    }

    private static void print(View v) {
        // Both invisible and gone views are skipped together with their whole subtree, so texts
        // inside hidden containers are not printed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  [" + v.getClass().getSimpleName() + "] " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
