/*
 * Empty interface; ZSyncCapsuleRepoImpl is the implementation declared against it.
 */
package com.zoho.notebook.nb_data.user.repository

interface ZSyncCapsuleRepo {
}
