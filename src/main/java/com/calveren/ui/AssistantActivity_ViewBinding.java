/*
 * Butter Knife binding for AssistantActivity. The constructor looks up each required view by id,
 * checks its type and assigns it to the matching activity field; a missing view or wrong type
 * makes the lookup throw. unbind() clears those fields and the target and can succeed only once.
 */
package com.calveren.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveren.R;
import com.calveren.widget.RulerView;

public class AssistantActivity_ViewBinding implements Unbinder {
  private AssistantActivity target;

  public AssistantActivity_ViewBinding(AssistantActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_selects, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewPrd = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerViewPrd'", RecyclerView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", LinearLayout.class);
    target.mRulerView = Utils.findRequiredViewAsType(source, R.id.ruler, "field 'mRulerView'", RulerView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mEtMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    AssistantActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerViewPrd = null;
    target.mHeader = null;
    target.mRulerView = null;
    target.mEtMoney = null;
  }
}
