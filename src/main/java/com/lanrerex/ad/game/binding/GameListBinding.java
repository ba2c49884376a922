/*
 * Binds a buy dialog layout to a BuyDialogViewModel. Four LiveData fields (loading, goods,
 * buyCompleteVisible, buyGoodsVisible) drive a goods cell, a footer and two included child
 * bindings. All methods share one long dirtyFlags bitmask: bits 0x01–0x08 mark the four LiveData
 * slots, 0x10 marks a new view model and 0x20 marks a full refresh. Change callbacks and setters
 * only set bits and request a rebind. executeBindings later takes and clears the mask, reads just
 * the sources whose bits are set, re-registers their observers, and pushes the values into the
 * views and children.
 */
package com.lanrerex.ad.game.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.data.vo.GoodsVo;
import com.lanrerex.ad.game.binding2.BindingAdaptersKt;
import com.lanrerex.ad.game.view.detail.gamelist.BuyDialogViewModel;

public class GameListBinding extends BuyDialogFragmentBinding {

    /**
     * Describes the layouts included inside this one and which slots of the mapped array their
     * bindings land in.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the nine slots mapBindings fills: 0–6 are views of this layout, and 7 and 8 are
        // the included child bindings.
        sIncludes = new IncludedLayouts(9);
        // Both includes sit inside slot 5, the cell container: "buy_goods_view" goes to slot 7 and
        // "buy_complete_view" to slot 8, matching the casts in the private constructor.
        sIncludes.setIncludes(5, new String[]{"buy_goods_view", "buy_complete_view"},
                new int[]{7, 8},
                new int[]{R.layout.buy_goods_view, R.layout.buy_complete_view});
        sViewsWithIds = null;
    }

    private final FrameLayout cellContainer;
    private final ImageView cellIcon;
    private final TextView cellDesc;

    private final ImageView countryIcon;

    private final TextView cellTitle;

    private final GameListCellBinding buyGoodsView;
    private final BuyCompleteViewBinding buyCompleteView;
    private final FrameLayout footerContainer;

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x20. Every
     * read and write goes through synchronized(this).
     */
    private long dirtyFlags = -1L;

    public GameListBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree and fills a nine-entry array indexed as the
        // static tables describe.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private GameListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 4 is the number of observable slots, one for each LiveData that executeBindings
        // registers at indices 0–3.
        super(bindingComponent, view, 4, (android.widget.LinearLayout) bindings[0]);
        cellIcon = (android.widget.ImageView) bindings[1];
        // Clearing the tag drops the marker that mapBindings used to find this view.
        cellIcon.setTag(null);
        countryIcon = (android.widget.ImageView) bindings[2];
        countryIcon.setTag(null);
        cellTitle = (android.widget.TextView) bindings[3];
        cellTitle.setTag(null);
        cellDesc = (android.widget.TextView) bindings[4];
        cellDesc.setTag(null);
        cellContainer = (android.widget.FrameLayout) bindings[5];
        cellContainer.setTag(null);
        buyGoodsView = (GameListCellBinding) bindings[7];
        // Registering the include routes its rebind requests through this binding.
        setContainedBinding(buyGoodsView);
        buyCompleteView = (BuyCompleteViewBinding) bindings[8];
        setContainedBinding(buyCompleteView);
        footerContainer = (android.widget.FrameLayout) bindings[6];
        footerContainer.setTag(null);
        root.setTag(null);
        setRootTag(view);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (buyGoodsView.hasPendingBindings()) {
            return true;
        }
        if (buyCompleteView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone is part of every mask tested in
            // executeBindings (0x3f, 0x31, 0x32, 0x34, 0x38, 0x30), so older bits add nothing.
            dirtyFlags = 0x20L;
        }
        // The children keep their own dirty state, so they are invalidated separately.
        buyGoodsView.invalidateAll();
        buyCompleteView.invalidateAll();
        requestRebind();
    }

    /**
     * Only fieldId 0, a change of the LiveData's value, sets bit 0x04 for slot 2. Any other id
     * returns false and requests no rebind.
     */
    private boolean onChangeViewModelBuyCompleteVisible(LiveData<Boolean> viewModelBuyCompleteVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for slot 3, setting bit 0x08.
     */
    private boolean onChangeViewModelBuyGoodsVisible(LiveData<Boolean> viewModelBuyGoodsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x08L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for slot 0, setting bit 0x01.
     */
    private boolean onChangeViewModelLoading(LiveData<Boolean> viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for slot 1, setting bit 0x02.
     */
    private boolean onChangeViewModelGoods(LiveData<GoodsVo> viewModelGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration. The casts hold only
        // while that mapping (0 loading, 1 goods, 2 buyCompleteVisible, 3 buyGoodsVisible) stays
        // in step with executeBindings.
        switch (localFieldId) {
        case 0:
            return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
        case 1:
            return onChangeViewModelGoods((LiveData<GoodsVo>) object, fieldId);
        case 2:
            return onChangeViewModelBuyCompleteVisible((LiveData<Boolean>) object, fieldId);
        case 3:
            return onChangeViewModelBuyGoodsVisible((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the children observe their own LiveData under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        buyGoodsView.setLifecycleOwner(lifecycleOwner);
        buyCompleteView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(BuyDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is part of every source mask, so a new view model re-reads all four
            // LiveData and moves the observers to its instances.
            dirtyFlags |= 0x10L;
        }
        // 5 is the same variable id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that lands while views are being updated
        // then sets fresh bits and schedules another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BuyDialogViewModel viewModel = this.viewModel;
        LiveData<Boolean> viewModelLoading = null;
        LiveData<GoodsVo> viewModelGoods = null;
        LiveData<Boolean> viewModelBuyCompleteVisible = null;
        LiveData<Boolean> viewModelBuyGoodsVisible = null;
        GoodsVo viewModelGoodsValue = null;
        String viewModelGoodsCountryId = null;
        boolean viewModelGoodsCountryVisible = false;
        Integer viewModelGoodsIconResId = null;
        String viewModelGoodsCellTitle = null;
        String viewModelGoodsCellDesc = null;
        int viewModelGoodsCountryVisibleViewVISIBLEViewINVISIBLE = 0;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        int viewModelBuyCompleteVisibleViewVISIBLEViewGONE = 0;
        int viewModelBuyGoodsVisibleViewVISIBLEViewGONE = 0;

        // Example: if only goods changed, dirtyFlags is 0x02. The 0x31, 0x34 and 0x38 masks miss
        // it and 0x32 matches, so only viewModel.goods is read and only the cell views are written
        // below.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Registers the current LiveData, or null when there is no view model, so slot 0
                // observes the right source.
                updateLiveDataRegistration(0, viewModelLoading);

                // read viewModel.loading.value
                boolean viewModelLoadingValue = ViewDataBinding.safeUnbox(
                        viewModelLoading != null ? viewModelLoading.getValue() : null);
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelLoadingValue) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                viewModelLoadingViewVISIBLEViewGONE = viewModelLoadingValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.goods
                    viewModelGoods = viewModel.getGoods();
                }
                updateLiveDataRegistration(1, viewModelGoods);

                if (viewModelGoods != null) {
                    // read viewModel.goods.value
                    viewModelGoodsValue = viewModelGoods.getValue();
                }

                // With no goods value, the title, description and icon id stay null and
                // countryVisible stays false. The country icon then becomes INVISIBLE, which keeps
                // its space, rather than GONE.
                if (viewModelGoodsValue != null) {
                    viewModelGoodsCellTitle = viewModelGoodsValue.getCellTitle();
                    viewModelGoodsIconResId = viewModelGoodsValue.getIconResId();
                    viewModelGoodsCountryId = viewModelGoodsValue.getTypeCountryId();
                    viewModelGoodsCountryVisible = viewModelGoodsValue.getCountryVisible();
                    viewModelGoodsCellDesc = viewModelGoodsValue.getCellDesc();
                }

                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModelGoodsCountryVisible) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                viewModelGoodsCountryVisibleViewVISIBLEViewINVISIBLE =
                        viewModelGoodsCountryVisible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.buyCompleteVisible
                    viewModelBuyCompleteVisible = viewModel.getBuyCompleteVisible();
                }
                updateLiveDataRegistration(2, viewModelBuyCompleteVisible);

                // read viewModel.buyCompleteVisible.value
                boolean viewModelBuyCompleteVisibleValue = ViewDataBinding.safeUnbox(
                        viewModelBuyCompleteVisible != null ? viewModelBuyCompleteVisible.getValue() : null);
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelBuyCompleteVisibleValue) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                viewModelBuyCompleteVisibleViewVISIBLEViewGONE = viewModelBuyCompleteVisibleValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.buyGoodsVisible
                    viewModelBuyGoodsVisible = viewModel.getBuyGoodsVisible();
                }
                updateLiveDataRegistration(3, viewModelBuyGoodsVisible);

                // read viewModel.buyGoodsVisible.value
                boolean viewModelBuyGoodsVisibleValue = ViewDataBinding.safeUnbox(
                        viewModelBuyGoodsVisible != null ? viewModelBuyGoodsVisible.getValue() : null);
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModelBuyGoodsVisibleValue) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                viewModelBuyGoodsVisibleViewVISIBLEViewGONE = viewModelBuyGoodsVisibleValue ? View.VISIBLE : View.GONE;
            }
        }
        // Cell views are written only when goods, the view model or the full-refresh bit changed.
        if ((dirtyFlags & 0x32L) != 0) {

            BindingAdaptersKt.setImageRes(this.cellIcon, viewModelGoodsIconResId);
            this.countryIcon.setVisibility(viewModelGoodsCountryVisibleViewVISIBLEViewINVISIBLE);
            BindingAdaptersKt.setCountryFlag(this.countryIcon, viewModelGoodsCountryId);
            TextViewBindingAdapter.setText(this.cellTitle, viewModelGoodsCellTitle);
            TextViewBindingAdapter.setText(this.cellDesc, viewModelGoodsCellDesc);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.buyGoodsView.getRoot().setVisibility(viewModelBuyGoodsVisibleViewVISIBLEViewGONE);
        }
        // Children receive the view model only on bit 0x10 or 0x20, and they observe its LiveData
        // themselves.
        if ((dirtyFlags & 0x30L) != 0) {

            this.buyGoodsView.setViewModel(viewModel);
            this.buyCompleteView.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.buyCompleteView.getRoot().setVisibility(viewModelBuyCompleteVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.footerContainer.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        // Runs the children's pending work in this same pass so parent and included views update
        // together.
        ViewDataBinding.executeBindingsOn(buyGoodsView);
        ViewDataBinding.executeBindingsOn(buyCompleteView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (5 == variableId) {
            setViewModel((BuyDialogViewModel) variable);
            return true;
        }
        return false;
    }
}
