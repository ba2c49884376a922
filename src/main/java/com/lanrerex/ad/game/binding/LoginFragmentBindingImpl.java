/*
 * Concrete login_fragment binding that pushes five Boolean LiveData values from LoginViewModel
 * into its views and sends clicks back to the view model. setViewModel and each LiveData observer
 * only set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears the
 * bits, recomputes each value whose mask is hit, registers that LiveData on its slot and writes
 * the value to its view. onFieldChange maps an observed slot back to its bit, and onItemClick
 * dispatches by the source id given to each ClickListenerAdapter. invalidateAll in the constructor
 * starts the first pass, which also attaches the listeners.
 */
package com.lanrerex.ad.game.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;
import com.lanrerex.ad.game.binding2.BindingAdaptersKt;
import com.lanrerex.ad.game.view.splash.LoginViewModel;

/**
 * Binds the login screen. Five Boolean LiveData fields of the view model drive progress and
 * options visibility, the login button background and both check boxes. Five click ids route to
 * the view model.
 */
public class LoginFragmentBindingImpl extends LoginFragmentBinding implements ClickListenerAdapter.ClickHandler {

    /**
     * Both null: the layout has no included bindings and no views mapped only by id, so every
     * bound view comes from its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Root FrameLayout; no value is bound to it, and it is kept only so its tag can be cleared.
     */
    private final android.widget.FrameLayout mboundView0;
    /**
     * Shown or hidden by the view model's options flag.
     */
    private final android.widget.LinearLayout optionsLayout;
    private final android.widget.CheckBox rememberCheckBox;
    private final android.widget.TextView rememberLabel;
    private final android.widget.CheckBox autoLoginCheckBox;
    private final android.widget.TextView autoLoginLabel;
    /**
     * Its background switches with the login-enabled flag, and its click goes to onLoginClick.
     */
    private final android.widget.Button loginButton;
    /**
     * Progress bar whose visibility follows the loading flag.
     */
    private final android.widget.ProgressBar mboundView7;
    /**
     * One listener per clickable view; the number in each name is the source id it reports.
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    // bits 0-4: view model LiveData fields, bit 5: view model, bit 6: one-time listener setup
    private long mDirtyFlags = -1L;

    public LoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 bindings: index 0 is the root and 1 to 7 are the tagged views assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Private, so the public constructor is the only entry and always supplies the array from
     * mapBindings.
     */
    private LoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots. It must cover ids 0-4 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 5
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // mapBindings has already placed each tagged view in the array, so each view's tag is
        // cleared here and after each assignment below.
        this.mboundView0.setTag(null);
        this.optionsLayout = (android.widget.LinearLayout) bindings[1];
        this.optionsLayout.setTag(null);
        this.rememberCheckBox = (android.widget.CheckBox) bindings[2];
        this.rememberCheckBox.setTag(null);
        this.rememberLabel = (android.widget.TextView) bindings[3];
        this.rememberLabel.setTag(null);
        this.autoLoginCheckBox = (android.widget.CheckBox) bindings[4];
        this.autoLoginCheckBox.setTag(null);
        this.autoLoginLabel = (android.widget.TextView) bindings[5];
        this.autoLoginLabel.setTag(null);
        this.loginButton = (android.widget.Button) bindings[6];
        this.loginButton.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        // Links the root view to this binding, so the library can return this binding for that
        // root later.
        setRootTag(root);
        // Source ids must match the onItemClick cases: 1 remember box, 2 remember label, 3
        // auto-login box, 4 auto-login label, 5 login button.
        mCallback5 = new ClickListenerAdapter(this, 5);
        mCallback3 = new ClickListenerAdapter(this, 3);
        mCallback1 = new ClickListenerAdapter(this, 1);
        mCallback4 = new ClickListenerAdapter(this, 4);
        mCallback2 = new ClickListenerAdapter(this, 2);
        // Replaces -1 with bit 6 only. Every mask in executeBindings() includes bit 6, so the first pass
        // computes and writes every view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset under the lock. A setter or observer that runs during the pass sets
        // fresh bits and requests another pass, so no change is lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every block in this pass uses the same view model.
        LoginViewModel viewModel = mViewModel;
        Drawable loginButtonBackground;
        boolean rememberChecked;
        boolean autoLoginChecked;
        int progressVisibility;
        int optionsVisibility;

        // 0x7f covers bits 0-6. With nothing dirty only the placeholders below are assigned, and
        // no view is written.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Each field mask is its own LiveData bit plus bits 5 and 6, for example 0x61 = 0x01 |
            // 0x20 | 0x40. A new view model therefore re-reads and re-registers all five fields.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsLoading = null;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.getLoading();
                }
                // Slot 0 must match case 0 in onFieldChange. Registering again replaces the
                // LiveData observed from an earlier view model.
                updateLiveDataRegistration(0, viewModelIsLoading);
                // safeUnbox turns a null Boolean into false, so a missing view model or LiveData
                // hides the progress bar.
                boolean viewModelIsLoadingGetValue = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelIsLoadingGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if (!viewModelIsLoadingGetValue) {
                    // INVISIBLE keeps the bar's layout space while it is hidden.
                    progressVisibility = View.INVISIBLE;
                } else {
                    progressVisibility = View.VISIBLE;
                }
            } else {
                // Placeholder only. The write in the last block uses the same mask, so this value
                // never reaches the view.
                progressVisibility = 0;
            }
            // 0x62 is bit 1 (login enabled) plus bits 5 and 6. This block uses slot 1, which
            // onFieldChange maps back to bit 1.
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsLoginEnabled = null;
                if (viewModel != null) {
                    viewModelIsLoginEnabled = viewModel.getLoginEnabled();
                }
                updateLiveDataRegistration(1, viewModelIsLoginEnabled);
                boolean viewModelIsLoginEnabledGetValue = ViewDataBinding.safeUnbox(viewModelIsLoginEnabled != null ? viewModelIsLoginEnabled.getValue() : null);
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelIsLoginEnabledGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // With no view model or LiveData the value is false, which selects border_21_grey.
                loginButtonBackground = ViewDataBinding.getDrawableFromResource(loginButton, viewModelIsLoginEnabledGetValue ? R.drawable.login_btn : R.drawable.border_21_grey);
            } else {
                // Left null only when 0x62 is clear. The background write below uses the same
                // mask, so null is never applied.
                loginButtonBackground = null;
            }
            // 0x64 pairs bit 2 (auto login) with bits 5 and 6 and registers slot 2.
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsAutologin = null;
                if (viewModel != null) {
                    viewModelIsAutologin = viewModel.getAutologin();
                }
                updateLiveDataRegistration(2, viewModelIsAutologin);
                // A null view model or value leaves the auto-login box unchecked.
                autoLoginChecked = ViewDataBinding.safeUnbox(viewModelIsAutologin != null ? viewModelIsAutologin.getValue() : null);
            } else {
                // Placeholder; the check box write below is guarded by the same 0x64 mask.
                autoLoginChecked = false;
            }
            // 0x68 pairs bit 3 (options visibility) with bits 5 and 6 and registers slot 3.
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<java.lang.Boolean> viewModelOptionsVisibility = null;
                if (viewModel != null) {
                    viewModelOptionsVisibility = viewModel.getOptionsVisible();
                }
                updateLiveDataRegistration(3, viewModelOptionsVisibility);
                boolean viewModelOptionsVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelOptionsVisibility != null ? viewModelOptionsVisibility.getValue() : null);
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelOptionsVisibilityGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // As with the progress bar, a false or null value makes the options INVISIBLE
                // rather than GONE.
                if (!viewModelOptionsVisibilityGetValue) {
                    optionsVisibility = View.INVISIBLE;
                } else {
                    optionsVisibility = View.VISIBLE;
                }
            } else {
                // Placeholder; the options write uses the same 0x68 mask.
                optionsVisibility = 0;
            }
            // 0x70 pairs bit 4 (remember) with bits 5 and 6 and registers slot 4.
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsRemember = null;
                if (viewModel != null) {
                    viewModelIsRemember = viewModel.getRemember();
                }
                updateLiveDataRegistration(4, viewModelIsRemember);
                rememberChecked = ViewDataBinding.safeUnbox(viewModelIsRemember != null ? viewModelIsRemember.getValue() : null);
            } else {
                // Placeholder, used only when 0x70 is set.
                rememberChecked = false;
            }
        } else {
            // These defaults are never written. Every view write below is guarded by a mask inside
            // 0x7f.
            loginButtonBackground = null;
            rememberChecked = false;
            autoLoginChecked = false;
            progressVisibility = 0;
            optionsVisibility = 0;
        }
        // Each write below uses the same mask as the block that computed its value. For example, a
        // loading change sets bit 0, so only 0x61 matches and only the progress bar is written.
        if ((dirtyFlags & 0x68L) != 0) {
            this.optionsLayout.setVisibility(optionsVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // A null view model or remember value unchecks the box, since safeUnbox yields false.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rememberCheckBox, rememberChecked);
        }
        // Listeners and underlines are set only on the first pass (bit 6). Later passes leave
        // them alone.
        if ((dirtyFlags & 0x40L) != 0) {
            this.rememberCheckBox.setOnClickListener(mCallback1);
            this.rememberLabel.setOnClickListener(mCallback2);
            BindingAdaptersKt.setUnderline(this.rememberLabel, true);
            this.autoLoginCheckBox.setOnClickListener(mCallback3);
            this.autoLoginLabel.setOnClickListener(mCallback4);
            BindingAdaptersKt.setUnderline(this.autoLoginLabel, true);
            this.loginButton.setOnClickListener(mCallback5);
        }
        // Written only when 0x64 matches, so an options or loading change leaves the auto-login
        // box alone.
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.autoLoginCheckBox, autoLoginChecked);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.loginButton, loginButtonBackground);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.mboundView7.setVisibility(progressVisibility);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Every case reads mViewModel again at click time. A null view model makes every click do
        // nothing.
        LoginViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        CompoundButton view = null;

        // There is no default case, so a source id outside 1 to 5 is ignored. Only the check box
        // cases use the clicked view, which they cast.
        switch(sourceId) {
            case 1: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The cast holds only because ids 1 and 3 are set on CheckBoxes. Setting them
                    // on another view type throws ClassCastException.
                    view = (CompoundButton) callbackArg_0;
                    if(view != null) {
                        view.isChecked();
                        // A CompoundButton toggles before its click listener runs, so this is the
                        // state after the click.
                        viewModel.setRemember(view.isChecked());
                    }
                }
                break;
            }
            // The login button only calls onLoginClick; this binding changes no view here.
            case 5: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onLoginClick();
                }
                break;
            }
            // Same pattern as case 1 for the auto-login box, writing its post-click state through
            // setAutologin.
            case 3: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    view = (CompoundButton) callbackArg_0;
                    if(view != null) {
                        view.isChecked();
                        viewModel.setAutologin(view.isChecked());
                    }
                }
                break;
            }
            case 4: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Id 4 is set on the auto-login label.
                    viewModel.onPrivacyPolicyClick();
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Id 2 is set on the remember label.
                    viewModel.onUserAgreementClick();
                }
                break;
            }
        }
    }
    /**
     * Stores the model before setting bit 5, so the pass that follows sees it.
     * notifyPropertyChanged uses 5, the same id setVariable accepts.
     */
    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 5 is part of every field mask, so all five LiveData fields are re-read and
            // re-registered on the next pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        // requestRebind schedules executeBindings rather than running it now, so several setter
        // calls fold into one pass.
        super.requestRebind();
    }
    /**
     * A true result tells the base class that the change is relevant, and it then requests a
     * rebind. False means the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. These cases must stay in
        // step with the slots used in executeBindings().
        switch (localFieldId) {
            case 0 :
                // Each cast matches the LiveData type registered on that slot in executeBindings.
                return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onLoginEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onAutoLoginChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onOptionsVisibilityChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onRememberChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // Slots outside 0 to 4 are not handled and report false.
        return false;
    }
    /**
     * Slot 0 sets bit 0x1, which among the field masks only 0x61 contains, so only the progress
     * bar is recomputed.
     */
    private boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Only fieldId 0 marks the field dirty and returns true. Any other id returns false and
        // leaves the flags as they are.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2, which falls inside only 0x62, so only the login button background is
     * recomputed.
     */
    private boolean onLoginEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoginEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4, which the 0x64 auto-login mask re-evaluates.
     */
    private boolean onAutoLoginChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsAutologin, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8, which the 0x68 options mask re-evaluates.
     */
    private boolean onOptionsVisibilityChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOptionsVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, which the 0x70 remember mask re-evaluates.
     */
    private boolean onRememberChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRemember, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * True whenever any dirty bit is set, including right after construction, when invalidateAll
     * has left bit 6.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs, so any pending field bits are dropped. Nothing is lost, because bit
     * 6 is inside every mask and the next pass recomputes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Only variable id 5, the view model, is accepted, and other ids return false. The cast throws
     * ClassCastException for a non-null object of another type.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }
}
