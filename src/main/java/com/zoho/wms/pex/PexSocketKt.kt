/*
 * Factory that builds a PexSocketImpl and hands it back as the PexSocket interface. JvmName keeps
 * the Java-facing class name as PexSocketKt.
 */
@file:JvmName("PexSocketKt")

package com.zoho.wms.pex

import com.zoho.wms.pex.internals.PexSocketImpl
import unnamed.WmsConfig

fun PexSocket(url: PexSocket.Url, wmsId: String, wmsProductId: String, wmsConfig: WmsConfig, insid: String? = null, displayName: String? = null, appInfo: PexSocket.AppInfo? = null, tokenListener: PexSocket.TokenListener): PexSocket = PexSocketImpl(url, wmsId, wmsProductId, wmsConfig, insid, displayName, appInfo, tokenListener)
