/*
 * Concrete binding for debug_fragment that keeps the RecyclerView in step with the view model's
 * items LiveData. setViewModel and LiveData changes only set dirty bits and request a rebind.
 * executeBindings later takes and clears the bits under the lock, re-registers the observer on
 * slot 0, and passes the current list, or null, to DebugListKt.submitDebugItems.
 */
package com.lanrerex.ad.game.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.view.debug.DebugListKt;
import com.lanrerex.ad.game.view.debug.DebugMenuItem;
import com.lanrerex.ad.game.view.debug.DebugViewModel;

import java.util.List;

/**
 * Binds debug_fragment: the list shows viewModel.items through DebugListKt.submitDebugItems.
 */
public class DebugFragmentBinding2 extends DebugFragmentBinding {

    // bit 0: items, bit 1: viewModel, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public DebugFragmentBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings with 2 yields an array with the root at index 0 and the RecyclerView at
        // index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private DebugFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single LiveData slot 0 that executeBindings and
        // onFieldChange use.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(DebugViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((DebugViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 0. Any other slot or field id leaves the flags unchanged and returns
        // false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DebugViewModel viewModel = mViewModel;
        // 0x7 covers all three bits, so a new view model, a changed list or a full rebind all
        // resubmit the items.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<List<DebugMenuItem>> items = viewModel != null ? viewModel.getItems() : null;
            updateLiveDataRegistration(0, items);
            DebugListKt.submitDebugItems(list, items != null ? items.getValue() : null);
        }
    }
}
