/*
 * Binds the main screen to a HomeViewModel: title text, a loading frame's visibility, the list
 * items, an image resource, and an included menu layout that receives the same view model. Four
 * LiveData values are observed, each in its own slot with its own dirty bit, so a change to one
 * refreshes only the views that depend on it. The included menu binding is kept in step: it is
 * invalidated with this binding, reports pending work through hasPendingBindings, shares the
 * lifecycle owner, and has its own bindings run at the end of each pass.
 */
package com.lanrerex.ad.game.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.ui.cell.CellItem;

public class MainActivityBindingImpl extends MainActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots. The FrameLayout in slot 3 holds the included main_drawer_view
        // layout, whose binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(3, 
            new String[] {"main_drawer_view"},
            new int[] {6},
            new int[] {R.layout.main_drawer_view});
        sViewsWithIds = new SparseIntArray();
        // The drawer layout is found by id into slot 7 rather than by tag, which is why the
        // constructor does not clear its tag.
        sViewsWithIds.put(R.id.drawer_layout, 7);
    }
    // views
    private final android.widget.FrameLayout mboundView3;
    private final MainMenuBinding mboundView6;
    private final android.widget.FrameLayout mboundView4;
    private final android.widget.ImageView mboundView5;

    public MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, one per observed LiveData: title 0, loading 1, items 2, image 3.
        // The views come from slots 2 (title), 7 (drawer), 1 (list) and 0 (content frame).
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Registers the included menu binding as contained in this one.
        setContainedBinding(this.mboundView6 = (com.lanrerex.ad.game.binding.MainMenuBinding) bindings[6]);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit, and every mask below contains it.
                mDirtyFlags = 0x20L;
        }
        // The included menu is invalidated as well, so it also rebinds completely.
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work that is pending only in the included menu still counts as pending here.
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included menu gets the same lifecycle owner as this binding.
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateLiveDataRegistration calls: 0 title, 1 loading, 2 items, 3 image
        // resource.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeItems((androidx.lifecycle.LiveData<java.util.List<CellItem>>) object, fieldId);
            case 3 :
                return onChangeImageRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
        // Each handler below accepts only fieldId 0, a new value, and sets its own bit: 0x1 here,
        // then 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(androidx.lifecycle.LiveData<java.util.List<CellItem>> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageRes(androidx.lifecycle.LiveData<java.lang.Integer> ImageRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock keeps any change that arrives mid-pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGetValue = null;
        com.lanrerex.ad.game.view.main.HomeViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        int viewModelLoadingViewVISIBLEViewINVISIBLE = 0;
        java.lang.Integer viewModelImageResGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelImageRes = null;
        androidx.lifecycle.LiveData<java.util.List<CellItem>> viewModelItems = null;
        java.util.List<CellItem> viewModelItemsGetValue = null;
        boolean viewModelLoadingGetValue = false;
        java.lang.Boolean viewModelLoadingValue = null;

        // Each section's mask is its own bit plus model (0x10) and full refresh (0x20): 0x31
        // title, 0x32 loading, 0x34 items, 0x38 image.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                }
                // Registering slot 0 again on each pass keeps it tied to the current model's title
                // LiveData.
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.getTitle().getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getLoading()
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(1, viewModelLoading);


                // A null model, LiveData or value leaves the Boolean null, which safeUnbox turns
                // into false and so INVISIBLE; true gives VISIBLE.
                if (viewModelLoading != null) {
                    // read viewModel.getLoading().getValue()
                    viewModelLoadingValue = viewModelLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoading().getValue())
                viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingValue);
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelLoadingGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoading().getValue()) ? View.VISIBLE : View.INVISIBLE
                viewModelLoadingViewVISIBLEViewINVISIBLE = ((viewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x34L) != 0) {



                // The items LiveData comes from the model's getList.
                if (viewModel != null) {
                    // read viewModel.getItems()
                    viewModelItems = viewModel.getList();
                }
                updateLiveDataRegistration(2, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.getItems().getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {



                // The image resource LiveData comes from the model's getIcon.
                if (viewModel != null) {
                    // read viewModel.getImageRes()
                    viewModelImageRes = viewModel.getIcon();
                }
                updateLiveDataRegistration(3, viewModelImageRes);


                if (viewModelImageRes != null) {
                    // read viewModel.getImageRes().getValue()
                    viewModelImageResGetValue = viewModelImageRes.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // setItems receives the list value, which is null when there is no model or no value.
            com.lanrerex.ad.game.binding2.BindingAdaptersKt.setItems(this.recyclerView, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // When bit 0x10 or 0x20 is set, the current model, possibly null, is handed to the
            // included menu.
            this.mboundView6.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The loading indicator is mboundView4; INVISIBLE keeps its space in the layout.
            this.mboundView4.setVisibility(viewModelLoadingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.lanrerex.ad.game.binding2.BindingAdaptersKt.setImageRes(this.mboundView5, viewModelImageResGetValue);
        }
        // Runs the included menu's pending bindings after it has received the model above, so it
        // reflects the new model in the same pass.
        executeBindingsOn(mboundView6);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getTitle()
        flag 1 (0x2L): viewModel.getLoading()
        flag 2 (0x4L): viewModel.getItems()
        flag 3 (0x8L): viewModel.getImageRes()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoading().getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoading().getValue()) ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/

    public void setViewModel(com.lanrerex.ad.game.view.main.HomeViewModel ViewModel) {
        // The model is stored before the bit is set, so the next pass reads it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every section mask, so a new model re-reads and re-registers all four
            // LiveData values and updates the menu.
            mDirtyFlags |= 0x10L;
        }
        // 5 is the variable id for the view model, matching setVariable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5 is handled; any other id returns false.
        if (5 == variableId) {
            setViewModel((com.lanrerex.ad.game.view.main.HomeViewModel) variable);
            return true;
        }
        return false;
    }
}
