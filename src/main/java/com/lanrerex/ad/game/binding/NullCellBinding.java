/*
 * Abstract binding for the null_cell layout, which has no variables. It only offers the two
 * inflate overloads, both through ViewDataBinding.inflateInternal; the shorter one uses
 * DataBindingUtil's default component.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;

public abstract class NullCellBinding extends ViewDataBinding {

    /**
     * NullCellBindingImpl passes 0 here because it watches no observables.
     */
    protected NullCellBinding(Object bindingComponent,
                              View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static NullCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NullCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NullCellBinding>inflateInternal(inflater, R.layout.null_cell, root, attachToRoot, component);
    }
}
