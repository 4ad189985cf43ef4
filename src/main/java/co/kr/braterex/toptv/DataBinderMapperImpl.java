/*
 * Turns a layout resource id plus an inflated root view into the matching binding object.
 * getDataBinder first translates the resource id through INTERNAL_LAYOUT_ID_LOOKUP into a local
 * number from 1 to 17. It then switches on that number, checks the root view's tag against the
 * expected string and constructs the corresponding binding implementation. Ids not in the table
 * yield null rather than an exception, so a caller can treat null as a layout this mapper does not
 * handle, while a known id with a missing or wrong tag throws. The table is filled once in a
 * static initializer and is only read afterwards.
 */
package co.kr.braterex.toptv;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.kr.braterex.toptv.databinding.ActivityIntroBindingImpl;
import co.kr.braterex.toptv.databinding.ActivityJoinBindingImpl;
import co.kr.braterex.toptv.databinding.ActivityLoginBindingImpl;
import co.kr.braterex.toptv.databinding.ActivityMainBindingImpl;
import co.kr.braterex.toptv.databinding.ActivityPermissionRequestBindingImpl;
import co.kr.braterex.toptv.databinding.ActivitySettingBindingImpl;
import co.kr.braterex.toptv.databinding.AppBarMainBindingImpl;
import co.kr.braterex.toptv.databinding.BottomTabBindingImpl;
import co.kr.braterex.toptv.databinding.ContentSettingBindingImpl;
import co.kr.braterex.toptv.databinding.FragmentAgreementBindingImpl;
import co.kr.braterex.toptv.databinding.FragmentJoinBindingImpl;
import co.kr.braterex.toptv.databinding.ListDividerNavigationBindingImpl;
import co.kr.braterex.toptv.databinding.ListItemNavigationBindingImpl;
import co.kr.braterex.toptv.databinding.NavHeaderLoginedBindingImpl;
import co.kr.braterex.toptv.databinding.NavHeaderMainBindingImpl;
import co.kr.braterex.toptv.databinding.ToolbarMainBindingImpl;
import co.kr.braterex.toptv.databinding.ToolbarOtherBindingImpl;

/**
 * Maps each data-binding layout of the app to its binding class. The root view's tag
 * ("layout/<name>_0") must match the layout that was asked for.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * stand for an unknown layout in getDataBinder. Each constant must be unique and must have a
   * matching case label below.
   */
  private static final int LAYOUT_ACTIVITYINTRO = 1;
  private static final int LAYOUT_ACTIVITYJOIN = 2;
  private static final int LAYOUT_ACTIVITYLOGIN = 3;
  private static final int LAYOUT_ACTIVITYMAIN = 4;
  private static final int LAYOUT_ACTIVITYPERMISSIONREQUEST = 5;
  private static final int LAYOUT_ACTIVITYSETTING = 6;
  private static final int LAYOUT_APPBARMAIN = 7;
  private static final int LAYOUT_BOTTOMTAB = 8;
  private static final int LAYOUT_CONTENTSETTING = 9;
  private static final int LAYOUT_FRAGMENTAGREEMENT = 10;
  private static final int LAYOUT_FRAGMENTJOIN = 11;
  private static final int LAYOUT_LISTDIVIDERNAVIGATION = 12;
  private static final int LAYOUT_LISTITEMNAVIGATION = 13;
  private static final int LAYOUT_NAVHEADERLOGINED = 14;
  private static final int LAYOUT_NAVHEADERMAIN = 15;
  private static final int LAYOUT_TOOLBARMAIN = 16;
  private static final int LAYOUT_TOOLBAROTHER = 17;

  /**
   * Keyed by the R.layout resource id, valued by the local numbers above. The initial capacity of
   * 17 equals the number of entries put in the static block, so filling it needs no resize.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Adding a layout takes three coordinated edits: a new constant, a put here, and a case in
    // getDataBinder. Without the put, getDataBinder silently returns null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.kr.braterex.toptv.R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.kr.braterex.toptv.R.layout.activity_join, LAYOUT_ACTIVITYJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.kr.braterex.toptv.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.kr.braterex.toptv.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.kr.braterex.toptv.R.layout.activity_permission_request, LAYOUT_ACTIVITYPERMISSIONREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.kr.braterex.toptv.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.kr.braterex.toptv.R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.kr.braterex.toptv.R.layout.bottom_tab, LAYOUT_BOTTOMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.kr.braterex.toptv.R.layout.content_setting, LAYOUT_CONTENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.kr.braterex.toptv.R.layout.fragment_agreement, LAYOUT_FRAGMENTAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.kr.braterex.toptv.R.layout.fragment_join, LAYOUT_FRAGMENTJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.kr.braterex.toptv.R.layout.list_divider_navigation, LAYOUT_LISTDIVIDERNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.kr.braterex.toptv.R.layout.list_item_navigation, LAYOUT_LISTITEMNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.kr.braterex.toptv.R.layout.nav_header_logined, LAYOUT_NAVHEADERLOGINED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.kr.braterex.toptv.R.layout.nav_header_main, LAYOUT_NAVHEADERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.kr.braterex.toptv.R.layout.toolbar_main, LAYOUT_TOOLBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.kr.braterex.toptv.R.layout.toolbar_other, LAYOUT_TOOLBAROTHER);
  }

  /**
   * Example: for R.layout.activity_login the lookup gives 3 and the switch reaches
   * LAYOUT_ACTIVITYLOGIN. If the root tag equals "layout/activity_login_0", a new
   * ActivityLoginBindingImpl wraps the view; any other tag throws IllegalArgumentException naming
   * the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key returns the SparseIntArray default of 0, so the test below filters out foreign
    // layouts without a separate containsKey call.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views from other layouts may be untagged.
      final Object tag = view.getTag();
      // The checks below compare against a string, so a null tag is rejected first with its own
      // message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so no case falls through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINTRO: {
          // Calling equals on the literal works whatever type the tag object has; a non-String tag
          // simply fails to match.
          if ("layout/activity_intro_0".equals(tag)) {
            return new ActivityIntroBindingImpl(component, view);
          }
          // Reaching here means the resource id is known but the root tag names some other layout.
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOIN: {
          if ("layout/activity_join_0".equals(tag)) {
            return new ActivityJoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // The match is exact, so only the "_0" form of the tag is accepted; any other suffix
            // for the same layout ends in the exception below.
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONREQUEST: {
          if ("layout/activity_permission_request_0".equals(tag)) {
            return new ActivityPermissionRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAIN: {
          if ("layout/app_bar_main_0".equals(tag)) {
            return new AppBarMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMTAB: {
          if ("layout/bottom_tab_0".equals(tag)) {
            return new BottomTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTSETTING: {
          if ("layout/content_setting_0".equals(tag)) {
            return new ContentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAGREEMENT: {
          if ("layout/fragment_agreement_0".equals(tag)) {
            return new FragmentAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOIN: {
          if ("layout/fragment_join_0".equals(tag)) {
            return new FragmentJoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_join is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTDIVIDERNAVIGATION: {
          if ("layout/list_divider_navigation_0".equals(tag)) {
            return new ListDividerNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_divider_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNAVIGATION: {
          if ("layout/list_item_navigation_0".equals(tag)) {
            return new ListItemNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADERLOGINED: {
          if ("layout/nav_header_logined_0".equals(tag)) {
            return new NavHeaderLoginedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header_logined is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADERMAIN: {
          if ("layout/nav_header_main_0".equals(tag)) {
            return new NavHeaderMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARMAIN: {
          if ("layout/toolbar_main_0".equals(tag)) {
            return new ToolbarMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAROTHER: {
          if ("layout/toolbar_other_0".equals(tag)) {
            return new ToolbarOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_other is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the lookup, because every stored value has a case and every
    // case returns or throws.
    return null;
  }
}
