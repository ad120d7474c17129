/*
 * Declares ZSearchRepo as an interface with no members of its own.
 */
package com.zoho.notebook.nb_data.user.repository

interface ZSearchRepo
