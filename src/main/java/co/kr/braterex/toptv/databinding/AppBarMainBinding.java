/*
 * Gives the main content layout a typed handle. The inflate and bind methods turn
 * R.layout.app_bar_main into a binding that exposes the web view and progress bar directly, and
 * the included toolbar and bottom bar as child bindings. One boolean sign-in variable is stored
 * here: the subclass setter writes it and the getter reads it.
 */
package co.kr.braterex.toptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.kr.braterex.toptv.R;

/**
 * The main screen's content: toolbar, the page's web view with its progress bar, and the bottom tabs.
 */
public abstract class AppBarMainBinding extends ViewDataBinding {
  /**
   * Child binding of the included bottom tab layout; it receives no variable from this binding.
   */
  @NonNull
  public final BottomTabBinding bottomTab;

  @NonNull
  public final ProgressBar mainProgress;

  @NonNull
  public final WebView mainWebView;

  /**
   * Child binding of the included main toolbar; the sign-in flag is handed to it.
   */
  @NonNull
  public final ToolbarMainBinding topToolbarCustom;

  /**
   * Primitive, so it reads false before any setter call rather than null.
   */
  @Bindable
  protected boolean mIsSignInNow;

  protected AppBarMainBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomTabBinding bottomTab, ProgressBar mainProgress, WebView mainWebView, ToolbarMainBinding topToolbarCustom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTab = bottomTab;
    this.mainProgress = mainProgress;
    this.mainWebView = mainWebView;
    this.topToolbarCustom = topToolbarCustom;
  }

  public abstract void setIsSignInNow(boolean isSignInNow);

  public boolean getIsSignInNow() {
    return mIsSignInNow;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppBarMainBinding>inflateInternal(inflater, R.layout.app_bar_main, root, attachToRoot, component);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflate: there is no parent, so no parent layout parameters apply.
    return ViewDataBinding.<AppBarMainBinding>inflateInternal(inflater, R.layout.app_bar_main, null, false, component);
  }

  public static AppBarMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppBarMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from app_bar_main, the layout id used for the lookup.
    return (AppBarMainBinding)bind(component, view, R.layout.app_bar_main);
  }
}
