/*
 * Drives location, the city list with its search, and store selection. deviceAt grants permission,
 * feeds a GPS fix to the shadow LocationManager and makes the shadow geocoder name it, from which
 * LocationUtils caches an address and city; nextResult waits until LocationUtils holds a result
 * other than the one given. The list helpers read rows back through the adapter, type into the
 * search box with the focus set by hand, and wait for the filtered rows. Store data reaches the
 * cityList cache entry either through fetchStores or through the screen itself, and a confirmed
 * store is cached, passed to the MainApplication callback and ends the screen.
 */
package com.calveren.ui.cityweb;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.calveren.MainApplication;
import com.calveren.R;
import com.calveren.TestEnv;
import com.calveren.ui.CityListActivity;
import com.calveren.utils.ACache;
import com.calveren.utils.CommonUtils;
import com.calveren.utils.LocationUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Location, the city list and its search, the store pick. */
@RunWith(RobolectricTestRunner.class)
public class CityListTest {
    private static final String ADDRESS = "上海市徐汇区漕溪北路88号";
    /**
     * Arguments the MainApplication callback received in the store-pick test; null until it fires.
     */
    private Object[] reply;

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Gives the device a GPS fix at Xujiahui, Shanghai, that the geocoder names. */
    private static void deviceAt() {
        // Without this permission the location attempt fails, which the failure test relies on by
        // not calling deviceAt first.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.19);
        fix.setLongitude(121.43);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(LocationManager.class)).simulateLocation(fix);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, ADDRESS);
        address.setLocality("上海市");
        // The geocoder instance is taken from inside LocationUtils' client, so stubbing it here
        // decides which address that client reports.
        Geocoder geocoder = ReflectionHelpers.getField(LocationUtils.locationClient, "geocoder");
        // Any reverse lookup now returns this single address and its locality.
        shadowOf(geocoder).setFromLocation(Arrays.asList(address));
    }

    /** Waits for the next location result after the one held now. */
    private static AMapLocation nextResult(AMapLocation before) {
        // Compares by identity, so a result equal in content but newly delivered still counts;
        // with a null before, any result counts.
        TestEnv.waitFor(() -> LocationUtils.getLocationData() != null && LocationUtils.getLocationData() != before);
        return LocationUtils.getLocationData();
    }

    private static List<String> shown(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built from the adapter, so its text is read without laying out the
            // ListView.
            View row = adapter.getView(i, null, list);
            TextView letter = row.findViewById(R.id.tv_letter);
            // Only the row that starts a group shows its letter; such rows read as B:北京, and the
            // others as just the name, such as 深圳 under S.
            String head = letter.getVisibility() == View.VISIBLE ? letter.getText() + ":" : "";
            names.add(head + ((TextView) row.findViewById(R.id.tv_city_name)).getText());
        }
        return names;
    }

    private static void search(CityListActivity screen, String text, List<String> expected) {
        EditText box = screen.findViewById(R.id.input_search_query);
        // Robolectric reports the focused view only as the test sets it.
        shadowOf(screen).setCurrentFocus(box);
        box.setText(text);
        ListView list = screen.findViewById(R.id.lv_cityList);
        // The filtered rows appear asynchronously, so they are polled until they match rather than
        // read once.
        TestEnv.waitFor(() -> shown(list).equals(expected));
    }

    private static void fetchStores() {
        CommonUtils.getCityList(app());
        // getCityList fetches the stores from the server; the cityList cache entry appearing marks
        // that the reply has been stored.
        TestEnv.waitFor(() -> ACache.get(app()).getAsString("cityList") != null);
    }

    private static void tapRow(CityListActivity screen, int position) {
        ListView list = screen.findViewById(R.id.lv_cityList);
        // performItemClick needs a row view; one built from the adapter serves, and the position
        // doubles as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static void tap(CityListActivity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstFixIsCachedThenLocatingStops() {
        assertTrue(LocationUtils.locationClient != null);
        deviceAt();
        AMapLocation before = LocationUtils.getLocationData();
        LocationUtils.startLocation();
        AMapLocation fix = nextResult(before);
        // Error code 0 marks a good fix; the geocoded line is cached as the address, and the
        // locality 上海市 is cached as the city 上海, without the trailing 市.
        assertEquals(0, fix.getErrorCode());
        assertEquals(ADDRESS, ACache.get(app()).getAsString("mapAddress"));
        assertEquals("上海", ACache.get(app()).getAsString("locationCity"));

        // Stopped after the good fix: a later move is not taken.
        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(39.9);
        moved.setLongitude(116.4);
        shadowOf((LocationManager) app().getSystemService(LocationManager.class)).simulateLocation(moved);
        // Idling would deliver the move to any listener still registered; the held result staying
        // the same object shows none is.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(fix, LocationUtils.getLocationData());
    }

    @Test
    public void failedFixIsKeptAndScreenShowsAddressOnceLocated() {
        // No location permission: the failure is kept with its error.
        AMapLocation before = LocationUtils.getLocationData();
        // No deviceAt here, so the permission is missing and this attempt must fail.
        LocationUtils.startLocation();
        AMapLocation failed = nextResult(before);
        assertNotEquals(0, failed.getErrorCode());
        assertFalse(failed.getErrorInfo().isEmpty());

        ActivityController<CityListActivity> controller = Robolectric.buildActivity(CityListActivity.class).setup();
        CityListActivity screen = controller.get();
        TextView address = screen.findViewById(R.id.tv_location_address);
        assertEquals("定位失败", address.getText().toString());
        assertEquals("请开启定位相应权限", ShadowToast.getTextOfLatestToast());
        // Opening the screen with a failed result starts another attempt, which yields a new
        // result object.
        nextResult(failed); // it asked again

        // With permission and a fix, tapping the address locates; the screen shows it when back.
        deviceAt();
        tap(screen, R.id.tv_location_address);
        TestEnv.waitFor(() -> LocationUtils.getLocationData().getErrorCode() == 0);
        // The address label is read after a pause and resume, so the screen is expected to refresh
        // it when it comes back.
        controller.pause().resume();
        assertEquals(ADDRESS, address.getText().toString());
    }

    @Test
    public void citiesSortedWithLettersAndFilteredByNameOrPinyin() {
        // Nothing cached yet: the screen opens empty, fetches the store list and fills once it arrives.
        ActivityController<CityListActivity> controller = Robolectric.buildActivity(CityListActivity.class);
        // The first instance is kept from before setup to show that it opened with an empty list;
        // the wait below rereads the list through the controller.
        CityListActivity first = controller.get();
        controller.setup();
        assertEquals(0, ((ListView) first.findViewById(R.id.lv_cityList)).getAdapter().getCount());
        // Sorted by pinyin initial with a letter on the first row of each group: 上海 and 深圳 share
        // S, so only 上海 carries it.
        TestEnv.waitFor(() -> shown((ListView) controller.get().findViewById(R.id.lv_cityList))
                .equals(Arrays.asList("B:北京", "H:杭州", "S:上海", "深圳")));

        CityListActivity screen = controller.get();
        ListView list = screen.findViewById(R.id.lv_cityList);

        // Sh matches both S cities by pinyin; filtered rows carry no letters, the location block
        // hides and the clear icon shows.
        search(screen, "Sh", Arrays.asList("上海", "深圳"));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_location).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_close).getVisibility());
        // A Chinese character matches by name.
        search(screen, "杭", Arrays.asList("杭州"));
        // Clearing restores the full lettered list and shows the location block again.
        tap(screen, R.id.iv_close);
        TestEnv.waitFor(() -> shown(list).equals(Arrays.asList("B:北京", "H:杭州", "S:上海", "深圳")));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_location).getVisibility());
    }

    @Test
    public void tapBeforeSearchResultIsShownPicksTheRowOnScreen() {
        fetchStores();
        CityListActivity screen = Robolectric.buildActivity(CityListActivity.class).setup().get();
        // The search has run; its result waits on the main thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        EditText box = screen.findViewById(R.id.input_search_query);
        shadowOf(screen).setCurrentFocus(box);
        box.setText("Sh");
        // The adapter still holds the unfiltered list, so position 0 is 北京 rather than the first
        // filtered row 上海.
        tapRow(screen, 0);
        assertEquals("北京", ((TextView) screen.findViewById(R.id.tx_right_city)).getText().toString());
    }

    @Test
    public void pickedStoreIsCachedSentToRnAndScreenCloses() throws Exception {
        fetchStores();
        // Captures what the screen hands to the callback when a store is confirmed.
        MainApplication.mCallBack = args -> reply = args;
        CityListActivity screen = Robolectric.buildActivity(CityListActivity.class).setup().get();
        search(screen, "bei", Arrays.asList("北京"));
        tapRow(screen, 0);
        // A row tap only picks the city and shows its store; nothing is cached until the store
        // text is tapped.
        assertEquals("北京", ((TextView) screen.findViewById(R.id.tx_right_city)).getText().toString());
        assertEquals("北京朝阳门店", ((TextView) screen.findViewById(R.id.tx_city_shop)).getText().toString());

        tap(screen, R.id.tx_city_shop);
        String cached = ACache.get(app()).getAsString("cityShop");
        JSONObject shop = new JSONObject(cached);
        assertEquals("北京", shop.getString("storeCity"));
        assertEquals("北京朝阳门店", shop.getString("storeName"));
        assertEquals("S002", shop.getString("storeNo"));
        // The callback gets the string true first and then the same JSON string that was cached.
        assertEquals("true", reply[0]);
        assertEquals(cached, reply[1]);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cityWithoutStoreCannotBeConfirmed() {
        // Writing the cache directly skips the server and gives a city whose only store has an
        // empty name.
        ACache.get(app()).put("cityList", "{\"storeList\":[{\"storeNo\":\"S009\",\"storeName\":\"\",\"storeCity\":\"广州\"}]}");
        CityListActivity screen = Robolectric.buildActivity(CityListActivity.class).setup().get();
        tapRow(screen, 0);
        assertEquals("广州", ((TextView) screen.findViewById(R.id.tx_right_city)).getText().toString());
        tap(screen, R.id.tx_city_shop);
        // Tapping the empty store caches nothing and keeps the screen open.
        assertNull(ACache.get(app()).getAsString("cityShop"));
        assertFalse(screen.isFinishing());
    }
}
