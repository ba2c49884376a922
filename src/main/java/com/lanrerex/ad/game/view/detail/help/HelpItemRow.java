/*
 * A list cell for one help item, created with the Help cell type. It inflates a
 * HelpItemViewBinding for each view, and on bind it sets the item and the CellEvents presenter on
 * that binding.
 */
package com.lanrerex.ad.game.view.detail.help;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.binding.HelpItemViewBinding;
import com.lanrerex.ad.game.data.vo.HelpItemVo;
import com.lanrerex.ad.game.ui.cell.CellEvents;
import com.lanrerex.ad.game.ui.cell.CellItem;
import com.lanrerex.ad.game.ui.cell.CellType;

import kotlin.jvm.internal.Intrinsics;

public final class HelpItemRow extends CellItem {
    private final HelpItemVo helpItem;

    @Override
    public ViewDataBinding createBinding(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToParent is false so that the caller can attach the returned view itself.
        HelpItemViewBinding binding = HelpItemViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "HelpItemViewBinding.infl…flater, viewGroup, false)");
        return binding;
    }

    @Override
    public void bind(ViewDataBinding vdb, CellEvents event) {
        Intrinsics.checkNotNullParameter(vdb, "vdb");
        Intrinsics.checkNotNullParameter(event, "event");
        // A binding of any other type is skipped without error, leaving that view's content
        // unchanged.
        HelpItemViewBinding binding = vdb instanceof HelpItemViewBinding ? (HelpItemViewBinding)vdb : null;
        if(binding != null) {
            binding.setItem(this.helpItem);
            binding.setPresenter(event);
        }
    }

    public HelpItemRow(HelpItemVo vo) {
        // The id is left to its default value.
        super(CellType.Help, null, 2, null);
        // The check runs after super, which does not read vo, so a null vo is caught here.
        Intrinsics.checkNotNullParameter(vo, "vo");
        this.helpItem = vo;
    }
}
