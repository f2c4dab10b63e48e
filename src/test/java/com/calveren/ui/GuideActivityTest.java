/*
 * Checks the guide screen: three pager pages with three dots, the dot highlight following the
 * current page, and both buttons leaving for Home. assertDot compares each dot's background with
 * the drawable resource expected for it. pageShowing picks, among the pages the pager has
 * attached, the one whose given button is visible. Both the enter button on the last page and
 * "skip" on the first start HomeActivity and finish the guide.
 */
package com.calveren.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.calveren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Three guide pages with three dots; skip or the enter button opens Home. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void dotsFollowThePageAndSkipOrEnterOpenHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        LinearLayout dots = guide.findViewById(R.id.ll_guide);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertDot(dots, 0);

        // Moving the page must move the highlight.
        pager.setCurrentItem(1);
        assertDot(dots, 1);
        pager.setCurrentItem(2);
        assertDot(dots, 2);
        // The last page shows the enter button instead of "skip".
        View last = pageShowing(pager, R.id.tv_guide);
        assertEquals(View.GONE, last.findViewById(R.id.tx_jump).getVisibility());
        last.findViewById(R.id.tv_guide).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The guide finishes after starting Home.
        assertTrue(guide.isFinishing());

        // On the first page "skip" leads home too.
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager2 = again.findViewById(R.id.vp_guide);
        View first = pageShowing(pager2, R.id.tx_jump);
        assertEquals(View.GONE, first.findViewById(R.id.tv_guide).getVisibility());
        first.findViewById(R.id.tx_jump).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    private static void assertDot(LinearLayout dots, int selected) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // The shadow recovers the resource id each dot's background was made from.
            int res = shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
            // Exactly the selected dot uses icon_point; every other dot uses icon_point_gray.
            assertEquals(i == selected ? R.drawable.icon_point : R.drawable.icon_point_gray, res);
        }
    }

    /** The attached page whose given button is visible. */
    private static View pageShowing(ViewPager pager, int buttonId) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.findViewById(buttonId).getVisibility() == View.VISIBLE) return page;
        }
        // Fails the test when no attached page shows the button.
        throw new AssertionError("no page shows the button");
    }
}
