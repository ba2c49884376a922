// Stand-in for Stetho (com.facebook.stetho, not served here), Facebook's bridge to Chrome's
// developer tools; there is no such debugger here, so initializing does nothing more.
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
