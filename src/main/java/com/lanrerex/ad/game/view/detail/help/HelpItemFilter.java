/*
 * Maps a possibly null list of help items to a new list with one HelpItemRow per item whose
 * getState() is true, in input order; a null list gives an empty list.
 */
package com.lanrerex.ad.game.view.detail.help;

import com.lanrerex.ad.game.data.vo.HelpItemVo;
import com.lanrerex.ad.game.ui.cell.CellItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Turns the help items that are switched on into list rows.
final class HelpItemFilter extends Lambda<List<CellItem>> implements Function1<List<? extends HelpItemVo>, List<CellItem>> {
    public static final HelpItemFilter INSTANCE = new HelpItemFilter();

    HelpItemFilter() {
        super(1);
    }

    @Override
    public final List<CellItem> invoke(List<? extends HelpItemVo> list) {
        List<CellItem> rows = new ArrayList<>();
        // Example: items a (on), b (off) and c (on) give two rows, for a and c.
        if(list != null) {
            for(HelpItemVo vo : list) {
                if(vo.getState())
                    rows.add(new HelpItemRow(vo));
            }
        }
        return rows;
    }
}
