/*
 * Holds the state of the game list screen: a country id that, once set, drives both the list of
 * game cells and the points title. Each new id from setCountryId makes both switchMaps drop their
 * previous LiveData and subscribe afresh to the game and user buffers. Nothing is shown until the
 * first id arrives. Close clicks go out through a throttled event source.
 */
package com.lanrerex.ad.game.view.detail.gamelist;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.lanrerex.ad.game.event.ThrottledEventSource;
import com.lanrerex.ad.game.data.vo.GameVo;
import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.cache.RxBufferKt;
import com.lanrerex.ad.game.ui.cell.CellEvents;
import com.lanrerex.ad.game.ui.cell.CellItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class GameListViewModel extends ViewModel {
  private final CellEvents event = new CellEvents();

  private final MutableLiveData<String> countryId = new MutableLiveData<String>();

  private final LiveData<List<CellItem>> items =
      Transformations.switchMap(countryId, new Function<String, LiveData<List<CellItem>>>() {
        @Override
        public final LiveData<List<CellItem>> apply(String it) {

          final LiveData<List<GameVo>> games = RxBufferKt.toLiveData(
              BufferRegistry.getGameBuffer().observeList());

          LiveData<List<CellItem>> result = Transformations.map(games, new Function<List<GameVo>, List<CellItem>>() {
            @Override
            public final List<CellItem> apply(List<GameVo> it) {
              // Every game in the buffer becomes one GameItem, in buffer order; an empty buffer
              // gives an empty list.
              List<CellItem> items = new ArrayList<CellItem>();
              for (GameVo game : it) {
                items.add(new GameItem(game));
              }

              return items;
            }
          });

          return result;
        }
      });

  private final ThrottledEventSource<Boolean> closeClick =
      new ThrottledEventSource<Boolean>(true);

  private final LiveData<String> title =
      Transformations.switchMap(countryId, new Function<String, LiveData<String>>() {
        @Override
        public final LiveData<String> apply(String it) {

          // Points are shown as grouped digits, or "_" when they are zero or below.
          io.reactivex.Observable<String> rx = BufferRegistry.getUserBuffer()
              .observeById("")
              .map(UserPointsFormatter.INSTANCE);

          return RxBufferKt.toLiveData(rx);
        }
      });

  public static void setCountryId$default(GameListViewModel gameListViewModel, String countryId, boolean force, int mask, Object marker) {
    // Bit 2 set means force was omitted, so it falls back to false; the last argument is not read.
    if ((mask & 2) != 0) {
      force = false;
    }
    gameListViewModel.setCountryId(countryId, force);
  }

  public final void setCountryId(String param, boolean force) {
    // Without force, setting the id already held is ignored; with force, the same id is set again
    // and both switchMaps rebuild their sources.
    if (force == true
        || !Intrinsics.areEqual((Object) param, (Object) countryId.getValue())) {
      countryId.setValue(param);
    }
  }

  public final CellEvents getEvent() {
    return event;
  }

  public final LiveData<List<CellItem>> getGames() {
    return items;
  }

  public final ThrottledEventSource<Boolean> getCloseClick() {
    return closeClick;
  }

  public final LiveData<String> getTitle() {
    return title;
  }

  public final void onCloseClick() {
    closeClick.send(true);
  }
}
