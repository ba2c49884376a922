/*
 * Turns a server result code into an alert. A message supplied by the caller is kept as is.
 * Otherwise the code is matched against ApiResultCode names to pick a localized string, with the
 * generic error string as the fallback.
 */
package com.lanrerex.ad.game.error;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.data.api.ApiResultCode;
import com.lanrerex.ad.game.adnetwork.ResourceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ApiResponseException extends AlertException {
    private final String responseCode;

    public ApiResponseException(String responseCode, String alertMessage) {
        // getMessage() therefore always holds the generic error text; the text chosen below can
        // only be read through getAlertMessage.
        super(ResourceHelper.getResourceString(R.string.err));
        Intrinsics.checkParameterIsNotNull(responseCode, "responseCode");
        this.responseCode = responseCode;
        if (alertMessage == null) {
            if (Intrinsics.areEqual(responseCode, ApiResultCode.DUPLICATED_ADVERTISING_ID.name())) {
                alertMessage = ResourceHelper.getResourceString(R.string.err_duplicated_advertising_id);
            } else if (Intrinsics.areEqual(responseCode, ApiResultCode.ALREADY_INPUT_INVITATION_CODE.name())) {
                alertMessage = ResourceHelper.getResourceString(R.string.err_already_input_invitation_code);
            } else if (Intrinsics.areEqual(responseCode, ApiResultCode.INPUT_SELF_INVITATION_CODE.name())) {
                alertMessage = ResourceHelper.getResourceString(R.string.err_input_self_invitation_code);
            } else if (!Intrinsics.areEqual(responseCode, ApiResultCode.NOT_FOUND_INVITATION_CODE.name())) {
                alertMessage = ResourceHelper.getResourceString(R.string.err);
            } else {
                alertMessage = ResourceHelper.getResourceString(R.string.err_not_found_invitation_code);
            }
        }
        setAlertMessage(alertMessage);
    }

    public final String getResponseCode() {
        return this.responseCode;
    }
}
