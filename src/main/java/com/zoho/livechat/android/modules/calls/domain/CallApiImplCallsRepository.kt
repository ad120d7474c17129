/*
 * Private singleton whose invoke delegates to CallsRepository.getInstance, so calling it yields
 * the repository instance.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository

private object CallApiImplCallsRepository : () -> CallsRepository by CallsRepository.Companion::getInstance
