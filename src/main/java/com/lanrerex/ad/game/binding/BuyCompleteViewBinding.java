package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.view.detail.gamelist.BuyDialogViewModel;

/**
 * Base binding for buy_complete_view, included by buy_dialog_fragment; ConfirmDialogBindingImpl binds it.
 */
public abstract class BuyCompleteViewBinding extends ViewDataBinding {
    protected BuyDialogViewModel viewModel;

    protected BuyCompleteViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static BuyCompleteViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BuyCompleteViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<BuyCompleteViewBinding>inflateInternal(inflater, R.layout.buy_complete_view, root, attachToRoot, component);
    }

    public abstract void setViewModel(BuyDialogViewModel viewModel);
}
