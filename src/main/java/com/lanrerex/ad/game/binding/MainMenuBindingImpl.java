/*
 * Binds the main menu layout to a HomeViewModel: a header text from the view model's user-email
 * LiveData, a footer text and five clickable entries. The LiveData is observed in local field 0,
 * and its changes set dirty bit 0. setViewModel() sets bit 1, and the constructor's
 * invalidateAll() sets bit 2, so the first pass attaches the listeners and writes both texts. Each
 * clickable view gets its own adapter with a distinct id, and onItemClick() maps that id to one
 * view model request, reading the view model at click time.
 */
package com.lanrerex.ad.game.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;
import com.lanrerex.ad.game.view.main.HomeViewModel;

public class MainMenuBindingImpl extends MainMenuBinding implements ClickListenerAdapter.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.FrameLayout mboundView1;
    private final android.widget.FrameLayout mboundView2;
    private final android.widget.FrameLayout mboundView3;
    private final android.widget.FrameLayout mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    // bit 0: title, bit 1: view model, bit 2: one-time listener setup
    private long mDirtyFlags = -1L;

    public MainMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 7 bound views: the container at index 0, four frame entries at 1 to 4, and the
        // two texts at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one observed local field is the LiveData read through getUserEmail().
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Source ids pair with the views in executeBindings(): ids 1 to 4 go to views 1 to 4, and
        // id 5 goes to the footer text view 6, so the footer text is clickable too.
        mCallback10 = new ClickListenerAdapter(this, 5);
        mCallback8 = new ClickListenerAdapter(this, 3);
        mCallback6 = new ClickListenerAdapter(this, 1);
        mCallback9 = new ClickListenerAdapter(this, 4);
        mCallback7 = new ClickListenerAdapter(this, 2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGetValue = null;
        java.lang.String viewModelFooterText = null;
        HomeViewModel viewModel = mViewModel;

        // Mask 0x7 covers all three bits, so any change re-reads the LiveData and re-registers its
        // observer. Example: a user-email update gives flags 0x1, so the header is rewritten. But
        // 0x1 & 0x6 = 0, so getFooterText() is not called and the footer's setText is skipped,
        // which keeps its old text.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // The local name viewModelTitle holds the value from getUserEmail(). With a
                    // null view model it stays null, and the header text is cleared.
                    viewModelTitle = viewModel.getUserEmail();
                }
                updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
                // The footer is a plain value, not an observed one, so it refreshes only when the
                // view model is set or on the first pass.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    viewModelFooterText = viewModel.getFooterText();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback6);
            this.mboundView2.setOnClickListener(mCallback7);
            this.mboundView3.setOnClickListener(mCallback8);
            this.mboundView4.setOnClickListener(mCallback9);
            this.mboundView6.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelFooterText);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        HomeViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // The ids map as 1 history, 2 redeem code, 3 help, 4 logout and 5 debug menu. Any other id
        // does nothing, and each case does nothing when no view model is set.
        switch(sourceId) {
            case 5: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestDebugMenu();
                }
                break;
            }
            case 3: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestHelp();
                }
                break;
            }
            case 1: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestHistory();
                }
                break;
            }
            case 4: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestLogout();
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestRedeemCode();
                }
                break;
            }
        }
    }
    @Override
    public void setViewModel(HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 5 is the variable id that setVariable() maps to the view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<java.lang.String> ViewModelTitle, int fieldId) {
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

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
