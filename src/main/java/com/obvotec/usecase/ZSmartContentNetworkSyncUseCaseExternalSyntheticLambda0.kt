package com.obvotec.usecase

import com.zoho.notebook.nb_data.helper.ZStructureContentHelper

/**
 * One class backs two suppliers; classId picks which value invoke returns, so callers must pass a
 * fixed id per use.
 */
public class ZSmartContentNetworkSyncUseCaseExternalSyntheticLambda0(val useCase: ZSmartContentNetworkSyncUseCase, val classId: Int) : Function0<Any?> {

	// classId 0 supplies the storage utils, any other value a new structure content helper
	override fun invoke(): Any? {
		return when (classId) {
			// This returns the existing storage utils instance, while the else branch builds a new
			// helper on every call.
			0 -> useCase.userRepo.userDbHelper.storageUtils
			else -> ZStructureContentHelper(useCase.userRepo.userDbHelper.zNoteDataHelper)
		}
	}
}
