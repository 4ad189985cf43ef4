/*
 * Gives the bottom tab layout a typed handle. The inflate and bind methods turn
 * R.layout.bottom_tab into a binding that exposes its six text views as fields. It declares no
 * variables, so all it offers callers is those six views.
 */
package co.kr.braterex.toptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.kr.braterex.toptv.R;

/**
 * The bottom tab bar of the main screen: one tab per page, LIVE to NOTICE.
 */
public abstract class BottomTabBinding extends ViewDataBinding {
  /**
   * Fields tab01 to tab06 are filled from binding slots 1 to 6 in that order.
   */
  @NonNull
  public final TextView tab01;

  @NonNull
  public final TextView tab02;

  @NonNull
  public final TextView tab03;

  @NonNull
  public final TextView tab04;

  @NonNull
  public final TextView tab05;

  @NonNull
  public final TextView tab06;

  /**
   * Views arrive already looked up; the constructor only stores them, so each field stays fixed
   * for the binding's life.
   */
  protected BottomTabBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tab01, TextView tab02, TextView tab03, TextView tab04, TextView tab05, TextView tab06) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab01 = tab01;
    this.tab02 = tab02;
    this.tab03 = tab03;
    this.tab04 = tab04;
    this.tab05 = tab05;
    this.tab06 = tab06;
  }

  @NonNull
  public static BottomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when attachToRoot is true; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<BottomTabBinding>inflateInternal(inflater, R.layout.bottom_tab, root, attachToRoot, component);
  }

  @NonNull
  public static BottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflate with no parent.
    return ViewDataBinding.<BottomTabBinding>inflateInternal(inflater, R.layout.bottom_tab, null, false, component);
  }

  public static BottomTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from bottom_tab, the layout id used for the lookup.
    return (BottomTabBinding)bind(component, view, R.layout.bottom_tab);
  }
}
