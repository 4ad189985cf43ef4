/*
 * Gives the setting screen's layout a typed handle. The inflate and bind methods turn
 * R.layout.activity_setting into a binding whose two public fields are the child bindings of the
 * included toolbar and body. The title, activity and toolbar presenter live in protected fields.
 * The subclass setters write them and the getters here read them back, so a getter returns the
 * last value handed to its setter, or null before any call.
 */
package co.kr.braterex.toptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.presenter.toolbar.ToolbarPresenter;
import co.kr.braterex.toptv.view.setting.SettingActivity;

/**
 * Base binding for R.layout.activity_setting: the toolbar and the setting body, both included layouts.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * Child binding of the included toolbar layout; during each binding pass it receives the title
   * and the toolbar presenter.
   */
  @NonNull
  public final ToolbarOtherBinding agreementToolbar;

  /**
   * Child binding of the included setting body; it receives the activity.
   */
  @NonNull
  public final ContentSettingBinding scrollviewSetting;

  @Bindable
  protected String mTitle;

  @Bindable
  protected SettingActivity mActivity;

  @Bindable
  protected ToolbarPresenter mToolbar;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarOtherBinding agreementToolbar, ContentSettingBinding scrollviewSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementToolbar = agreementToolbar;
    this.scrollviewSetting = scrollviewSetting;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setActivity(@Nullable SettingActivity activity);

  @Nullable
  public SettingActivity getActivity() {
    return mActivity;
  }

  public abstract void setToolbar(@Nullable ToolbarPresenter toolbar);

  @Nullable
  public ToolbarPresenter getToolbar() {
    return mToolbar;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * Expects a view inflated from activity_setting, since the binding is looked up by that layout
   * id.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
