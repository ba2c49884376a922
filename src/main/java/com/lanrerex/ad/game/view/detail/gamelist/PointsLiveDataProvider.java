/*
 * Lazy factory for the points LiveData: each invoke reads one user entry from the user buffer,
 * formats its points with PointsFormatter, and turns the stream into a new LiveData.
 */
package com.lanrerex.ad.game.view.detail.gamelist;

import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.cache.RxBufferKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PointsLiveDataProvider extends Lambda<LiveData<String>> implements Function0<LiveData<String>> {
  public static final PointsLiveDataProvider INSTANCE = new PointsLiveDataProvider();

  PointsLiveDataProvider() {
    super(0);
  }

  @Override
  public final LiveData<String> invoke() {
    io.reactivex.Observable<String> rx = BufferRegistry.getUserBuffer().observeById("").map(PointsFormatter.INSTANCE);

    return RxBufferKt.toLiveData(rx);
  }
}
