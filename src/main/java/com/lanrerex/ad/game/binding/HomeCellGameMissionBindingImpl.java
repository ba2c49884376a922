/*
 * Binds one home cell with two mission icons: the left image stands for mission index position and
 * the right one for position + 1. Setting the view model or the position, or a change in the
 * model's home LiveData, sets a dirty bit. executeBindings then reloads both icons from the
 * current home value. When the position or the model changed, it also sets each icon's visibility
 * from hasMission. A click on either icon calls onMissionClick with that icon's index, read from
 * the fields at click time.
 */
package com.lanrerex.ad.game.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.data.vo.HomeVo;

public class HomeCellGameMissionBindingImpl extends HomeCellGameMissionBinding implements com.lanrerex.ad.game.widget.listener.ClickListenerAdapter.ClickHandler {

    /**
     * There are no included layouts and no views found by id; all three views are found by binding
     * tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.ImageView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public HomeCellGameMissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeCellGameMissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the home LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.lanrerex.ad.game.widget.listener.ClickListenerAdapter(this, 2);
        mCallback1 = new com.lanrerex.ad.game.widget.listener.ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and is included in every mask in executeBindings, so
                // this alone rebinds visibility, icons and click listeners.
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
            // Bit 0x4 is in both 0xe and 0xf, so a new model re-runs the visibility checks and the
            // icon loads.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x2 is also in 0xe, so a new position both recomputes visibility and reloads the
            // icons for the new indices.
            mDirtyFlags |= 0x2L;
        }
        // 3 is the variable id for position, matching setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the home LiveData registered in executeBindings; this binding has no other
        // slot.
        switch (localFieldId) {
            case 0 :
                return onChangeHome((androidx.lifecycle.LiveData<HomeVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHome(androidx.lifecycle.LiveData<HomeVo> Home, int fieldId) {
        // Only fieldId 0, a new LiveData value, marks the home data dirty. Bit 0x1 reloads the
        // icons but lies outside 0xe, so a home change alone does not recompute visibility.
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
            // Reading and clearing the bits under the lock keeps any change that arrives mid-pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        int positionInt = 0;
        boolean isHasMission1 = false;
        int isHasMission1ViewVISIBLEViewINVISIBLE = 0;
        boolean isHasMission = false;
        int positionInt1 = 0;
        int position1 = 0;
        int isHasMissionViewVISIBLEViewINVISIBLE = 0;
        com.lanrerex.ad.game.view.main.HomeViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<HomeVo> viewModelHome = null;
        HomeVo viewModelHomeGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // safeUnbox turns a null position into 0, so an unset position binds indices 0 and
                // 1.
                positionInt = androidx.databinding.ViewDataBinding.safeUnbox(position);

                if (viewModel != null) {
                    // read viewModel.getHome()
                    viewModelHome = viewModel.getHomeData();
                }
                // Registering again on each pass keeps slot 0 tied to the current model's home
                // LiveData.
                updateLiveDataRegistration(0, viewModelHome);


                // read position + 1
                position1 = (positionInt) + (1);


                if (viewModelHome != null) {
                    // read viewModel.getHome().getValue()
                    viewModelHomeGetValue = viewModelHome.getValue();
                }
                // position1 is already an int, so this yields the same number. For example,
                // position 4 gives left index 4 and right index 5.
                positionInt1 = androidx.databinding.ViewDataBinding.safeUnbox(position1);
            // 0xe covers position (0x2), view model (0x4) and full refresh (0x8); a home-only
            // change (0x1) skips both visibility checks.
            if((dirtyFlags & 0xeL) != 0) {

                // hasMission receives position + 1 here, so this check decides the right-hand
                // icon.
                if (viewModel != null) {
                    // read viewModel.hasMission(position + 1)
                    isHasMission = viewModel.hasMission(position1);
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(isHasMission) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.hasMission(position + 1) ? View.VISIBLE : View.INVISIBLE
                    isHasMissionViewVISIBLEViewINVISIBLE = ((isHasMission) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if((dirtyFlags & 0xeL) != 0) {

                // This check uses position itself and drives the left-hand icon.
                if (viewModel != null) {
                    // read viewModel.hasMission(position)
                    isHasMission1 = viewModel.hasMission(positionInt);
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(isHasMission1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.hasMission(position) ? View.VISIBLE : View.INVISIBLE
                    isHasMission1ViewVISIBLEViewINVISIBLE = ((isHasMission1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The listeners never change, so they are attached only on a full refresh; they read
            // mViewModel and mPosition when clicked.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With INVISIBLE, an icon whose hasMission is false still keeps its space in the
            // layout.
            this.mboundView1.setVisibility(isHasMission1ViewVISIBLEViewINVISIBLE);
            this.mboundView2.setVisibility(isHasMissionViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs on any dirty bit, so both icons reload whenever the home data, position or
            // model changes. The home value passed in is null when there is no model, no LiveData
            // or no value.
            com.lanrerex.ad.game.view.main.HomeImageBindingsKt.loadGameMissionIcon(this.mboundView1, viewModelHomeGetValue, positionInt);
            com.lanrerex.ad.game.view.main.HomeImageBindingsKt.loadGameMissionIcon(this.mboundView2, viewModelHomeGetValue, positionInt1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // position
        java.lang.Integer position = mPosition;
        // viewModel
        com.lanrerex.ad.game.view.main.HomeViewModel viewModel = mViewModel;



        // sourceId 1 is the left icon at position and 2 is the right icon at position + 1; for
        // position 4 the two clicks report 4 and 5.
        switch(sourceId) {
            case 1: {

                // Without a model the click is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMissionClick(position.intValue());
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMissionClick(position.intValue() + 1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getHome()
        flag 1 (0x2L): position
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.hasMission(position + 1) ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): viewModel.hasMission(position + 1) ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): viewModel.hasMission(position) ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): viewModel.hasMission(position) ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 5 is the view model and id 3 is the position; any other id returns false.
        if (5 == variableId) {
            setViewModel((com.lanrerex.ad.game.view.main.HomeViewModel) variable);
            return true;
        }
        if (3 == variableId) {
            setPosition((java.lang.Integer) variable);
            return true;
        }
        return false;
    }
}
