package com.lanrerex.ad.game.adnetwork;

import com.lanrerex.ad.game.data.api.ApiResultCode;
import com.lanrerex.ad.game.data.vo.UserVo;
import com.lanrerex.ad.game.error.ErrorHandlerKt;

import io.reactivex.functions.Function;

/**
 * Maps a missing-user error to a placeholder user tagged "invalidUser";
 * any other error is rethrown.
 */
final class UserNotFoundFallback implements Function<Throwable, UserVo> {
    public static final UserNotFoundFallback INSTANCE = new UserNotFoundFallback();

    @Override
    public UserVo apply(Throwable t) {
        // Only NOT_FOUND_UID is turned into a placeholder user. Every other error code makes
        // onErrorReturn fail.
        if (!ApiResultCode.NOT_FOUND_UID.name().equals(ErrorHandlerKt.apiResultCode(t))) {
            // Throws the original throwable as is, including checked ones, without declaring or
            // wrapping it.
            throw UserNotFoundFallback.<RuntimeException>sneakyThrow(t);
        }
        // getUser checks for this tag and signs up in response.
        return new UserVo("invalidUser", null, null, 0, null);
    }

    // Rethrows the original throwable unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
