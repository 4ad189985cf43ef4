/*
 * Gives the setting body layout a typed handle. The inflate and bind methods turn
 * R.layout.content_setting into a binding that exposes, as fields, its version text, two switches,
 * login and logout groups, and three push check boxes. One variable, the setting activity, is
 * stored here by the subclass setter. The check-box callbacks read it at the moment a box changes,
 * so they always use whichever activity was set last.
 */
package co.kr.braterex.toptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.view.setting.SettingActivity;

/**
 * Body of the setting screen. Each push check box reports its change to activity.pushCheckAction.
 */
public abstract class ContentSettingBinding extends ViewDataBinding {
  /**
   * Fields are handed in from fixed binding slots and never reassigned.
   */
  @NonNull
  public final TextView settingCurrentVersion;

  @NonNull
  public final Button settingJoin;

  @NonNull
  public final Button settingLogin;

  /**
   * The login and logout groups and their buttons get no listener or value from the binding; any
   * state on them is set by code holding these fields.
   */
  @NonNull
  public final LinearLayout settingLoginLayout;

  @NonNull
  public final Button settingLogoutButton;

  @NonNull
  public final LinearLayout settingLogoutLayout;

  @NonNull
  public final TextView settingLogoutNick;

  /**
   * Neither switch is wired by the binding.
   */
  @NonNull
  public final SwitchCompat settingNetwork;

  /**
   * Each of the three push check boxes has a change listener that calls the activity's
   * pushCheckAction with that same box.
   */
  @NonNull
  public final CheckBox settingPushLive;

  @NonNull
  public final CheckBox settingPushNotice;

  @NonNull
  public final CheckBox settingPushStockinfo;

  @NonNull
  public final SwitchCompat settingShakyState;

  /**
   * Null until setActivity is called; while it is null, check changes are ignored.
   */
  @Bindable
  protected SettingActivity mActivity;

  /**
   * Parameter order differs from slot order; the subclass maps each slot to its parameter.
   */
  protected ContentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView settingCurrentVersion, Button settingJoin, Button settingLogin, LinearLayout settingLoginLayout, Button settingLogoutButton, LinearLayout settingLogoutLayout, TextView settingLogoutNick, SwitchCompat settingNetwork, CheckBox settingPushLive, CheckBox settingPushNotice, CheckBox settingPushStockinfo, SwitchCompat settingShakyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingCurrentVersion = settingCurrentVersion;
    this.settingJoin = settingJoin;
    this.settingLogin = settingLogin;
    this.settingLoginLayout = settingLoginLayout;
    this.settingLogoutButton = settingLogoutButton;
    this.settingLogoutLayout = settingLogoutLayout;
    this.settingLogoutNick = settingLogoutNick;
    this.settingNetwork = settingNetwork;
    this.settingPushLive = settingPushLive;
    this.settingPushNotice = settingPushNotice;
    this.settingPushStockinfo = settingPushStockinfo;
    this.settingShakyState = settingShakyState;
  }

  public abstract void setActivity(@Nullable SettingActivity activity);

  @Nullable
  public SettingActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ContentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when attachToRoot is true; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ContentSettingBinding>inflateInternal(inflater, R.layout.content_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ContentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContentSettingBinding>inflateInternal(inflater, R.layout.content_setting, null, false, component);
  }

  public static ContentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from content_setting, the layout id used for the lookup.
    return (ContentSettingBinding)bind(component, view, R.layout.content_setting);
  }
}
