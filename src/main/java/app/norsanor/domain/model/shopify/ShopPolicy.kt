/*
 * Holds the text of one shop policy with its handle, title and url.
 */
package app.norsanor.domain.model.shopify

data class ShopPolicy(
  val id: String,
  val handle: String,
  val title: String,
  val body: String,
  val url: String
)
