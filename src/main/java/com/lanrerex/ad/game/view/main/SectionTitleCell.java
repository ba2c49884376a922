/*
 * Home list cell that shows a section heading. It keeps the text from its constructor, inflates
 * the section-title layout in createBinding, and in bind sets that text and the cell event object
 * on the binding.
 */
package com.lanrerex.ad.game.view.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.binding.HomeCellSectionTitleBinding;
import com.lanrerex.ad.game.ui.cell.CellEvents;
import com.lanrerex.ad.game.ui.cell.CellItem;
import com.lanrerex.ad.game.ui.cell.CellType;

import kotlin.jvm.internal.Intrinsics;

public final class SectionTitleCell extends CellItem {

    /**
     * Set once at construction; HomeViewModel's builder passes fixed headings such as "Game
     * mission".
     */
    private final String text;

    public SectionTitleCell(final String text) {
        super(CellType.HomeSectionTitle, null, 2, null);
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.text = text;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        // attachToRoot is false, so the parent only supplies layout parameters.
        final HomeCellSectionTitleBinding binding = HomeCellSectionTitleBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull((Object)binding, "HomeCellSectionTitleBind\u2026flater, viewGroup, false)");
        return binding;
    }

    @Override
    public void bind(ViewDataBinding vdb, CellEvents event) {
        Intrinsics.checkParameterIsNotNull(vdb, "vdb");
        Intrinsics.checkParameterIsNotNull(event, "event");
        // A binding of another type becomes null and nothing is set on it.
        final HomeCellSectionTitleBinding binding = (HomeCellSectionTitleBinding) (!(vdb instanceof HomeCellSectionTitleBinding) ? null : vdb);
        if (binding != null) {
            binding.setSectionTitle(text);
            // The event object goes in as the model here, where InvitationCell sets it as the
            // listener.
            binding.setModel(event);
        }
    }
}
