/*
 * Groups four repositories into one value so they can be passed together, with data-class equality
 * and copy.
 */
package com.nb.db.app.helper

import com.nb.db.app.repository.ZCopiedDataRepo
import com.nb.db.app.repository.ZGarbageRepo
import com.nb.db.app.repository.ZPublicCoverRepo
import com.nb.db.app.repository.ZUserRepo

data class RepoAppDataHelper(val publicCoverRepo: ZPublicCoverRepo, val userRepo: ZUserRepo,
        val garbageRepo: ZGarbageRepo, val copiedDataRepo: ZCopiedDataRepo)
