/*
 * Abstract base binding for a layout with a header text view, holding the BuyDialogViewModel that
 * concrete subclasses set through setViewModel.
 */
package com.lanrerex.ad.game.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.view.detail.gamelist.BuyDialogViewModel;

public abstract class GameListCellBinding extends ViewDataBinding {
  public final TextView headerText;

  protected BuyDialogViewModel mViewModel;

  protected GameListCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }

  public abstract void setViewModel(BuyDialogViewModel viewModel);
}
