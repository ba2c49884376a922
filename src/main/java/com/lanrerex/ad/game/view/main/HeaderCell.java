/*
 * Header cell at the top of the home list. It inflates its own binding. On each bind it gives the
 * layout the HomeViewModel, and the CellEvents object passed to bind becomes the binding's item.
 * Unlike the mission cell it holds no index, so the caller of bind supplies what the header shows
 * each time.
 */
package com.lanrerex.ad.game.view.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.binding.HomeCellHeaderBinding;
import com.lanrerex.ad.game.ui.cell.CellEvents;
import com.lanrerex.ad.game.ui.cell.CellItem;
import com.lanrerex.ad.game.ui.cell.CellType;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderCell extends CellItem {
    private final HomeViewModel viewModel;

    public HeaderCell(HomeViewModel vm) {
        super(CellType.HomeHeader, null, 2, null);
        Intrinsics.checkParameterIsNotNull(vm, "vm");
        this.viewModel = vm;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        // Not attached to viewGroup, because the list adds the row view itself.
        HomeCellHeaderBinding binding =
                HomeCellHeaderBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "HomeCellHeaderBinding.in…flater, viewGroup, false)");
        return binding;
    }

    @Override
    public void bind(ViewDataBinding vdb, CellEvents event) {
        Intrinsics.checkParameterIsNotNull(vdb, "vdb");
        Intrinsics.checkParameterIsNotNull(event, "event");
        HomeCellHeaderBinding homeCellHeaderBinding = null;
        // Any other binding type is turned into null, so bind becomes a no-op rather than failing
        // on the cast.
        if (vdb instanceof HomeCellHeaderBinding == false) {
            vdb = null;
        }

        homeCellHeaderBinding = (HomeCellHeaderBinding) vdb;
        if (homeCellHeaderBinding != null) {
            homeCellHeaderBinding.setViewModel(this.viewModel);
            homeCellHeaderBinding.setItem(event);
        }

    }
}
