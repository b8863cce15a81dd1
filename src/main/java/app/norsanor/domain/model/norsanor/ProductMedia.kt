/*
 * Holds a product's media list, parcelable for Android and serializable with kotlinx
 * serialization.
 */
package app.norsanor.domain.model.norsanor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ProductMedia(
    val media: List<ProductMediaItem>
) : Parcelable
