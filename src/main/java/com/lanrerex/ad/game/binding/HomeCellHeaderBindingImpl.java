/*
 * Binds the home header: a background image loaded from the home data's application property, a
 * menu button, and a text view that shows the model's point text. The home LiveData is observed,
 * so a new home value reloads the background. The point text is read as a plain value and is
 * refreshed only when the model is set or the binding is fully invalidated. Clicks on the menu
 * button and on the point text go to the model's onMenuButtonClick and onPointClick, looked up
 * from mViewModel at click time.
 */
package com.lanrerex.ad.game.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.data.vo.AppPropertyVo;
import com.lanrerex.ad.game.data.vo.HomeVo;

public class HomeCellHeaderBindingImpl extends HomeCellHeaderBinding implements com.lanrerex.ad.game.widget.listener.ClickListenerAdapter.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // R.id.text_point is found by id and stored in slot 4, which the constructor passes up as
        // pointText; slots 0 to 3 are found by tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_point, 4);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.ImageButton mboundView2;
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;

    public HomeCellHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the four tagged views plus the one view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeCellHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the home LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.lanrerex.ad.game.widget.listener.ClickListenerAdapter(this, 1);
        mCallback6 = new com.lanrerex.ad.game.widget.listener.ClickListenerAdapter(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and every mask in executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public void setViewModel(com.lanrerex.ad.game.view.main.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xc, so a new model reloads the background and reads
            // the point text again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setItem(com.lanrerex.ad.game.ui.cell.CellEvents Item) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the home LiveData; other slots report no change.
                return onChangeHome((androidx.lifecycle.LiveData<HomeVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHome(androidx.lifecycle.LiveData<HomeVo> Home, int fieldId) {
        // A new home value sets bit 0x1, which is in 0xd but not in 0xc, so only the background
        // reloads.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock keeps any later change for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPointText = null;
        androidx.lifecycle.LiveData<HomeVo> viewModelHome = null;
        AppPropertyVo viewModelHomeGetValueApplicationProperty = null;
        java.lang.String viewModelHomeGetValueApplicationPropertyBgImageUrl = null;
        HomeVo viewModelHomeGetValue = null;
        com.lanrerex.ad.game.view.main.HomeViewModel viewModel = mViewModel;

        // 0xd covers home (0x1), model (0x4) and full refresh (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getHome()
                        viewModelHome = viewModel.getHomeData();
                    }
                    updateLiveDataRegistration(0, viewModelHome);


                    if (viewModelHome != null) {
                        // read viewModel.getHome().getValue()
                        viewModelHomeGetValue = viewModelHome.getValue();
                    }


                    // Each link (home value, application property, URL) is checked for null. If
                    // any is missing, the URL stays null and loadBackground still runs with null.
                    if (viewModelHomeGetValue != null) {
                        // read viewModel.getHome().getValue().getApplicationProperty()
                        viewModelHomeGetValueApplicationProperty = viewModelHomeGetValue.getApplicationProperty();
                    }


                    if (viewModelHomeGetValueApplicationProperty != null) {
                        // read viewModel.getHome().getValue().getApplicationProperty().getBgImageUrl()
                        viewModelHomeGetValueApplicationPropertyBgImageUrl = viewModelHomeGetValueApplicationProperty.getBgImageUrl();
                    }
            // 0xc covers only model and full refresh. Because it is nested here it still runs
            // whenever either bit is set, since both bits are also in 0xd.
            if ((dirtyFlags & 0xcL) != 0) {



                    // getPointText returns a plain String rather than LiveData, so nothing is
                    // registered for it.
                    if (viewModel != null) {
                        // read viewModel.getPointText()
                        viewModelPointText = viewModel.getPointText();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            com.lanrerex.ad.game.view.main.HomeImageBindingsKt.loadBackground(this.mboundView1, viewModelHomeGetValueApplicationPropertyBgImageUrl);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listeners are attached once, on a full refresh, and read mViewModel at click
            // time.
            this.mboundView2.setOnClickListener(mCallback5);
            this.mboundView3.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The text is bound into mboundView3, not into the pointText field, which this binding
            // leaves untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPointText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.lanrerex.ad.game.view.main.HomeViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 1: {

                // Without a model the click is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMenuButtonClick();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPointClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getHome()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 5 is the view model and id 6 is the item; both return true, and any other id returns
        // false.
        if (5 == variableId) {
            setViewModel((com.lanrerex.ad.game.view.main.HomeViewModel) variable);
            return true;
        }
        if (6 == variableId) {
            setItem((com.lanrerex.ad.game.ui.cell.CellEvents) variable);
            return true;
        }
        return false;
    }
}
