/*
 * Declares the login screen's binding contract: ten child views fixed at construction and seven
 * bindable variables whose setters are abstract and whose getters return the stored field. A
 * binding is obtained either through the inflate overloads, which inflate R.layout.activity_login,
 * or through the bind overloads, which wrap an already inflated root by way of the mapper. The
 * forms without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated ones.
 */
package co.kr.braterex.toptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.presenter.login.LoginPresenter;
import co.kr.braterex.toptv.view.login.LoginActivity;

/**
 * Base binding for R.layout.activity_login.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat loginAuto;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button loginCallButton;

  @NonNull
  public final ImageButton loginExit;

  @NonNull
  public final EditText loginIdText;

  @NonNull
  public final Button loginJoinButton;

  @NonNull
  public final EditText loginPwText;

  @NonNull
  public final Button naverLoginButton;

  @NonNull
  public final CheckBox saveId;

  @NonNull
  public final CheckBox savePw;

  @Bindable
  protected LoginActivity mActivity;

  @Bindable
  protected LoginPresenter mPresenter;

  /**
   * This is a boxed Boolean rather than a boolean, so null is a distinct state before any setter
   * runs. Code reading getSaveId, getSavePw or getAutoLogin must handle null before unboxing.
   */
  @Bindable
  protected Boolean mSaveId;

  @Bindable
  protected Boolean mSavePw;

  /**
   * Holds whatever string was last stored by the subclass; it is null until then.
   */
  @Bindable
  protected String mUserId;

  @Bindable
  protected String mUserPw;

  @Bindable
  protected Boolean mAutoLogin;

  /**
   * The parameters follow the order of the view fields above, which are alphabetical by name.
   * Because they are positional, a new view has to take the same position here and in the
   * subclass's super call.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat loginAuto, Button loginButton, Button loginCallButton, ImageButton loginExit, EditText loginIdText, Button loginJoinButton, EditText loginPwText, Button naverLoginButton, CheckBox saveId, CheckBox savePw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginAuto = loginAuto;
    this.loginButton = loginButton;
    this.loginCallButton = loginCallButton;
    this.loginExit = loginExit;
    this.loginIdText = loginIdText;
    this.loginJoinButton = loginJoinButton;
    this.loginPwText = loginPwText;
    this.naverLoginButton = naverLoginButton;
    this.saveId = saveId;
    this.savePw = savePw;
  }

  /**
   * The getter below reads mActivity, so a setter implementation has to store the value there for
   * getActivity to see it; the same holds for every setter and getter pair here.
   */
  public abstract void setActivity(@Nullable LoginActivity activity);

  @Nullable
  public LoginActivity getActivity() {
    return mActivity;
  }

  public abstract void setPresenter(@Nullable LoginPresenter presenter);

  @Nullable
  public LoginPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setSaveId(@Nullable Boolean saveId);

  @Nullable
  public Boolean getSaveId() {
    return mSaveId;
  }

  public abstract void setSavePw(@Nullable Boolean savePw);

  @Nullable
  public Boolean getSavePw() {
    return mSavePw;
  }

  public abstract void setUserId(@Nullable String userId);

  @Nullable
  public String getUserId() {
    return mUserId;
  }

  public abstract void setUserPw(@Nullable String userPw);

  @Nullable
  public String getUserPw() {
    return mUserPw;
  }

  public abstract void setAutoLogin(@Nullable Boolean autoLogin);

  @Nullable
  public Boolean getAutoLogin() {
    return mAutoLogin;
  }

  /**
   * With a non-null parent, attachToRoot true adds the inflated root to it, while false only uses
   * the parent for layout params.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws here if the root tag is not "layout/activity_login_0".
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
