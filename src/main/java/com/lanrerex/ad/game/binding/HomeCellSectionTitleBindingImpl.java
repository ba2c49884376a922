/*
 * Shows a section title string in a text view inside a frame layout. setSectionTitle stores the
 * text, sets bit 0x1 and asks for a rebind, and invalidateAll sets bit 0x4. executeBindings takes
 * and clears the mask and writes the title when either bit is set. No observable fields are
 * registered, so field-change callbacks never mark anything dirty.
 */
package com.lanrerex.ad.game.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrerex.ad.game.ui.cell.CellEvents;

public class HomeCellSectionTitleBindingImpl extends HomeCellSectionTitleBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final FrameLayout root;
    private final TextView titleText;

    private long dirtyFlags = -1L;

    public HomeCellSectionTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the frame layout root and 1 is the title text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HomeCellSectionTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because nothing here is observed.
        super(bindingComponent, root, 0);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);

        // root here is the View parameter, which shadows the field of the same name.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(CellEvents Model) {
    }

    @Override
    public void setSectionTitle(String SectionTitle) {
        this.mSectionTitle = SectionTitle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String sectionTitle = mSectionTitle;

        // Mask 0x5 covers the title bit and the full-refresh bit. For example, after
        // setSectionTitle alone dirtyFlags is 0x1 and the text is written.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, sectionTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 4 is the same id that setSectionTitle passes to notifyPropertyChanged.
        if (4 == variableId) {
            setSectionTitle((String) variable);
            return true;
        }
        return false;
    }
}
