package com.lornenex.sporteducation;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lornenex.sporteducation.databinding.LyZbxGradeEvaluatonBindingImpl;
import com.lornenex.sporteducation.databinding.LyZgxCourseBindingImpl;
import com.lornenex.sporteducation.databinding.LyZsZhengshuItemBindingImpl;
import com.lornenex.sporteducation.databinding.OrganzitionListviewItemBindingImpl;
import com.lornenex.sporteducation.databinding.PageNewNetcourseBindingImpl;
import com.lornenex.sporteducation.databinding.PagerNewHome4BindingImpl;
import com.lornenex.sporteducation.databinding.PagerNewHome5BindingImpl;
import com.lornenex.sporteducation.databinding.TagCoachCourse3BindingImpl;
import com.lornenex.sporteducation.databinding.TagCoachCourse4BindingImpl;
import com.lornenex.sporteducation.databinding.TagCoachCourse5BindingImpl;
import com.lornenex.sporteducation.databinding.TagCoachCourse7BindingImpl;
import com.lornenex.sporteducation.databinding.TagCoachCourseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves binding classes for this module's layouts. A layout it does not know yields null from
 * getDataBinder or 0 from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to internal ids (1..462)
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(462);

  /**
   * Handles internal ids 451 to 462. A known id whose tag is not the expected "layout/<name>_0"
   * throws. An id outside that range returns null.
   */
  private final ViewDataBinding createSportEducationBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  452: {
        if ("layout/ly_zgx_course_0".equals(tag)) {
          return new LyZgxCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_zgx_course is invalid. Received: " + tag);
      }
      case  453: {
        if ("layout/ly_zs_zhengshu_item_0".equals(tag)) {
          return new LyZsZhengshuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_zs_zhengshu_item is invalid. Received: " + tag);
      }
      case  451: {
        if ("layout/ly_zbx_grade_evaluaton_0".equals(tag)) {
          return new LyZbxGradeEvaluatonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_zbx_grade_evaluaton is invalid. Received: " + tag);
      }
      case  454: {
        if ("layout/organzition_listview_item_0".equals(tag)) {
          return new OrganzitionListviewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for organzition_listview_item is invalid. Received: " + tag);
      }
      case  455: {
        if ("layout/page_new_netcourse_0".equals(tag)) {
          return new PageNewNetcourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_new_netcourse is invalid. Received: " + tag);
      }
      case  456: {
        if ("layout/pager_new_home4_0".equals(tag)) {
          return new PagerNewHome4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_new_home4 is invalid. Received: " + tag);
      }
      case  457: {
        if ("layout/pager_new_home5_0".equals(tag)) {
          return new PagerNewHome5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_new_home5 is invalid. Received: " + tag);
      }
      case  458: {
        if ("layout/tag_coach_course_0".equals(tag)) {
          return new TagCoachCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tag_coach_course is invalid. Received: " + tag);
      }
      case  459: {
        if ("layout/tag_coach_course3_0".equals(tag)) {
          return new TagCoachCourse3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tag_coach_course3 is invalid. Received: " + tag);
      }
      case  460: {
        if ("layout/tag_coach_course4_0".equals(tag)) {
          return new TagCoachCourse4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tag_coach_course4 is invalid. Received: " + tag);
      }
      case  461: {
        if ("layout/tag_coach_course5_0".equals(tag)) {
          return new TagCoachCourse5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tag_coach_course5 is invalid. Received: " + tag);
      }
      case  462: {
        if ("layout/tag_coach_course7_0".equals(tag)) {
          return new TagCoachCourse7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tag_coach_course7 is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.alranex.recruit.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so 0 means the layout is not one of this
    // module's, and the method falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must be checked before dispatch because every creator compares it against a fixed
      // layout string. An untagged view fails here instead of inside a creator.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into groups of 50, one creator method per group
      switch((localizedLayoutId - 1) / 50) {
        case 0:
          return createBindingForLayouts1To50(bindingComponent, view, localizedLayoutId, tag);
        case 1:
          return createBindingForLayouts51To100(bindingComponent, view, localizedLayoutId, tag);
        case 2:
          return createBindingForLayouts101To150(bindingComponent, view, localizedLayoutId, tag);
        case 3:
          return createBindingForLayouts151To200(bindingComponent, view, localizedLayoutId, tag);
        case 4:
          return createBindingForLayouts201To250(bindingComponent, view, localizedLayoutId, tag);
        case 5:
          return createBindingForLayouts251To300(bindingComponent, view, localizedLayoutId, tag);
        case 6:
          return createBindingForLayouts301To350(bindingComponent, view, localizedLayoutId, tag);
        case 7:
          return createBindingForLayouts351To400(bindingComponent, view, localizedLayoutId, tag);
        case 8:
          return createBindingForLayouts401To450(bindingComponent, view, localizedLayoutId, tag);
        case 9:
          return createSportEducationBinding(bindingComponent, view, localizedLayoutId, tag);
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same "not found" value used for an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class InnerLayoutIdLookup {
    /**
     * This map is keyed by layout tag string. A missing key makes getLayoutId return 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(462);
  }
}
