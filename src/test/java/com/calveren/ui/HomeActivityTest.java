/*
 * Checks HomeActivity's three tabs against its ViewPager: clicking tab i shows page i and marks
 * that tab selected. A new intent whose "name" extra is "home", "bills" or "mine" selects page 0,
 * 1 or 2. A second test checks Back: the first press shows a warning toast and keeps the activity,
 * and the second finishes it.
 */
package com.calveren.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.calveren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The tabs switch pages, onNewIntent selects a tab by name, Back twice leaves. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void tabsSwitchPagesAndNewIntentSelectsByName() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ViewPager pager = home.findViewById(R.id.viewPager);
        ViewGroup tabs = home.findViewById(R.id.tab);
        assertEquals(3, tabs.getChildCount());
        assertEquals(0, pager.getCurrentItem());

        // Clicking a tab moves the pager to the same index and selects the tab.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());

        // controller.newIntent delivers the intent to the activity already running instead of
        // starting another one.
        controller.newIntent(new Intent(home, HomeActivity.class).putExtra("name", "mine"));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        controller.newIntent(new Intent(home, HomeActivity.class).putExtra("name", "bills"));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        // Selecting a tab clears the selection on the one picked before.
        assertFalse(tabs.getChildAt(2).isSelected());
        controller.newIntent(new Intent(home, HomeActivity.class).putExtra("name", "home"));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backOnceWarnsAndBackTwiceLeaves() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Only ACTION_DOWN events are sent, so the activity must react on the key going down.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The second press comes right after the first, so it falls within whatever interval the
        // activity allows.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
