/*
 * Declares a repository interface with no members, usable only as a type.
 */
package com.zoho.notebook.nb_data.user.repository

interface ZKeyStoreRepo {
}
