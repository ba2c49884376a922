package com.lanrerex.ad.game.ui.cell;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class CellItem {
    private CellType cellType;
    private String key;

    public final CellType getCellType() {
        return this.cellType;
    }

    public final String getKey() {
        return this.key;
    }

    /**
     * The binding passed in may be of another type; implementations check it and skip binding on a
     * mismatch.
     */
    public abstract void bind(ViewDataBinding vdb, CellEvents cellEvents);

    /**
     * Called once per view type, on the first item of that type in the list.
     */
    public abstract ViewDataBinding createBinding(ViewGroup viewGroup);

    public CellItem(CellType cellType, String key) {
        this.cellType = cellType;
        this.key = key;
    }

    // Kotlin's default-argument form, as subclasses call it: mask bit 2 leaves the key at "".
    public CellItem(CellType cellType, String key, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(cellType, (mask & 2) != 0 ? "" : key);
    }

    // Cells never compare equal, not even to themselves.
    @Override
    public boolean equals(Object o) {
        return false;
    }
}
