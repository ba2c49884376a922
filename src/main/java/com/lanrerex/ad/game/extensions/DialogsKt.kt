/*
 * Fragment extensions that build alert dialogs. One is a cancelable yes/no confirmation that runs
 * its callback only on yes. The other is a country picker listing names from
 * BufferRegistry.countryBuffer. On a pick it stores that country's id through the player
 * repository, logs a changeCountry action with the name, then hands the name to the caller.
 */
@file:JvmName("DialogsKt")

package com.lanrerex.ad.game.extensions

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.lanrerex.ad.game.R
import com.lanrerex.ad.game.adnetwork.AppServices
import com.lanrerex.ad.game.cache.BufferRegistry
import com.lanrerex.ad.game.log.AnalyticsLogger

fun Fragment.alertYesNo(message: String, onYes: () -> Unit) {
    AlertDialog.Builder(requireContext()).apply {
        setMessage(message)
        setCancelable(true)

        setPositiveButton(R.string.alert_yes) { dialog, which -> onYes() }
        // The no button adds no action beyond the dialog's own dismissal.
        setNegativeButton(R.string.alert_no, NoOpClickListener)
    }.show()
}

fun Fragment.alertSelectCountry(callback: (String) -> Unit) {
    val countryChoice = BufferRegistry.countryBuffer.list
    // countryNames keeps the order of countryChoice, so the clicked index maps straight back to
    // the matching country's id.
    val countryNames = countryChoice.map { it.name }

    AlertDialog.Builder(requireContext()).apply {
        setTitle(R.string.alert_choose_country_title)
        setCancelable(true)

        setItems(countryNames.toTypedArray()) { dialog, which ->
            AppServices.playerRepository.setCountryId(countryChoice[which].id).also {
                AnalyticsLogger.pushAction("changeCountry", countryNames[which])
            }
            callback(countryNames[which])
        }
    }.show()
}

private object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // no op
    }
}
