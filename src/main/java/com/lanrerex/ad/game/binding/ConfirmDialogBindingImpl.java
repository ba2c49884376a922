/*
 * Keeps a confirm dialog's four text and visibility values in step with LiveData held by the view
 * model, and redraws only the parts whose LiveData fired. Each LiveData gets an observer slot (0
 * title, 1 message, 2 button visibility, 3 confirm text) and a matching dirty bit. onFieldChange
 * sets the bit, the library schedules executeBindings, and that pass re-reads the LiveData,
 * re-registers the slot and writes the view. Setting a new view model dirties every slot at once,
 * while the click listeners are attached only on a full invalidate.
 */
package com.lanrerex.ad.game.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;
import com.lanrerex.ad.game.view.detail.gamelist.BuyDialogViewModel;

/**
 * Binds a confirm dialog to a BuyDialogViewModel's LiveData for the title, message, confirm text
 * and confirm-button visibility. A confirm tap calls onConfirmClick and a cancel tap dismiss.
 */
public class ConfirmDialogBindingImpl extends BuyCompleteViewBinding implements ClickListenerAdapter.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView cancelButton;
    private final TextView confirmButton;
    private final LinearLayout confirmDialogRoot;
    private final View.OnClickListener clickListener;
    private final View.OnClickListener mCallback25;
    /**
     * Dirty bits: 0x1 title, 0x2 message, 0x4 button visibility, 0x8 confirm text, 0x10 new view
     * model, 0x20 full refresh. Each group mask ORs its own bit with 0x30, so a view model change
     * or a full refresh redraws every view.
     */
    private long mDirtyFlags = -1L;
    private final TextView message;
    private final TextView title;

    public ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 matches the LiveData slots 0 to 3 registered in executeBindings().
        super(bindingComponent, root, 4);
        confirmDialogRoot = (LinearLayout) bindings[0];
        confirmDialogRoot.setTag(null);
        title = (TextView) bindings[1];
        title.setTag(null);
        message = (TextView) bindings[2];
        message.setTag(null);
        confirmButton = (TextView) bindings[3];
        confirmButton.setTag(null);
        cancelButton = (TextView) bindings[4];
        cancelButton.setTag(null);
        setRootTag(root);
        clickListener = new ClickListenerAdapter(this, 1);
        mCallback25 = new ClickListenerAdapter(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit is needed. Every group mask includes 0x20, so this bit
            // alone redraws all four values and also attaches the click listeners.
            mDirtyFlags = 32L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The casts hold because executeBindings registers each slot only with the
                // LiveData type listed here.
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1:
                return onChangeMessage((LiveData<CharSequence>) object, fieldId);
            case 2:
                return onChangeButtonVisible((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeConfirmText((LiveData<CharSequence>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> liveData, int fieldId) {
        // Only fieldId 0 marks the title dirty. Any other id returns false, which requests no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessage(LiveData<CharSequence> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConfirmText(LiveData<CharSequence> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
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
            mDirtyFlags = 0L;
        }

        BuyDialogViewModel viewModel = this.viewModel;

        String title = null;
        CharSequence message = null;
        int buttonVisibility = 0;
        CharSequence confirmText = null;

        // 0x3f is the union of all six bits; with none set there is nothing to read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: after onChangeTitle sets 0x1, only this block and the matching title write
            // run. After setViewModel sets 0x10, every block below runs, because each mask
            // contains 0x10.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<String> titleLiveData = null;
                if (viewModel != null) {
                    titleLiveData = viewModel.getTitle();
                }
                // Re-registering on each pass points slot 0 at the current view model's title
                // LiveData, so a new view model's LiveData is the one observed from then on.
                updateLiveDataRegistration(0, titleLiveData);
                if (titleLiveData != null) {
                    title = titleLiveData.getValue();
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<CharSequence> messageLiveData = null;
                if (viewModel != null) {
                    messageLiveData = viewModel.getMessage();
                }
                updateLiveDataRegistration(1, messageLiveData);
                if (messageLiveData != null) {
                    message = messageLiveData.getValue();
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<Boolean> buttonLiveData = null;
                if (viewModel != null) {
                    buttonLiveData = viewModel.getConfirmButtonVisible();
                }
                updateLiveDataRegistration(2, buttonLiveData);
                Boolean buttonValue = buttonLiveData != null ? buttonLiveData.getValue() : null;
                // A null LiveData or a null value unboxes to false, which hides the confirm button
                // with GONE.
                boolean visible = ViewDataBinding.safeUnbox(buttonValue);
                if ((dirtyFlags & 0x34L) != 0) {
                    dirtyFlags |= visible ? 0x80L : 0x40L;
                }
                buttonVisibility = visible ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<CharSequence> confirmLiveData = null;
                if (viewModel != null) {
                    confirmLiveData = viewModel.getConfirmText();
                }
                updateLiveDataRegistration(3, confirmLiveData);
                if (confirmLiveData != null) {
                    confirmText = confirmLiveData.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.title, title);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.message, message);
        }
        // Listeners are set only on a full refresh. They read this.viewModel at click time, so
        // swapping the view model needs no new listeners.
        if ((dirtyFlags & 0x20L) != 0) {
            this.confirmButton.setOnClickListener(clickListener);
            this.cancelButton.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(confirmButton, confirmText);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            confirmButton.setVisibility(buttonVisibility);
        }
    }

    @Override
    public void setViewModel(BuyDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 alone is enough to re-read and re-register all four LiveData on the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Source id 1 comes from the adapter on the confirm button and 2 from the one on the cancel
     * button, as paired in executeBindings. With no view model, a tap is ignored.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        BuyDialogViewModel viewModel;

        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onConfirmClick();
                }
                break;

            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dismiss();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 5 is the only one this binding accepts; any other id is rejected with false.
        if (5 == variableId) {
            setViewModel((BuyDialogViewModel) variable);
            return true;
        }
        return false;
    }
}
