/*
 * Binds a redeem-code screen to a RedeemCodeViewModel. Five LiveData values fill a title, the code
 * input, the submit button background, an invitation code text and a footer text, while clicks and
 * the keyboard action are sent back to the view model. A dirtyFlags bitmask ties it together:
 * 0x01–0x10 mark LiveData slots 0–4, 0x20 marks a new view model and 0x40 a full refresh.
 * Callbacks and setViewModel only set bits and request a rebind. executeBindings then takes and
 * clears the mask, re-reads the matching sources and updates only the affected views.
 */
package com.lanrerex.ad.game.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;
import com.lanrerex.ad.game.widget.listener.EditorActionListenerAdapter;
import com.lanrerex.ad.game.binding2.BindingAdaptersKt;
import com.lanrerex.ad.game.view.detail.redeemcode.RedeemCodeViewModel;

public class RedeemCodeBinding extends RedeemCodeFragmentBinding
        implements ClickListenerAdapter.ClickHandler,
        EditorActionListenerAdapter.EditorActionHandler {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;
    private final ImageButton clearButton;
    private final TextView titleText;
    private final EditText codeInput;
    private final TextView submitButton;
    private final FrameLayout shareArea;
    private final TextView invitationCodeText;
    private final TextView footerText;
    /**
     * Created lazily in executeBindings and reused, with only its view-model reference changing
     * between rebinds.
     */
    private RedeemCodeTextWatcher textWatcher;
    /**
     * These adapters call back into onItemClick or handleEditorAction with a source id and read
     * the view model only when fired, so swapping the view model needs no new listener.
     */
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener clearClickListener;
    private final View.OnClickListener shareClickListener;
    private final TextView.OnEditorActionListener editorActionListener;

    /**
     * All access happens under synchronized(this), and the constructor's invalidateAll replaces
     * the initial all-ones value with 0x40.
     */
    private long dirtyFlags = -1L;

    public RedeemCodeBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots, one for each view cast in the private constructor, with no includes.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private RedeemCodeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 5 observable slots, matching indices 0–4 used with updateLiveDataRegistration.
        super(bindingComponent, view, 5);
        rootLayout = (android.widget.LinearLayout) bindings[0];
        rootLayout.setTag(null);
        clearButton = (android.widget.ImageButton) bindings[1];
        clearButton.setTag(null);
        titleText = (android.widget.TextView) bindings[2];
        titleText.setTag(null);
        codeInput = (android.widget.EditText) bindings[3];
        codeInput.setTag(null);
        submitButton = (android.widget.TextView) bindings[4];
        submitButton.setTag(null);
        shareArea = (android.widget.FrameLayout) bindings[5];
        shareArea.setTag(null);
        invitationCodeText = (android.widget.TextView) bindings[6];
        invitationCodeText.setTag(null);
        footerText = (android.widget.TextView) bindings[7];
        footerText.setTag(null);
        setRootTag(view);
        // These source ids route callbacks back here: 3 submit, 1 clear, 4 share, 2 editor action.
        // They must match the cases in onItemClick.
        submitClickListener = new ClickListenerAdapter(this, 3);
        clearClickListener = new ClickListenerAdapter(this, 1);
        shareClickListener = new ClickListenerAdapter(this, 4);
        editorActionListener = new EditorActionListenerAdapter(this, 2);
        // Sets 0x40, the only bit that wires the listeners and the all-caps input, so this first
        // pass is what attaches them.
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
            // 0x40 is part of every mask checked in executeBindings, so this single bit refreshes
            // every view and reattaches the listeners.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Forwards text edits in the code input to the view model it was last bound to.
     */
    public static class RedeemCodeTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private RedeemCodeViewModel viewModel;

        public RedeemCodeTextWatcher bind(RedeemCodeViewModel value) {
            viewModel = value;
            // Returning null for a null view model lets the caller pass "no watcher" straight
            // through.
            return viewModel == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // executeBindings only installs this watcher after binding it to a non-null view
            // model.
            viewModel.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Slot 3 sets bit 0x08, and only fieldId 0 counts as a change.
     */
    private boolean onChangeViewModelInvitationCode(LiveData<String> viewModelInvitationCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x08L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 sets bit 0x02.
     */
    private boolean onChangeViewModelCode(LiveData<String> viewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 sets bit 0x10.
     */
    private boolean onChangeViewModelFooter(LiveData<String> viewModelFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 sets bit 0x01.
     */
    private boolean onChangeViewModelInvitationMessage(LiveData<String> viewModelInvitationMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 sets bit 0x04.
     */
    private boolean onChangeViewModelSubmitEnabled(LiveData<Boolean> viewModelSubmitEnabled,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateLiveDataRegistration: 0 invitationMessage, 1
        // textInput, 2 submitEnabled, 3 invitationCode, 4 shareMessage. The casts rely on that
        // order.
        switch (localFieldId) {
        case 0:
            return onChangeViewModelInvitationMessage((LiveData<String>) object, fieldId);
        case 1:
            return onChangeViewModelCode((LiveData<String>) object, fieldId);
        case 2:
            return onChangeViewModelSubmitEnabled((LiveData<Boolean>) object, fieldId);
        case 3:
            return onChangeViewModelInvitationCode((LiveData<String>) object, fieldId);
        case 4:
            return onChangeViewModelFooter((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(RedeemCodeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 is part of every source mask (0x61, 0x62, 0x64, 0x68, 0x70) and of 0x60, so all
            // LiveData are re-read and the text watcher is rebound to the new model.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives mid-pass leaves new bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RedeemCodeViewModel viewModel = this.viewModel;
        LiveData<String> viewModelInvitationMessage = null;
        String viewModelInvitationMessageValue = null;
        LiveData<String> viewModelTextInput = null;
        String viewModelTextInputValue = null;
        LiveData<Boolean> viewModelSubmitEnabled = null;
        LiveData<String> viewModelInvitationCode = null;
        String viewModelInvitationCodeValue = null;
        LiveData<String> viewModelShareMessage = null;
        String viewModelShareMessageValue = null;
        RedeemCodeTextWatcher codeInputTextWatcher = null;
        Drawable submitButtonBackground = null;

        // 0x7f is the union of all seven bits.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.invitationMessage
                    viewModelInvitationMessage = viewModel.getInvitationMessage();
                }
                // With no view model this registers null, dropping the observer on the old source.
                updateLiveDataRegistration(0, viewModelInvitationMessage);

                if (viewModelInvitationMessage != null) {
                    // read viewModel.invitationMessage.value
                    viewModelInvitationMessageValue = viewModelInvitationMessage.getValue();
                }
            }
            // Without a view model codeInputTextWatcher stays null, so the later setTextWatcher
            // call installs no watcher.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // one watcher instance is reused across rebinds
                RedeemCodeTextWatcher watcher = this.textWatcher;
                if (watcher == null) {
                    watcher = new RedeemCodeTextWatcher();
                    this.textWatcher = watcher;
                }
                codeInputTextWatcher = watcher.bind(viewModel);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textInput
                    viewModelTextInput = viewModel.getTextInput();
                }
                updateLiveDataRegistration(1, viewModelTextInput);

                if (viewModelTextInput != null) {
                    // read viewModel.textInput.value
                    viewModelTextInputValue = viewModelTextInput.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitEnabled
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                }
                updateLiveDataRegistration(2, viewModelSubmitEnabled);

                // read viewModel.submitEnabled.value
                boolean viewModelSubmitEnabledValue = ViewDataBinding.safeUnbox(
                        viewModelSubmitEnabled != null ? viewModelSubmitEnabled.getValue() : null);
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelSubmitEnabledValue) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // Example: submitEnabled true picks gradient_selector_5_right, while false or
                // unset picks border_5_grey_r.
                submitButtonBackground = getDrawableFromResource(
                        submitButton,
                        viewModelSubmitEnabledValue ?
                                R.drawable.gradient_selector_5_right : R.drawable.border_5_grey_r);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.invitationCode
                    viewModelInvitationCode = viewModel.getInvitationCode();
                }
                updateLiveDataRegistration(3, viewModelInvitationCode);

                if (viewModelInvitationCode != null) {
                    // read viewModel.invitationCode.value
                    viewModelInvitationCodeValue = viewModelInvitationCode.getValue();
                }
            }
            // Bit 0x10 belongs to slot 4, which holds viewModel.getShareMessage(), and its value
            // is written to footerText.
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.shareMessage
                    viewModelShareMessage = viewModel.getShareMessage();
                }
                updateLiveDataRegistration(4, viewModelShareMessage);

                if (viewModelShareMessage != null) {
                    // read viewModel.shareMessage.value
                    viewModelShareMessageValue = viewModelShareMessage.getValue();
                }
            }
        }
        // Listeners and all-caps input are applied only on a full refresh, since they do not
        // depend on which view model is set.
        if ((dirtyFlags & 0x40L) != 0) {

            this.clearButton.setOnClickListener(clearClickListener);
            BindingAdaptersKt.setAllCaps(this.codeInput, true);
            this.codeInput.setOnEditorActionListener(editorActionListener);
            this.submitButton.setOnClickListener(submitClickListener);
            this.shareArea.setOnClickListener(shareClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelInvitationMessageValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.codeInput, viewModelTextInputValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Passes only the on-text-changed callback and leaves the before and after hooks null.
            TextViewBindingAdapter.setTextWatcher(codeInput, null, codeInputTextWatcher, null, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            ViewBindingAdapter.setBackground(this.submitButton, submitButtonBackground);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.invitationCodeText, viewModelInvitationCodeValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.footerText, viewModelShareMessageValue);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {

        // Source ids without a case fall through and do nothing.
        switch (sourceId) {
        case 3:
            // localize variables for thread safety
            RedeemCodeViewModel viewModel = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // A click with no view model set is ignored.
            if (viewModelJavaLangObjectNull) {

                viewModel.triggerSubmit();
            }
            break;
        case 1:
            // localize variables for thread safety
            RedeemCodeViewModel viewModel1 = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull1 = false;

            viewModelJavaLangObjectNull1 = (viewModel1) != (null);
            if (viewModelJavaLangObjectNull1) {

                viewModel1.triggerNavigateBack();
            }
            break;
        case 4:
            // localize variables for thread safety
            RedeemCodeViewModel viewModel2 = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull2 = false;

            viewModelJavaLangObjectNull2 = (viewModel2) != (null);
            if (viewModelJavaLangObjectNull2) {

                viewModel2.triggerShare();
            }
            break;
        }
    }

    @Override
    public final boolean handleEditorAction(int sourceId, TextView view, int actionId,
            android.view.KeyEvent event) {

        // localize variables for thread safety
        RedeemCodeViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        boolean result = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Returning false when no view model is set leaves the action unhandled, so the editor's
        // default handling goes ahead.
        if (viewModelJavaLangObjectNull) {

            result = viewModel.onEditorAction(view, actionId, event);
        }
        return result;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 5 is the same id that setViewModel announces through notifyPropertyChanged.
        if (5 == variableId) {
            setViewModel((RedeemCodeViewModel) variable);
            return true;
        }
        return false;
    }
}
