package com.lanrerex.ad.game.data.api

/**
 * The server's envelope around every payload; toApiResult unwraps it.
 */
data class ApiResult<T>(
    var responseCode: String? = null,
    var errorMessage: String? = null,
    var responseData: T? = null,
)
