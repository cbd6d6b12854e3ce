/*
 * Starts FaDanSetActivity under Robolectric and checks the results of BaseActivity's toolbar and
 * colour helpers. The bound toolbar must be titled paotui_1070 and serve as the action bar, and
 * the status bar must have the theme colour. The test then clicks the up button and expects the
 * screen to finish.
 */
package com.my.paotui.fdset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.my.paotui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaDanSetActivityTest {

    @Test
    public void opensWithTitledToolbarAsActionBarAndUpClosesIt() {
        FaDanSetActivity activity = Robolectric.buildActivity(FaDanSetActivity.class).setup().get();

        assertSame(activity.findViewById(R.id.toolbar), activity.toolbar);
        assertEquals(activity.getString(R.string.paotui_1070), activity.toolbar.getTitle().toString());
        assertEquals(activity.getString(R.string.paotui_1070), activity.getSupportActionBar().getTitle().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.theme), activity.getWindow().getStatusBarColor());

        Toolbar toolbar = activity.toolbar;
        View up = null;
        // The up button has no id, so the test finds it as the child whose content description
        // equals the toolbar's navigation description. If none matches, up stays null and
        // performClick throws.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i).getContentDescription() != null
                    && toolbar.getChildAt(i).getContentDescription().equals(toolbar.getNavigationContentDescription())) {
                up = toolbar.getChildAt(i);
            }
        }
        up.performClick();
        assertTrue(activity.isFinishing());
    }
}
