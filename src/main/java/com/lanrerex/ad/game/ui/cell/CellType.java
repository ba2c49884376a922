/*
 * Lists the kinds of cell, and each kind's ordinal doubles as its RecyclerView view type.
 */
package com.lanrerex.ad.game.ui.cell;

public enum CellType {
    Null,
    HomeHeader,
    HomeSectionTitle,
    HomeGameMission,
    HomeSimpleMission,
    HomeInvitation,
    HomeHelp,
    Margin,
    PointHistory,
    Game,
    GameItems,
    Help,
    DebugItem;

    private CellType() {
    }
}
