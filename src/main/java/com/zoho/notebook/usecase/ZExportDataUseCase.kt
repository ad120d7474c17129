/*
 * Gets the application-wide Context and the user database helper through Hilt constructor
 * injection and exposes both as public properties.
 */
package com.zoho.notebook.usecase

import android.content.Context

import com.zoho.notebook.nb_data.user.UserDBRepoHelper

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

internal class ZExportDataUseCase @Inject constructor(@ApplicationContext val mContext: Context,
                                                      val userRepo: UserDBRepoHelper) : BaseUseCase() {

    suspend fun downloadData() {

    }

}
