/*
 * A list cell for one point-history entry, created with the PointHistory cell type and the entry's
 * id. It inflates a PtHistoryItemViewBinding for each view, and on bind it puts the entry and the
 * CellEvents presenter into that binding.
 */
package com.lanrerex.ad.game.view.detail.pthistory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.binding.PtHistoryItemViewBinding;
import com.lanrerex.ad.game.data.vo.PtHistoryVo;
import com.lanrerex.ad.game.ui.cell.CellEvents;
import com.lanrerex.ad.game.ui.cell.CellItem;
import com.lanrerex.ad.game.ui.cell.CellType;

import kotlin.jvm.internal.Intrinsics;

public final class PtHistoryRow extends CellItem {
    private final PtHistoryVo item;

    @Override
    public ViewDataBinding createBinding(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToParent is false so that the caller can attach the returned view itself.
        PtHistoryItemViewBinding binding = PtHistoryItemViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "PtHistoryItemViewBinding…flater, viewGroup, false)");
        return binding;
    }

    @Override
    public void bind(ViewDataBinding vdb, CellEvents event) {
        Intrinsics.checkNotNullParameter(vdb, "vdb");
        Intrinsics.checkNotNullParameter(event, "event");
        // A binding of any other type is skipped without error, leaving that view's content
        // unchanged.
        PtHistoryItemViewBinding binding = vdb instanceof PtHistoryItemViewBinding ? (PtHistoryItemViewBinding)vdb : null;
        if(binding != null) {
            binding.setItem(this.item);
            binding.setPresenter(event);
        }
    }

    public PtHistoryRow(PtHistoryVo vo) {
        // vo.getId() runs inside the super call, so a null vo fails there with a
        // NullPointerException before the parameter check below runs.
        super(CellType.PointHistory, vo.getId());
        Intrinsics.checkNotNullParameter(vo, "vo");
        this.item = vo;
    }

}
