/*
 * Home list cell for the invitation section. createBinding inflates the invitation layout, and
 * bind gives that binding both the view model passed in and the cell event object.
 */
package com.lanrerex.ad.game.view.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.binding.HomeCellInvitationBinding;
import com.lanrerex.ad.game.ui.cell.CellEvents;
import com.lanrerex.ad.game.ui.cell.CellItem;
import com.lanrerex.ad.game.ui.cell.CellType;

import kotlin.jvm.internal.Intrinsics;

public final class InvitationCell extends CellItem {

    private final HomeViewModel viewModel;

    public InvitationCell(final HomeViewModel vm) {
        super(CellType.HomeInvitation, null, 2, null);
        // Throws if vm is null, so bind always has a view model to set.
        Intrinsics.checkParameterIsNotNull(vm, "vm");
        viewModel = vm;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        // The parent supplies layout parameters, but attachToRoot is false, leaving attachment to
        // the list that owns the parent.
        final HomeCellInvitationBinding binding = HomeCellInvitationBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull((Object)binding, "HomeCellInvitationBindin\u2026flater, viewGroup, false)");
        return binding;
    }

    @Override
    public void bind(ViewDataBinding vdb, CellEvents event) {
        Intrinsics.checkParameterIsNotNull(vdb, "vdb");
        Intrinsics.checkParameterIsNotNull(event, "event");
        // A binding of another type becomes null and is skipped, so a mismatched holder is left
        // untouched instead of failing a cast.
        final HomeCellInvitationBinding binding = (HomeCellInvitationBinding) (!(vdb instanceof HomeCellInvitationBinding) ? null : vdb);
        if (binding != null) {
            binding.setViewModel(viewModel);
            // Unlike HelpCell, this cell also passes the event object, as the listener.
            binding.setListener(event);
        }
    }
}
