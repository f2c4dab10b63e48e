/*
 * Lets the user pick a city from an indexed list, search that list, and then choose the store for
 * that city, handing the choice to the React Native side. initViews builds the full list and its
 * adapter. initData reads the cached store list into a city-to-store map and a store-to-number
 * map, and installs the item click handler. onResume refreshes the located address. Each text
 * change starts a background search whose result replaces the adapter; tapping a city opens a
 * right-hand drawer naming its store, and tapping that store saves the selection and closes the
 * screen.
 */
package com.calveren.ui;

import android.os.AsyncTask;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveren.R;
import com.calveren.adapter.CityAdapter;
import com.calveren.base.LoginBaseActivity;
import com.calveren.callback.ContactItemInterface;
import com.calveren.data.CityData;
import com.calveren.entity.CityItemEntity;
import com.calveren.entity.ShopItemEntity;
import com.calveren.module.RNPushNativeModule;
import com.calveren.utils.ACache;
import com.calveren.utils.JsonUtils;
import com.calveren.utils.LocationUtils;
import com.calveren.utils.ToastUtils;
import com.calveren.widget.cityview.ContactListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListActivity extends LoginBaseActivity {
    @BindView(R.id.lv_cityList)
    ContactListView lv_cityList;
    @BindView(R.id.input_search_query)
    EditText searchBox;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.tv_new_location)
    TextView tv_new_location;
    @BindView(R.id.tv_location_address)
    TextView tv_location_address;
    @BindView(R.id.drawer_right)
    RelativeLayout drawer_right;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.tx_right_city)
    TextView tx_right_city;
    @BindView(R.id.tx_city_shop)
    TextView tx_city_shop;

    private String searchString;
    private CityAdapter adapter;
    /**
     * Store name keyed by city name, filled from the cached store list. When two stores share a
     * city, the later one in the list wins.
     */
    private HashMap<String, String> mCity;
    /**
     * Store number keyed by store name, used to complete the selection when the store text is
     * tapped.
     */
    private HashMap<String, String> mCityId;
    /**
     * Holds the three values of the chosen store just before they are turned into JSON.
     */
    private HashMap<String, String> mSelectData;

    /**
     * Guards the swap of filterList, inSearchMode and the adapter when a search finishes.
     */
    private Object searchLock = new Object();
    /**
     * Set with filterList when a search result is shown, and read by the item click handler. It
     * decides which list the click positions index into.
     */
    boolean inSearchMode = false;
    List<ContactItemInterface> contactList;
    List<ContactItemInterface> filterList;
    /**
     * The latest search. A newer keystroke cancels it if it has not finished.
     */
    private SearchListTask curSearchTask = null;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_citylist;
    }


    @Override
    protected void initViews() {
        filterList = new ArrayList<ContactItemInterface>();
        contactList = CityData.getSampleContactList(this);
        adapter = new CityAdapter(this, R.layout.item_city, contactList);

        lv_cityList.setFastScrollEnabled(true);
        lv_cityList.setAdapter(adapter);
        searchBox.addTextChangedListener(this);
    }

    /**
     * 设置定位地址显示
     */
    private void initLocationAddress() {
        //当前定位信息不为空
        if (LocationUtils.getLocationData() != null && LocationUtils.getLocationData().getErrorCode() == 0) {
            tv_location_address.setText(LocationUtils.getLocationData().getAddress());
        } else {
            // Without location data and an error code of 0, the user is asked to grant location
            // permission. Location is then restarted, or set up first when no client exists yet.
            ToastUtils.showShort("请开启定位相应权限");
            tv_location_address.setText("定位失败");
            if (LocationUtils.locationClient != null) {
                LocationUtils.startLocation();
            } else {
                LocationUtils.initLocation(this);
            }
        }
    }



    @Override
    protected void initData() {

        // The drawer cannot be swiped open or closed. Only an item click opens it, and only a tap
        // on the drawer closes it.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        CheckCityData();

        // 列表项的点击事件
        lv_cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                List<ContactItemInterface> shownList;
                // Click positions index the list the current adapter was built from: the matches
                // after a search, otherwise the full list.
                if (inSearchMode) {
                    shownList = filterList;
                } else {
                    shownList = contactList;
                }
                // While the drawer is open, further item clicks are ignored. The city's display
                // text is the key into mCity, so a city with no cached store gets a blank store
                // line.
                if (!drawer_layout.isDrawerOpen(drawer_right)) {
                    tx_right_city.setText("" + shownList.get(position).getDisplayInfo());
                    tx_city_shop.setText(mCity.get("" + shownList.get(position).getDisplayInfo()));
                    drawer_layout.openDrawer(drawer_right);
                }
            }
        });
    }

    /**
     * 检查地区列表
     */
    protected void CheckCityData() {
        // The cache holds a JSON ShopItemEntity with storeList entries. Nothing is parsed when the
        // cache is empty.
        String cityList = ACache.get(this).getAsString("cityList");
        mCity = new HashMap<>();
        mCityId = new HashMap<>();
        mSelectData = new HashMap<>();

        if (!TextUtils.isEmpty(cityList)) {
            ShopItemEntity shopItemEntity = JsonUtils.parseObject(cityList, ShopItemEntity.class);
            if (null != shopItemEntity) {
                for (int i = 0; i < shopItemEntity.getStoreList().size(); i++) {
                    final String storeCity = shopItemEntity.getStoreList().get(i).getStoreCity().toString();
                    final String storeName = shopItemEntity.getStoreList().get(i).getStoreName().toString();
                    final String storeNo = shopItemEntity.getStoreList().get(i).getStoreNo().toString();
                    mCity.put(storeCity, storeName);
                    mCityId.put(storeName, storeNo);
                }
            }
        } else {
            // With no cache the maps stay empty, so no store can be chosen.
            contactList = CityData.getSampleContactList(this);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        initLocationAddress();
    }

    @OnClick({R.id.iv_close, R.id.tv_location_address, R.id.drawer_right, R.id.tx_city_shop})
    public void submit(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                // Clearing the box triggers a search with an empty keyword, which restores the
                // full list.
                this.searchBox.setText(null);
                break;
            case R.id.tv_location_address:
                LocationUtils.startLocation();
                break;
            case R.id.drawer_right:
                //右侧栏关闭
                if (drawer_layout.isDrawerOpen(drawer_right)) {
                    drawer_layout.closeDrawer(drawer_right);
                }
                break;
            case R.id.tx_city_shop:
                // A selection is made only when a city, a store and that store's number are all
                // present.
                if (!TextUtils.isEmpty(tx_right_city.getText().toString()) &&
                        !TextUtils.isEmpty(tx_city_shop.getText().toString()) &&
                        !TextUtils.isEmpty(mCityId.get(tx_city_shop.getText()))) {

                    mSelectData.put("storeCity", tx_right_city.getText().toString());
                    mSelectData.put("storeName", tx_city_shop.getText().toString());
                    mSelectData.put("storeNo", mCityId.get(tx_city_shop.getText()));

                    String itemData = JsonUtils.objToJson(mSelectData);

                    // Saved under "cityShop" as JSON with the keys storeCity, storeName and
                    // storeNo. The same JSON is passed to the React Native module with "true"
                    // before the screen closes.
                    ACache.get(this).put("cityShop", itemData);
                    RNPushNativeModule.handleMsgToRn("true", itemData);
                    finish();
                    break;
                }
                break;
        }
    }


    @Override
    protected void mAfterTextChanged(View v, Editable s) {
        super.mAfterTextChanged(v, s);
        // Trimmed and upper-cased so that it can match the upper-cased full names. For example, "
        // bei " becomes "BEI".
        this.searchString = this.searchBox.getText().toString().trim().toUpperCase();
        // The location row and its label show only while the box is empty; the clear icon shows
        // only while it has text.
        if (TextUtils.isEmpty(searchString)) {
            ll_location.setVisibility(View.VISIBLE);
            tv_new_location.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.GONE);
        } else {
            ll_location.setVisibility(View.GONE);
            tv_new_location.setVisibility(View.GONE);
            iv_close.setVisibility(View.VISIBLE);
        }
        // A task that is still pending or running is cancelled. Its onPostExecute then does not
        // run, so its stale matches never replace newer ones.
        if (curSearchTask != null && curSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
            try {
                curSearchTask.cancel(true);
            } catch (Exception e) {
                Log.i(TAG, "Fail to cancel running search task");
            }
        }
        curSearchTask = new SearchListTask();
        curSearchTask.execute(searchString);
    }

    private class SearchListTask extends AsyncTask<String, Void, String> {
        // Each task fills its own list; the screen takes it, with the mode, once it is shown.
        private List<ContactItemInterface> found = new ArrayList<ContactItemInterface>();
        private boolean searching;

        @Override
        protected String doInBackground(String... params) {
            String keyword = params[0];
            // An empty keyword finds nothing and leaves searching false, which onPostExecute turns
            // into a return to the full list.
            searching = (keyword.length() > 0);

            if (searching) {
                for (ContactItemInterface item : contactList) {
                    CityItemEntity contact = (CityItemEntity) item;
                    // A city is kept if the upper-cased keyword occurs anywhere in its upper-cased
                    // full name, or anywhere in its nickname as stored.
                    boolean isPinyin = contact.getFullName().toUpperCase().indexOf(keyword) > -1;
                    boolean isName = contact.getNickName().indexOf(keyword) > -1;

                    if (isPinyin || isName) {
                        found.add(item);
                    }
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread. A fresh adapter is built each time instead of updating the
            // old one, and it is told whether it shows matches or the full list.
            synchronized (searchLock) {
                filterList = found;
                inSearchMode = searching;
                if (inSearchMode) {
                    adapter = new CityAdapter(CityListActivity.this, R.layout.item_city, filterList);
                    adapter.setInSearchMode(true);
                    lv_cityList.setAdapter(adapter);

                } else {
                    adapter = new CityAdapter(CityListActivity.this, R.layout.item_city, contactList);
                    adapter.setInSearchMode(false);
                    lv_cityList.setAdapter(adapter);
                }
            }
        }

    }
}
