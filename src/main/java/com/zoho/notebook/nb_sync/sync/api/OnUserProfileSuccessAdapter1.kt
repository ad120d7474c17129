/*
 * A subclass of APIUtil.APIUtilAdapter that adds or overrides nothing.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.APIUtil

class OnUserProfileSuccessAdapter1 : APIUtil.APIUtilAdapter()
