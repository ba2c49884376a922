package com.lanrerex.ad.game.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.dialog.ShareViewModel;

/**
 * Binding for an alert row whose texts and button are driven by ShareViewModel.
 */
public abstract class AlertItemBinding extends ViewDataBinding {
  protected ShareViewModel mViewModel;

  protected AlertItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
