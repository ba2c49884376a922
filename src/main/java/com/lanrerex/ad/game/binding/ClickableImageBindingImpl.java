/*
 * Binds a layout made of a FrameLayout holding one ImageView, so that tapping the image calls the
 * current HomeViewModel's onImageClick. The constructor maps the two views, builds one click
 * adapter with source id 1 and marks the binding fully dirty, so the first executeBindings pass
 * attaches the listener. Later passes run only when dirty bits are set. setVariable routes
 * variable id 5 to setViewModel.
 */
package com.lanrerex.ad.game.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;
import com.lanrerex.ad.game.view.main.HomeViewModel;

public class ClickableImageBindingImpl extends HomeCellHelpBinding implements ClickListenerAdapter.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout container;
    private final ImageView imageView;
    private final View.OnClickListener clickListener;
    /**
     * Dirty bits: 2 is a full refresh set by invalidateAll, and 1 is a new view model set by
     * setViewModel.
     */
    private long mDirtyFlags = -1L;

    public ClickableImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ClickableImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        container = (FrameLayout) bindings[0];
        container.setTag(null);
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        setRootTag(root);
        clickListener = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
            // Takes and clears the flags under the lock, so bits set while binding runs schedule a
            // later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 2L) != 0) {
            // The listener is attached only on a full refresh. It reads this.viewModel at click
            // time, so a new view model needs no re-attachment.
            imageView.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        HomeViewModel viewModel = this.viewModel;
        // A tap before any view model is set does nothing.
        if (viewModel != null) {
            viewModel.onImageClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((HomeViewModel) variable);
            return true;
        }
        return false;
    }
}
