/*
 * Binds HomeViewModel to the home screen. Four LiveData values drive the banner text, the list, a
 * progress overlay and the banner image, and the same view model is passed to an included drawer
 * binding. Each LiveData sits in its own local field slot, and a change sets its dirty bit through
 * onFieldChange; 0x10 means a new view model and 0x20 a full refresh. executeBindings re-fetches
 * and re-registers only the LiveData whose own bit, 0x10 or 0x20 is set, writes the values to the
 * matching views, and then runs the drawer binding's pending bindings. setLifecycleOwner,
 * invalidateAll and hasPendingBindings also reach the drawer binding.
 */
package com.lanrerex.ad.game.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.binding2.BindingAdaptersKt;
import com.lanrerex.ad.game.ui.cell.CellItem;
import com.lanrerex.ad.game.view.main.HomeViewModel;

import java.util.List;

public class MainFragmentBinding2 extends MainFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots in all. Slot 3, the header container, includes main_drawer_view, whose
        // binding lands in slot 6. Slot 7 is the DrawerLayout, found through R.id.drawer_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(3, new String[]{"main_drawer_view"}, new int[]{6}, new int[]{R.layout.main_drawer_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawer_layout, 7);
    }

    // views
    @NonNull
    private final FrameLayout headerContainer;
    @NonNull
    private final MainMenuBinding drawerBinding;
    @NonNull
    private final FrameLayout progressContainer;
    @NonNull
    private final ImageView bannerImage;

    // internal
    private long mDirtyFlags = -1L;

    public MainFragmentBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings fills the eight slots using the two tables built above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Slots go to the superclass as banner text (2), DrawerLayout (7), list (1) and root
     * FrameLayout (0); the rest are kept here. setContainedBinding links the drawer binding to
     * this one. invalidateAll runs last, so both bindings start fully dirty.
     */
    private MainFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 local fields, one per LiveData registration: 0 title, 1 loading, 2 list, 3
        // icon.
        super(bindingComponent, root, 4
                , (TextView) bindings[2]
                , (DrawerLayout) bindings[7]
                , (RecyclerView) bindings[1]
                , (FrameLayout) bindings[0]
        );
        // views
        this.bannerText.setTag(null);
        this.list.setTag(null);
        this.headerContainer = (FrameLayout) bindings[3];
        this.headerContainer.setTag(null);
        // Slot 6 holds the included layout's binding object, not a View, so it gets no tag reset.
        this.drawerBinding = (MainMenuBinding) bindings[6];
        setContainedBinding(drawerBinding);
        this.progressContainer = (FrameLayout) bindings[4];
        this.progressContainer.setTag(null);
        this.bannerImage = (ImageView) bindings[5];
        this.bannerImage.setTag(null);
        // this.root is the superclass field taken from slot 0, not the constructor parameter of
        // the same name.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration. The dirty bits are 0x1
        // title, 0x2 loading, 0x4 list and 0x8 icon.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelList((androidx.lifecycle.LiveData<List<CellItem>>) object, fieldId);
            case 3:
                return onChangeViewModelIcon((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 counts as a change. Setting the bit is enough, because executeBindings
     * fetches the LiveData again from the view model.
     */
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x8, the bit that drives the banner image.
     */
    private boolean onChangeViewModelIcon(androidx.lifecycle.LiveData<Integer> ViewModelIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x2, which selects both the loading re-read and the progress visibility update.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<Boolean> ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x4, which re-reads the list and passes it again through setItems.
     */
    private boolean onChangeViewModelList(androidx.lifecycle.LiveData<List<CellItem>> ViewModelList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the drawer binding observe its LiveData under the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.drawerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        // 0x10 makes every LiveData be fetched from the new view model and re-registered, and
        // makes the drawer receive the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String viewModelTitleGet = null;
        HomeViewModel viewModel = this.mViewModel;
        int viewModelLoadingGetViewVISIBLEViewINVISIBLE = 0;
        List<CellItem> viewModelListGet = null;
        Integer viewModelIconGet = null;

        // 0x3f matches any of the six bits. Each inner test adds 0x30 to one LiveData bit; for
        // example, 0x31 is title 0x1 plus view model 0x10 plus full refresh 0x20. So a loading
        // change (0x2) re-reads only loading and leaves title, list and icon untouched.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<String> viewModelTitle;
                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                } else {
                    viewModelTitle = null;
                }
                // Registering again after a view model change moves slot 0 to the new LiveData.
                // With no view model, null is registered and the banner text becomes null.
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Boolean> viewModelLoading;
                if (viewModel != null) {
                    // read viewModel.getLoading()
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(1, viewModelLoading);

                // safeUnbox turns a missing LiveData or a null value into false, so the overlay
                // stays INVISIBLE until loading is true; for example, getValue() null gives false,
                // which gives View.INVISIBLE.
                boolean viewModelLoadingGetJavaLangBooleanFalse = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModelLoadingGetJavaLangBooleanFalse) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read viewModel.getLoading() ? View.VISIBLE : View.INVISIBLE
                viewModelLoadingGetViewVISIBLEViewINVISIBLE = viewModelLoadingGetJavaLangBooleanFalse ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<List<CellItem>> viewModelList;
                if (viewModel != null) {
                    // read viewModel.getList()
                    viewModelList = viewModel.getList();
                } else {
                    viewModelList = null;
                }
                // Slot 2 holds the list, matching case 2 in onFieldChange.
                updateLiveDataRegistration(2, viewModelList);


                if (viewModelList != null) {
                    viewModelListGet = viewModelList.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Integer> viewModelIcon;
                if (viewModel != null) {
                    // read viewModel.getIcon()
                    viewModelIcon = viewModel.getIcon();
                } else {
                    viewModelIcon = null;
                }
                // Slot 3 holds the icon, matching case 3 in onFieldChange.
                updateLiveDataRegistration(3, viewModelIcon);


                if (viewModelIcon != null) {
                    viewModelIconGet = viewModelIcon.getValue();
                }
            }
        }
        // The writes use the same masks as the reads, so each view is touched only when its own
        // LiveData, the view model or a full refresh changed.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.bannerText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdaptersKt.setItems(this.list, viewModelListGet);
        }
        // The drawer gets the view model only when it was replaced or on a full refresh; a
        // LiveData change here does not send it again.
        if ((dirtyFlags & 0x30L) != 0) {
            // read viewModel
            this.drawerBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // INVISIBLE rather than GONE, so the progress container keeps its layout space while
            // hidden.
            this.progressContainer.setVisibility(viewModelLoadingGetViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The icon is an image resource. It is null when there is no viewModel or no value
            // yet.
            BindingAdaptersKt.setImageRes(this.bannerImage, viewModelIconGet);
        }
        // Runs outside every mask, so the drawer's pending changes are applied in the same pass
        // even when nothing in this binding was dirty.
        ViewDataBinding.executeBindingsOn(this.drawerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while either this binding or the drawer binding has dirty
        // bits.
        if (drawerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 matches every mask in executeBindings, so one pass rebinds all four LiveData
            // and the drawer's view model. The drawer binding is invalidated as well.
            mDirtyFlags = 0x20L;
        }
        this.drawerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5 is known; any other id returns false.
        if (5 == variableId) {
            setViewModel((HomeViewModel) variable);
            return true;
        }
        return false;
    }
}
