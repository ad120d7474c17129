/*
 * An empty subclass of APIUtil.APIUtilAdapter that overrides none of its callbacks.
 */
package com.zoho.notebook.utils

import com.obvotec.util.temp.APIUtil

class IamLogInUserAdapter : APIUtil.APIUtilAdapter()
