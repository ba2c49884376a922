/*
 * Declares the data binding for the invitation-code layout. It holds that layout's header TextView
 * and the InvitationCodeViewModel it shows. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.invitation_code_fragment; the three-argument form
 * passes the default binding component. setViewModel is abstract, so the binding object that
 * inflation returns must supply it.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.dialog.InvitationCodeViewModel;

public abstract class FragmentInvitationCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  protected InvitationCodeViewModel mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged, and headerText is stored for callers
   * to reach directly.
   */
  protected FragmentInvitationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }

  @NonNull
  public static FragmentInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only if the binding created for this layout is of this type.
    return (FragmentInvitationCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.invitation_code_fragment, root, attachToRoot, component);
  }

  public abstract void setViewModel(@Nullable InvitationCodeViewModel viewModel);
}
