/*
 * Abstract binding for login_fragment that declares the LoginViewModel field and the setter a
 * subclass implements. It inflates R.layout.login_fragment through inflateInternal with either the
 * default component or a given one.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.view.splash.LoginViewModel;

/**
 * Base binding for login_fragment; LoginFragmentBindingImpl binds it.
 */
public abstract class LoginFragmentBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel and read during binding and click handling.
     */
    protected LoginViewModel mViewModel;

    protected LoginFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, root, attachToRoot, component);
    }

    public abstract void setViewModel(LoginViewModel viewModel);
}
