/*
 * Records one viewed product; id is 0 when not supplied.
 */
package app.norsanor.domain.model.local

data class RecentlyViewed(

    val id: Int = 0,
    val productId: String
)
