/*
 * Backs the goods list screen for one game. setGameId feeds an id, the id is resolved against the
 * game buffer, and the resulting game feeds the name, the notices and the flags. Together with the
 * selected country, the game also drives the goods list. Games with a currency name list their own
 * enabled goods, while games without one list enabled gift cards for the chosen country. Points
 * and country come from lazily built LiveData, and buy, close and change-country clicks leave
 * through throttled event sources.
 */
package com.lanrerex.ad.game.view.detail.gamelist;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.lanrerex.ad.game.event.ThrottledEventSource;
import com.lanrerex.ad.game.extensions.LiveDataKt;
import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.util.HtmlKt;
import com.lanrerex.ad.game.data.vo.CountryVo;
import com.lanrerex.ad.game.data.vo.GameVo;
import com.lanrerex.ad.game.data.vo.GoodsGameVo;
import com.lanrerex.ad.game.data.vo.GoodsGiftCardVo;
import com.lanrerex.ad.game.data.vo.GoodsVo;
import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.cache.RxBufferKt;
import com.lanrerex.ad.game.ui.cell.CellEvents;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * gameId drives game, and game plus country drive everything shown. Field order matters: each
 * map reads fields declared above it, and countryLazy must stay above giftCardNotice and
 * goodsList, which call getCountry() while the object is still being built.
 */
public final class GoodsListViewModel extends ViewModel {
  private final CellEvents event = new CellEvents();
  /**
   * Holds the last id passed to setGameId and starts with no value.
   */
  private final MutableLiveData<String> gameId = new MutableLiveData<String>();
  /**
   * Nothing is emitted until setGameId runs. An unknown id maps to an all-default GameVo, so
   * the maps below never receive a null game.
   */
  private final LiveData<GameVo> game = Transformations.map(gameId, new Function<String, GameVo>() {
    // Each new id is looked up once in the game buffer; later buffer changes are not seen until
    // the id is set again.
    @Override public final GameVo apply(String it) {
      GameVo game = BufferRegistry.getGameBuffer().findById(it);
      return game == null
          ? new GameVo()
          : game;
    }});

  private final LiveData<String> gameName = Transformations.map(game, new Function<GameVo, String>() {
    @Override public final String apply(GameVo it) {
      return it.getName();
    }});

  private final ThrottledEventSource<Boolean> closeClick =
      new ThrottledEventSource<Boolean>(true);

  /**
   * Built on the first getPoints call; each view model gets its own LiveData because invoke builds
   * a new one every time.
   */
  private final Lazy pointsLazy = LazyKt.lazy(PointsLiveDataProvider.INSTANCE);

  /**
   * Construction already forces this value, so the country subscription starts with the view
   * model, not with the first outside getCountry call.
   */
  private final Lazy countryLazy = LazyKt.lazy(CountryLiveDataProvider.INSTANCE);

  /**
   * True when the game has no currency name, which is also the case where goodsList switches to
   * gift cards.
   */
  private final LiveData<Boolean> hasNoCurrency = Transformations.map(game, new Function<GameVo, Boolean>() {
    @Override public final Boolean apply(GameVo it) {
      return it.getCurrencyName() == null;
    }});

  private final ThrottledEventSource<Boolean> changeCountryClick =
      new ThrottledEventSource<Boolean>(true);

  /**
   * Only the three exact names listed give true. A null name switches on 0, matches no case and
   * gives false. A different name that shares a case's hash fails the equals check.
   */
  private final LiveData<Boolean> popular = Transformations.map(game, new Function<GameVo, Boolean>() {
    @Override public final Boolean apply(GameVo it) {
      boolean popular;
      String name = it.getName();
      // switch on the name's hash, then confirm with equals
      switch (name != null ? name.hashCode() : 0) {
        case -748068712:
          popular = name.equals("PUBG Mobile");
          break;
        case 1246368325:
          popular = name.equals("Call of Duty Mobile");
          break;
        case 1510967146:
          popular = name.equals("Free Fire");
          break;
        default:
          popular = false;
      }
      return popular;
    }});

  /**
   * Each listed game gets a fixed two-line notice; every other name, including null, gives an
   * empty string.
   */
  private final LiveData<String> gameNotice = Transformations.map(game, new Function<GameVo, String>() {
    @Override public final String apply(GameVo it) {
      String notice;
      String name = it.getName();
      switch (name != null ? name.hashCode() : 0) {
        case -748068712:
          notice = name.equals("PUBG Mobile")
              ? "*This service is NOT available for\nJapanese, Korean, Taiwan, Vietnam servers."
              : "";
          break;
        case 1246368325:
          notice = name.equals("Call of Duty Mobile")
              ? "*This service is ONLY applicable for\nCODM Players in Indonesia."
              : "";
          break;
        case 1510967146:
          notice = name.equals("Free Fire")
              ? "*This service is NOT available for\nBrazil and Vietnam servers."
              : "";
          break;
        default:
          notice = "";
      }
      return notice;
    }});

  /**
   * Computes the same flag as hasNoCurrency, exposed separately through getCurrencyAbsent.
   */
  private final LiveData<Boolean> currencyAbsent = Transformations.map(game, new Function<GameVo, Boolean>() {
    @Override public final Boolean apply(GameVo it) {
      return it.getCurrencyName() == null;
    }});

  /**
   * Countries without a currency name show nothing. Otherwise the country name is put into the
   * sentence and the underlined HTML is turned into styled text, so a country named X gives the
   * underlined phrase "Google X only".
   */
  private final LiveData<CharSequence> giftCardNotice = Transformations.map(getCountry(), new Function<CountryVo, CharSequence>() {
    @Override public final CharSequence apply(CountryVo it) {
      CharSequence notice;
      if (it.getCurrencyName() == null) {
        notice = "";
      } else {
        String format = MessageFormat.format(
            "Gift card will be working in <u>Google {0} only</u>", it.getName());
        notice = HtmlKt.toHtml(format);
      }
      return notice;
    }});

  /**
   * Re-subscribes whenever the merged pair of game and country changes, dropping the previous
   * buffer subscription.
   */
  private final LiveData<List<GoodsVo>> goodsList =
      Transformations.switchMap(LiveDataKt.merge(game, getCountry()), new Function<Pair<GameVo, CountryVo>, LiveData<List<GoodsVo>>>() {
        @Override public final LiveData<List<GoodsVo>> apply(Pair<GameVo, CountryVo> it) {
          final GameVo gameVo = it.component1();
          final CountryVo country = it.component2();

          io.reactivex.Observable<List<GoodsVo>> rx;
          // A game with a currency name lists its own goods: enabled entries whose game id equals
          // the game's id. Otherwise gift cards are listed regardless of the game.
          if ((gameVo != null ? gameVo.getCurrencyName() : null) != null) {
            rx = BufferRegistry.getGoodsGameBuffer().observeList().map(new io.reactivex.functions.Function<List<GoodsGameVo>, List<GoodsVo>>() {
              @Override public final List<GoodsVo> apply(List<GoodsGameVo> it) {
                List result = new ArrayList();
                for (GoodsGameVo goods : it) {
                  if (!(goods.getStateDisabled()) && Intrinsics.areEqual(
                      (Object) goods.getGameId(), (Object) gameVo.getId())) {
                    result.add(goods);
                  }
                }
                return CollectionsKt.toList(result);
              }
            });
          } else {
            rx = BufferRegistry.getGoodsGiftCardBuffer().observeList().map(
                new io.reactivex.functions.Function<List<GoodsGiftCardVo>, List<GoodsVo>>() {
                  @Override public final List<GoodsVo> apply(List<GoodsGiftCardVo> it) {
                    List result = new ArrayList();
                    for (GoodsGiftCardVo vo : it) {
                      if (!(vo.getStateDisabled()) && Intrinsics.areEqual(
                          (Object) vo.getTypeCountryId(), (Object) (country != null ? country.getId() : null))) {
                        result.add(vo);
                      }
                    }
                    return (List<GoodsVo>) CollectionsKt.toList((Iterable) result);
                  }
                });
          }

          return RxBufferKt.toLiveData(rx);
        }});

  /**
   * Mask bit 2 means force was omitted: mask 2 gives setGameId(gameId, false). The last argument
   * is not read.
   */
  public static void setGameId$default(GoodsListViewModel goodsListViewModel, String gameId, boolean force, int mask, Object marker) {
    if ((mask & 2) != 0) {
      force = false;
    }
    goodsListViewModel.setGameId(gameId, force);
  }

  /**
   * Without force, repeating the current id does nothing, so setGameId("a", false) twice emits
   * once; force re-emits the id and every map downstream recomputes.
   */
  public final void setGameId(String param, boolean force) {
    if (force == true
        || !Intrinsics.areEqual((Object) param, (Object) gameId.getValue())) {
      gameId.setValue(param);
    }
  }

  public final CellEvents getEvent() {
    return event;
  }

  /**
   * The first call builds the LiveData; every later call returns that same instance.
   */
  public final LiveData<CountryVo> getCountry() {
    return (LiveData<CountryVo>) countryLazy.getValue();
  }

  public final LiveData<Boolean> getHasNoCurrency() {
    return hasNoCurrency;
  }

  public final LiveData<String> getGameNotice() {
    return gameNotice;
  }

  public final LiveData<Boolean> getPopular() {
    return popular;
  }

  public final LiveData<Boolean> getCurrencyAbsent() {
    return currencyAbsent;
  }

  public final LiveData<CharSequence> getGiftCardNotice() {
    return giftCardNotice;
  }

  public final LiveData<List<GoodsVo>> getGoodsList() {
    return goodsList;
  }

  public final ThrottledEventSource<Boolean> getCloseClick() {
    return closeClick;
  }

  public final ThrottledEventSource<Boolean> getChangeCountryClick() {
    return changeCountryClick;
  }

  public final LiveData<String> getGameName() {
    return gameName;
  }

  public final LiveData<String> getPoints() {
    return (LiveData<String>) pointsLazy.getValue();
  }

  /**
   * Reuses closeClick, so observers cannot tell a buy click from a close.
   */
  public final void onBuyButtonClick() {
    closeClick.send(true);
  }

  /**
   * The click is logged before the event is sent.
   */
  public final void onCountryClick() {
    // mask 2: the second argument takes its default value
    AnalyticsLogger.pushAction$default("onClickChangeCountry", null, 2, null);

    changeCountryClick.send(true);
  }
}
