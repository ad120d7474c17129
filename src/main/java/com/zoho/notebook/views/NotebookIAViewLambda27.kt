/*
 * Groups thirty functions that take no arguments behind one no-argument function type; field
 * selects which one runs, and its result is returned. The only captured state is field, and the
 * targets range from view classes and bottom sheets to a worker and to API request and response
 * classes. Values 0 through 28 each map to one function, and any other value, including a negative
 * one, runs the APISearchV2 function.
 */
package com.zoho.notebook.views

import com.zoho.notebook.widgets.PaidFeaturesBottomSheet
import com.zoho.notebook.widgets.bottomsheets.SharePreviewBottomSheet
import com.zoho.notebook.widgets.bottomsheets.SharePreviewComposeBottomSheet
import com.zoho.notebook.widgets.bottomsheets.StorageInfoBottomSheet
import com.zoho.notebook.widgets.bottomsheets.sharepreview.SharePreviewTagsView
import com.zoho.notebook.workers.CacheRefreshWorker
import com.zoho.notebook_api_kit.data_classes.APIPriceDetails
import com.zoho.notebook_api_kit.data_classes.GuestFreeDetails
import com.zoho.notebook_api_kit.data_classes.MergeNoteCardRequest
import com.zoho.notebook_api_kit.data_classes.ResourceIdsRequest
import com.zoho.notebook_api_kit.data_classes.RestoreRequest
import com.zoho.notebook_api_kit.data_classes.SearchRequest
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.response.AIPromptResponse
import com.zoho.notebook_api_kit.response.APIAccessTimeRequest
import com.zoho.notebook_api_kit.response.APICustomOrderRequest
import com.zoho.notebook_api_kit.response.APICustomSortResponse
import com.zoho.notebook_api_kit.response.APIMoveNoteInGroupRequest
import com.zoho.notebook_api_kit.response.APIMoveRequestParam
import com.zoho.notebook_api_kit.response.APISearchV2

/**
 * field is the only state and is read on each invoke. Because it is a val, the chosen function
 * stays fixed for the lifetime of the instance.
 */
class `NotebookIAViewKt$$ExternalSyntheticLambda27`(val field: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // field picks which captured lambda body runs
        return (when (field) {
            // Branch 0 is the only target in NotebookIAViewKt. Branches 1 through 8 go to view and
            // bottom-sheet classes, with PaidFeaturesBottomSheet taking three consecutive values,
            // 2 to 4.
            0 -> NotebookIAViewKt.`$r8$lambda$zBdSAjUDqSIPk13DFor_tWGyXlA`()
            1 -> FlexModeColorPickerView.`$r8$lambda$Avc9XPVE_izm36GgCKimnhw3gf8`()
            2 -> PaidFeaturesBottomSheet.`$r8$lambda$SdYdvHMyZmsteiI4LQW4cDEUbig`()
            3 -> PaidFeaturesBottomSheet.`$r8$lambda$pLlIa_4JJ7QKEMnRNAJe35SJKjQ`()
            4 -> PaidFeaturesBottomSheet.`$r8$lambda$eDPqw2N_NoejyTJ1AJiifIPzwpI`()
            5 -> SharePreviewBottomSheet.`$r8$lambda$vdgc4xwlRD_T5LtHPzXP2dUg_jg`()
            6 -> SharePreviewComposeBottomSheet.`$r8$lambda$Y7RGDpRv14LdpR9pfmLuXOJb7XY`()
            7 -> StorageInfoBottomSheet.`$r8$lambda$dAtq9436RrTXhRvRTDRJvZWaj1w`()
            8 -> SharePreviewTagsView.`$r8$lambda$Og8Oq2oQskNCru_xvX6KIK8yem8`()
            // Branches 9 and 10 both go to CacheRefreshWorker but call different functions, so
            // swapping the two values changes behavior.
            9 -> CacheRefreshWorker.`$r8$lambda$VSHfrLn7hJzRG5C63bZc43KDrQ8`()
            10 -> CacheRefreshWorker.`$r8$lambda$dDN9_pUvKFOtyaANxxu0v5mreBQ`()
            // From 11 onward, every target is an API data or response class. Some classes take
            // several consecutive values, for example APICustomSortResponse at 24, 25 and 26, and
            // each of those values calls a separate function.
            11 -> APIPriceDetails.`$r8$lambda$BkD1qv0k4tHSyom80YqfiynGvI8`()
            12 -> APIPriceDetails.`$r8$lambda$lpQB5DB3EUmslzsq8RLJSVQ84jk`()
            13 -> GuestFreeDetails.`$r8$lambda$3zhZnzlULiQtxUUKlT6gZwSRyeE`()
            14 -> GuestFreeDetails.`$r8$lambda$ml1l9vAdA22RpWWZUJkpkrHZFJE`()
            15 -> MergeNoteCardRequest.`$r8$lambda$rrfnf9BtzCi97j8eZzvX6zYbVx0`()
            16 -> ResourceIdsRequest.`$r8$lambda$ZsSgOBieuOyPydj5SXw5WyK7CJI`()
            17 -> RestoreRequest.`$r8$lambda$lnDnidsIW98g3kZb1zj1ElMczRM`()
            18 -> SearchRequest.`$r8$lambda$gv2JtYG7T0DBg2_wVS7Lg6a9l5w`()
            19 -> SearchRequest.`$r8$lambda$mnGxUByQh1l34NXR_sm_dU_qGck`()
            20 -> ShareUserListRequest.`$r8$lambda$reTuv2P3aveBcjQr98bLQw_bbx8`()
            21 -> AIPromptResponse.`$r8$lambda$PlUKK39krK7jDufpVAiUnqYhdCo`()
            22 -> APIAccessTimeRequest.`$r8$lambda$1MdbT2Zym9GywHtlaOmsbQXXwXA`()
            23 -> APICustomOrderRequest.`$r8$lambda$EHMSPWyoSgqO1RX2ygrgwg2eT24`()
            24 -> APICustomSortResponse.`$r8$lambda$MTloFehGkAhxA_769dMa_ZvmmA8`()
            25 -> APICustomSortResponse.`$r8$lambda$oniThGr9BieCRmrnbBJmEqhwv8k`()
            26 -> APICustomSortResponse.`$r8$lambda$jRv8Fe_uNNtj9ayDzHM0I2OD60M`()
            27 -> APIMoveNoteInGroupRequest.`$r8$lambda$XzqLQZDX3ukz4W_GseqzJ_r94_Q`()
            28 -> APIMoveRequestParam.`$r8$lambda$fUVn2TC_4CVuVpDFIbmac_1huSI`()
            else -> APISearchV2.`$r8$lambda$emgeJvfgfO_R4yiKuXhSpyvjbAA`()
        })
    }
}
