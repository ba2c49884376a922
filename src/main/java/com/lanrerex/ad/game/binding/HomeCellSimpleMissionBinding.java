/*
 * Abstract binding for home_cell_simple_mission with two variables, a HomeViewModel and a boxed
 * Integer position, which subclasses set through the abstract setters. The static inflate methods
 * create the concrete binding from R.layout.home_cell_simple_mission.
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
 * Base binding for home_cell_simple_mission; ItemHomeBinding binds it.
 */
public abstract class HomeCellSimpleMissionBinding extends ViewDataBinding {
    protected HomeViewModel mViewModel;
    /**
     * Integer rather than int, so a null position is possible and has to be handled before any
     * unboxing.
     */
    protected Integer mPosition;

    protected HomeCellSimpleMissionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static HomeCellSimpleMissionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeCellSimpleMissionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<HomeCellSimpleMissionBinding>inflateInternal(inflater, R.layout.home_cell_simple_mission, root, attachToRoot, component);
    }

    public abstract void setViewModel(HomeViewModel viewModel);

    public abstract void setPosition(Integer position);
}
