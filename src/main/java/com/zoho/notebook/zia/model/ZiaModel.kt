package com.zoho.notebook.zia.model

import java.io.Serializable

/** The operations of one Zia response (read with Gson), handed to ZiaOperationActivity as an Intent extra. */
data class ZiaModel(var operationList: ArrayList<ZOperation>? = null) : Serializable
