/*
 * Empty Hilt module; only its annotations are declared.
 */
package com.nb.db.app.di

import dagger.hilt.InstallIn

@InstallIn
@dagger.Module
class RepositoryModule
