/*
 * Abstract binding for the main menu that holds the HomeViewModel; a concrete subclass implements
 * setViewModel() and does the actual view binding.
 */
package com.lanrerex.ad.game.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.view.main.HomeViewModel;

public abstract class MainMenuBinding extends ViewDataBinding {

    protected HomeViewModel mViewModel;

    protected MainMenuBinding(Object bindingComponent, View root, int localFieldCount
) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(HomeViewModel viewModel);

}
