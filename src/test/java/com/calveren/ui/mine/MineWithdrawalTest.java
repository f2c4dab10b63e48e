/*
 * Walks the Mine tab's withdrawal row for the demo user against a fresh stub server. The row opens
 * OrderActivity with the user's order, and submitting it shows a toast and finishes that screen. A
 * second tap then finds no order and only toasts. That second tap depends on the first submission
 * having changed the server's data within the same test.
 */
package com.calveren.ui.mine;

import static com.calveren.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calveren.R;
import com.calveren.ui.HomeActivity;
import com.calveren.ui.OrderActivity;
import com.calveren.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The withdrawal row opens the order and submits its withdrawal; with no order left, the
 * toast.
 */
@RunWith(RobolectricTestRunner.class)
public class MineWithdrawalTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Mine.server();
        Mine.login(Mine.DEMO_USER);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void orderIsShownAndWithdrawnThenNoneIsLeft() {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View withdrawals = Mine.tab(home, MineFragment.class).findViewById(R.id.stv_Withdrawals);
        // HomeActivity asked for location at start; only what the row opens counts.
        shadowOf(home).clearNextStartedActivities();
        Mine.click(withdrawals);
        // The row starts OrderActivity only after the server answers, so this waits for a started
        // activity before taking it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());

        // The order screen is built from the very intent the row started, so it shows the order
        // the server returned.
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        assertEquals("订单号：OD20250001", ((TextView) order.findViewById(R.id.tx_orderNum)).getText().toString());
        assertTrue(((TextView) order.findViewById(R.id.tx_orderNum_happy)).getText().toString()
                .contains("信用快贷借款50000.00元"));
        Mine.click(order.findViewById(R.id.bt_order));
        // The success toast follows the submit reply, and by then the order screen must be
        // finishing.
        waitFor(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(order.isFinishing());

        // The same row is tapped on the same activity; with the order withdrawn, the server has
        // none left.
        Mine.click(withdrawals);
        waitFor(() -> "您还没有可提现的借款，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // This tap must start no activity, only show the toast.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
