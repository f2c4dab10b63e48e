package com.calveren.ui.cityweb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calveren.MainApplication;
import com.calveren.R;
import com.calveren.manager.RouterManager;
import com.calveren.manager.http.Api;
import com.calveren.ui.RNActivity;
import com.calveren.ui.WebActivity;
import com.calveren.widget.dialog.HelpDialog;
import com.calveren.widget.web.UIWebChromeClient;
import com.calveren.widget.web.UIWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web screen, its page bridge and file upload. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * Holds the last value a chooser callback delivered; it starts non-null so the final null
     * check proves the callback ran with null.
     */
    private Object picked = "none yet";

    /** Opens url the way the app's screens do. */
    private static WebActivity open(String url, String title) {
        // A plain activity to launch from, so the intent under test is the one RouterManager
        // builds.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouterManager.jumpWebActivity(from, url, title);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static UIWebView uiWebView(WebActivity web) {
        ViewGroup parent = web.findViewById(R.id.web_p);
        // The UIWebView is taken as the last child of the web_p container.
        return (UIWebView) parent.getChildAt(parent.getChildCount() - 1);
    }

    private static WebView webView(WebActivity web) {
        // Inside UIWebView the WebView is the second child.
        return (WebView) uiWebView(web).getChildAt(1);
    }

    private static String title(WebActivity web) {
        return ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static void bridge(WebActivity web, String url) {
        WebView view = webView(web);
        // Calls the client directly, as a page navigation would, then idles so any work it posted
        // has run.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensUrlWithTitleAndProgressBackGoesBackThenCloses() {
        WebActivity web = open(Api.HELPCENTER, "帮助中心");
        WebView view = webView(web);
        assertEquals(Api.HELPCENTER, shadowOf(view).getLastLoadedUrl());
        assertEquals("帮助中心", title(web));
        // A secure page loads no plain-HTTP parts, which could reach the page bridge.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());

        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        ProgressBar bar = uiWebView(web).getProgressBar();
        // Progress below 100 shows the bar at that value; 100 hides it.
        chrome.onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        chrome.onProgressChanged(view, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // A title received from the page replaces the one passed at open.
        chrome.onReceivedTitle(view, "常见问题");
        assertEquals("常见问题", title(web));

        // While history exists, back calls goBack once and the screen stays; without history, back
        // finishes the screen.
        shadowOf(view).setCanGoBack(true);
        web.onBackPressed();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(view).setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void bridgeSetsTitleRightButtonHelpDialogAndOpensRn() {
        WebActivity web = open(Api.ABOUTAPP, "");
        // The args parameter is URL-encoded JSON, and jsapi_showTitle takes its title field.
        bridge(web, "js://m.webhost.example?method=jsapi_showTitle&args=" + Uri.encode("{\"title\":\"还款说明\"}"));
        assertEquals("还款说明", title(web));

        TextView right = web.findViewById(R.id.toolbar_right);
        assertEquals(View.GONE, right.getVisibility());
        // With an empty imageUrl the button shows its title as text, and tapping it loads
        // targetUrl in the same WebView.
        bridge(web, "js://m.webhost.example?method=jsapi_showRightBtn&args="
                + Uri.encode("{\"title\":\"帮助\",\"imageUrl\":\"\",\"targetUrl\":\"" + Api.HELPCENTER + "\"}"));
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("帮助", right.getText().toString());
        right.performClick();
        assertEquals(Api.HELPCENTER, shadowOf(webView(web)).getLastLoadedUrl());

        bridge(web, "js://m.webhost.example?method=jsapi_showServiceAlert");
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof HelpDialog && help.isShowing());
        // The phone row closes the dialog and starts the dialer with a tel: URI, so no call is
        // placed directly.
        help.findViewById(R.id.tv_phone).performClick();
        assertFalse(help.isShowing());
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        bridge(web, "calveren://rn?rnInitPage=RepayPlan&rnInitParams=A2024001");
        Intent rn = shadowOf(web).getNextStartedActivity();
        assertEquals(RNActivity.class.getName(), rn.getComponent().getClassName());
        assertEquals("RepayPlan", MainApplication.getBundle().getString("rnInitPage"));
        assertEquals("A2024001", MainApplication.getBundle().getString("rnInitParams"));
    }

    @Test
    public void fileChooserHandsBackThePickOrNone() {
        WebActivity web = open(Api.HELPCENTER, "");
        WebView view = webView(web);
        UIWebChromeClient chrome = (UIWebChromeClient) shadowOf(view).getWebChromeClient();
        ShadowActivity shadow = shadowOf(web);
        Uri file = Uri.parse("content://media/external/images/1");

        // onShowFileChooser starts a chooser with request code 2 and hands its result back as an
        // array.
        chrome.onShowFileChooser(view, uris -> picked = uris, null);
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(2, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, (Uri[]) picked);

        chrome.onShowFileChooser(view, uris -> picked = uris, null);
        // Cancelling gives an empty array, not null.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertArrayEquals(new Uri[]{}, (Uri[]) picked);

        // The openFileChooser form uses request code 1 and hands back a single Uri.
        chrome.openFileChooser(uri -> picked = uri, "image/*", "");
        chooser = shadow.getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked);

        chrome.openFileChooser(uri -> picked = uri, "image/*", "");
        // Cancelling here delivers null.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(picked);
    }
}
