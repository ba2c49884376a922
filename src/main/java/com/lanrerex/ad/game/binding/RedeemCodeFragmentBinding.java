/*
 * Declares the base binding for the redeem_code_fragment layout, keeping a RedeemCodeViewModel for
 * a concrete subclass, which supplies setViewModel. The static inflate methods load the layout
 * through the data binding library, with the default component or one passed in, and cast the
 * result to this type.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.view.detail.redeemcode.RedeemCodeViewModel;

public abstract class RedeemCodeFragmentBinding extends ViewDataBinding {

    protected RedeemCodeViewModel viewModel;

    protected RedeemCodeFragmentBinding(Object bindingComponent, View root, int localFieldCount) {

        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(RedeemCodeViewModel viewModel);

    /**
     * Delegates with DataBindingUtil's default component.
     */
    public static RedeemCodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RedeemCodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (RedeemCodeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.redeem_code_fragment, root, attachToRoot, component);
    }
}
