/*
 * Reports a handshake failure by mapping the header map's header_error value to an error code.
 */
package com.zoho.accounts.zohoaccounts

import java.util.HashMap

@JvmSynthetic
internal fun handleHandShakeError(callBack: HandShakeHandler?, header: HashMap<String, String>) {
    callBack?.onFailure(Util.getErrorCode(header.get("header_error")))
}
