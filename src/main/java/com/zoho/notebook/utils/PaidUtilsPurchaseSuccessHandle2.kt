/*
 * Adapter with no overrides, so every callback falls back to the APIUtilAdapter defaults.
 */
package com.zoho.notebook.utils

import com.obvotec.util.temp.APIUtil

class PaidUtilsPurchaseSuccessHandle2: APIUtil.APIUtilAdapter()
