/*
 * Fills an invitation cell with the HomeViewModel's invitation code and share message, and
 * forwards taps on the whole cell to onInvitationClick. The view model's values come from plain
 * getters, not observables. So the texts are read only when a pass runs after setViewModel or
 * invalidateAll, and a later change inside the view model does not redraw them by itself.
 * setVariable routes id 5 to setViewModel and id 1 to setListener.
 */
package com.lanrerex.ad.game.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;
import com.lanrerex.ad.game.ui.cell.CellEvents;
import com.lanrerex.ad.game.view.main.HomeViewModel;

public class HomeCellInvitationBindingImpl extends HomeCellInvitationBinding implements ClickListenerAdapter.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout invitationContainer;
    private final TextView invitationSubtitle;
    private final TextView invitationTitle;
    private final View.OnClickListener mCallback3;
    /**
     * Dirty bits: 2 marks a new view model and 4 a full refresh; mask 6 covers both.
     */
    private long mDirtyFlags = -1L;

    public HomeCellInvitationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HomeCellInvitationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        invitationContainer = (FrameLayout) bindings[0];
        invitationContainer.setTag(null);
        invitationTitle = (TextView) bindings[1];
        invitationTitle.setTag(null);
        invitationSubtitle = (TextView) bindings[2];
        invitationSubtitle.setTag(null);
        setRootTag(root);
        mCallback3 = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        HomeViewModel viewModel = this.viewModel;

        String title = null;
        String subtitle = null;

        // Example: setViewModel sets 2, and 2 & 6 is nonzero, so both texts are re-read. A null
        // view model leaves both null and writes them to the views.
        if ((dirtyFlags & 6L) != 0) {
            if (viewModel != null) {
                title = viewModel.getInvitationCode();
                subtitle = viewModel.getShareMessage();
            }
        }

        // The container listener is attached only on a full refresh, which the constructor
        // triggers. It looks up the view model at tap time.
        if ((dirtyFlags & 4L) != 0) {
            invitationContainer.setOnClickListener(mCallback3);
        }

        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(invitationTitle, title);
            TextViewBindingAdapter.setText(invitationSubtitle, subtitle);
        }
    }

    /**
     * No observable slots are registered (the constructor passes 0), so there is never a field
     * change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        HomeViewModel viewModel = this.viewModel;
        // A tap with no view model set does nothing.
        if (viewModel != null) {
            viewModel.onInvitationClick();
        }
    }

    @Override
    public void setListener(CellEvents listener) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((HomeViewModel) variable);
            return true;
        }
        if (1 == variableId) {
            setListener((CellEvents) variable);
            return true;
        }
        return false;
    }
}
