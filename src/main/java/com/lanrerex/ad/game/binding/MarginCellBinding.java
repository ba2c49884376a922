/*
 * Abstract binding for the margin_cell layout, with one nullable Integer margin that a concrete
 * subclass sets through setMargin. Both inflate overloads use ViewDataBinding.inflateInternal; the
 * shorter one uses DataBindingUtil's default component.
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

public abstract class MarginCellBinding extends ViewDataBinding {

    /**
     * Nullable; MarginCellBindingImpl passes it unchanged to setHeight.
     */
    @Nullable
    protected Integer margin;

    protected MarginCellBinding(Object bindingComponent,
                                View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static MarginCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MarginCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MarginCellBinding>inflateInternal(inflater, R.layout.margin_cell, root, attachToRoot, component);
    }

    public abstract void setMargin(@Nullable Integer margin);
}
