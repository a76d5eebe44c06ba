/*
 * Maps three item layouts to their binding classes and back. getDataBinder turns a layout resource
 * id into a local code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag
 * against the expected "layout/<name>_0" string and builds the matching Impl. getLayoutId goes the
 * other way, from a tag string to a resource id, through InnerLayoutIdLookup. collectDependencies
 * adds the base adapters mapper, so its layouts are covered too.
 */
package com.alranex.recruit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alranex.recruit.databinding.ItemAeTypeEditText2BindingImpl;
import com.alranex.recruit.databinding.ItemAeTypeEditTextBindingImpl;
import com.alranex.recruit.databinding.ItemAeTypeSelectTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMAETYPEEDITTEXT = 1;

  private static final int LAYOUT_ITEMAETYPEEDITTEXT2 = 2;

  private static final int LAYOUT_ITEMAETYPESELECTTEXT = 3;

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of these three.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alranex.recruit.R.layout.item_ae_type_edit_text, LAYOUT_ITEMAETYPEEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alranex.recruit.R.layout.item_ae_type_edit_text2, LAYOUT_ITEMAETYPEEDITTEXT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alranex.recruit.R.layout.item_ae_type_select_text, LAYOUT_ITEMAETYPESELECTTEXT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMAETYPEEDITTEXT: {
          // equals is called on the constant, so a tag that is not a String, or a String that does
          // not match, fails the test and ends in IllegalArgumentException rather than a cast
          // error.
          if ("layout/item_ae_type_edit_text_0".equals(tag)) {
            return new ItemAeTypeEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ae_type_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAETYPEEDITTEXT2: {
          if ("layout/item_ae_type_edit_text2_0".equals(tag)) {
            return new ItemAeTypeEditText2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ae_type_edit_text2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAETYPESELECTTEXT: {
          if ("layout/item_ae_type_select_text_0".equals(tag)) {
            return new ItemAeTypeSelectTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ae_type_select_text is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // None of the three layouts is matched here: for a known id the first view's tag is only
    // checked for presence, and every path that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags miss the HashMap and yield 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for every id not registered below.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes mean each table is built on first use of its lookup, under Java's class
   * initialisation rules.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/item_ae_type_edit_text_0", com.alranex.recruit.R.layout.item_ae_type_edit_text);
      sKeys.put("layout/item_ae_type_edit_text2_0", com.alranex.recruit.R.layout.item_ae_type_edit_text2);
      sKeys.put("layout/item_ae_type_select_text_0", com.alranex.recruit.R.layout.item_ae_type_select_text);
    }
  }
}
