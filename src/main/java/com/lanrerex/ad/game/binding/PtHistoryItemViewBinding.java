/*
 * Abstract data-binding base for one point history row. It inflates R.layout.pt_history_item_view
 * and holds the row's PtHistoryVo and CellEvents for the concrete binding to read. Callers get the
 * binding through the static inflate methods, and setItem and setPresenter are left to the
 * subclass.
 */
package com.lanrerex.ad.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.data.vo.PtHistoryVo;
import com.lanrerex.ad.game.ui.cell.CellEvents;

/**
 * Base binding for pt_history_item_view; PtHistoryItemBindingImpl binds it.
 */
public abstract class PtHistoryItemViewBinding extends ViewDataBinding {
    protected PtHistoryVo item;
    protected CellEvents listener;

    protected PtHistoryItemViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static PtHistoryItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent supplies the DataBindingComponent set app-wide, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PtHistoryItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<PtHistoryItemViewBinding>inflateInternal(inflater, R.layout.pt_history_item_view, root, attachToRoot, component);
    }

    public abstract void setItem(PtHistoryVo item);

    public abstract void setPresenter(CellEvents presenter);
}
