package com.lornenex.sporteducation;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewBannerTopQingshaonianBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewBannerWarpBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewCourseItemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewMenuBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewMenuItemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewSeachBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemJiaolianyuanBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemPeilianBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemShipinBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype10BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype11BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype12BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype12CoachMainBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype12CoachMainItemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype12plBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype12plitemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype12tjBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype12tjitemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype12yueBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype12yueitemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype14BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype15BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype15NewBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype16BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype16TitleBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype17BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype18BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype1BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype2BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype3BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype4BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype5BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype6BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype7BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype82BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype8BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype9BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtypeShaungshiBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType1BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType1V4BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType2BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType3BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType4BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType5BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType6BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType7V4BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType8BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType9BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHotTuiItemHeaderBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewHotTuiItemHeaderV4BindingImpl;

// Maps layout ids to data binding implementations.
public class DataBinderMapperImpl extends DataBinderMapper {

  // Builds the binding for the layouts numbered 251 to 300, checking the view's tag first.
  private final ViewDataBinding createLayoutBinding2(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // No case falls through to the next, because each one ends in return or throw. A case added to
    // this range has to end the same way, or a failed tag check would run into the following
    // case's check.
    switch(internalId) {
      case 251: {
        // The literal sits on the left of equals, so a null tag or a tag that is not a String
        // compares false and reaches the exception below rather than a NullPointerException. The
        // match is exact, including the "layout/" prefix and the "_0" suffix, so any other string
        // fails here as well.
        if ("layout/layout_net_couse_view_banner_top_qingshaonian_0".equals(tag)) {
          return new LayoutNetCouseViewBannerTopQingshaonianBindingImpl(bindingComponent, view);
        }
        // The message names the layout without the "layout/" prefix and "_0" suffix, then appends
        // the received tag through string concatenation. A null tag therefore shows as "null" in
        // the text.
        throw new IllegalArgumentException("The tag for layout_net_couse_view_banner_top_qingshaonian is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/layout_net_couse_view_banner_warp_0".equals(tag)) {
          return new LayoutNetCouseViewBannerWarpBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_net_couse_view_banner_warp is invalid. Received: " + tag);
      }
      case 253: {
        if ("layout/layout_net_couse_view_course_item_0".equals(tag)) {
          return new LayoutNetCouseViewCourseItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_net_couse_view_course_item is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/layout_net_couse_view_menu_0".equals(tag)) {
          return new LayoutNetCouseViewMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_net_couse_view_menu is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/layout_net_couse_view_menu_item_0".equals(tag)) {
          return new LayoutNetCouseViewMenuItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_net_couse_view_menu_item is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout/layout_net_couse_view_seach_0".equals(tag)) {
          return new LayoutNetCouseViewSeachBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_net_couse_view_seach is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/layout_new_homepage_item_jiaolianyuan_0".equals(tag)) {
          return new LayoutNewHomepageItemJiaolianyuanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_item_jiaolianyuan is invalid. Received: " + tag);
      }
      case 258: {
        if ("layout/layout_new_homepage_item_peilian_0".equals(tag)) {
          return new LayoutNewHomepageItemPeilianBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_item_peilian is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/layout_new_homepage_item_shipin_0".equals(tag)) {
          return new LayoutNewHomepageItemShipinBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_item_shipin is invalid. Received: " + tag);
      }
      case 260: {
        // The numbers follow the layout names sorted as text, not the digits inside them. In this
        // sorting itemtype1 is 260, itemtype10 is 261, itemtype12 comes at 263, and itemtype2 only
        // appears at 279. So a case number can't be worked out from the type number in a name.
        if ("layout/layout_new_homepage_itemtype1_0".equals(tag)) {
          return new LayoutNewHomepageItemtype1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype1 is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/layout_new_homepage_itemtype10_0".equals(tag)) {
          return new LayoutNewHomepageItemtype10BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype10 is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/layout_new_homepage_itemtype11_0".equals(tag)) {
          return new LayoutNewHomepageItemtype11BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype11 is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/layout_new_homepage_itemtype12_0".equals(tag)) {
          return new LayoutNewHomepageItemtype12BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype12 is invalid. Received: " + tag);
      }
      case 264: {
        // The id and the tag must agree. A view from
        // layout_new_homepage_itemtype12_coach_main_item, whose tag is checked at 265, throws here
        // if it is passed with id 264, even though its tag is a valid one.
        if ("layout/layout_new_homepage_itemtype12_coach_main_0".equals(tag)) {
          return new LayoutNewHomepageItemtype12CoachMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype12_coach_main is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/layout_new_homepage_itemtype12_coach_main_item_0".equals(tag)) {
          return new LayoutNewHomepageItemtype12CoachMainItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype12_coach_main_item is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/layout_new_homepage_itemtype12pl_0".equals(tag)) {
          return new LayoutNewHomepageItemtype12plBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype12pl is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/layout_new_homepage_itemtype12plitem_0".equals(tag)) {
          return new LayoutNewHomepageItemtype12plitemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype12plitem is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/layout_new_homepage_itemtype12tj_0".equals(tag)) {
          return new LayoutNewHomepageItemtype12tjBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype12tj is invalid. Received: " + tag);
      }
      case 269: {
        if ("layout/layout_new_homepage_itemtype12tjitem_0".equals(tag)) {
          return new LayoutNewHomepageItemtype12tjitemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype12tjitem is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/layout_new_homepage_itemtype12yue_0".equals(tag)) {
          return new LayoutNewHomepageItemtype12yueBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype12yue is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/layout_new_homepage_itemtype12yueitem_0".equals(tag)) {
          return new LayoutNewHomepageItemtype12yueitemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype12yueitem is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/layout_new_homepage_itemtype14_0".equals(tag)) {
          return new LayoutNewHomepageItemtype14BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype14 is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/layout_new_homepage_itemtype15_0".equals(tag)) {
          return new LayoutNewHomepageItemtype15BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype15 is invalid. Received: " + tag);
      }
      case 274: {
        if ("layout/layout_new_homepage_itemtype15_new_0".equals(tag)) {
          return new LayoutNewHomepageItemtype15NewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype15_new is invalid. Received: " + tag);
      }
      case 275: {
        if ("layout/layout_new_homepage_itemtype16_0".equals(tag)) {
          return new LayoutNewHomepageItemtype16BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype16 is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/layout_new_homepage_itemtype16_title_0".equals(tag)) {
          return new LayoutNewHomepageItemtype16TitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype16_title is invalid. Received: " + tag);
      }
      case 277: {
        if ("layout/layout_new_homepage_itemtype17_0".equals(tag)) {
          return new LayoutNewHomepageItemtype17BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype17 is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/layout_new_homepage_itemtype18_0".equals(tag)) {
          return new LayoutNewHomepageItemtype18BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype18 is invalid. Received: " + tag);
      }
      case 279: {
        if ("layout/layout_new_homepage_itemtype2_0".equals(tag)) {
          return new LayoutNewHomepageItemtype2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype2 is invalid. Received: " + tag);
      }
      case 280: {
        if ("layout/layout_new_homepage_itemtype3_0".equals(tag)) {
          return new LayoutNewHomepageItemtype3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype3 is invalid. Received: " + tag);
      }
      case 281: {
        if ("layout/layout_new_homepage_itemtype4_0".equals(tag)) {
          return new LayoutNewHomepageItemtype4BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype4 is invalid. Received: " + tag);
      }
      case 282: {
        if ("layout/layout_new_homepage_itemtype5_0".equals(tag)) {
          return new LayoutNewHomepageItemtype5BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype5 is invalid. Received: " + tag);
      }
      case 283: {
        if ("layout/layout_new_homepage_itemtype6_0".equals(tag)) {
          return new LayoutNewHomepageItemtype6BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype6 is invalid. Received: " + tag);
      }
      case 284: {
        if ("layout/layout_new_homepage_itemtype7_0".equals(tag)) {
          return new LayoutNewHomepageItemtype7BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype7 is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/layout_new_homepage_itemtype8_0".equals(tag)) {
          return new LayoutNewHomepageItemtype8BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype8 is invalid. Received: " + tag);
      }
      case 286: {
        // Here the tag keeps the underscore of itemtype8_2, while the class is named Itemtype82.
        // Build the tag from the layout name, never from the class name, or this check would
        // always fail.
        if ("layout/layout_new_homepage_itemtype8_2_0".equals(tag)) {
          return new LayoutNewHomepageItemtype82BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype8_2 is invalid. Received: " + tag);
      }
      case 287: {
        if ("layout/layout_new_homepage_itemtype9_0".equals(tag)) {
          return new LayoutNewHomepageItemtype9BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype9 is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/layout_new_homepage_itemtype_shaungshi_0".equals(tag)) {
          return new LayoutNewHomepageItemtypeShaungshiBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_itemtype_shaungshi is invalid. Received: " + tag);
      }
      case 289: {
        if ("layout/layout_new_homepage_type1_0".equals(tag)) {
          return new LayoutNewHomepageType1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_type1 is invalid. Received: " + tag);
      }
      case 290: {
        // The v4 layout has its own id and its own binding class, separate from type1 at 289. Its
        // tag differs only by "_v4", so a type1 view passed with id 290 is rejected here instead
        // of being bound with the v4 class.
        if ("layout/layout_new_homepage_type1_v4_0".equals(tag)) {
          return new LayoutNewHomepageType1V4BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_type1_v4 is invalid. Received: " + tag);
      }
      case 291: {
        if ("layout/layout_new_homepage_type2_0".equals(tag)) {
          return new LayoutNewHomepageType2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_type2 is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/layout_new_homepage_type3_0".equals(tag)) {
          return new LayoutNewHomepageType3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_type3 is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/layout_new_homepage_type4_0".equals(tag)) {
          return new LayoutNewHomepageType4BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_type4 is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/layout_new_homepage_type5_0".equals(tag)) {
          return new LayoutNewHomepageType5BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_type5 is invalid. Received: " + tag);
      }
      case 295: {
        if ("layout/layout_new_homepage_type6_0".equals(tag)) {
          return new LayoutNewHomepageType6BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_type6 is invalid. Received: " + tag);
      }
      case 296: {
        if ("layout/layout_new_homepage_type7_v4_0".equals(tag)) {
          return new LayoutNewHomepageType7V4BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_type7_v4 is invalid. Received: " + tag);
      }
      case 297: {
        if ("layout/layout_new_homepage_type8_0".equals(tag)) {
          return new LayoutNewHomepageType8BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_type8 is invalid. Received: " + tag);
      }
      case 298: {
        if ("layout/layout_new_homepage_type9_0".equals(tag)) {
          return new LayoutNewHomepageType9BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_homepage_type9 is invalid. Received: " + tag);
      }
      case 299: {
        if ("layout/layout_new_hot_tui_item_header_0".equals(tag)) {
          return new LayoutNewHotTuiItemHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_hot_tui_item_header is invalid. Received: " + tag);
      }
      case 300: {
        // This is the last id this method handles. A layout numbered above 300 falls through the
        // switch to the null return below.
        if ("layout/layout_new_hot_tui_item_header_v4_0".equals(tag)) {
          return new LayoutNewHotTuiItemHeaderV4BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_hot_tui_item_header_v4 is invalid. Received: " + tag);
      }
    }
    // Every case in the switch either returns or throws, so only ids outside 251 to 300 get here.
    // A null result therefore always means this method has no case for the id, and never means a
    // tag was rejected.
    return null;
  }

}
