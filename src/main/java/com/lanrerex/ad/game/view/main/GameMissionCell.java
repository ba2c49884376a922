/*
 * List cell for one game mission row on the home screen. createBinding inflates the row's own
 * data-binding layout. bind then gives that binding the shared HomeViewModel and this cell's
 * index, so the layout reads mission data from the view model by index. bind expects a binding
 * made by createBinding for the same cell type.
 */
package com.lanrerex.ad.game.view.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.binding.HomeCellGameMissionBinding;
import com.lanrerex.ad.game.ui.cell.CellEvents;
import com.lanrerex.ad.game.ui.cell.CellItem;
import com.lanrerex.ad.game.ui.cell.CellType;

import kotlin.jvm.internal.Intrinsics;

public final class GameMissionCell extends CellItem {
    private final HomeViewModel viewModel;
    /**
     * Index passed straight to the layout; it is not checked against any range here.
     */
    private final int position;

    public GameMissionCell(HomeViewModel vm, int position) {
        super(CellType.HomeGameMission, null, 2, null);
        Intrinsics.checkParameterIsNotNull(vm, "vm");
        this.viewModel = vm;
        this.position = position;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        // attachToRoot is false because RecyclerView adds item views to the list itself.
        HomeCellGameMissionBinding binding =
                HomeCellGameMissionBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "HomeCellGameMissionBindi…flater, viewGroup, false)");
        return binding;
    }

    @Override
    public void bind(ViewDataBinding vdb, CellEvents event) {
        Intrinsics.checkParameterIsNotNull(vdb, "vdb");
        Intrinsics.checkParameterIsNotNull(event, "event");
        HomeCellGameMissionBinding homeCellGameMissionBinding = null;
        // A binding of another type becomes null, so bind does nothing instead of throwing a
        // ClassCastException on the cast below.
        if (vdb instanceof HomeCellGameMissionBinding == false) {
            vdb = null;
        }
        homeCellGameMissionBinding = (HomeCellGameMissionBinding) vdb;
        if (homeCellGameMissionBinding != null) {
            homeCellGameMissionBinding.setViewModel(this.viewModel);
            homeCellGameMissionBinding.setPosition(this.position);
        }
    }
}
