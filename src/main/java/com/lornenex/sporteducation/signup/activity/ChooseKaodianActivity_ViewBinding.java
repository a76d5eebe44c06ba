/*
 * Looks up seven required views in the source view, casts each to its expected type and stores it
 * in the matching ChooseKaodianActivity field; unbind sets every one of those fields back to null.
 * A missing or wrongly typed view makes the Utils helpers fail while binding, and each description
 * string names the field involved.
 */
package com.lornenex.sporteducation.signup.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.choosecity.widget.CleanableEditView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseKaodianActivity_ViewBinding implements Unbinder {
  private ChooseKaodianActivity target;

  /**
   * No listeners are attached here, so unbind only has to drop field references.
   */
  @UiThread
  public ChooseKaodianActivity_ViewBinding(ChooseKaodianActivity target, View source) {
    this.target = target;

    target.mCityTextSearch = Utils.findRequiredViewAsType(source, R.id.cityInputText, "field 'mCityTextSearch'", CleanableEditView.class);
    target.mCurrentCityTag = Utils.findRequiredViewAsType(source, R.id.currentCityTag, "field 'mCurrentCityTag'", TextView.class);
    target.mCurrentCity = Utils.findRequiredViewAsType(source, R.id.currentCity, "field 'mCurrentCity'", TextView.class);
    target.mLocalCityTag = Utils.findRequiredViewAsType(source, R.id.localCityTag, "field 'mLocalCityTag'", TextView.class);
    target.mLocalCity = Utils.findRequiredViewAsType(source, R.id.localCity, "field 'mLocalCity'", TextView.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseKaodianActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityTextSearch = null;
    target.mCurrentCityTag = null;
    target.mCurrentCity = null;
    target.mLocalCityTag = null;
    target.mLocalCity = null;
    target.sortListView = null;
    target.refreshLayout = null;
  }
}
