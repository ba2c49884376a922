/*
 * Concrete binding for the alert layout, with a dirty-bit mask. setAlertModel and LiveData change
 * callbacks only set bits and request a rebind. executeBindings takes and clears the mask under
 * the lock, then re-registers and re-reads the title or message only when its bits are set.
 */
package com.lanrerex.ad.game.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.dialog.AlertViewModel;

/**
 * Binds alert_fragment: slot 1 shows alertModel.title and slot 2 alertModel.message. The buttons
 * are added by AlertFragment into the untagged alert_buttons layout.
 */
public class AlertFragmentBinding2 extends AlertFragmentBinding {

    private final TextView titleText;
    private final TextView messageText;
    // bit 0: title, bit 1: message, bit 2: alertModel, bit 3: full rebind
    private long mDirtyFlags = -1L;

    public AlertFragmentBinding2(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of views mapped: the root, the title and the message.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private AlertFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData slots: 0 title, 1 message.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, which both blocks in executeBindings test, so the first
        // pass fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    public void setAlertModel(AlertViewModel alertModel) {
        this.mAlertModel = alertModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 7 is the variable id that setVariable matches; the two numbers must stay equal.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setAlertModel((AlertViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title and slot 1 the message; only a value change (fieldId 0) counts.
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized (this) {
                // Slot 1 sets 1L << 1 = 0x2, the message bit.
                mDirtyFlags |= 1L << localFieldId;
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
            // Cleared inside the lock, so a change arriving while the views update sets a fresh
            // bit and gets its own pass.
            mDirtyFlags = 0;
        }
        AlertViewModel alertModel = mAlertModel;
        // 0xd is bits 0, 2 and 3: a title change, a new model or a full rebind. A message-only
        // change (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<String> title = alertModel != null ? alertModel.getTitle() : null;
            // Moves slot 0's observer to the new LiveData, or drops it when the model or title is
            // null.
            updateLiveDataRegistration(0, title);
            TextViewBindingAdapter.setText(titleText, title != null ? title.getValue() : null);
        }
        // 0xe is bits 1, 2 and 3, the message counterpart of the mask above.
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<String> message = alertModel != null ? alertModel.getMessage() : null;
            updateLiveDataRegistration(1, message);
            TextViewBindingAdapter.setText(messageText, message != null ? message.getValue() : null);
        }
    }
}
