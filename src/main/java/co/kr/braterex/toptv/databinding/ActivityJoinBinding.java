/*
 * Declares the activity_join binding's public views and its three bindable variables, title,
 * activity and toolbar, which a subclass sets and the getters read back. The setters are abstract
 * so the subclass can mark dirty bits and request a rebind, while the getters just return the last
 * stored value. The inflate and bind overloads resolve to inflateInternal or the mapper using
 * R.layout.activity_join. The forms without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package co.kr.braterex.toptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.presenter.toolbar.ToolbarPresenter;
import co.kr.braterex.toptv.view.join.JoinActivity;

/**
 * Base binding for R.layout.activity_join: the toolbar and content_frame, which holds the join step.
 */
public abstract class ActivityJoinBinding extends ViewDataBinding {
  /**
   * This is the binding of the included toolbar_other layout, not a View; the subclass pushes this
   * binding's title and toolbar into it.
   */
  @NonNull
  public final ToolbarOtherBinding agreementToolbar;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Written by the subclass setter; it stays null until setTitle is called.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected JoinActivity mActivity;

  @Bindable
  protected ToolbarPresenter mToolbar;

  /**
   * Child views arrive already resolved from the mapped view array, so both fields are final and
   * set once here.
   */
  protected ActivityJoinBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarOtherBinding agreementToolbar, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementToolbar = agreementToolbar;
    this.contentFrame = contentFrame;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setActivity(@Nullable JoinActivity activity);

  @Nullable
  public JoinActivity getActivity() {
    return mActivity;
  }

  public abstract void setToolbar(@Nullable ToolbarPresenter toolbar);

  @Nullable
  public ToolbarPresenter getToolbar() {
    return mToolbar;
  }

  @NonNull
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinBinding>inflateInternal(inflater, R.layout.activity_join, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached.
    return ViewDataBinding.<ActivityJoinBinding>inflateInternal(inflater, R.layout.activity_join, null, false, component);
  }

  public static ActivityJoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJoinBinding bind(@NonNull View view, @Nullable Object component) {
    // This succeeds only when the root view carries the "layout/activity_join_0" tag the mapper
    // expects; otherwise the mapper throws.
    return (ActivityJoinBinding)bind(component, view, R.layout.activity_join);
  }
}
