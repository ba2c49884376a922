/*
 * Abstract binding whose inflate method builds the ok_dialog_fragment layout and which holds a
 * ShareViewModel; AlertItemBindingImpl in this package supplies setViewModel and the view updates.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.dialog.ShareViewModel;

public abstract class AlertItemBinding extends ViewDataBinding {
  /**
   * Written by setViewModel in the subclass and read there on every rebind and on every click.
   */
  protected ShareViewModel mViewModel;

  protected AlertItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(ShareViewModel viewModel);

  public static AlertItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Unlike the other bindings here, no overload takes a component, so the default component is
    // always used.
    return ViewDataBinding.<AlertItemBinding>inflateInternal(inflater, R.layout.ok_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
