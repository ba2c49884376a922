/*
 * Sizes an empty FrameLayout cell from the margin variable. setMargin stores the value, sets bit
 * 0x1 and requests a rebind. executeBindings passes the value to setHeight when 0x1 or the
 * full-refresh bit 0x2 is set.
 */
package com.lanrerex.ad.game.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.binding2.BindingAdaptersKt;

public class MarginCellBindingImpl extends MarginCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final FrameLayout marginContainer;

    // internal
    private long mDirtyFlags = -1L;

    public MarginCellBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // One slot: the FrameLayout root.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, sIncludes, sViewsWithIds));
    }

    private MarginCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // views
        this.marginContainer = (FrameLayout) bindings[0];
        this.marginContainer.setTag(null);
        setRootTag(root);
        // Sets the bits to 0x2, so the first pass calls setHeight even if no margin was set,
        // passing null.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMargin(@Nullable Integer margin) {
        this.margin = margin;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 2 is the variable id that setVariable maps to this setter.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Read and cleared under the lock, so a setMargin during the pass leaves its bit for
            // the next pass.
            this.mDirtyFlags = 0;
        }
        Integer margin = this.margin;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null margin is passed through unchanged, and setHeight decides how to treat it.
            BindingAdaptersKt.setHeight(this.marginContainer, margin);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 2 is known. Any other id returns false, and a non-Integer value throws
        // ClassCastException.
        if (2 == variableId) {
            setMargin((Integer) variable);
            return true;
        }
        return false;
    }
}
