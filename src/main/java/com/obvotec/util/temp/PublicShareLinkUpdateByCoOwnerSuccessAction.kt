/*
 * Called on the main dispatcher after a share link update succeeds.
 */
package com.obvotec.util.temp

suspend fun publicShareLinkUpdateByCoOwnerSuccessAction(callback: APIUtil.APIUtilAdapter) {

}
