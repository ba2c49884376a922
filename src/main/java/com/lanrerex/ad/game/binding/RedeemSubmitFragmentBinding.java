/*
 * Abstract binding for the redeem_submit_fragment layout, exposing its submit text view and the
 * RedeemSubmitViewModel that subclasses store through setViewModel. The static inflate helpers
 * inflate that layout and return its binding, and the shorter overload uses the default binding
 * component.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.dialog.RedeemSubmitViewModel;

public abstract class RedeemSubmitFragmentBinding extends ViewDataBinding {
  public final TextView submitText;

  protected RedeemSubmitViewModel mViewModel;

  protected RedeemSubmitFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView submitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitText = submitText;
  }

  public abstract void setViewModel(RedeemSubmitViewModel viewModel);

  public static RedeemSubmitFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RedeemSubmitFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the binding built for the inflated layout, with attachToRoot deciding whether the
    // view is added to root.
    return ViewDataBinding.<RedeemSubmitFragmentBinding>inflateInternal(inflater, R.layout.redeem_submit_fragment, root, attachToRoot, component);
  }
}
