/*
 * Declares the base binding for the buy_dialog_fragment layout. It keeps the layout's LinearLayout
 * root and a BuyDialogViewModel for a concrete subclass, which must implement setViewModel.
 * Callers get an instance from inflate, which loads the layout through the data binding library
 * and casts the result to this type.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.view.detail.gamelist.BuyDialogViewModel;

public abstract class BuyDialogFragmentBinding extends ViewDataBinding {

    public final LinearLayout root;
    protected BuyDialogViewModel viewModel;

    /**
     * The root view goes to the superclass, while buyDialogRoot is kept separately in the public
     * root field.
     */
    protected BuyDialogFragmentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout buyDialogRoot) {
        super(bindingComponent, root, localFieldCount);
        this.root = buyDialogRoot;
    }

    public abstract void setViewModel(BuyDialogViewModel viewModel);

    public static BuyDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BuyDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (BuyDialogFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.buy_dialog_fragment, root, attachToRoot, component);
    }
}
