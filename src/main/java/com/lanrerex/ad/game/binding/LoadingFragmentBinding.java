/*
 * Binding for a layout with no variables or observed fields. The constructor clears the root's tag
 * and links the root to the binding, and every other method is a no-op or reports nothing to do.
 */
package com.lanrerex.ad.game.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for loading_fragment, a full-screen progress overlay with no variables.
 */
public class LoadingFragmentBinding extends ViewDataBinding {

    public LoadingFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so setting a variable by id has no effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
