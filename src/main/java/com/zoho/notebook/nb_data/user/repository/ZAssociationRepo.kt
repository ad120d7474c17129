package com.zoho.notebook.nb_data.user.repository

/**
 * Repository for the associations of pages and boards with their parent models.
 */
interface ZAssociationRepo
