/*
 * Gives typed access to the exit button and title view of the toolbar_other layout and holds its
 * two variables, a title string and a ToolbarPresenter. The static inflate methods create the
 * layout with its binding, and bind wraps an already inflated toolbar_other root. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(). The subclass implements the
 * setters, which store the value and schedule the views' update.
 */
package co.kr.braterex.toptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.presenter.toolbar.ToolbarPresenter;

/**
 * Toolbar of the join and setting screens: a title and an exit button that calls toolbar.exitButton().
 */
public abstract class ToolbarOtherBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton otherToolbarExit;

  @NonNull
  public final TextView otherToolbarTitle;

  /**
   * Shown in the title view on the next binding pass; null until setTitle is called.
   */
  @Bindable
  protected String mTitle;

  /**
   * Read when the exit button is clicked, not when bindings run; while it is null a click does
   * nothing.
   */
  @Bindable
  protected ToolbarPresenter mToolbar;

  protected ToolbarOtherBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton otherToolbarExit, TextView otherToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otherToolbarExit = otherToolbarExit;
    this.otherToolbarTitle = otherToolbarTitle;
  }

  /**
   * Implementations store the value and request a rebind; a null title is accepted.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * A presenter set after the click listener is installed still takes effect, because each click
   * reads this field again.
   */
  public abstract void setToolbar(@Nullable ToolbarPresenter toolbar);

  @Nullable
  public ToolbarPresenter getToolbar() {
    return mToolbar;
  }

  @NonNull
  public static ToolbarOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarOtherBinding>inflateInternal(inflater, R.layout.toolbar_other, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ToolbarOtherBinding>inflateInternal(inflater, R.layout.toolbar_other, null, false, component);
  }

  public static ToolbarOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarOtherBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolbarOtherBinding)bind(component, view, R.layout.toolbar_other);
  }
}
