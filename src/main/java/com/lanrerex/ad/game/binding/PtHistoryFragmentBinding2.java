/*
 * Data binding for the point history screen. It copies seven LiveData values from a
 * PointHistoryViewModel into the views and routes four button clicks back to it. Setters and
 * LiveData callbacks only set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose bits are
 * set. Changing the view model marks every slot, so each LiveData is read again and registered
 * against the new instance.
 */
package com.lanrerex.ad.game.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.data.vo.PtHistoryVo;
import com.lanrerex.ad.game.view.detail.pthistory.PointHistoryListKt;
import com.lanrerex.ad.game.view.detail.pthistory.PointHistoryViewModel;
import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;

import java.util.List;

/**
 * Binds pt_history_fragment: back, year and month buttons, the history list, and the loading,
 * empty and error states of the view model. LiveData slot n sets dirty bit 1 << n; 0x80 is the
 * view model and 0x100 a full rebind.
 */
public class PtHistoryFragmentBinding2 extends PtHistoryFragmentBinding implements ClickListenerAdapter.ClickHandler {

    private final ImageButton backButton;
    private final TextView yearText;
    private final TextView monthText;
    private final ProgressBar progress;
    private final TextView emptyText;
    private final LinearLayout errorLayout;
    private final TextView errorText;
    private final TextView retryButton;
    private final View.OnClickListener backClick;
    private final View.OnClickListener yearClick;
    private final View.OnClickListener monthClick;
    private final View.OnClickListener retryClick;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with the full rebind bit
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public PtHistoryFragmentBinding2(DataBindingComponent bindingComponent, View root) {
        // Ten tagged views are mapped: the root and the nine children read from the array below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private PtHistoryFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven LiveData slots: 0 year, 1 month, 2 history, 3 loading, 4 empty, 5 error state,
        // 6 error message.
        super(bindingComponent, root, 7, (RecyclerView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.backButton = (ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.yearText = (TextView) bindings[2];
        this.yearText.setTag(null);
        this.monthText = (TextView) bindings[3];
        this.monthText.setTag(null);
        this.list.setTag(null);
        this.progress = (ProgressBar) bindings[5];
        this.progress.setTag(null);
        this.emptyText = (TextView) bindings[6];
        this.emptyText.setTag(null);
        this.errorLayout = (LinearLayout) bindings[7];
        this.errorLayout.setTag(null);
        this.errorText = (TextView) bindings[8];
        this.errorText.setTag(null);
        this.retryButton = (TextView) bindings[9];
        this.retryButton.setTag(null);
        setRootTag(root);
        // Source ids 1 to 4 here must match the cases in onItemClick.
        backClick = new ClickListenerAdapter(this, 1);
        yearClick = new ClickListenerAdapter(this, 2);
        monthClick = new ClickListenerAdapter(this, 3);
        retryClick = new ClickListenerAdapter(this, 4);
        // Ensures the first executeBindings fills every view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: the full rebind bit alone already makes dirty() true for
            // every slot.
            mDirtyFlags = 0x100L;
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
    public void setViewModel(PointHistoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // 5 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((PointHistoryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (fieldId 0) of slots 0 to 6 set a bit; returning true lets the
        // base class schedule a rebind.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 6) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    // Registers the LiveData in the slot and returns its value.
    private <T> T read(int slot, LiveData<T> liveData) {
        updateLiveDataRegistration(slot, liveData);
        // For a null LiveData the slot's registration is dropped and null is returned.
        return liveData != null ? liveData.getValue() : null;
    }

    // A field is re-read only when its own bit, the view model bit or the full rebind bit is set.
    private static boolean dirty(long dirtyFlags, int slot) {
        // Example: after the loading value changes, dirtyFlags is 0x8; slot 3 tests 0x8 | 0x180 =
        // 0x188 and refreshes, while slot 0 tests 0x181 and is skipped.
        return (dirtyFlags & ((1L << slot) | 0x180L)) != 0;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change arriving mid-binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PointHistoryViewModel viewModel = mViewModel;
        // Without a view model every slot reads null, clearing the texts and hiding the progress,
        // empty and error views.
        boolean hasViewModel = viewModel != null;
        if (dirty(dirtyFlags, 0)) {
            TextViewBindingAdapter.setText(yearText, read(0, hasViewModel ? viewModel.getYear() : null));
        }
        if (dirty(dirtyFlags, 1)) {
            TextViewBindingAdapter.setText(monthText, read(1, hasViewModel ? viewModel.getMonth() : null));
        }
        if (dirty(dirtyFlags, 2)) {
            List<PtHistoryVo> history = read(2, hasViewModel ? viewModel.getHistory() : null);
            PointHistoryListKt.bindPointHistory(list, history);
        }
        if (dirty(dirtyFlags, 3)) {
            // safeUnbox turns a null Boolean into false, so the progress bar stays gone until
            // loading has a value.
            boolean loading = ViewDataBinding.safeUnbox(read(3, hasViewModel ? viewModel.getLoading() : null));
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (dirty(dirtyFlags, 4)) {
            boolean empty = ViewDataBinding.safeUnbox(read(4, hasViewModel ? viewModel.getEmpty() : null));
            emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        if (dirty(dirtyFlags, 5)) {
            boolean error = ViewDataBinding.safeUnbox(read(5, hasViewModel ? viewModel.getErrorState() : null));
            errorLayout.setVisibility(error ? View.VISIBLE : View.GONE);
        }
        if (dirty(dirtyFlags, 6)) {
            TextViewBindingAdapter.setText(errorText, read(6, hasViewModel ? viewModel.getErrorMessage() : null));
        }
        // The listeners are fixed objects, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            backButton.setOnClickListener(backClick);
            yearText.setOnClickListener(yearClick);
            monthText.setOnClickListener(monthClick);
            retryButton.setOnClickListener(retryClick);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        PointHistoryViewModel viewModel = mViewModel;
        // Taps that arrive before a view model is set do nothing.
        if (viewModel == null) {
            return;
        }
        // Any id other than the four given in the constructor is ignored.
        switch (sourceId) {
            case 1:
                viewModel.requestBack();
                break;
            case 2:
                viewModel.emitYearSelect();
                break;
            case 3:
                viewModel.emitMonthSelect();
                break;
            case 4:
                viewModel.reload();
                break;
        }
    }
}
