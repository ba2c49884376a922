/*
 * Binds HelpViewModel to the help screen: its items LiveData feeds the RecyclerView, and the close
 * button calls onClose. One local field, slot 0, watches the items LiveData. A change there
 * reaches onFieldChange, sets bit 0x1 and leads to a new executeBindings pass. Bit 0x2 records a
 * new view model and 0x4 a full refresh, which is also when the close listener is attached.
 */
package com.lanrerex.ad.game.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;
import com.lanrerex.ad.game.ui.cell.CellItem;
import com.lanrerex.ad.game.binding2.BindingAdaptersKt;
import com.lanrerex.ad.game.view.detail.help.HelpViewModel;

import java.util.List;

public class HelpFragmentBindingImpl extends HelpFragmentBinding implements ClickListenerAdapter.ClickHandler {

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
    private final LinearLayout helpRoot;
    @NonNull
    private final ImageButton closeButton;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback;

    // internal
    private long mDirtyFlags = -1L;

    public HelpFragmentBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Three slots: 0 is the LinearLayout root, 1 the close ImageButton, and 2 the RecyclerView
        // handed to the superclass.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private HelpFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single LiveData slot used by
        // updateLiveDataRegistration(0, ...).
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
        );
        // views
        this.list.setTag(null);
        this.helpRoot = (LinearLayout) bindings[0];
        this.helpRoot.setTag(null);
        this.closeButton = (ImageButton) bindings[1];
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback = new ClickListenerAdapter(this, 1);
        // Replaces the -1 start value with 0x4, so the first pass binds the list and attaches the
        // close listener.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists. Any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItems((androidx.lifecycle.LiveData<List<CellItem>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<List<CellItem>> ViewModelItems, int fieldId) {
        // Field id 0 marks the whole LiveData value as changed; any other id is ignored and
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HelpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 5 is the variable id that setVariable maps to this setter.
            mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        List<CellItem> viewModelItemsGet = null;
        HelpViewModel viewModel = this.viewModel;

        // 0x7 covers all three causes, so the items LiveData is fetched again each time. After a
        // new view model, slot 0 is re-registered to that model's LiveData. With no view model,
        // null is registered and the list gets null items.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<List<CellItem>> viewModelItems;
            if (viewModel != null) {
                // read viewModel.getItems()
                viewModelItems = viewModel.getItems();
            } else {
                viewModelItems = null;
            }
            updateLiveDataRegistration(0, viewModelItems);


            if (viewModelItems != null) {
                // getValue can still be null before the LiveData holds a value, and that null also
                // goes to setItems.
                viewModelItemsGet = viewModelItems.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdaptersKt.setItems(this.list, viewModelItemsGet);
        }
        // The close listener is attached only on a full refresh. onItemClick reads the view model
        // at click time, so a view model set later still gets the close call.
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(mCallback);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View view) {
        HelpViewModel viewModel = this.viewModel;
        // With no view model set, a close click does nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {

            viewModel.onClose();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5 is known. Other ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (5 == variableId) {
            setViewModel((HelpViewModel) variable);
            return true;
        }
        return false;
    }
}
