/*
 * Checks, under Robolectric, that the int constants in the app's R class and in the
 * com.rs.customviews R class hold the same ids that the running resource table resolves under the
 * app's package. It walks each nested resource-type class by reflection and looks up every static
 * int field by its name and type. Fields whose resource the table can't find are skipped, so the
 * returned count is what shows that anything was compared at all.
 */
package com.galvizo.launchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Every field of the committed R classes whose resource exists in the table holds that resource's id. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void committedRClassesMatchResourceTable() throws Exception {
        // The sum guards against a run where every lookup returned 0, every field was skipped and
        // nothing failed.
        int checked = check(com.galvizo.launchy.R.class) + check(com.rs.customviews.R.class);
        assertTrue(checked > 0);
    }

    private int check(Class<?> r) throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int n = 0;
        for (Class<?> type : r.getDeclaredClasses()) {
            String t = type.getSimpleName();
            // styleable is not a resource type in the table, so its fields are never looked up.
            if (t.equals("styleable")) continue;
            for (Field f : type.getDeclaredFields()) {
                // Only static int fields are compared; any other field of the class is passed
                // over.
                if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                int id = res.getIdentifier(f.getName(), t, "com.galvizo.launchy");
                // Dots in style names become underscores in R field names, so a style that isn't
                // found is looked up again with every underscore turned back into a dot; for
                // example, Theme_App is retried as Theme.App.
                if (id == 0 && t.equals("style")) id = res.getIdentifier(f.getName().replace('_', '.'), t, "com.galvizo.launchy");
                if (id == 0) continue;
                // The message names the class, the type and the field (for example
                // com.galvizo.launchy.R.string.app_name), so a failure points straight at the
                // wrong constant.
                assertEquals(r.getName() + "." + t + "." + f.getName(), f.getInt(null), id);
                n++;
            }
        }
        return n;
    }
}
