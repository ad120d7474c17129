/*
 * One-argument function that captures only the activity; the id chooses both the helper and the
 * argument type. Ids 1 and 2 handle the error and success results of adding a page, and ids 3 and
 * 4 handle those of the options-menu confirmation. Id 0 takes a ZWhiteBoardApi, and any other id
 * takes an Int.
 */
package com.zoho.notebook.whiteboard

import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.mvvm.base.SuccessResponse
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZWhiteBoardApi

// $r8$classId selects which lambda body invoke() runs.
class `ZPageListActivity$$ExternalSyntheticLambda6`(
    @JvmField val `f$0`: ZPageListActivity,
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        // The last branch unboxes obj with as Int, so a null argument there throws, while the
        // other casts accept null.
        return when (`$r8$classId`) {
            0 -> ZPageListActivity.`$r8$lambda$mipUALV9MCxRv65Xwl8ve6gfHIE`(`f$0`, obj as ZWhiteBoardApi?)
            1 -> `ZPageListActivity$addNewPage$1`.`$r8$lambda$U1kCpTUIr1aF0_souJdq3igNbNQ`(`f$0`, obj as APIError?)
            2 -> `ZPageListActivity$addNewPage$1`.`$r8$lambda$X61ioiY968PmyGGeHQO8RDPqJ7M`(`f$0`, obj as SuccessResponse?)
            3 -> `ZPageListActivity$onOptionsItemSelected$4$onYes$1`.`$r8$lambda$Z9hz_rJrZV2cBo_nSx2uVL8k_tc`(`f$0`, obj as APIError?)
            4 -> `ZPageListActivity$onOptionsItemSelected$4$onYes$1`.`$r8$lambda$KO_1Lrh4MtoIY245ut2IfHr9OVc`(`f$0`, obj as SuccessResponse?)
            else -> ZPageListActivity.`$r8$lambda$dKbck_8PlP1zClMh07RK3Od_47E`(`f$0`, obj as Int)
        }
    }
}
