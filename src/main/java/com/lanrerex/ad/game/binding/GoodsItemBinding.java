/*
 * Binds one goods value object to a row of nine views and forwards row clicks. The setters store a
 * variable in a field held by GoodsCellBinding, raise a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and writes only to views
 * whose inputs changed. Bit 0x1 means the goods changed, 0x2 the click listener, and 0x4 a full
 * refresh, which is also the only time the root click listener is attached. Clicks go through one
 * ClickListenerAdapter back into onItemClick, which reads the current fields when the click
 * happens.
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

import com.lanrerex.ad.game.data.vo.GoodsVo;
import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;
import com.lanrerex.ad.game.binding2.BindingAdaptersKt;
import com.lanrerex.ad.game.ui.cell.CellEvents;

public class GoodsItemBinding extends GoodsCellBinding implements ClickListenerAdapter.ClickHandler {

    /**
     * Both tables stay null because the row has no included layouts and no views that are found by
     * id only, so mapBindings gets null for both.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ImageView iconImage;
    @NonNull
    private final ImageView countryFlag;
    @NonNull
    private final View divider;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView descText;
    @NonNull
    private final TextView soldOutText;
    @NonNull
    private final FrameLayout priceButton;
    @NonNull
    private final TextView priceText;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback;

    // internal
    private long mDirtyFlags = -1L;

    /**
     * Maps the root's view tree into a nine-slot array; slots 0 to 8 match the view fields in the
     * order the private constructor reads them.
     */
    public GoodsItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 0 local fields because no observable is watched here, and onFieldChange always
     * returns false. Each view's tag is cleared once its slot is read. invalidateAll runs last, so
     * the field's start value of -1 is replaced by 0x4 and the first executeBindings fills every
     * view and attaches the click listener.
     */
    private GoodsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // views
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.countryFlag = (ImageView) bindings[2];
        this.countryFlag.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.descText = (TextView) bindings[5];
        this.descText.setTag(null);
        this.soldOutText = (TextView) bindings[6];
        this.soldOutText.setTag(null);
        this.priceButton = (FrameLayout) bindings[7];
        this.priceButton.setTag(null);
        this.priceText = (TextView) bindings[8];
        this.priceText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setGoods(@Nullable GoodsVo goods) {
        // Bit 0x1 makes the next executeBindings re-read every goods property; 6 is the same
        // variable id that setVariable maps to this setter.
        this.goods = goods;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable CellEvents clickListener) {
        // Bit 0x2 only marks the change, because executeBindings has no branch for it. onItemClick
        // reads clickListener at click time, so a listener set after binding still takes effect.
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits in one locked step, so a setter that runs while the views
            // are being updated marks a new pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String goodsTypeCountryId = null;
        GoodsVo goods = this.goods;
        String goodsCellTitle = null;
        String goodsCellPrice = null;
        boolean goodsIsSoldOut = false;
        Integer goodsIconResId = null;
        int goodsSoldout = 0;
        String goodsCellDesc = null;
        int goodsCellTitleColor = 0;
        int goodsCellDescColor = 0;
        int goodsCellPriceBg = 0;
        int priceButtonVisibility = 0;
        int dividerVisibility = 0;
        int goodsCountryFlagVisibility = 0;
        boolean goodsCountryVisibility = false;

        // 0x5 means goods changed or a full refresh. With a null goods every local keeps its
        // default: texts are null, colours are 0, sold-out is false and the country flag is
        // hidden. The row then shows the price button, removes the sold-out label and leaves the
        // divider and flag INVISIBLE.
        if ((dirtyFlags & 5L) != 0) {
            if (goods != null) {
                // read Goods.typeCountryId
                goodsTypeCountryId = goods.getTypeCountryId();
                // read Goods.cellTitle
                goodsCellTitle = goods.getCellTitle();
                // read Goods.stateSoldOut
                goodsIsSoldOut = goods.getStateSoldOut();
                // read Goods.iconResId
                goodsIconResId = goods.getIconResId();
                // read Goods.cellPrice
                goodsCellPrice = goods.getCellPrice();
                // read Goods.cellDesc
                goodsCellDesc = goods.getCellDesc();
                // read Goods.cellTitleColor
                goodsCellTitleColor = goods.getCellTitleColor();
                // read Goods.cellDescColor
                goodsCellDescColor = goods.getCellDescColor();
                // read Goods.priceBtnBg
                goodsCellPriceBg = goods.getPriceBtnBg();
                // read Goods.countryVisible
                goodsCountryVisibility = goods.getCountryVisible();
            }
            if ((dirtyFlags & 5L) != 0) {
                if (goodsIsSoldOut) {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 1024;
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 512;
                    dirtyFlags |= 128L;
                }
            }
            if ((dirtyFlags & 5L) != 0) {
                dirtyFlags |= goodsCountryVisibility ? 0x10L : 0x8L;
            }
            // read Goods.isSoldOut ? View.VISIBLE : View.GONE
            goodsSoldout = goodsIsSoldOut ? View.VISIBLE : View.GONE;
            // read Goods.isSoldOut ? View.GONE : View.VISIBLE
            priceButtonVisibility = goodsIsSoldOut ? View.GONE : View.VISIBLE;
            // read Goods.isSoldOut ? View.VISIBLE : View.INVISIBLE
            dividerVisibility = goodsIsSoldOut ? View.VISIBLE : View.INVISIBLE;
            // read Goods.countryVisible ? View.VISIBLE : View.INVISIBLE
            goodsCountryFlagVisibility = goodsCountryVisibility ? View.VISIBLE : View.INVISIBLE;
        }
        // Only a full refresh attaches the root listener; it is attached once, and the same
        // mCallback object serves every later bind.
        if ((dirtyFlags & 4L) != 0) {
            this.rootLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 5L) != 0) {
            // All view writes use the same 0x5 mask as the reads above, so a change to
            // clickListener alone (0x2) leaves every view untouched.
            BindingAdaptersKt.setImageRes(this.iconImage, goodsIconResId);
            // setCountryFlag is called whatever visibility was just set, so the flag image is
            // updated even while the view is INVISIBLE.
            this.countryFlag.setVisibility(goodsCountryFlagVisibility);
            BindingAdaptersKt.setCountryFlag(this.countryFlag, goodsTypeCountryId);
            this.divider.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.titleText, goodsCellTitle);
            this.titleText.setTextColor(goodsCellTitleColor);
            TextViewBindingAdapter.setText(this.descText, goodsCellDesc);
            this.descText.setTextColor(goodsCellDescColor);
            this.soldOutText.setVisibility(goodsSoldout);
            this.priceButton.setVisibility(priceButtonVisibility);
            // The background id is boxed; with a null goods it is Integer 0.
            BindingAdaptersKt.setBackgroundRes(this.priceButton, Integer.valueOf(goodsCellPriceBg));
            TextViewBindingAdapter.setText(this.priceText, goodsCellPrice);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x2, which executeBindings does not act on, counts as pending
            // until the next pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone makes the next pass run every 0x5 branch and the
            // listener branch, so earlier bits need not be kept.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Both fields are read on each click. Nothing happens while no listener is set; otherwise
        // the listener gets the current goods, which may be null.
        GoodsVo goods = this.goods;
        CellEvents clickListener = this.clickListener;
        boolean clickListenerJavaLangObjectNull = (clickListener) != (null);

        if (clickListenerJavaLangObjectNull) {

            clickListener.postGoods(goods);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 6 and 1 are the ids these setters also pass to notifyPropertyChanged. A value of the
        // wrong type throws ClassCastException, and any other id returns false and changes
        // nothing.
        if (6 == variableId) {
            setGoods((GoodsVo) variable);
            return true;
        }
        if (1 == variableId) {
            setClickListener((CellEvents) variable);
            return true;
        }
        return false;
    }
}
