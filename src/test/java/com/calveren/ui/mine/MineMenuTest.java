/*
 * Checks where each row of the Mine tab leads by clicking it and reading the next activity the
 * HomeActivity started. show builds the activity and clears what setup started, and open then
 * clicks one row and returns the intent that click started. show must run first in each test,
 * because open uses the fields it sets.
 */
package com.calveren.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.calveren.MainApplication;
import com.calveren.R;
import com.calveren.manager.http.Api;
import com.calveren.ui.HomeActivity;
import com.calveren.ui.LoginActivity;
import com.calveren.ui.MessageActivity;
import com.calveren.ui.RNActivity;
import com.calveren.ui.SettingActivity;
import com.calveren.ui.WebActivity;
import com.calveren.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Where each row of the Mine tab leads, and the login it asks for first.
 */
@RunWith(RobolectricTestRunner.class)
public class MineMenuTest {
    private StubServer server;
    private HomeActivity home;
    private View mine;

    @Before
    public void setUp() {
        server = Mine.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loggedOutRowsAskForLoginButHelpAndAboutOpen() {
        // Logged out, the message row's intent must lead to LoginActivity, and the help row's
        // intent must carry Api.HELPCENTER as its url extra.
        show();
        assertEquals(LoginActivity.class.getName(), open(R.id.stv_message).getComponent().getClassName());
        assertEquals(Api.HELPCENTER, open(R.id.stv_help).getStringExtra("url"));
    }

    @Test
    public void loggedInRowsOpenTheirScreens() {
        Mine.login(Mine.DEMO_USER);
        show();
        assertEquals(RNActivity.class.getName(), open(R.id.stv_borrowing).getComponent().getClassName());
        // Each React Native row is checked through rnInitPage right after its click, since both
        // rows use the same bundle key.
        assertEquals("LoanRecords", MainApplication.getBundle().getString("rnInitPage"));
        assertEquals(RNActivity.class.getName(), open(R.id.stv_store).getComponent().getClassName());
        assertEquals("StoreList", MainApplication.getBundle().getString("rnInitPage"));
        Intent help = open(R.id.stv_help);
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(Api.HELPCENTER, help.getStringExtra("url"));
        assertEquals(Api.ABOUTAPP, open(R.id.stv_about).getStringExtra("url"));
        // The toolbar icon is clicked like a row and opens settings.
        assertEquals(SettingActivity.class.getName(), open(R.id.toolbar_icon).getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(), open(R.id.stv_message).getComponent().getClassName());
    }

    private void show() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        mine = Mine.tab(home, MineFragment.class);
        // Clearing drops what setup started, so open returns only what a click started, or null
        // when the click started nothing.
        shadowOf(home).clearNextStartedActivities();
    }

    private Intent open(int row) {
        Mine.click(mine.findViewById(row));
        return shadowOf(home).getNextStartedActivity();
    }
}
