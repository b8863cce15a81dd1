/*
 * Qualifier for the main dispatcher; BINARY retention keeps it in class files but hides it from
 * reflection.
 */
package app.norsanor.core.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher
