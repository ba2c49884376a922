/*
 * Abstract binding for the alert_fragment layout that holds an AlertViewModel for a subclass to
 * bind; callers inflate it through the static methods and then pass the model in with
 * setAlertModel.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.dialog.AlertViewModel;

public abstract class AlertFragmentBinding extends ViewDataBinding {
  /**
   * Set through setAlertModel in the concrete subclass; it stays null until then.
   */
  protected AlertViewModel mAlertModel;

  protected AlertFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAlertModel(AlertViewModel alertModel);

  public static AlertFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the default binding component from
    // DataBindingUtil so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates alert_fragment under root, attaching it only when attachToRoot is
    // true, and returns that layout's binding cast to this type.
    return ViewDataBinding.<AlertFragmentBinding>inflateInternal(inflater, R.layout.alert_fragment, root, attachToRoot, component);
  }
}
