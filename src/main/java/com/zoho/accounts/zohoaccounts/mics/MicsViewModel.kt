/*
 * Activity-scoped holder that passes a payload from MicsPayLoadData.showDialog to
 * MicsDialogFragments; reading it before assignment throws.
 */
package com.zoho.accounts.zohoaccounts.mics

import androidx.lifecycle.ViewModel

class MicsViewModel : ViewModel() {
    lateinit var micsPayLoadData : MicsPayLoadData
}
