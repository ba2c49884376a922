/*
 * Ignores its input and maps the user buffer's stream for one fixed id to email text through
 * UserEmailFunction. The result comes back as LiveData for a switchMap on the title.
 */
package com.lanrerex.ad.game.view.main;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.cache.RxBufferKt;

import kotlin.jvm.internal.Intrinsics;

public final class UserEmailSwitch implements Function {
    @Override
    public final LiveData apply(Object o) {
        io.reactivex.Observable email = BufferRegistry.getUserBuffer().observeById("").map(UserEmailFunction.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull((Object) email, "rxUser.getRx(\"\").map {\n \u2026 it.email ?: \"\"\n        }");
        return RxBufferKt.toLiveData(email);
    }
}
