package com.lanrerex.ad.game.view.detail.gamelist;

import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.data.vo.CountryVo;
import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.cache.EntityBuffer;
import com.lanrerex.ad.game.cache.RxBufferKt;
import com.lanrerex.ad.game.adnetwork.AppServices;

import io.reactivex.Maybe;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once per lazy. The country preference is read again on every emission of the country
 * buffer, such as the re-emit when a country is chosen, so a country picked later retargets this
 * LiveData.
 */
final class CountryLiveDataProvider extends Lambda<LiveData<CountryVo>> implements Function0<LiveData<CountryVo>> {
  public static final CountryLiveDataProvider INSTANCE = new CountryLiveDataProvider();

  CountryLiveDataProvider() {
    super(0);
  }

  @Override
  public final LiveData<CountryVo> invoke() {
    EntityBuffer<CountryVo> countryBuffer = BufferRegistry.getCountryBuffer();
    io.reactivex.Observable<CountryVo> rx = countryBuffer.observeList().flatMapMaybe(list -> {
    String selectedCountryId = AppServices.INSTANCE.getCountryIdPreference().get();
    // A missing preference becomes "", so findById never gets null.
    if (selectedCountryId == null) {
      selectedCountryId = "";
    }
    // Nothing is emitted while the buffer has no such country.
    CountryVo country = countryBuffer.findById(selectedCountryId);
    return country != null ? Maybe.just(country) : Maybe.<CountryVo>empty();
    });

    return RxBufferKt.toLiveData(rx);
  }
}
