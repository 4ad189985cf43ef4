/*
 * Abstract binding for the list_divider_navigation layout. It holds the row's icon ImageView and
 * title TextView, and its static methods inflate that layout or bind an existing view, returning
 * the concrete subclass through the data-binding runtime. It declares no binding variables.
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
 * The drawer's settings row (position 6): a divider line above the icon and title.
 */
public abstract class ListDividerNavigationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView navMenuListIcon;

  @NonNull
  public final TextView navMenuListTitle;

  /**
   * Both view fields are final and set only here; the local field count goes to ViewDataBinding
   * unchanged.
   */
  protected ListDividerNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView navMenuListIcon, TextView navMenuListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navMenuListIcon = navMenuListIcon;
    this.navMenuListTitle = navMenuListTitle;
  }

  @NonNull
  public static ListDividerNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default binding component; passing attachToRoot as true also adds the new row
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListDividerNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListDividerNavigationBinding>inflateInternal(inflater, R.layout.list_divider_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static ListDividerNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListDividerNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ListDividerNavigationBinding>inflateInternal(inflater, R.layout.list_divider_navigation, null, false, component);
  }

  public static ListDividerNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListDividerNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from list_divider_navigation and casts the result to this
    // type.
    return (ListDividerNavigationBinding)bind(component, view, R.layout.list_divider_navigation);
  }
}
