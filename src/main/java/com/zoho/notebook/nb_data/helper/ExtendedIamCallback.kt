package com.zoho.notebook.nb_data.helper

import com.zoho.accounts.zohoaccounts.IAMTokenCallback

/**
 * Token callback of the app's token fetches; a subclass overrides onTokenFetchComplete and
 * onTokenFetchFailed, and onTokenFetchInitiated where it needs it.
 */
abstract class ExtendedIamCallback : IAMTokenCallback()
