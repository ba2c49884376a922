/*
 * Declares the abstract binding for the debug_fragment layout. inflate builds the concrete binding
 * through the data binding library with the default component, the constructor stores the
 * RecyclerView as list, and subclasses implement setViewModel to bind a DebugViewModel.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.view.debug.DebugViewModel;

/**
 * Base binding for debug_fragment. list is exposed so the caller can set its adapter first.
 */
public abstract class DebugFragmentBinding extends ViewDataBinding {
    public final RecyclerView list;

    protected DebugViewModel mViewModel;

    protected DebugFragmentBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
    }

    /**
     * Returns whichever binding class the library maps to R.layout.debug_fragment, typed as this
     * base class.
     */
    public static DebugFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DebugFragmentBinding>inflateInternal(inflater, R.layout.debug_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(DebugViewModel viewModel);
}
