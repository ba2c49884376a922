/*
 * Holds the help screen state. loadItems parses the help-menu JSON from AppServices' app config
 * into helpItems, and activeItems is built from helpItems through LiveDataKt.map with
 * HelpItemFilter. onClose sends on the throttled closeEvent, which HelpFragment observes to
 * navigate up. The CellEvents object is shared with the fragment's list adapter.
 */
package com.lanrerex.ad.game.view.detail.help;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanrerex.ad.game.event.ThrottledEventSource;
import com.lanrerex.ad.game.extensions.LiveDataKt;
import com.lanrerex.ad.game.data.vo.HelpItemVo;
import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.ui.cell.CellEvents;
import com.lanrerex.ad.game.ui.cell.CellItem;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HelpViewModel extends ViewModel {
    private final CellEvents events = new CellEvents();

    /**
     * Raw parsed items, before the state filter is applied.
     */
    private final MutableLiveData<List<HelpItemVo>> helpItems = new MutableLiveData<>();

    private final ThrottledEventSource<Boolean> closeEvent = new ThrottledEventSource<>(true);
    private final MutableLiveData<List<CellItem>> activeItems;

    public final CellEvents getEvents() {
        return this.events;
    }

    public final ThrottledEventSource<Boolean> getCloseEvent() {
        return this.closeEvent;
    }

    public HelpViewModel() {
        MutableLiveData<List<CellItem>> items = LiveDataKt.map(this.helpItems, HelpItemFilter.INSTANCE);
        this.activeItems = items;
    }

    public final void loadItems() {
        Type listType = (new HelpItemListType()).getType();
        Object items = (new Gson()).fromJson(AppServices.INSTANCE.getAppConfig().getHelpMenuJson(), listType);
        // If Gson yields null, this check throws, so helpItems is never set to null.
        Intrinsics.checkNotNullExpressionValue(items, "Gson().fromJson(Repo.app\u2026enterMenuJson, turnsType)");
        List list = (List)items;
        // setValue must be called on the main thread; HelpFragment posts this call through a
        // main-thread Handler.
        this.helpItems.setValue(list);
    }

    public final MutableLiveData<List<CellItem>> getItems() {
        return this.activeItems;
    }

    public final void onClose() {
        this.closeEvent.send(Boolean.valueOf(true));
    }
}
