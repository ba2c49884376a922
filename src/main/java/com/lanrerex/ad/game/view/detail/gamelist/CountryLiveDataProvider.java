package com.lanrerex.ad.game.view.detail.gamelist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.lanrerex.ad.game.data.vo.CountryVo;
import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.cache.EntityBuffer;
import com.lanrerex.ad.game.cache.RxBufferKt;
import com.lanrerex.ad.game.adnetwork.AppServices;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once per lazy. The country preference is read again each time selected changes, so a country
 * picked later retargets this LiveData.
 */
final class CountryLiveDataProvider extends Lambda<LiveData<CountryVo>> implements Function0<LiveData<CountryVo>> {
  public static final CountryLiveDataProvider INSTANCE = new CountryLiveDataProvider();
  static final MutableLiveData<String> selected = new MutableLiveData<>("");

  CountryLiveDataProvider() {
    super(0);
  }

  @Override
  public final LiveData<CountryVo> invoke() {
    return Transformations.switchMap(selected, name -> {
    EntityBuffer<CountryVo> countryBuffer = BufferRegistry.getCountryBuffer();
    String selectedCountryId = AppServices.INSTANCE.getCountryIdPreference().get();
    // A missing preference becomes "", so observeById never gets null.
    if (selectedCountryId == null) {
      selectedCountryId = "";
    }
    io.reactivex.Observable<CountryVo> rx = countryBuffer.observeById(selectedCountryId);

    return RxBufferKt.toLiveData(rx);
    });
  }
}
