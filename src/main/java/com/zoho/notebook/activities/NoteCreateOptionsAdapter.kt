/*
 * Subclasses APIUtil.APIUtilAdapter without overriding anything, so all behaviour is inherited.
 */
package com.zoho.notebook.activities

import com.obvotec.util.temp.APIUtil

class NoteCreateOptionsAdapter : APIUtil.APIUtilAdapter()
