package com.lanrerex.ad.game.log

import com.lanrerex.ad.game.adnetwork.AppServices
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

object MemoryLogTree : HttpLoggingInterceptor.Logger {
    private var entries: MutableList<String> = mutableListOf()

    fun getText() = entries.joinToString("\n")

    override fun log(message: String) {
        // Entries are changed only inside posted work, so all changes run on the handler's thread.
        // The handler is lateinit, so AppServices.init must run first.
        AppServices.handler.post {
            Timber.d(message)
            var msg = message
            // Only the start of a token line is kept
            if (msg.contains("token: ") && msg.length > 40) {
                // A 60-char token line becomes its first 30 chars plus "...".
                msg = msg.substring(0, 30) + "..."
            }
            if (msg.length > 5000) {
                msg = msg.substring(0, 4980) + "..."
            }
            // Drop the oldest entries once the list grows too long
            if (entries.size > 50) {
                // With 51 entries, the first 30 are dropped and 21 remain before the new one is
                // added. The copy lets the dropped ones go.
                entries = entries.subList(30, entries.size).toMutableList()
            }
            entries.add(msg)
        }
    }
}
