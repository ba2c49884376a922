/*
 * Binds an invitation-code screen to InvitationCodeViewModel: two LiveData<String> values fill two
 * TextViews, and a ClickListenerAdapter on the share button forwards clicks to the view model.
 * Setting the view model or a LiveData change only sets bits in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits under the lock, re-registers observers on slots 0
 * and 1, and writes only the views whose masks match.
 */
package com.lanrerex.ad.game.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.dialog.InvitationCodeViewModel;
import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;

/**
 * Binds invitation_code_fragment: the code and the share message come from the view model, and
 * the share button calls viewModel.onShareClick. headerText is found by id.
 */
public class InvitationCodeFragmentBinding extends FragmentInvitationCodeBinding implements ClickListenerAdapter.ClickHandler {

    /**
     * Lists views found by id rather than by binding tag, mapped to their index in the bindings
     * array. header_text goes to index 4, which the constructor passes to the superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_text, 4);
    }
    private final TextView codeText;
    private final TextView shareMessageText;
    private final TextView shareButton;
    private final View.OnClickListener shareClick;
    // bit 0: code, bit 1: share message, bit 2: viewModel, bit 3: full rebind
    private long mDirtyFlags = -1L;

    public InvitationCodeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Five entries: the root at 0, the code text, share message and share button at 1 to 3,
        // and the header at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private InvitationCodeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData slots: 0 code, 1 share message.
        super(bindingComponent, root, 2, (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.codeText = (TextView) bindings[1];
        this.codeText.setTag(null);
        this.shareMessageText = (TextView) bindings[2];
        this.shareMessageText.setTag(null);
        this.shareButton = (TextView) bindings[3];
        this.shareButton.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to onItemClick, which ignores it because this is the only
        // listener.
        shareClick = new ClickListenerAdapter(this, 1);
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
    public void setViewModel(InvitationCodeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((InvitationCodeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The shift turns slot 0 into bit 0 and slot 1 into bit 1. For example, slot 1 gives 0x2,
        // which only the 0xe mask picks up.
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized (this) {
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
            mDirtyFlags = 0;
        }
        InvitationCodeViewModel viewModel = mViewModel;
        // 0xd is bits 0, 2 and 3, so a code change, a new view model or a full rebind re-reads the
        // code.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<String> code = viewModel != null ? viewModel.getInvitationCode() : null;
            updateLiveDataRegistration(0, code);
            TextViewBindingAdapter.setText(codeText, code != null ? code.getValue() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<String> message = viewModel != null ? viewModel.getShareMessage() : null;
            updateLiveDataRegistration(1, message);
            TextViewBindingAdapter.setText(shareMessageText, message != null ? message.getValue() : null);
        }
        // Bit 3 is set only by invalidateAll, so the listener is attached on a full rebind and not
        // on data changes.
        if ((dirtyFlags & 0x8L) != 0) {
            shareButton.setOnClickListener(shareClick);
        }
    }

    /**
     * sourceId is not checked, and a null view model makes the click do nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        InvitationCodeViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onShareClick();
        }
    }
}
