/*
 * Serves as a callback for several unrelated API results, chosen by kind. The target and extra
 * fields carry whatever each branch needs and are cast to fixed types on entry, so a value of the
 * wrong type throws ClassCastException. Some branches call adapters directly. Kinds 1 and 2
 * instead start coroutines in new scopes and return Unit before that work runs.
 */
package com.obvotec.util.temp

import com.zoho.notebook.activities.ResourceActivityDownloadResourceActivity
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.helper.TempNoteDownloadHandler
import com.zoho.notebook.nb_sync.sync.models.APIShareDetailResponse
import com.zoho.notebook.paid_framework.model.APIPlanDetailResponse
import com.zoho.notebook.utils.PaidUtilsOnGetSupportedPlans
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.PlanDetailResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.RegisteredDeviceListResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PrivateSharingCloudBrokerLambda4(private val kind: Int, private val target: Any?, private val extra: Any?) : Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		when (kind) {
			0 -> {
				val response = p1 as ErrorResponse
				val code = response.code
				val broker = this.target as PrivateSharingCloudBroker
				val callerAdapter = this.extra as PrivateSharingCloudBroker.Adapter?
				if(code != null && code == 204) {
					val brokerAdapter = broker.adapter
					if(brokerAdapter != null) {
						brokerAdapter.onFailure(null)
					}

					if(callerAdapter != null) {
						callerAdapter.onFailure(null)
					}
				} else {
					val brokerAdapter = broker.adapter
					if(brokerAdapter != null) {
						brokerAdapter.onFailure(null)
					}

					if(callerAdapter != null) {
						callerAdapter.onFailure(null)
					}
				}

				return Unit
			}
			1 -> {
				val baseResponse = p1 as SuccessResponse<*>
				val activity = this.target as ResourceActivityDownloadResourceActivity
				val note = this.extra as ZNote
				// The scope is created here and held nowhere else, so the file handling runs on
				// the IO dispatcher independently of this call.
				CoroutineScope(Dispatchers.IO).launch {
					APIUtilDownloadResourceActivityAsFile(baseResponse, activity, note)
				}
				return Unit
			}
			2 -> {
				val registrations = (p1 as RegisteredDeviceListResponse).registrations
				val adapter = this.target as APIUtil.APIUtilAdapter
				val apiUtil = this.extra as APIUtil
				// Device registrations are handed over on the main dispatcher.
				CoroutineScope(Dispatchers.Main).launch {
					APIUtilGetRegisteredDevices(adapter, registrations, apiUtil)
				}
				return Unit
			}
			3 -> {
				val planDetailResponse = p1 as SuccessResponse<*>
				val planDetail = planDetailResponse.response as PlanDetailResponse
				// Copies the plan fields into the sync layer's plan model and passes extra, a
				// String, along with it.
				val apiPlanDetail = APIPlanDetailResponse()
				apiPlanDetail.plan_name = planDetail.planName
				apiPlanDetail.notebook_plan_id = planDetail.notebookPlanId
				apiPlanDetail.plan_description = planDetail.planDescription
				apiPlanDetail.notebook_plan_id = planDetail.notebookPlanId
				apiPlanDetail.plan_banner_url = planDetail.planBannerUrl
				(this.target as PaidUtilsOnGetSupportedPlans).onGetPlanDetail(apiPlanDetail, this.extra as String)
				return Unit
			}
			4 -> {
				val onGetSharedNoteVersion = p1 as SuccessResponse<*>
				val response = onGetSharedNoteVersion.response as String?
				val tempNoteDownloadHandler = TempNoteDownloadHandler()
				val context = NoteBookBaseApplication.getInstance().applicationContext
				val broker = this.target as PrivateSharingCloudBroker
				// Throws if the broker has no note data helper, whereas a missing cloud broker
				// only makes the capsule helper null.
				val noteDataHelper = broker.noteDataHelper!!
				val syncCapsuleHelper = broker.cloudBroker?.syncCapsuleHelper

				// The response text, which may be null, is processed for the note held in extra,
				// and completion goes to a handler built from the broker.
				tempNoteDownloadHandler.processStringResponse(context, response, noteDataHelper, this.extra as ZNote, null, null, syncCapsuleHelper, PrivateSharingCloudBrokerDownloadSharedNoteFromVersionDeferred(broker))
				return Unit
			}
			else -> {
				val response = (p1 as SuccessResponse<*>).response as PrivateSharedUserResponse
				val code = response.code
				val broker = this.target as PrivateSharingCloudBroker
				// Only codes 200 and 201 go on. Any other code reports onFailure(null) when an
				// adapter is set.
				if(code == null || code != 200) {
					val createdCode = response.code
					if(createdCode == null || createdCode != 201) {
						val adapter = broker.adapter
						if(adapter != null) {
							adapter.onFailure(null)
							return Unit
						}

						return Unit
					}
				}

				// Converts between serialization libraries: the kotlinx model is encoded as JSON
				// text and handed, together with APIShareDetailResponse, to the broker's Gson.
				val shareJson = Json.encodeToString(response)
				val shareDetail = broker.gson.fromJson(APIShareDetailResponse::class.java, shareJson) as APIShareDetailResponse
				val noteBoard = broker.noteDataHelper?.getNoteBoardForRemoteId(this.extra as String)

				val adapter: PrivateSharingCloudBroker.Adapter? = broker.adapter
				// The board is looked up by the remote id held in extra. When a board is found
				// with an id, its share details are processed and onShareDetailSuccess gets that
				// id. A missing board reports onFailure(null), but a board with a null id reports
				// nothing.
				if(noteBoard != null) {
					val boardId = noteBoard.id
					if(boardId != null) {
						broker.processShareDetails(shareDetail, boardId, 8, null)
					}

					val sharedBoardId = noteBoard.id
					if(sharedBoardId != null) {
						if(adapter != null) {
							adapter.onShareDetailSuccess(sharedBoardId)
						}
					}
				} else if(adapter != null) {
					adapter.onFailure(null)
				}

				return Unit
			}
		}
	}
}
