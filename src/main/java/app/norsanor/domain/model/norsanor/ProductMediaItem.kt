/*
 * One media entry: a content type string and a URL that may be null.
 */
package app.norsanor.domain.model.norsanor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ProductMediaItem(
    val mediaContentType: String,
    val url: String?
) : Parcelable
