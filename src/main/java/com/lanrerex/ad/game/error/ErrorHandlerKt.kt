@file:JvmName("ErrorHandlerKt")

package com.lanrerex.ad.game.error

import com.lanrerex.ad.game.R
import com.lanrerex.ad.game.adnetwork.AppServices
import com.lanrerex.ad.game.adnetwork.ResourceHelper
import com.lanrerex.ad.game.data.api.ApiResultCode
import com.lanrerex.ad.game.log.AnalyticsLogger
import com.lanrerex.ad.game.log.LogTag
import com.google.firebase.FirebaseNetworkException
import io.reactivex.exceptions.CompositeException
import retrofit2.HttpException
import java.io.PrintWriter
import java.io.StringWriter
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * For a CompositeException, an AlertException anywhere in exceptions wins; otherwise the first entry is resolved
 * recursively. An empty exceptions falls through to the checks on the wrapper itself.
 */
fun Throwable.alertMsg(): String {
    (this as? CompositeException)?.let { ce ->
        ce.exceptions.firstOrNull { it is AlertException }?.let { return (it as AlertException).alertMessage }
        ce.exceptions.firstOrNull()?.let { return it.alertMsg() }
    }
    if (this is AlertException) return this.alertMessage
    if (this is HttpException) return "Server error. Please try it later. (h${this.code()})"
    if (this is FirebaseNetworkException) return "Internet Error. Please check your internet connection or try again later."
    // The resource text is used only when message is null; an empty message is returned as is.
    return message ?: ResourceHelper.getResourceString(R.string.err)
}

fun Throwable.hasApiResultCode(code: ApiResultCode): Boolean {
    // Matches the enum constant's name exactly, so a responseCode differing in case never matches.
    if (this is ApiResponseException) return (this.responseCode == code.name)
    if (this is CompositeException) {
        // Only the first ApiResponseException in exceptions is compared; later ones are ignored.
        this.exceptions.firstOrNull { it is ApiResponseException }?.let {
            return ((it as ApiResponseException).responseCode == code.name)
        }
    }
    return false
}

/**
 * Logs every entry of exceptions (or this alone) before the logout check. Returns true only when a reset
 * was emitted.
 */
@JvmOverloads
fun Throwable.handle(name: String, shouldLogoutIfNecessary: Boolean = true): Boolean {
    val sb = StringBuffer()
    val errors = (this as? CompositeException)?.exceptions ?: listOf(this)
    sb.append("name: $name\n")
    sb.append("error count: _${errors.size}_\n")
    errors.forEach {
        sb.append(it.logStr())
        sb.append("\n-------------------------------------\n")
    }
    AnalyticsLogger.logError(LogTag.TagRepo, name, sb.toString())

    if (shouldLogoutIfNecessary) {
        // A login failure nested inside exceptions triggers the reset too, not just a top-level one.
        if (hasApiResultCode(ApiResultCode.FIREBASE_AUTH_EXCEPTION) || this is LoginException || (this as? CompositeException)?.exceptions?.any { it is LoginException } == true) {
            AnalyticsLogger.logError(LogTag.TagLogout, "1", "")
            AppServices.eventStreams.emitReset()
            return true
        }
    }
    return false
}

fun Throwable.apiResultCode(): String? {
    if (this is ApiResponseException) return responseCode
    if (this is CompositeException) {
        // Returns the first code found in list order, or null when no entry carries one.
        this.exceptions.forEach { if (it is ApiResponseException) return it.responseCode }
    }
    return null
}

fun Throwable.logStr(): String {
    val th =
        ((this as? CompositeException)?.exceptions?.firstOrNull() ?: this)

    val sb = StringWriter()
    sb.append(th.alertMsg())
    sb.append("\n")

    // Matching is on the exact runtime class, so subclasses of these types get no tag line.
    when (th::class) {
        NetworkException::class, FirebaseNetworkException::class, SocketTimeoutException::class, UnknownHostException::class, ConnectException::class -> {
            sb.append(LogTag.TagErrNetwork.name)
            sb.append("\n")
        }
        ApiResponseException::class -> {
            sb.append(LogTag.TagErrKnownApiCode.name)
            sb.append("\n")
        }
    }

    th.printStackTrace(PrintWriter(sb))

    // Keep the logged text short
    var stackTrace = sb.toString()
    // Text longer than 1000 chars is cut to 990, e.g. 1200 becomes 990; exactly 1000 is kept
    // whole.
    if (stackTrace.length > 1000) stackTrace = stackTrace.substring(0, 990)

    return stackTrace
}
