/*
 * Wraps a userId and an optional streamId into GetStreamIdsForGrid. Its type fits the mapper
 * parameter of StreamIdsForGridCursorMapper.
 */
package com.zoho.rtcplatform

public object StreamIdsForGridFactory : (String, String?) -> GetStreamIdsForGrid {
  override fun invoke(userId: String, streamId: String?): GetStreamIdsForGrid = GetStreamIdsForGrid(
      userId,
      streamId,
      
    )
}
