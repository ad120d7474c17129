/*
 * Subclasses APIUtil.APIUtilAdapter without overriding anything, so all behaviour is inherited.
 */
package com.obvotec.util.temp

class ProcessShareDetailsCallback : APIUtil.APIUtilAdapter() {

}
