/*
 * Abstract binding for the list_item_navigation layout, with the same two public views, icon and
 * title, as the divider row binding. It is a separate subclass of ViewDataBinding, so neither type
 * can stand in for the other. Its static methods inflate the layout or bind an existing view; no
 * variables are declared.
 */
package co.kr.braterex.toptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.kr.braterex.toptv.R;

/**
 * A drawer menu row: icon and title, set by NavigationMenuListAdapter.
 */
public abstract class ListItemNavigationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView navMenuListIcon;

  @NonNull
  public final TextView navMenuListTitle;

  /**
   * Stores the two views found by the concrete subclass; they cannot be reassigned afterwards.
   */
  protected ListItemNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView navMenuListIcon, TextView navMenuListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navMenuListIcon = navMenuListIcon;
    this.navMenuListTitle = navMenuListTitle;
  }

  @NonNull
  public static ListItemNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id to inflateInternal, which inflates it and returns the matching
    // concrete binding.
    return ViewDataBinding.<ListItemNavigationBinding>inflateInternal(inflater, R.layout.list_item_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as above, but with no parent and attachToRoot false.
    return ViewDataBinding.<ListItemNavigationBinding>inflateInternal(inflater, R.layout.list_item_navigation, null, false, component);
  }

  public static ListItemNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from list_item_navigation for this cast to fit.
    return (ListItemNavigationBinding)bind(component, view, R.layout.list_item_navigation);
  }
}
