/*
 * Adds nothing to APIUtil.APIUtilAdapter, so every callback keeps the adapter's default behavior.
 */
package com.zoho.notebook.utils

import com.obvotec.util.temp.APIUtil

class PaidUtilsPlanDetailFeatureTemplateCallback : APIUtil.APIUtilAdapter()
