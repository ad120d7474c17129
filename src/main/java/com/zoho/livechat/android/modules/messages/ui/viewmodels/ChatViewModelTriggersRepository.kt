/*
 * Looks up the triggers repository for the current application each time it is invoked.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.triggers.data.TriggersRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

/**
 * Requires the application to be available; a null one throws on the force-unwrap.
 */
internal val chatViewModelTriggersRepository: () -> TriggersRepository = {
    val application = MobilistenInitProvider.application()!!
    TriggersRepository.getInstance(application)
}
