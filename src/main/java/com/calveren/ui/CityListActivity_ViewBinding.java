/*
 * Looks up each required view of CityListActivity in the source view, casts it to the field's type
 * and stores it on the activity. Four of them (close icon, location address, right drawer and
 * city-shop text) also get a debounced listener that calls target.submit with the clicked view, so
 * submit has to tell them apart by id. unbind reverses all of this: it nulls every field and
 * removes each listener.
 */
package com.calveren.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveren.R;
import com.calveren.widget.cityview.ContactListView;

/**
 * Fills CityListActivity's view fields and sends clicks from four views to submit. Each clickable
 * view is kept in its own field so that unbind can remove its listener.
 */
public class CityListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The first unbind sets it to null, and that is how a second call is
   * detected.
   */
  private CityListActivity target;

  private View ivCloseView;
  private View tvLocationAddressView;
  private View drawerRightView;
  private View txCityShopView;

  public CityListActivity_ViewBinding(CityListActivity target, View source) {
    this.target = target;

    target.lv_cityList = Utils.findRequiredViewAsType(source, R.id.lv_cityList, "field 'lv_cityList'", ContactListView.class);
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.input_search_query, "field 'searchBox'", EditText.class);
    // For clickable views the lookup and the cast are split. The plain View is kept for the
    // listener, and the cast result goes to the activity field; the description names both the
    // field and the method for ButterKnife's error message.
    View view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'submit'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.tv_new_location = Utils.findRequiredViewAsType(source, R.id.tv_new_location, "field 'tv_new_location'", TextView.class);
    // view is reused for each clickable lookup, so its value is copied into the matching field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_location_address, "field 'tv_location_address' and method 'submit'");
    target.tv_location_address = Utils.castView(view, R.id.tv_location_address, "field 'tv_location_address'", TextView.class);
    tvLocationAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_right, "field 'drawer_right' and method 'submit'");
    target.drawer_right = Utils.castView(view, R.id.drawer_right, "field 'drawer_right'", RelativeLayout.class);
    drawerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.tx_right_city = Utils.findRequiredViewAsType(source, R.id.tx_right_city, "field 'tx_right_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_city_shop, "field 'tx_city_shop' and method 'submit'");
    target.tx_city_shop = Utils.castView(view, R.id.tx_city_shop, "field 'tx_city_shop'", TextView.class);
    txCityShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  /**
   * unbind works only once and throws on a second call.
   */
  @Override
  public void unbind() {
    CityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_cityList = null;
    target.searchBox = null;
    target.iv_close = null;
    target.ll_location = null;
    target.tv_new_location = null;
    target.tv_location_address = null;
    target.drawer_right = null;
    target.drawer_layout = null;
    target.tx_right_city = null;
    target.tx_city_shop = null;

    // The listeners capture the activity through target, and the views they sit on can outlive the
    // binding. Removing them here drops that last link to the old activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvLocationAddressView.setOnClickListener(null);
    tvLocationAddressView = null;
    drawerRightView.setOnClickListener(null);
    drawerRightView = null;
    txCityShopView.setOnClickListener(null);
    txCityShopView = null;
  }
}
