package com.zoho.notebook.nb_data.user.repository

/**
 * Repository for note boards.
 */
interface ZBoardRepo
