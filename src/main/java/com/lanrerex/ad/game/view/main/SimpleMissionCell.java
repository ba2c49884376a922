/*
 * Home list cell for simple missions. It stores the view model and a start position, inflates the
 * simple-mission layout, and sets both values on the binding.
 */
package com.lanrerex.ad.game.view.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.binding.HomeCellSimpleMissionBinding;
import com.lanrerex.ad.game.ui.cell.CellEvents;
import com.lanrerex.ad.game.ui.cell.CellItem;
import com.lanrerex.ad.game.ui.cell.CellType;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleMissionCell extends CellItem {

    private final HomeViewModel viewModel;
    /**
     * Start index into the model's simpleMissions list. HomeViewModel's builder passes even values
     * such as 0, 2 and 4, and isExtendMissionList and isMissionLoading return false for an index
     * past the end.
     */
    private final int position;

    public SimpleMissionCell(final HomeViewModel vm, final int position) {
        super(CellType.HomeSimpleMission, null, 2, null);
        Intrinsics.checkParameterIsNotNull(vm, "vm");
        this.viewModel = vm;
        this.position = position;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        // attachToRoot is false, so the parent only supplies layout parameters.
        final HomeCellSimpleMissionBinding binding = HomeCellSimpleMissionBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull((Object)binding, "HomeCellSimpleMissionBin\u2026flater, viewGroup, false)");
        return binding;
    }

    @Override
    public void bind(ViewDataBinding vdb, CellEvents event) {
        Intrinsics.checkParameterIsNotNull(vdb, "vdb");
        Intrinsics.checkParameterIsNotNull(event, "event");
        // A binding of another type becomes null and is skipped instead of failing a cast.
        final HomeCellSimpleMissionBinding binding = (HomeCellSimpleMissionBinding) (!(vdb instanceof HomeCellSimpleMissionBinding) ? null : vdb);
        if (binding != null) {
            // Only the model and the position are set; the event object is checked but not passed
            // on.
            binding.setViewModel(viewModel);
            binding.setPosition(position);
        }
    }
}
