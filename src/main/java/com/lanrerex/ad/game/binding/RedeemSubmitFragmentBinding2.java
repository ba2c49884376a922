/*
 * Data binding for the redeem result dialog. It has one LiveData slot, the view model's message,
 * and one click source, the OK button. Setters and the LiveData callback set bits in mDirtyFlags
 * under the lock and request a rebind. executeBindings takes those bits, re-reads and re-registers
 * the message when any bit is set, and attaches the OK listener only on a full rebind.
 */
package com.lanrerex.ad.game.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.dialog.RedeemSubmitViewModel;
import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;

/**
 * Binds redeem_submit_fragment: submitText shows viewModel.message and the OK button calls
 * viewModel.onConfirmClick.
 */
public class RedeemSubmitFragmentBinding2 extends RedeemSubmitFragmentBinding implements ClickListenerAdapter.ClickHandler {

    private final TextView okButton;
    private final View.OnClickListener okClick;
    // bit 0: message, bit 1: viewModel, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public RedeemSubmitFragmentBinding2(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: the root, submitText and the OK button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private RedeemSubmitFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: LiveData slot 0 holds the message.
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.submitText.setTag(null);
        this.okButton = (TextView) bindings[2];
        this.okButton.setTag(null);
        setRootTag(root);
        okClick = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops pending bits; the full rebind bit already covers both the message
            // and the listener.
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
    public void setViewModel(RedeemSubmitViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 5 matches the view model id in setVariable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((RedeemSubmitViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        RedeemSubmitViewModel viewModel = mViewModel;
        // Mask 0x7 means any pending bit re-reads the message; a new view model (0x2) also moves
        // the slot 0 registration to its LiveData.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<String> message = viewModel != null ? viewModel.getMessage() : null;
            updateLiveDataRegistration(0, message);
            TextViewBindingAdapter.setText(submitText, message != null ? message.getValue() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            okButton.setOnClickListener(okClick);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        RedeemSubmitViewModel viewModel = mViewModel;
        // sourceId is not checked because the OK button is the only click source; taps before a
        // view model is set are dropped.
        if (viewModel != null) {
            viewModel.onConfirmClick();
        }
    }
}
