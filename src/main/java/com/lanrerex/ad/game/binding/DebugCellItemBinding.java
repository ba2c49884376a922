/*
 * Concrete binding for one debug menu row, with two plain variables and no LiveData. The setters
 * set dirty bits and request a rebind. executeBindings writes the label when the item is new or a
 * full rebind is pending, and attaches the row click listener only on a full rebind. The click
 * returns through ClickListenerAdapter to onItemClick.
 */
package com.lanrerex.ad.game.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrerex.ad.game.ui.cell.CellEvents;
import com.lanrerex.ad.game.view.debug.DebugMenuItem;
import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;

/**
 * Binds one debug menu row: its label, and a click that posts the item to the cell events.
 */
public class DebugCellItemBinding extends ItemDebugCellBinding implements ClickListenerAdapter.ClickHandler {

    private final View rowLayout;
    private final TextView labelText;
    private final View.OnClickListener rowClick;
    // bit 0: debugViewModel, bit 1: cellViewModel, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public DebugCellItemBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of mapped views: the row root and its label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private DebugCellItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No LiveData slots, which is why onFieldChange never marks anything dirty.
        super(bindingComponent, root, 0);
        this.rowLayout = (View) bindings[0];
        this.rowLayout.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onItemClick, which ignores it because the row has one click
        // target.
        rowClick = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2; the label test 0x5 and the listener test 0x4 both include it.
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
    public void setCellViewModel(CellEvents cellViewModel) {
        this.mCellViewModel = cellViewModel;
        synchronized (this) {
            // No block in executeBindings tests bit 1, so a new cell model only causes an empty
            // pass; the click reads it live instead.
            mDirtyFlags |= 0x2L;
        }
        // 8 and 9 are the ids setVariable dispatches on, and each setter must announce its own.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setDebugViewModel(DebugMenuItem debugViewModel) {
        this.mDebugViewModel = debugViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false, telling the caller that the variable is not part of this
        // layout.
        if (8 == variableId) {
            setCellViewModel((CellEvents) variable);
            return true;
        }
        if (9 == variableId) {
            setDebugViewModel((DebugMenuItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DebugMenuItem item = mDebugViewModel;
        // 0x5 is bits 0 and 2: a new item or a full rebind. A null item clears the label.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(labelText, item != null ? item.getLabel() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set once, because the listener reads both models at click time.
            rowLayout.setOnClickListener(rowClick);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // The events and the item are read at click time; with no events the click does nothing.
        CellEvents cellViewModel = mCellViewModel;
        if (cellViewModel != null) {
            cellViewModel.postDebugItem(mDebugViewModel);
        }
    }
}
