/*
 * Renders one point-history row from a PtHistoryVo: title, content, points, dates, a foldable
 * payment-status panel, a top-up result, and a gift-card section with country flag, amount and
 * code. All values come from plain getters on the item. The row therefore redraws only when
 * setItem or invalidateAll sets a dirty bit and the next executeBindings pass reads the item
 * again. Taps on the card and on the gift-card frame go to the CellEvents listener together with
 * the current item. setVariable routes id 6 to setItem and id 1 to setPresenter.
 */
package com.lanrerex.ad.game.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.data.vo.PtHistoryVo;
import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;
import com.lanrerex.ad.game.binding2.BindingAdaptersKt;
import com.lanrerex.ad.game.ui.cell.CellEvents;

public class PtHistoryItemBindingImpl extends PtHistoryItemViewBinding implements ClickListenerAdapter.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final LinearLayout cardLayout;
    private final TextView topupResultText;
    private final TextView topupUpdatedAtText;
    private final TextView failedReasonText;
    private final View giftCardDivider;
    private final FrameLayout googlePlayCardFrame;
    private final ImageView countryFlag;
    private final TextView amountText;
    private final TextView giftCardCodeText;
    private final View mboundView18;
    private final View mboundView19;
    private final TextView title;
    private final TextView content;
    private final TextView point;
    private final ImageView foldArrow;
    private final TextView createdAt;
    private final LinearLayout paymentStatusLayout;
    private final TextView topupCreatedAtText;
    private final ImageView topupResultImage;
    /**
     * Source id 1 is the card tap and 2 the gift-card frame tap.
     */
    private final View.OnClickListener clickListener;
    private final View.OnClickListener mCallback2;
    /**
     * Dirty bits: 1 marks a new listener, 2 a new item and 4 a full refresh. Bits from 8 upward
     * are set inside executeBindings from the item's booleans and exist only in the local copy.
     */
    private long mDirtyFlags = -1L;

    public PtHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 is the number of views mapped into the bindings array, indices 0 to 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    /**
     * Indices follow the layout's bound views, so the array order is not the field order: the card
     * is 1, the title text 2 and the top-up result text 10.
     */
    private PtHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        cardLayout = (LinearLayout) bindings[1];
        cardLayout.setTag(null);
        topupResultText = (TextView) bindings[10];
        topupResultText.setTag(null);
        topupUpdatedAtText = (TextView) bindings[11];
        topupUpdatedAtText.setTag(null);
        failedReasonText = (TextView) bindings[12];
        failedReasonText.setTag(null);
        giftCardDivider = (View) bindings[13];
        giftCardDivider.setTag(null);
        googlePlayCardFrame = (FrameLayout) bindings[14];
        googlePlayCardFrame.setTag(null);
        countryFlag = (ImageView) bindings[15];
        countryFlag.setTag(null);
        amountText = (TextView) bindings[16];
        amountText.setTag(null);
        giftCardCodeText = (TextView) bindings[17];
        giftCardCodeText.setTag(null);
        mboundView18 = (View) bindings[18];
        mboundView18.setTag(null);
        mboundView19 = (View) bindings[19];
        mboundView19.setTag(null);
        title = (TextView) bindings[2];
        title.setTag(null);
        content = (TextView) bindings[3];
        content.setTag(null);
        point = (TextView) bindings[4];
        point.setTag(null);
        foldArrow = (ImageView) bindings[5];
        foldArrow.setTag(null);
        createdAt = (TextView) bindings[6];
        createdAt.setTag(null);
        paymentStatusLayout = (LinearLayout) bindings[7];
        paymentStatusLayout.setTag(null);
        topupCreatedAtText = (TextView) bindings[8];
        topupCreatedAtText.setTag(null);
        topupResultImage = (ImageView) bindings[9];
        topupResultImage.setTag(null);
        setRootTag(root);
        clickListener = new ClickListenerAdapter(this, 1);
        mCallback2 = new ClickListenerAdapter(this, 2);
        // This full refresh makes the first pass attach both click listeners and fill every view
        // from the item, or from null defaults if no item is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone works as a full refresh because the item mask 6 and the listener mask 4
            // both include it.
            mDirtyFlags = 4L;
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
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a setItem during binding leaves a bit for
        // another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        PtHistoryVo item = this.item;
        String topupUpdatedAtText = null;
        Drawable cardBackground = null;
        // Nonzero when the item changed or a full refresh is pending. A listener-only change (bit
        // 1) leaves it zero.
        long itemDirtyFlags = dirtyFlags & 6L;
        String giftCardCodeText;
        int failedReasonTextColor;
        Drawable foldArrowDrawable;
        int foldArrowVisibility;
        int titleColor;
        Drawable topupResultDrawable;
        int paymentStatusVisibility;
        int giftCardVisibility;
        int pointTextColor;
        String failedReasonText;
        int pointTextFlag;
        String createdAtText;
        String countryId;
        String amountText;
        int topupResultTextColor;
        String topupCreatedAtText;
        int failedReasonVisibility;
        String content;
        String pointText;
        String topupResultText;
        String title;
        int moreVisibility;

        // All item-derived values are computed together in one block, so a single changed getter
        // still recomputes every value.
        if (itemDirtyFlags != 0L) {
            boolean failedReasonTextVisible;
            boolean topupResultImageComplete;
            boolean googlePlayGiftCardCodeVisible;
            boolean listFolded;
            boolean paymentStatusVisible;
            boolean listFocued;
            boolean hasPaymentStatus;
            boolean hasMore;
            // With a null item, every text falls back to null, every color and the paint flags to
            // 0, and every boolean to false. The row then shows the red oval, the up triangle and
            // the plain border. It hides the failed reason, gift card and payment status with
            // GONE, and leaves the fold arrow and the two more views INVISIBLE.
            if (item != null) {
                topupUpdatedAtText = item.getTopupUpdatedAtText();
                titleColor = item.getTitleColor();
                failedReasonTextVisible = item.getFailedReasonTextVisible();
                giftCardCodeText = item.getGiftCardCodeText();
                failedReasonTextColor = item.getFailedReasonTextColor();
                topupResultImageComplete = item.getTopupResultImageComplete();
                pointTextColor = item.getPointTextColor();
                failedReasonText = item.getFailedReasonText();
                googlePlayGiftCardCodeVisible = item.getGooglePlayGiftCardCodeVisible();
                content = item.getContent();
                pointTextFlag = item.getPointTextFlag();
                listFolded = item.getListFolded();
                createdAtText = item.getCreatedAtText();
                countryId = item.getCountryId();
                paymentStatusVisible = item.getPaymentStatusVisible();
                listFocued = item.getListFocued();
                hasPaymentStatus = item.getHasPaymentStatus();
                amountText = item.getAmountText();
                topupResultTextColor = item.getTopupResultTextColor();
                title = item.getTitle();
                hasMore = item.getHasMore();
                topupResultText = item.getTopupResultText();
                topupCreatedAtText = item.getTopupCreatedAtText();
                pointText = item.getPointText();
            } else {
                pointText = null;
                giftCardCodeText = null;
                failedReasonText = null;
                content = null;
                createdAtText = null;
                countryId = null;
                amountText = null;
                title = null;
                topupResultText = null;
                topupCreatedAtText = null;
                titleColor = 0;
                failedReasonTextVisible = false;
                failedReasonTextColor = 0;
                topupResultImageComplete = false;
                pointTextColor = 0;
                googlePlayGiftCardCodeVisible = false;
                pointTextFlag = 0;
                listFolded = false;
                paymentStatusVisible = false;
                listFocued = false;
                hasPaymentStatus = false;
                topupResultTextColor = 0;
                hasMore = false;
            }
            if (itemDirtyFlags != 0L) {
                dirtyFlags |= failedReasonTextVisible ? 65536L : 32768L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= topupResultImageComplete ? 64L : 32L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= googlePlayGiftCardCodeVisible ? 262144L : 131072L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= listFolded ? 16384L : 8192L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= paymentStatusVisible ? 16L : 8L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= listFocued ? 256L : 128L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= hasPaymentStatus ? 1024L : 512L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= hasMore ? 4096L : 2048L;
            }
            // A hidden failed reason is GONE and takes no space.
            failedReasonVisibility = failedReasonTextVisible ? View.VISIBLE : View.GONE;
            // A complete top-up shows the blue oval; any other state shows the red one.
            topupResultDrawable = topupResultImageComplete ? ViewDataBinding.getDrawableFromResource(topupResultImage, R.drawable.oval_blue)
                    : ViewDataBinding.getDrawableFromResource(topupResultImage, R.drawable.oval_red);
            giftCardVisibility = googlePlayGiftCardCodeVisible ? View.VISIBLE : View.GONE;
            // A folded list shows the down triangle, an unfolded one the up triangle.
            foldArrowDrawable = listFolded ? ViewDataBinding.getDrawableFromResource(foldArrow, R.drawable.down_triangle)
                    : ViewDataBinding.getDrawableFromResource(foldArrow, R.drawable.up_triangle);
            paymentStatusVisibility = paymentStatusVisible ? View.VISIBLE : View.GONE;
            // A focused card gets the focus border drawable as its background; otherwise it gets
            // the plain border.
            cardBackground = listFocued ? ViewDataBinding.getDrawableFromResource(cardLayout, R.drawable.border_5_2_focus)
                    : ViewDataBinding.getDrawableFromResource(cardLayout, R.drawable.border_5_2);
            // These use INVISIBLE rather than GONE. The more views and the fold arrow
            // keep their space, so the row does not shift when they hide.
            moreVisibility = hasMore ? View.VISIBLE : View.INVISIBLE;
            foldArrowVisibility = hasPaymentStatus ? View.VISIBLE : View.INVISIBLE;
        } else {
            // Reached only on a listener-only pass. These defaults are never written, because the
            // apply blocks below need bit 4 or bit 6.
            topupResultText = null;
            topupUpdatedAtText = null;
            failedReasonText = null;
            countryId = null;
            amountText = null;
            title = null;
            giftCardCodeText = null;
            topupCreatedAtText = null;
            createdAtText = null;
            foldArrowDrawable = null;
            pointText = null;
            content = null;
            topupResultDrawable = null;
            moreVisibility = 0;
            giftCardVisibility = 0;
            failedReasonVisibility = 0;
            failedReasonTextColor = 0;
            topupResultTextColor = 0;
            titleColor = 0;
            pointTextColor = 0;
            pointTextFlag = 0;
            foldArrowVisibility = 0;
            paymentStatusVisibility = 0;
        }

        // Listeners are attached only on a full refresh. Each reads the item and listener at tap
        // time, so later setItem or setPresenter calls need no re-attachment.
        if ((dirtyFlags & 4L) != 0) {
            cardLayout.setOnClickListener(clickListener);
            googlePlayCardFrame.setOnClickListener(mCallback2);
        }

        // Every item-derived view is written on each item change, even if its value is unchanged.
        if ((dirtyFlags & 6L) != 0) {
            ViewBindingAdapter.setBackground(cardLayout, cardBackground);
            TextViewBindingAdapter.setText(this.topupResultText, topupResultText);
            // A color of 0 from the item gives fully transparent text, since Android colors are
            // ARGB ints.
            this.topupResultText.setTextColor(topupResultTextColor);
            TextViewBindingAdapter.setText(this.topupUpdatedAtText, topupUpdatedAtText);
            this.failedReasonText.setTextColor(failedReasonTextColor);
            this.failedReasonText.setVisibility(failedReasonVisibility);
            TextViewBindingAdapter.setText(this.failedReasonText, failedReasonText);
            // One visibility drives both the divider and the gift-card frame, so they always show
            // or hide together.
            giftCardDivider.setVisibility(giftCardVisibility);
            googlePlayCardFrame.setVisibility(giftCardVisibility);
            // countryId goes unchanged to the project's setCountryFlag adapter, and is null when
            // the item is null.
            BindingAdaptersKt.setCountryFlag(countryFlag, countryId);
            TextViewBindingAdapter.setText(this.amountText, amountText);
            TextViewBindingAdapter.setText(this.giftCardCodeText, giftCardCodeText);
            // mboundView18 and mboundView19 both take moreVisibility, so they switch together.
            mboundView18.setVisibility(moreVisibility);
            mboundView19.setVisibility(moreVisibility);
            TextViewBindingAdapter.setText(this.title, title);
            this.title.setTextColor(titleColor);
            TextViewBindingAdapter.setText(this.content, content);
            TextViewBindingAdapter.setText(point, pointText);
            point.setTextColor(pointTextColor);
            // setPaintFlags replaces all paint flags with the item's value rather than adding to
            // them, so a null item clears them to 0.
            point.setPaintFlags(pointTextFlag);
            ImageViewBindingAdapter.setImageDrawable(foldArrow, foldArrowDrawable);
            foldArrow.setVisibility(foldArrowVisibility);
            TextViewBindingAdapter.setText(createdAt, createdAtText);
            paymentStatusLayout.setVisibility(paymentStatusVisibility);
            TextViewBindingAdapter.setText(this.topupCreatedAtText, topupCreatedAtText);
            ImageViewBindingAdapter.setImageDrawable(topupResultImage, topupResultDrawable);
        }
    }

    /**
     * The constructor registers no observable slots, so no field change can arrive here; item
     * updates come only through setItem.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(PtHistoryVo item) {
        // Bit 2 makes the next pass re-read every getter on the new item and redraw the whole row
        // except the click listeners.
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * The listener bit is not read in executeBindings(). The new listener takes effect at the next click.
     */
    @Override
    public void setPresenter(CellEvents listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        PtHistoryVo item;
        CellEvents listener;
        switch (sourceId) {
            case 1:
                item = this.item;
                listener = this.listener;
                // The item is passed as it stands and may be null; with no listener the tap is
                // dropped.
                if (listener != null) {
                    listener.postPointHistory(item);
                }
                break;
            case 2:
                item = this.item;
                listener = this.listener;
                if (listener != null) {
                    listener.addPointHistory(item);
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 6 and 1 return false and leave the binding unchanged.
        if (6 == variableId) {
            setItem((PtHistoryVo) variable);
            return true;
        }
        if (1 == variableId) {
            setPresenter((CellEvents) variable);
            return true;
        }
        return false;
    }
}
