/*
 * Declares typed handles to the views of layout activity_login and one bindable LoginViewModel
 * variable. It also offers static factories that either inflate that layout or bind an already
 * inflated view. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_login. The concrete subclass fills the view fields through the protected
 * constructor and implements setViewModel.
 */
package com.evvador.spirit.qdbiz.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.evvador.base.ui.keybord.NumericKeyboardEditText;
import com.evvador.base.ui.keybord.NumericKeyboradView;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.ui.login.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegetVerifycode;

  @NonNull
  public final NumericKeyboardEditText etCode;

  @NonNull
  public final NumericKeyboradView kbCode;

  @NonNull
  public final TextView loginTips;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView sologan1Tips;

  @NonNull
  public final TextView sologan2Tips;

  @NonNull
  public final TextView tvNoteInput;

  @NonNull
  public final TextView tvNoteSent;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, and
   * ActivityLoginBindingImpl passes 5. The views are stored as given, so each public field is
   * whatever view the subclass took from its bindings array.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRegetVerifycode, NumericKeyboardEditText etCode, NumericKeyboradView kbCode,
      TextView loginTips, TextView loginTitle, TextView sologan1Tips, TextView sologan2Tips,
      TextView tvNoteInput, TextView tvNoteSent, ViewSwitcher viewSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegetVerifycode = btnRegetVerifycode;
    this.etCode = etCode;
    this.kbCode = kbCode;
    this.loginTips = loginTips;
    this.loginTitle = loginTitle;
    this.sologan1Tips = sologan1Tips;
    this.sologan2Tips = sologan2Tips;
    this.tvNoteInput = tvNoteInput;
    this.tvNoteSent = tvNoteSent;
    this.viewSwitcher = viewSwitcher;
  }

  /**
   * The subclass also marks the binding dirty and schedules a rebind; null is accepted and binds
   * every command and text to null.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; the other overloads differ only in whether the
    // component and parent are given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_login layout; the layout id lets
    // the library choose the matching binding.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
