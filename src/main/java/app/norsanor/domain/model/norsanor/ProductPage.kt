/*
 * Describes a product page layout as two ordered lists of polymorphic sections that
 * kotlinx.serialization reads and writes. In each sealed hierarchy, the SerialName of a subclass
 * is the value of the class discriminator field, which is "type" by default, and that value picks
 * the subclass when decoding.
 */
package app.norsanor.domain.model.norsanor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductPage(
    val productDetails: List<ProductDetail>,
    val collectionModels: List<CollectionModel>
) {
    /**
     * Every detail subclass gives title a default, so input may omit title, but visible has no
     * default and is always required.
     */
    @Serializable
    sealed class ProductDetail {
        abstract val title: String
        abstract val visible: Int
    }

    @Serializable
    @SerialName(value = "description")
    data class Description(override val title: String = "Description", override val visible: Int) : ProductDetail()

    /**
     * The condition field is nullable but has no default, so its key must still appear in input
     * unless the Json configuration relaxes that.
     */
    @Serializable
    @SerialName(value = "page")
    data class Page(
        override val title: String = "Page",
        override val visible: Int,
        val pageId: String? = null,
        val handle: String,
        val condition: String?
    ) : ProductDetail()

    @Serializable
    @SerialName(value = "url")
    data class Url(override val title: String = "URL", override val visible: Int, val link: String) : ProductDetail()

    @Serializable
    @SerialName(value = "metafields")
    data class MetaField(override val title: String = "Meta-field", override val visible: Int, val key: String, val namespace: String) : ProductDetail()

    @Serializable
    sealed class CollectionModel {
        abstract val heading: String?
        abstract val visible: Int
        abstract val numberOfProducts: Int
        abstract val viewAll: Int?
    }

    /**
     * Input may omit numberOfProducts, which then becomes 10, and viewAll, which then becomes 0.
     * The heading, visible and intent fields must be present.
     */
    @Serializable
    @SerialName(value = "recommendations")
    data class Recommendations(
        override val heading: String?,
        override val visible: Int,
        override val numberOfProducts: Int = 10,
        override val viewAll: Int? = 0,
        val intent: String
    ) : CollectionModel()


    @Serializable
    @SerialName(value = "featured_collection")
    data class FeaturedCollection(
        override val heading: String?,
        override val visible: Int,
        override val numberOfProducts: Int = 10,
        override val viewAll: Int? = 0,
        val collection: Collection
    ) : CollectionModel()

    /**
     * Collection is not a CollectionModel. FeaturedCollection holds it as a plain nested object,
     * so it is decoded without a discriminator.
     */
    @Serializable
    @SerialName(value = "collection")
    data class Collection(val id: String, val title: String, val handle: String)
}
