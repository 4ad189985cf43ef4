/*
 * Abstract binding for the nav_header_logined layout. It exposes the navHeaderNick TextView and a
 * bindable nick string, whose setter the concrete subclass supplies so that a change also
 * schedules a rebind. The static methods inflate that layout or bind an existing view and return
 * this type.
 */
package co.kr.braterex.toptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.kr.braterex.toptv.R;

/**
 * Drawer header shown while logged in: the nickname.
 */
public abstract class NavHeaderLoginedBinding extends ViewDataBinding {
  @NonNull
  public final TextView navHeaderNick;

  /**
   * Written by the subclass setter and read by getNick and by executeBindings; null until a nick
   * is set.
   */
  @Bindable
  protected String mNick;

  protected NavHeaderLoginedBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView navHeaderNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHeaderNick = navHeaderNick;
  }

  /**
   * Abstract so that the subclass can store the value, mark it dirty and notify property id 7 in
   * one step.
   */
  public abstract void setNick(@Nullable String nick);

  @Nullable
  public String getNick() {
    // Returns the last value passed to setNick, which may be null; it does not read the TextView.
    return mNick;
  }

  @NonNull
  public static NavHeaderLoginedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavHeaderLoginedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavHeaderLoginedBinding>inflateInternal(inflater, R.layout.nav_header_logined, root, attachToRoot, component);
  }

  @NonNull
  public static NavHeaderLoginedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavHeaderLoginedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NavHeaderLoginedBinding>inflateInternal(inflater, R.layout.nav_header_logined, null, false, component);
  }

  public static NavHeaderLoginedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavHeaderLoginedBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for a view inflated from nav_header_logined.
    return (NavHeaderLoginedBinding)bind(component, view, R.layout.nav_header_logined);
  }
}
