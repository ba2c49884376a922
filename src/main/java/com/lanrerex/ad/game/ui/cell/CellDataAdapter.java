/*
 * Shows a list of CellItem objects in a RecyclerView, where each item both inflates and fills its
 * own data-binding layout. View types are CellType ordinals. To inflate a holder for a type, the
 * adapter borrows the first item in the current list that has that type. Every bind passes the
 * shared CellEvents, so cells can post clicks back to one place.
 */
package com.lanrerex.ad.game.ui.cell;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.log.LogTag;

public final class CellDataAdapter extends ListAdapter<CellItem, RecyclerView.ViewHolder> {
    private final CellEvents event;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        CellItem cellItem = findCellItem(viewType);
        // If no current item has this type or the item gives no binding, the error is logged and
        // an empty Null cell is inflated in its place, so RecyclerView still gets a valid holder.
        if (cellItem == null || (binding = cellItem.createBinding(parent)) == null) {
            AnalyticsLogger.logError(LogTag.TagLogic, "1", "CellDataAdapter onCreateViewHolder error");
            return new CellViewHolder<>(new NullCellItem().createBinding(parent));
        }
        return new CellViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        ViewDataBinding binding;
        if (!(holder instanceof CellViewHolder)) {
            holder = null;
        }
        // Holders of any other class are set to null here and left unbound.
        CellViewHolder cellHolder = (CellViewHolder) holder;
        if (cellHolder != null) {
            getItem(index).bind(cellHolder.getBinding(), event);
            binding = cellHolder.getBinding();
            // Applies the new values at once rather than on the next frame, so the row is measured
            // with its real data.
            binding.executePendingBindings();
        }
    }

    // First item with the given view type; it creates the binding for that type.
    private CellItem findCellItem(int viewType) {
        // The scan is linear over the current list and returns null when the list is empty or has
        // no item of the requested type.
        int itemCount = getItemCount();
        int index = 0;
        if (itemCount > 0) {
            do {
                if (getItemViewType(index) == viewType) {
                    return getItem(index);
                }
                if (index != itemCount - 1) {
                    index++;
                    continue;
                }
                return null;
            }
            while (true);
        }
        return null;
    }

    @Override
    public int getItemViewType(int index) {
        // For example, a MarginCellItem reports Margin, whose ordinal is 7, so reordering CellType
        // changes every view-type number.
        return getItem(index).getCellType().ordinal();
    }

    public CellDataAdapter(CellEvents event) {
        super(new CellItemDiffCallback());
        this.event = event;
    }
}
