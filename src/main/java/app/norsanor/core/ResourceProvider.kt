/*
 * Resolves string resources through the injected application Context, so callers need no Context
 * of their own.
 */
package app.norsanor.core

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ResourceProvider @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun getString(resId: Int): String {
        return context.getString(resId)
    }
}
