/*
 * Checks the home screen's bills tab against a fresh stub server. With no user, or a user without
 * a bill, the tab shows its empty layout. For the demo user it shows the current bill's figures,
 * and two of its views open React Native pages. A new HomeActivity is built after the login is
 * stored, so the tab loads for that user.
 */
package com.calveren.ui.mine;

import static com.calveren.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calveren.MainApplication;
import com.calveren.R;
import com.calveren.ui.HomeActivity;
import com.calveren.ui.RNActivity;
import com.calveren.ui.fragment.BillsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The bills tab, empty or with the current bill, and its two React Native pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MineBillsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Mine.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loggedOutOrWithoutBillShowsEmptyState() throws Exception {
        // No user id is stored yet, so the empty layout is asserted at once, with no wait for a
        // reply.
        View bills = Mine.tab(Robolectric.buildActivity(HomeActivity.class).setup().get(), BillsFragment.class);
        assertEquals(View.VISIBLE, bills.findViewById(R.id.ll_no_prd).getVisibility());
        assertEquals(View.GONE, bills.findViewById(R.id.rl_layout).getVisibility());

        // newUser registers a phone on this test's server, and its id is stored as the logged-in
        // user before a second HomeActivity is built.
        Mine.login(Mine.newUser(server));
        final View empty = Mine.tab(Robolectric.buildActivity(HomeActivity.class).setup().get(), BillsFragment.class);
        // For a user with no bill, the empty layout is only settled after the server answers, so
        // this waits instead of asserting at once.
        waitFor(() -> empty.findViewById(R.id.ll_no_prd).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.rl_layout).getVisibility());
    }

    @Test
    public void billShowsAmountsInYuanAndOpensRepaymentAndPlan() {
        Mine.login(Mine.DEMO_USER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final View bills = Mine.tab(home, BillsFragment.class);
        // The bill layout turns visible only once the demo user's bill has loaded, so every check
        // below depends on this wait.
        waitFor(() -> bills.findViewById(R.id.rl_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bills.findViewById(R.id.ll_no_prd).getVisibility());
        // The bill name row is a group: its first child holds the product name and its second the
        // status.
        ViewGroup name = bills.findViewById(R.id.stv_bill_name);
        assertEquals("信用快贷", ((TextView) name.getChildAt(0)).getText().toString());
        assertEquals("待还款", ((TextView) name.getChildAt(1)).getText().toString());
        assertEquals("还款日07月15日", text(bills, R.id.tv_currRepayDay));
        // The amount due has a thousands separator and two decimals. The breakdown below it has a
        // ￥ sign and no separator.
        assertEquals("4,568.00", text(bills, R.id.tv_currRepayAmt));
        assertEquals("￥4167.00", text(bills, R.id.tv_repayPrincipal));
        assertEquals("￥401.00", text(bills, R.id.tv_repayInterest));
        assertEquals("￥0.00", text(bills, R.id.tv_repayOverdueFee));
        assertEquals("3/12", text(bills, R.id.tv_Period));

        // This drops what building the activity started, so the next started activity is the one
        // the click opened.
        shadowOf(home).clearNextStartedActivities();
        Mine.click(bills.findViewById(R.id.tv_ensure));
        assertEquals(RNActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Both views start RNActivity, and which page it loads is read from rnInitPage in the
        // application bundle right after each click, since both clicks use the same key.
        assertEquals("OrderRepayment", MainApplication.getBundle().getString("rnInitPage"));
        Mine.click(bills.findViewById(R.id.iv_repayment));
        assertEquals(RNActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("RepayPlan", MainApplication.getBundle().getString("rnInitPage"));
        // The plan page also gets the bill's apply id, as JSON text in rnInitParams.
        assertEquals("{\"applyId\":\"AP20250001\"}", MainApplication.getBundle().getString("rnInitParams"));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
