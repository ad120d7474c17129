/*
 * Station used as a departure or arrival point. Its generated equality compares only stationCode.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart

data class ZSmartTrainStation(var stationCode: String? = null): ZSmartDestinationOrArrival() {
    var arrivalStation: String? = null
}
