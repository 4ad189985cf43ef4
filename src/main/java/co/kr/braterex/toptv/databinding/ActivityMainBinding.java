/*
 * Declares the main screen's binding. It holds final references to the drawer, the navigation
 * view, the menu list and the bindings of three included layouts, plus a bindable view-model field
 * that subclasses fill through setViewModel. The static inflate and bind methods go through
 * ViewDataBinding with the activity_main layout and return the concrete binding it creates.
 */
package co.kr.braterex.toptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.view.MainViewModel;

import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AppBarMainBinding appBarMain;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final View navBottom;

  @NonNull
  public final LinearLayout navHeader;

  @NonNull
  public final NavHeaderLoginedBinding navHeaderLogined;

  @NonNull
  public final NavHeaderMainBinding navHeaderMain;

  @NonNull
  public final ListView navMenuList;

  @NonNull
  public final NavigationView navView;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The view and included-binding references are set once here and never reassigned, so callers
   * may hold them for the binding's whole life.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarMainBinding appBarMain, DrawerLayout drawerLayout, View navBottom,
      LinearLayout navHeader, NavHeaderLoginedBinding navHeaderLogined,
      NavHeaderMainBinding navHeaderMain, ListView navMenuList, NavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarMain = appBarMain;
    this.drawerLayout = drawerLayout;
    this.navBottom = navBottom;
    this.navHeader = navHeader;
    this.navHeaderLogined = navHeaderLogined;
    this.navHeaderMain = navHeaderMain;
    this.navMenuList = navMenuList;
    this.navView = navView;
  }

  /**
   * Left abstract so the implementation can store the model, mark it dirty and schedule a rebind.
   * getViewModel returns whatever was stored last, and null before that.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component and delegate to
    // the deprecated variants.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is returned unattached, and the
    // caller must add it to a parent.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_main layout, since bind picks the
    // implementation from that layout id.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
