/*
 * Concrete binding for the buy dialog's input view, driven entirely by BuyDialogViewModel
 * LiveData. Slots 0 to 12 each own a dirty bit. executeBindings re-reads a slot when its own bit,
 * the view model bit or the full-rebind bit is set, and registers the LiveData as it reads it.
 * Text, editor-action and click listeners are attached once on a full rebind and forward to
 * whichever model is current when the event comes. Clicks return through onItemClick, keyed by the
 * source ids handed to ClickListenerAdapter.
 */
package com.lanrerex.ad.game.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.binding2.BindingAdaptersKt;
import com.lanrerex.ad.game.view.detail.gamelist.BuyDialogViewModel;
import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;

/**
 * Binds buy_goods_view, the input part of the buy dialog: the player id inputs with their titles
 * and borders, the help image, the points, and the cancel and buy buttons. LiveData slot n sets
 * dirty bit 1 << n; 0x2000 is the view model and 0x4000 a full rebind.
 */
public class BuyGoodsViewBinding extends GameListCellBinding implements ClickListenerAdapter.ClickHandler {

    /**
     * Lists views that have an id but no binding tag. mapBindings stores header_text at index 12,
     * so it can reach the superclass as headerText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_text, 12);
    }
    private final TextView input1Title;
    private final EditText input1;
    private final LinearLayout input2Layout;
    private final TextView input2Title;
    private final EditText input2;
    private final TextView infoButton;
    private final ImageView helpImage;
    private final TextView pointText;
    private final TextView deductionNote;
    private final TextView cancelButton;
    private final TextView buyButton;
    private final View.OnClickListener infoClick;
    private final View.OnClickListener helpClick;
    private final View.OnClickListener cancelClick;
    private final View.OnClickListener buyClick;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public BuyGoodsViewBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array: tagged views 0 to 11 plus header_text at 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private BuyGoodsViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Thirteen LiveData slots, see executeBindings.
        super(bindingComponent, root, 13, (TextView) bindings[12]);
        ((View) bindings[0]).setTag(null);
        this.input1Title = (TextView) bindings[1];
        this.input1Title.setTag(null);
        this.input1 = (EditText) bindings[2];
        this.input1.setTag(null);
        this.input2Layout = (LinearLayout) bindings[3];
        this.input2Layout.setTag(null);
        this.input2Title = (TextView) bindings[4];
        this.input2Title.setTag(null);
        this.input2 = (EditText) bindings[5];
        this.input2.setTag(null);
        this.infoButton = (TextView) bindings[6];
        this.infoButton.setTag(null);
        this.helpImage = (ImageView) bindings[7];
        this.helpImage.setTag(null);
        this.pointText = (TextView) bindings[8];
        this.pointText.setTag(null);
        this.deductionNote = (TextView) bindings[9];
        this.deductionNote.setTag(null);
        this.cancelButton = (TextView) bindings[10];
        this.cancelButton.setTag(null);
        this.buyButton = (TextView) bindings[11];
        this.buyButton.setTag(null);
        setRootTag(root);
        // Source ids 1 to 4 are the cases in onItemClick: info, help image, cancel and buy.
        infoClick = new ClickListenerAdapter(this, 1);
        helpClick = new ClickListenerAdapter(this, 2);
        cancelClick = new ClickListenerAdapter(this, 3);
        buyClick = new ClickListenerAdapter(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 14 alone. dirty() tests it for every slot, so one pass refreshes all views and
            // also attaches the listeners.
            mDirtyFlags = 0x4000L;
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
    public void setViewModel(BuyDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        // 5 is the id setVariable matches for the view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((BuyDialogViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any of the thirteen slots may fire, and only a value change counts; slot 12 (canBuy)
        // sets 1L << 12 = 0x1000.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 12) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    // Registers the LiveData in the slot and returns its value.
    private <T> T read(int slot, LiveData<T> liveData) {
        // Registration comes first so the slot observes the current source. A null LiveData
        // unregisters the slot, and the value read is null.
        updateLiveDataRegistration(slot, liveData);
        return liveData != null ? liveData.getValue() : null;
    }

    // A field is re-read only when its own bit, the view model bit or the full rebind bit is set.
    private static boolean dirty(long dirtyFlags, int slot) {
        // For slot 3 the mask is 0x8 | 0x6000 = 0x6008, so a border change, a new model or a full
        // rebind all pass.
        return (dirtyFlags & ((1L << slot) | 0x6000L)) != 0;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so changes made during this pass set new bits for
            // the next one.
            mDirtyFlags = 0;
        }
        BuyDialogViewModel vm = mViewModel;
        // Without a model every read below gets null, which clears the texts and registrations
        // instead of skipping them.
        boolean hasVm = vm != null;
        if (dirty(dirtyFlags, 0)) {
            // headerText is the header_text view passed to the superclass.
            TextViewBindingAdapter.setText(headerText, read(0, hasVm ? vm.getRequiredHint() : null));
        }
        if (dirty(dirtyFlags, 1)) {
            TextViewBindingAdapter.setText(input1Title, read(1, hasVm ? vm.getInput1Title() : null));
        }
        if (dirty(dirtyFlags, 2)) {
            TextViewBindingAdapter.setText(input1, read(2, hasVm ? vm.getInput1Text() : null));
        }
        if (dirty(dirtyFlags, 3)) {
            BindingAdaptersKt.setBackgroundRes(input1, read(3, hasVm ? vm.getInput1BorderRes() : null));
        }
        if (dirty(dirtyFlags, 4)) {
            // Only an exact false hides the second input, as in the view model's own checks.
            Boolean input2Visible = read(4, hasVm ? vm.getInput2Visible() : null);
            // So with no model, or no value yet, the second input stays visible.
            input2Layout.setVisibility(Boolean.FALSE.equals(input2Visible) ? View.GONE : View.VISIBLE);
        }
        if (dirty(dirtyFlags, 5)) {
            TextViewBindingAdapter.setText(input2Title, read(5, hasVm ? vm.getInput2Title() : null));
        }
        if (dirty(dirtyFlags, 6)) {
            TextViewBindingAdapter.setText(input2, read(6, hasVm ? vm.getInput2Text() : null));
        }
        if (dirty(dirtyFlags, 7)) {
            BindingAdaptersKt.setBackgroundRes(input2, read(7, hasVm ? vm.getInput2BorderRes() : null));
        }
        if (dirty(dirtyFlags, 8)) {
            BindingAdaptersKt.setImageRes(helpImage, read(8, hasVm ? vm.getHelpImageRes() : null));
        }
        if (dirty(dirtyFlags, 9)) {
            // safeUnbox turns null into false, so the help image stays hidden without a model or
            // value.
            boolean dialogVisible = ViewDataBinding.safeUnbox(read(9, hasVm ? vm.getDialogVisible() : null));
            helpImage.setVisibility(dialogVisible ? View.VISIBLE : View.GONE);
        }
        if (dirty(dirtyFlags, 10)) {
            TextViewBindingAdapter.setText(pointText, read(10, hasVm ? vm.getPointText() : null));
        }
        if (dirty(dirtyFlags, 11)) {
            TextViewBindingAdapter.setText(deductionNote, read(11, hasVm ? vm.getDeductionNote() : null));
        }
        if (dirty(dirtyFlags, 12)) {
            // Null also unboxes to false here, so the button gets gradient_selector3 until canBuy
            // holds true.
            boolean canBuy = ViewDataBinding.safeUnbox(read(12, hasVm ? vm.canBuy() : null));
            buyButton.setBackground(getDrawableFromResource(buyButton,
                    canBuy ? R.drawable.gradient_selector2 : R.drawable.gradient_selector3));
        }
        // Tested alone: setViewModel's 0x2000 never reaches this block, so only invalidateAll
        // attaches these listeners.
        if ((dirtyFlags & 0x4000L) != 0) {
            // The handlers read mViewModel when the event comes, so they are set once.
            TextViewBindingAdapter.setTextWatcher(input1, null, (s, start, before, count) -> {
                if (mViewModel != null) {
                    mViewModel.onInput1TextChanged(s, start, before, count);
                }
            }, null, null);
            TextViewBindingAdapter.setTextWatcher(input2, null, (s, start, before, count) -> {
                if (mViewModel != null) {
                    mViewModel.onInput2TextChanged(s, start, before, count);
                }
            }, null, null);
            // With no model this returns false, leaving the editor action to its default handling.
            input1.setOnEditorActionListener((view, actionId, event) ->
                    mViewModel != null && mViewModel.onInput1Action(view, actionId, event));
            input2.setOnEditorActionListener((view, actionId, event) ->
                    mViewModel != null && mViewModel.onInput2Action(view, actionId, event));
            infoButton.setOnClickListener(infoClick);
            helpImage.setOnClickListener(helpClick);
            cancelButton.setOnClickListener(cancelClick);
            buyButton.setOnClickListener(buyClick);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Read once at click time; a click before setViewModel, or after the model is set to null,
        // is ignored.
        BuyDialogViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // An id outside 1 to 4 matches no case and does nothing.
        switch (sourceId) {
            case 1:
                viewModel.showInfoDialog();
                break;
            case 2:
                // The help image shows only while getDialogVisible holds true, and its click calls
                // hideDialog.
                viewModel.hideDialog();
                break;
            case 3:
                viewModel.dismiss();
                break;
            case 4:
                viewModel.onBuyClicked();
                break;
        }
    }
}
