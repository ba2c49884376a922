/*
 * Abstract binding for the help_fragment layout. It exposes the RecyclerView as list and keeps the
 * view model for a concrete subclass, which must implement setViewModel. Both inflate overloads go
 * through ViewDataBinding.inflateInternal; the shorter one supplies DataBindingUtil's default
 * component.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.view.detail.help.HelpViewModel;

public abstract class HelpFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;
    @Nullable
    protected HelpViewModel viewModel;

    protected HelpFragmentBinding(Object bindingComponent,
                                  View root, int localFieldCount, RecyclerView helpList) {
        super(bindingComponent, root, localFieldCount);
        // The list reference is fixed at construction; a subclass passes it in from its mapped
        // view array.
        this.list = helpList;
    }

    @NonNull
    public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HelpFragmentBinding>inflateInternal(inflater, R.layout.help_fragment, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable HelpViewModel viewModel);
}
