/*
 * Exercises the home page inside HomeActivity against the server's data. After waiting for the
 * banners and the four product types to load, it checks that the second banner appears once the
 * main looper clock moves 3 s, that a banner tap opens WebActivity with its link, and that
 * dragging the ruler changes the amount. It then toggles types and checks that "match" starts
 * AssistantActivity with the amount, the server's limits and the type list with each type's
 * selection. drag feeds the ruler a down, move and up sequence to the left.
 */
package com.calveren.ui;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveren.R;
import com.calveren.TestEnv;
import com.calveren.entity.PrdTypeEntity;
import com.calveren.widget.RulerView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Banners from the server cycle and open their link; product types are listed and toggled;
 * the ruler uses the server's limits; "match" opens the assistant with the amount and the types.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void bannersTypesRulerAndMatch() {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final Banner banner = home.findViewById(R.id.banner);
        final RecyclerView types = home.findViewById(R.id.rv_selects);
        // The wait covers both server replies and the first banner image loading.
        TestEnv.waitFor(() -> banner.getChildCount() == 3 && types.getChildCount() == 4
                && ((ImageView) banner.getChildAt(0)).getDrawable() != null);

        // Two banners, the first shown, the second after the 3 s delay; a tap opens its link.
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        assertEquals(View.INVISIBLE, banner.getChildAt(1).getVisibility());
        // Moving the main looper clock 3000 ms runs the banner's delayed switch at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());
        banner.performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The url extra carries the link of the tapped banner.
        assertTrue(web.getStringExtra("url").endsWith("h5/help.html"));

        // Limits from the server (fen): 1,000..200,000 yuan by 1,000; the ruler starts midway.
        TextView money = home.findViewById(R.id.tv_money);
        assertEquals("100,000", money.getText().toString());
        RulerView ruler = home.findViewById(R.id.ruler);
        // One increment is taken as 12 dp on the ruler, so three ticks of 1,000 yuan turn 100,000
        // into 103,000.
        float tick = 12 * home.getResources().getDisplayMetrics().density;
        // Dragging left raises the amount.
        drag(ruler, 3 * tick);
        assertEquals("103,000", money.getText().toString());

        // Toggling a type shows its check mark.
        View first = types.getChildAt(0);
        assertEquals("信用贷", ((TextView) first.findViewById(R.id.tv_des)).getText().toString());
        first.performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_select).getVisibility());
        types.getChildAt(2).performClick();
        // A second click on the same type clears its check mark.
        types.getChildAt(2).performClick();
        assertEquals(View.GONE, types.getChildAt(2).findViewById(R.id.iv_select).getVisibility());

        home.findViewById(R.id.stv_match).performClick();
        Intent match = shadowOf(home).getNextStartedActivity();
        assertEquals(AssistantActivity.class.getName(), match.getComponent().getClassName());
        // The amount extra is the plain number, with no thousands separator.
        assertEquals("103000", match.getStringExtra("amt"));
        assertEquals(1000, match.getIntExtra("min", 0));
        assertEquals(200000, match.getIntExtra("max", 0));
        assertEquals(1000, match.getIntExtra("inc", 0));
        @SuppressWarnings("unchecked")
        ArrayList<PrdTypeEntity.PrdTypeListBean> prd =
                (ArrayList<PrdTypeEntity.PrdTypeListBean>) match.getSerializableExtra("prd");
        assertEquals(4, prd.size());
        // Only the first type was left selected; the third was toggled twice, so it is off.
        assertTrue(prd.get(0).isSelected());
        assertTrue(!prd.get(1).isSelected() && !prd.get(2).isSelected());
    }

    /** Drags the ruler to the left by the given distance (a larger amount). */
    static void drag(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        // The touch starts at the ruler's horizontal centre; y = 10 only needs to fall inside the
        // view.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The move comes 50 ms after the down, moved left by dx.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - dx, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - dx, 10, 0));
    }
}
