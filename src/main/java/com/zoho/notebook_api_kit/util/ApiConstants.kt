/*
 * Gathers the constants shared by API requests: path prefixes, media types, header names, export
 * types and URL templates for each server stage. Most URL templates carry %region%, %base-domain%,
 * %version% or %variant% tokens, which must be replaced before the URL can be used. The only
 * mutable state is the contact URL, which is held in this singleton and changed through its
 * setter.
 */
package com.zoho.notebook_api_kit.util

object ApiConstants {


    const val CONSTANTS_LIMIT = 10

    // Exporting
    const val EXPORT_TYPE_HTML = "HTML"
    const val EXPORT_TYPE_ZNOTE = "ZNOTE"


    // Constants
    const val CONSTANTS_API_PREFIX_V1 = "api/v1/"
    /**
     * Each prefix ends in a slash, so a resource path appended to it should not start with one.
     */
    const val CONSTANTS_API_PREFIX_V2 = "api/v2/"


    // MDM Token
    const val CONSTANTS_MDM_TOKEN = "X-MDM-Token"

    const val CONSTANTS_SERVICE_NAME = "Android"


    const val CONSTANTS_TEXT_XML = "text/xml"

    const val CONSTANTS_TEXT_JSON = "text/json"

    const val CONSTANTS_TEXT_PLAIN = "text/plain"

    const val CONSTANTS_IMAGE_ANY = "image/*"

    const val CONSTANTS_IMAGE_JPG = "image/jpg"

    // Header parameters

    const val PARAMETER_REQUEST_HEADER = "X-ZOHO-Request-From"
    /**
     * These are header names only; no header values are set here.
     */
    const val PARAMETER_X_PLATFORM = "X-PLATFORM"
    const val PARAMETER_X_VERSION_NO = "X-VERSION-NO"
    const val PARAMETER_X_VERSION_CODE = "X-VERSION-CODE"


    /**
     * This value is shared by every caller because ApiConstants is a singleton. The default holds
     * until setContactUrl is called, and after that the last call wins.
     */
    private var contactUrl = "contacts.service.example/"

    fun getContactUrl(): String {
        return contactUrl
    }

    fun setContactUrl(contactUrl: String) {
        this.contactUrl = contactUrl
    }


    /**
     * The HOST templates end in a %version% path segment, while the matching DOMAIN templates
     * below stop at the host.
     */
    const val HOST_DEV_URL = "https://%region%notebookdev.%base-domain%/%version%"

    /**
     * Here the host label comes wholly from %variant%, which is placed right after %region%.
     */
    const val HOST_LOCAL_URL = "https://%region%%variant%.%base-domain%/%version%"

    const val HOST_PRODUCTION_URL = "https://%region%notebook.%base-domain%/%version%"

    const val HOST_CSEZ_URL = "https://%region%csez-test.%base-domain%/%version%"


    const val HOST_PRE_URL = "https://%region%prenotebook.%base-domain%/%version%"

    const val DOMAIN_ZOHO_URL = "https://%region%.%base-domain%"

    // Accounts domain
    const val DOMAIN_ACCOUNTS_URL = "https://%region%accounts.%base-domain%"



    // domain
    const val DOMAIN_DEV_URL = "https://%region%notebookdev.%base-domain%"
    const val DOMAIN_LOCAL_URL = "https://%region%%variant%.%base-domain%/"
    const val DOMAIN_PRODUCTION_URL = "https://%region%notebook.%base-domain%/"
    const val DOMAIN_CSEZ_URL = "https://%region%csez-test.%base-domain%/"

    const val DOMAIN_PRE_URL = "https://%region%prenotebook.%base-domain%/"

    // Special cases
    const val DOMAIN_LINK_CARD_URL = "https://notebook."


    // Upload and download service
    // Production
    const val DOMAIN_UPLOAD_PRODUCTION_URL = "https://%region%upload.%base-domain%/"
    const val DOMAIN_DOWNLOAD_PRODUCTION_URL = "https://%region%download.%base-domain%/"

    // Local
    const val DOMAIN_LOCAL_UPLOAD_PRODUCTION_URL = "https://%region%upload.%base-domain%/"
    const val DOMAIN_LOCAL_DOWNLOAD_PRODUCTION_URL = "https://%region%download.%base-domain%/"

    // Store service
    // Production
    const val DOMAIN_STORE_PRODUCTION_URL = "https://%region%base-domain%tore.%base-domain%/"
    const val DOMAIN_STORE_PRE_PRODUCTION_URL = "https://%region%prestore.%base-domain%/"

    // Local
    const val DOMAIN_STORE_LOCAL_URL = "https://%region%base-domain%toredev.%base-domain%/"


    // Pre upload and downloading domain
    const val DOMAIN_PRE_UPLOAD_PRODUCTION_URL = "https://%region%preupload.%base-domain%/"
    const val DOMAIN_PRE_DOWNLOAD_PRODUCTION_URL =
        "https://%region%predownload.%base-domain%/"


    // Profile picture hosts
    const val HOST_DEV_PROFILE_PIC = "https://%region%contacts.%base-domain%/"
    const val HOST_PROD_PROFILE_PIC = "https://%region%contacts.%base-domain%/"


    // Download endpoints
    const val ENDPOINT_WORK_DRIVE_DOWNLOAD_SERVER = "/v1/workdrive/download/"

    const val ENDPOINT_DOWNLOAD_UD_SERVER = "/download"

    // feature
    const val FEATURE_EXPORT_DATA = "EXPORT_DATA"
}
