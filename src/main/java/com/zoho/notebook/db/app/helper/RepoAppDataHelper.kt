/*
 * Bundles seven repositories into one value so they can be passed together. The data class
 * supplies equals, hashCode and copy, and the three preference repositories are var, so they can
 * be swapped after construction.
 */
package com.zoho.notebook.db.app.helper

import com.zoho.notebook.db.app.repository.ZAppPreferenceRepo
import com.zoho.notebook.db.app.repository.ZCopiedDataRepo
import com.zoho.notebook.db.app.repository.ZGarbageRepo
import com.zoho.notebook.db.app.repository.ZLoginPreferenceRepo
import com.zoho.notebook.db.app.repository.ZPublicCoverRepo
import com.zoho.notebook.db.app.repository.ZUserPreferenceRepo
import com.zoho.notebook.db.app.repository.ZUserRepo

data class RepoAppDataHelper(
        val zUserRepo: ZUserRepo,
        val zGarbageRepo: ZGarbageRepo,
        val zCopiedDataRepo: ZCopiedDataRepo,
        val zPublicCoverRepo: ZPublicCoverRepo,
        var zAppPreferenceRepo: ZAppPreferenceRepo,
        var zUserPreferenceRepo: ZUserPreferenceRepo,
        var zLoginPreferenceRepo: ZLoginPreferenceRepo
)
