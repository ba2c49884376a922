/*
 * Unwraps a server ApiResult into its payload and turns failures into exceptions for the caller.
 * Success means the response code string equals the name of ApiResultCode.OK; any other code goes
 * downstream as an ApiResponseException carrying that code and the message. After that, every
 * error, whether from the map step or from the call itself, becomes a NetworkException if the
 * device reports no connection, and passes through unchanged otherwise.
 */
package com.lanrerex.ad.game.data.api;

import android.net.ConnectivityManager;

import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.error.ApiResponseException;
import com.lanrerex.ad.game.error.NetworkException;
import com.lanrerex.ad.game.error.NoDataException;
import com.lanrerex.ad.game.extensions.NetworkKt;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import lombok.SneakyThrows;

public final class ApiResultKt {
  public static final <T> Single<T> toApiResult(Single<ApiResult<T>> $this$toApiResult) {
    Intrinsics.checkParameterIsNotNull($this$toApiResult, "$this$toApiResult");
    Single single = $this$toApiResult.map(new Function<ApiResult<T>, T>() {
      @Override
      @SneakyThrows
      public final T apply(ApiResult<T> result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        // A null response code also fails here, since it never equals OK.
        if (!Intrinsics.areEqual(result.getResponseCode(), ApiResultCode.OK.name())) {
          throw new ApiResponseException(result.getResponseCode(), result.getErrorMessage());
        } else {
          Object data = result.getResponseData();
          // A null payload is replaced by an empty VoidVo, so calls declared with VoidVo succeed
          // on responses that carry no data.
          if (data == null) {
            data = new VoidVo();
            if (data == null) {
              throw new NoDataException();
            }
          }

          return (T) data;
        }
      }
    });
    Intrinsics.checkExpressionValueIsNotNull(single, "map { result ->\n\n       \u2026hrow ErrApiNoData()\n    }");
    single = single.onErrorResumeNext(new Function<Throwable, Single<T>>() {
      @Override
      public final Single<T> apply(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Connectivity is checked when the error arrives, so even a server error is reported as a
        // NetworkException if the device is offline by then.
        ConnectivityManager manager = AppServices.INSTANCE.getConnectivityManager();
        if (manager != null) {
          if (!NetworkKt.isNetworkConnected(manager)) {
            return Single.error(new NetworkException());
          }

          return Single.error(it);
        } else {
          return Single.error(it);
        }
      }
    });
    Intrinsics.checkExpressionValueIsNotNull(single, "rx.onErrorResumeNext {\n     \u2026 }\n        throw it\n    }");
    return single;
  }
}
