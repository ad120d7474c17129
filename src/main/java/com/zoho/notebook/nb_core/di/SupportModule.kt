package com.zoho.notebook.nb_core.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Empty Hilt module installed in the singleton component; it declares no bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
class SupportModule {
}
