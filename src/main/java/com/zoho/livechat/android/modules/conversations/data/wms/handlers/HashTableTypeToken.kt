/*
 * Captures the generic type Hashtable<String, Any> so that Gson can deserialize into it.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import com.google.gson.reflect.TypeToken

import java.util.Hashtable

class HashTableTypeToken : TypeToken<Hashtable<String, Any>>()
