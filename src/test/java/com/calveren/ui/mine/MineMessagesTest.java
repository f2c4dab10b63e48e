/*
 * Checks MessageActivity for the demo user against a fresh stub server. The list fills with three
 * messages, and each row's title, time and icon are checked. Showing the list must also remove the
 * stored newMsg flag.
 */
package com.calveren.ui.mine;

import static com.calveren.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveren.MainApplication;
import com.calveren.R;
import com.calveren.ui.MessageActivity;
import com.calveren.utils.ACache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The user's messages, unread ones marked; showing them drops the push's unread mark.
 */
@RunWith(RobolectricTestRunner.class)
public class MineMessagesTest {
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
    public void messagesAreListedWithUnreadOnesMarked() {
        // newMsg is set first, so the test can see that showing the list removes it.
        ACache.get(MainApplication.getContext()).put("newMsg", "1");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rv_message);
        // The adapter count reaches 3 only after the server's reply arrives.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // RecyclerView creates its child rows during layout, so the list is measured and laid out
        // at 1080x1920 before getChildAt can return rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // The first two rows carry the unread icon and the third the gray one, which is how unread
        // messages are marked.
        assertRow(list.getChildAt(0), "您的借款申请已通过审核", "2025-06-20 10:30", R.drawable.icon_mine_message);
        assertRow(list.getChildAt(1), "本期账单已出，请按时还款", "2025-06-25 09:00", R.drawable.icon_mine_message);
        assertRow(list.getChildAt(2), "欢迎使用，完善资料可提高额度", "2025-06-01 08:00", R.drawable.icon_message_gray);
        // getAsString gives null here only if showing the list removed newMsg.
        assertNull(ACache.get(MainApplication.getContext()).getAsString("newMsg"));
    }

    private static void assertRow(View row, String title, String time, int icon) {
        assertEquals(title, ((TextView) row.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals(time, ((TextView) row.findViewById(R.id.tv_message_time)).getText().toString());
        assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.iv_icon_message)).getDrawable())
                .getCreatedFromResId());
    }
}
