/*
 * Gives typed access to the toolbar_main views and holds the isSignInNow variable that the
 * subclass's binding pass reads. The static inflate methods create the layout with its binding,
 * and bind wraps an already inflated toolbar_main root. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The subclass supplies setIsSignInNow, which stores the
 * value and schedules the button's update.
 */
package co.kr.braterex.toptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.kr.braterex.toptv.R;

/**
 * The main screen's toolbar. isSignInNow switches the login button's label between login and logout.
 */
public abstract class ToolbarMainBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button toolbarLogin;

  @NonNull
  public final ImageButton toolbarRefresh;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Read by the binding pass when the button text is rebuilt; it is false until setIsSignInNow is
   * called, since a boolean field starts false.
   */
  @Bindable
  protected boolean mIsSignInNow;

  protected ToolbarMainBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, Button toolbarLogin, ImageButton toolbarRefresh, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarLogin = toolbarLogin;
    this.toolbarRefresh = toolbarRefresh;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implementations store the value in mIsSignInNow and request a rebind; without that request the
   * button's text would not follow the value.
   */
  public abstract void setIsSignInNow(boolean isSignInNow);

  /**
   * Returns the stored value only; it does not read the button's text.
   */
  public boolean getIsSignInNow() {
    return mIsSignInNow;
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarMainBinding>inflateInternal(inflater, R.layout.toolbar_main, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ToolbarMainBinding>inflateInternal(inflater, R.layout.toolbar_main, null, false, component);
  }

  public static ToolbarMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of toolbar_main, which is the Toolbar, so the returned binding is of
    // this type.
    return (ToolbarMainBinding)bind(component, view, R.layout.toolbar_main);
  }
}
