/*
 * Abstract binding for the home_cell_help layout. It holds a HomeViewModel in the field viewModel
 * for a subclass's setViewModel to store and bind, and inflates through inflateInternal with
 * R.layout.home_cell_help.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.view.main.HomeViewModel;

/**
 * Base binding for home_cell_help; ClickableImageBindingImpl binds it.
 */
public abstract class HomeCellHelpBinding extends ViewDataBinding {
    /**
     * Protected so the concrete subclass can read it while binding.
     */
    protected HomeViewModel viewModel;

    protected HomeCellHelpBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static HomeCellHelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; callers that need a specific component
        // can reach the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeCellHelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<HomeCellHelpBinding>inflateInternal(inflater, R.layout.home_cell_help, root, attachToRoot, component);
    }

    public abstract void setViewModel(HomeViewModel viewModel);
}
