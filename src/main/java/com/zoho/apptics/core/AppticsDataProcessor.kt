/*
 * Declares the read-only String values an implementation must supply: ids, a base URL, an RSA key,
 * and mode, state, anonymity, background-sync and log settings, all typed as text.
 */
package com.zoho.apptics.core

interface AppticsDataProcessor {
    val appticsAaid: String
    val appticsAppVersionId: String
    val appticsAppReleaseVersionId: String
    val appticsZak: String
    val appticsMode: String
    val appticsApid: String
    val appticsPortalId: String
    val appticsPlatformId: String
    val appticsAppId: String
    val appticsBaseUrl: String
    val appticsProjectId: String
    val appticsFrameworkId: String
    val appticsMapId: String
    val appticsRsaKey: String
    val appticsDefaultState: String
    val appticsAnonymityType: String
    val appticsBgSync: String
    val appticsShowLogs: String
}
