/*
 * Declares the typed handle for the sign-up form layout. It has final fields for the form's views,
 * covering ID, nickname, name, password and confirmation, a three-part phone number, an SMS
 * choice, and cancel and next buttons. It also has bindable fragment and presenter variables,
 * which a subclass stores through the abstract setters. Callers get an instance from an inflate
 * overload, which inflates R.layout.fragment_join, or from bind on a view already inflated from
 * it, and then set the fragment and presenter. This class only holds references; reading or
 * validating input happens outside it.
 */
package co.kr.braterex.toptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.presenter.join.JoinPresenter;
import co.kr.braterex.toptv.view.join.JoinFragment;

public abstract class FragmentJoinBinding extends ViewDataBinding {
  @NonNull
  public final Button joinCancel;

  /**
   * The ID and nickname inputs each pair with a check button, an explanation TextView and a row
   * layout; nothing here connects a button to its field.
   */
  @NonNull
  public final EditText joinId;

  @NonNull
  public final Button joinIdCheck;

  @NonNull
  public final TextView joinIdExpain;

  @NonNull
  public final LinearLayout joinIdLayout;

  @NonNull
  public final LinearLayout joinIdTextLayout;

  @NonNull
  public final TextView joinIdTextTitle;

  @NonNull
  public final EditText joinName;

  @NonNull
  public final LinearLayout joinNameTextLayout;

  @NonNull
  public final TextView joinNameTextTitle;

  @NonNull
  public final Button joinNext;

  @NonNull
  public final EditText joinNick;

  @NonNull
  public final Button joinNickCheck;

  @NonNull
  public final TextView joinNickExpain;

  @NonNull
  public final LinearLayout joinNickLayout;

  @NonNull
  public final LinearLayout joinNickTextLayout;

  @NonNull
  public final TextView joinNickTextTitle;

  /**
   * The phone number is split across a Spinner for the first part and two EditTexts for the rest;
   * joining them is left to whoever reads these fields.
   */
  @NonNull
  public final Spinner joinPhonenumber1;

  @NonNull
  public final EditText joinPhonenumber2;

  @NonNull
  public final EditText joinPhonenumber3;

  @NonNull
  public final LinearLayout joinPhonenumberLayout;

  /**
   * The password and its confirmation are separate EditTexts, and nothing in this class compares
   * them.
   */
  @NonNull
  public final EditText joinPw;

  @NonNull
  public final EditText joinPwCheck;

  @NonNull
  public final LinearLayout joinPwCheckTextLayout;

  @NonNull
  public final TextView joinPwCheckTextTitle;

  @NonNull
  public final TextView joinPwExplain;

  @NonNull
  public final LinearLayout joinPwTextLayout;

  @NonNull
  public final TextView joinPwTextTitle;

  /**
   * The SMS choice is a RadioGroup with two RadioButton fields beside it; which one is checked is
   * read from the views, not tracked here.
   */
  @NonNull
  public final RadioGroup joinSms;

  @NonNull
  public final RadioButton joinSmsCocnfuse;

  @NonNull
  public final RadioButton joinSmsConfirm;

  @NonNull
  public final TextView joinSmsExplain;

  @NonNull
  public final LinearLayout joinSmsLayout;

  /**
   * Null until setFragment runs; getFragment returns the last value set, including null.
   */
  @Bindable
  protected JoinFragment mFragment;

  @Bindable
  protected JoinPresenter mPresenter;

  /**
   * The parameter order must match the subclass call exactly, since views are passed by position
   * and several share a type, so a swap would still compile.
   */
  protected FragmentJoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button joinCancel, EditText joinId, Button joinIdCheck, TextView joinIdExpain,
      LinearLayout joinIdLayout, LinearLayout joinIdTextLayout, TextView joinIdTextTitle,
      EditText joinName, LinearLayout joinNameTextLayout, TextView joinNameTextTitle, Button joinNext,
      EditText joinNick, Button joinNickCheck, TextView joinNickExpain, LinearLayout joinNickLayout,
      LinearLayout joinNickTextLayout, TextView joinNickTextTitle, Spinner joinPhonenumber1,
      EditText joinPhonenumber2, EditText joinPhonenumber3, LinearLayout joinPhonenumberLayout,
      EditText joinPw, EditText joinPwCheck, LinearLayout joinPwCheckTextLayout,
      TextView joinPwCheckTextTitle, TextView joinPwExplain, LinearLayout joinPwTextLayout,
      TextView joinPwTextTitle, RadioGroup joinSms, RadioButton joinSmsCocnfuse,
      RadioButton joinSmsConfirm, TextView joinSmsExplain, LinearLayout joinSmsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joinCancel = joinCancel;
    this.joinId = joinId;
    this.joinIdCheck = joinIdCheck;
    this.joinIdExpain = joinIdExpain;
    this.joinIdLayout = joinIdLayout;
    this.joinIdTextLayout = joinIdTextLayout;
    this.joinIdTextTitle = joinIdTextTitle;
    this.joinName = joinName;
    this.joinNameTextLayout = joinNameTextLayout;
    this.joinNameTextTitle = joinNameTextTitle;
    this.joinNext = joinNext;
    this.joinNick = joinNick;
    this.joinNickCheck = joinNickCheck;
    this.joinNickExpain = joinNickExpain;
    this.joinNickLayout = joinNickLayout;
    this.joinNickTextLayout = joinNickTextLayout;
    this.joinNickTextTitle = joinNickTextTitle;
    this.joinPhonenumber1 = joinPhonenumber1;
    this.joinPhonenumber2 = joinPhonenumber2;
    this.joinPhonenumber3 = joinPhonenumber3;
    this.joinPhonenumberLayout = joinPhonenumberLayout;
    this.joinPw = joinPw;
    this.joinPwCheck = joinPwCheck;
    this.joinPwCheckTextLayout = joinPwCheckTextLayout;
    this.joinPwCheckTextTitle = joinPwCheckTextTitle;
    this.joinPwExplain = joinPwExplain;
    this.joinPwTextLayout = joinPwTextLayout;
    this.joinPwTextTitle = joinPwTextTitle;
    this.joinSms = joinSms;
    this.joinSmsCocnfuse = joinSmsCocnfuse;
    this.joinSmsConfirm = joinSmsConfirm;
    this.joinSmsExplain = joinSmsExplain;
    this.joinSmsLayout = joinSmsLayout;
  }

  /**
   * Implementations store the value and request a rebind.
   */
  public abstract void setFragment(@Nullable JoinFragment fragment);

  @Nullable
  public JoinFragment getFragment() {
    return mFragment;
  }

  public abstract void setPresenter(@Nullable JoinPresenter presenter);

  @Nullable
  public JoinPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the default binding component; attachToRoot true also adds the inflated view to root.
   */
  @NonNull
  public static FragmentJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component in place of the default one.
   */
  @NonNull
  @Deprecated
  public static FragmentJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJoinBinding>inflateInternal(inflater, R.layout.fragment_join, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached and without a parent's layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentJoinBinding>inflateInternal(inflater, R.layout.fragment_join, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_join rather than inflating again.
   */
  public static FragmentJoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJoinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id resolves to a FragmentJoinBinding subclass.
    return (FragmentJoinBinding)bind(component, view, R.layout.fragment_join);
  }
}
