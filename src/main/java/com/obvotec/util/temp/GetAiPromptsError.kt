/*
 * Reports an AI prompt error to the callback as failure code -1, on the caller's own thread.
 */
package com.obvotec.util.temp

internal suspend fun APIUtil.Companion.getAiPromptsError(
    apiUtilCallback: APIUtil.APIUtilAdapter
)
{
    apiUtilCallback.onFailure(-1)
}
