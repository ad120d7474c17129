package com.zoho.notebook.usecase

/**
 * Common supertype of the data use cases, each of which works on the user database repositories
 * it is given.
 */
abstract class BaseUseCase {
    open fun updateQuery(query: String) {}
}
