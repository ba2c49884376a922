/*
 * Declares the base binding for the home_cell_invitation layout. It holds a HomeViewModel for the
 * concrete subclass and leaves setListener and setViewModel to it. The static inflate methods load
 * that layout through the data binding library, with the default or a given component, and cast
 * the result to this type.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.ui.cell.CellEvents;
import com.lanrerex.ad.game.view.main.HomeViewModel;

public abstract class HomeCellInvitationBinding extends ViewDataBinding {

    protected HomeViewModel viewModel;

    /**
     * localFieldCount is the number of observable slots the subclass will register.
     */
    protected HomeCellInvitationBinding(Object bindingComponent, View root, int localFieldCount) {

        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setListener(CellEvents listener);

    public abstract void setViewModel(HomeViewModel viewModel);

    public static HomeCellInvitationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeCellInvitationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (HomeCellInvitationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_cell_invitation, root, attachToRoot, component);
    }
}
