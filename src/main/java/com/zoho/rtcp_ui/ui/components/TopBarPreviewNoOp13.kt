/*
 * Singleton zero-argument callback; each invocation does nothing and yields Unit.
 */
package com.zoho.rtcp_ui.ui.components

import kotlin.Unit

private object TopBarPreviewNoOp13 : Function0<Unit> {
                            override operator fun invoke() = Unit
                        }
