/*
 * Gives typed access to the two buttons of the nav_header_main layout. The static inflate methods
 * create the layout together with its binding, and bind attaches a binding to a view already
 * inflated from that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and end in the overload that takes one. The concrete
 * subclass fills the button fields from the views it finds in the layout.
 */
package co.kr.braterex.toptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.kr.braterex.toptv.R;

/**
 * Drawer header shown while logged out: the login and join buttons, wired by MainActivity.
 */
public abstract class NavHeaderMainBinding extends ViewDataBinding {
  @NonNull
  public final Button navHeaderJoin;

  @NonNull
  public final Button navHeaderLogin;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0, since this layout binds no data.
   */
  protected NavHeaderMainBinding(Object _bindingComponent, View _root, int _localFieldCount, Button navHeaderJoin, Button navHeaderLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHeaderJoin = navHeaderJoin;
    this.navHeaderLogin = navHeaderLogin;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavHeaderMainBinding>inflateInternal(inflater, R.layout.nav_header_main, root, attachToRoot, component);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NavHeaderMainBinding>inflateInternal(inflater, R.layout.nav_header_main, null, false, component);
  }

  public static NavHeaderMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavHeaderMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of nav_header_main, so the binding returned is of this layout's type
    // and the cast holds.
    return (NavHeaderMainBinding)bind(component, view, R.layout.nav_header_main);
  }
}
