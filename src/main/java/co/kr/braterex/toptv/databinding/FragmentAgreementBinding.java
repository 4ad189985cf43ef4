/*
 * Declares the typed handle for the agreement screen layout. It holds one final field per view
 * with an id, plus two bindable variables, a fragment and a presenter, which a subclass stores
 * through the abstract setters. Callers get an instance from an inflate overload, which inflates
 * R.layout.fragment_agreement, or from bind, which wraps a view already inflated from that layout.
 * They then set the fragment and presenter so that button clicks can reach them.
 */
package co.kr.braterex.toptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.presenter.join.AgreementPresenter;
import co.kr.braterex.toptv.view.join.AgreementFragment;

public abstract class FragmentAgreementBinding extends ViewDataBinding {
  @NonNull
  public final Button agreementCancel;

  @NonNull
  public final View agreementDivider;

  @NonNull
  public final Button agreementNext;

  /**
   * Two WebViews, provision and useguide, each come with a title, a clickable row and a checkbox;
   * nothing in this class loads content or reads the checkboxes.
   */
  @NonNull
  public final WebView agreementProvision;

  @NonNull
  public final RelativeLayout agreementProvisionCheck;

  @NonNull
  public final CheckBox agreementProvisionCheckbox;

  @NonNull
  public final TextView agreementProvisionTitle;

  @NonNull
  public final WebView agreementUseguide;

  @NonNull
  public final RelativeLayout agreementUseguideCheck;

  @NonNull
  public final CheckBox agreementUseguideCheckbox;

  @NonNull
  public final TextView agreementUseguideTitle;

  /**
   * Null until setFragment is called; the getters return whatever was last set, including null.
   */
  @Bindable
  protected AgreementFragment mFragment;

  @Bindable
  protected AgreementPresenter mPresenter;

  /**
   * The argument order must match the subclass call, which passes views cast from its mapped
   * bindings array; _localFieldCount is the number of observable fields the base class tracks.
   */
  protected FragmentAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button agreementCancel, View agreementDivider, Button agreementNext, WebView agreementProvision,
      RelativeLayout agreementProvisionCheck, CheckBox agreementProvisionCheckbox,
      TextView agreementProvisionTitle, WebView agreementUseguide, RelativeLayout agreementUseguideCheck,
      CheckBox agreementUseguideCheckbox, TextView agreementUseguideTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCancel = agreementCancel;
    this.agreementDivider = agreementDivider;
    this.agreementNext = agreementNext;
    this.agreementProvision = agreementProvision;
    this.agreementProvisionCheck = agreementProvisionCheck;
    this.agreementProvisionCheckbox = agreementProvisionCheckbox;
    this.agreementProvisionTitle = agreementProvisionTitle;
    this.agreementUseguide = agreementUseguide;
    this.agreementUseguideCheck = agreementUseguideCheck;
    this.agreementUseguideCheckbox = agreementUseguideCheckbox;
    this.agreementUseguideTitle = agreementUseguideTitle;
  }

  /**
   * Implementations store the value, mark it changed and schedule a rebind.
   */
  public abstract void setFragment(@Nullable AgreementFragment fragment);

  @Nullable
  public AgreementFragment getFragment() {
    return mFragment;
  }

  public abstract void setPresenter(@Nullable AgreementPresenter presenter);

  @Nullable
  public AgreementPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component; with attachToRoot true the inflated view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAgreementBinding>inflateInternal(inflater, R.layout.fragment_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no layout parameters from a parent are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAgreementBinding>inflateInternal(inflater, R.layout.fragment_agreement, null, false, component);
  }

  /**
   * The view must be the root of a fragment_agreement layout; this wraps it instead of inflating a
   * new one.
   */
  public static FragmentAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAgreementBinding)bind(component, view, R.layout.fragment_agreement);
  }
}
