/*
 * Serializable design record, in which id and clientId read the JSON keys "_id" and "client_id".
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, fontName and fonts have no defaults, so their keys must appear even
 * when null; images is the only one that may be left out.
 */
@Serializable
data class Design(
  @SerialName("_id")
  val id: String,
  val buttons: Buttons,
  @SerialName("client_id")
  val clientId: String,
  val collectionCells: CollectionCells,
  val colours: Colours,
  val fontName: String?,
  val fonts: Fonts?,
  val isComplete: Int,
  val productCells: ProductCells,
  val theme: DesignTheme,
  val type: String,
  val images: Images? = null,
)
