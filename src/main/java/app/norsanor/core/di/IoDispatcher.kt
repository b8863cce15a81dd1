/*
 * Qualifier selecting the CoroutineDispatcher backed by Dispatchers.IO.
 */
package app.norsanor.core.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IoDispatcher
