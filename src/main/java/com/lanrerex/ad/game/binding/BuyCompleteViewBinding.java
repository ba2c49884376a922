/*
 * Abstract binding that only holds the viewModel field and passes the local field count to
 * ViewDataBinding. The concrete binding's setViewModel stores the model and drives the views.
 */
package com.lanrerex.ad.game.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.view.detail.gamelist.BuyDialogViewModel;

/**
 * Base binding for buy_complete_view, included by buy_dialog_fragment; ConfirmDialogBindingImpl binds it.
 */
public abstract class BuyCompleteViewBinding extends ViewDataBinding {
    protected BuyDialogViewModel viewModel;

    protected BuyCompleteViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(BuyDialogViewModel viewModel);
}
