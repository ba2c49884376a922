/*
 * Home list cell for the help section. createBinding inflates the help layout, and bind hands that
 * binding the view model given at construction.
 */
package com.lanrerex.ad.game.view.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.binding.HomeCellHelpBinding;
import com.lanrerex.ad.game.ui.cell.CellEvents;
import com.lanrerex.ad.game.ui.cell.CellItem;
import com.lanrerex.ad.game.ui.cell.CellType;

import kotlin.jvm.internal.Intrinsics;

public final class HelpCell extends CellItem {

    private final HomeViewModel viewModel;

    public HelpCell(final HomeViewModel vm) {
        super(CellType.HomeHelp, null, 2, null);
        // Throws if vm is null, so every HelpCell holds a real view model for bind to set.
        Intrinsics.checkParameterIsNotNull(vm, "vm");
        viewModel = vm;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        // The parent supplies layout parameters, but attachToRoot is false, so the list that owns
        // the parent decides when the view is attached.
        final HomeCellHelpBinding binding = HomeCellHelpBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull((Object)binding, "HomeCellHelpBinding.infl\u2026flater, viewGroup, false)");
        return binding;
    }

    @Override
    public void bind(ViewDataBinding vdb, CellEvents event) {
        Intrinsics.checkParameterIsNotNull(vdb, "vdb");
        Intrinsics.checkParameterIsNotNull(event, "event");
        // A binding of any other type becomes null here and is left untouched, so a mismatched
        // holder is skipped instead of failing a cast.
        final HomeCellHelpBinding binding = (HomeCellHelpBinding) (!(vdb instanceof HomeCellHelpBinding) ? null : vdb);
        if (binding != null) {
            // Only the view model is set; the event argument is checked but not used by this cell.
            binding.setViewModel(viewModel);
        }
    }
}
