/*
 * Exposes a shared CustomScalarAdapters built with no custom adapters registered.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters

public val __CustomScalarAdapters: CustomScalarAdapters = CustomScalarAdapters.Builder().build()
