package com.lanrerex.ad.game.view.detail.gamelist;

import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.data.vo.CountryVo;
import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.cache.EntityBuffer;
import com.lanrerex.ad.game.cache.RxBufferKt;
import com.lanrerex.ad.game.adnetwork.AppServices;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once per lazy, so the country preference is read only on first access; a later preference
 * change does not retarget this LiveData.
 */
final class CountryLiveDataProvider extends Lambda implements Function0<LiveData<CountryVo>> {
  public static final CountryLiveDataProvider INSTANCE = new CountryLiveDataProvider();

  CountryLiveDataProvider() {
    super(0);
  }

  @Override
  public final LiveData<CountryVo> invoke() {
    EntityBuffer<CountryVo> countryBuffer = BufferRegistry.getCountryBuffer();
    String selectedCountryId = AppServices.INSTANCE.getCountryIdPreference().get();
    // A missing preference becomes "", so observeById never gets null.
    if (selectedCountryId == null) {
      selectedCountryId = "";
    }
    h.a.g_2 rx = countryBuffer.observeById(selectedCountryId);

    return RxBufferKt.toLiveData(rx);
  }
}
