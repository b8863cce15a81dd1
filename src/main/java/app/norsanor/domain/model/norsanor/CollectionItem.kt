package app.norsanor.domain.model.norsanor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A shop collection with its sub-collections; Parcelable so it can be put in a SavedStateHandle.
 * isExpanded is UI state and defaults to collapsed.
 */
@Serializable
@Parcelize
data class CollectionItem(
    val id: String,
    val title: String,
    val imageUrl: String? = null,
    val subCollections: List<CollectionItem> = emptyList(),
    val isExpanded: Boolean = false,
    val visible: Int? = null
) : Parcelable
