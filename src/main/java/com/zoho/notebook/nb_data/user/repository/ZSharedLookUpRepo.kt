/*
 * Empty interface; ZSharedLookUpRepoImpl is the implementation declared against it.
 */
package com.zoho.notebook.nb_data.user.repository

interface ZSharedLookUpRepo {
}
