package app.norsanor.storelabcore.reviews.reviews_io

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data Transfer Object (DTO) for the product reviews response from the product reviews API.
 *
 * This class represents the response when fetching product reviews.
 */

@Serializable
data class ProductReviewsIODto(
    val reviews: Reviews,
    val stats: Stats,
    val store: Store
) {
    /**
     * Data Transfer Object (DTO) for the paginated reviews part of the product reviews response.
     */
    @Serializable
    data class Reviews(
        @SerialName("current_page")
        val currentPage: Int,

        @SerialName("data")
        val reviewsData: List<ReviewsData>,

        @SerialName("from")
        val from: Int?,

        @SerialName("last_page")
        val lastPage: Int,

        @SerialName("per_page")
        val perPage: Int,

        @SerialName("to")
        val to: Int?,

        @SerialName("total")
        val total: Int,
    ) {
        /**
         * Every non-nullable field here must be present and non-null in each review, or
         * kotlinx.serialization fails to decode the whole response, not just that entry. ratings
         * and replies accept null, but since they have no default values, their keys must still
         * appear unless the Json instance sets explicitNulls = false. rating is a whole number,
         * while each entry in ratings is decoded as a Double. dateCreated and timeAgo stay as the
         * raw strings sent by the API, so nothing here checks or parses their format. This class
         * also has its own sku beside the one in the nested Product.
         */
        @Serializable
        /**
         * Data Transfer Object (DTO) for a single review entry in the product reviews response.
         */
        data class ReviewsData(
            @SerialName("date_created")
            val dateCreated: String,

            @SerialName("product")
            val product: Product,

            @SerialName("rating")
            val rating: Int,

            @SerialName("ratings")
            val ratings: List<Double>?,

            @SerialName("replies")
            val replies: List<String>?,

            @SerialName("review")
            val review: String,

            @SerialName("reviewer")
            val reviewer: Reviewer,

            @SerialName("sku")
            val sku: String,

            @SerialName("timeago")
            val timeAgo: String,
        ) {
            /**
             * Data Transfer Object (DTO) for the reviewed product in the product reviews response.
             */
            @Serializable
            data class Product(
                @SerialName("brand")
                val brand: String,

                @SerialName("category")
                val category: String,

                @SerialName("custom")
                val custom: String,

                @SerialName("description")
                val description: String,

                @SerialName("image_url")
                val imageUrl: String,

                @SerialName("mpn")
                val mpn: String,

                @SerialName("name")
                val name: String,

                @SerialName("sku")
                val sku: String,
            )

            /**
             * Data Transfer Object (DTO) for the reviewer in the product reviews response.
             */
            @Serializable
            data class Reviewer(
                @SerialName("address")
                val address: String,

                @SerialName("first_name")
                val firstName: String,

                @SerialName("last_name")
                val lastName: String,

                @SerialName("verified_buyer")
                val verifiedBuyer: String,

                @SerialName("gravatar")
                val gravatar: String,
            )
        }
    }

    /**
     * Data Transfer Object (DTO) for the stats in the product reviews response.
     */
    @Serializable
    data class Stats(
        @SerialName("average")
        val average: String?,

        @SerialName("count")
        val count: Int,
    )

    /**
     * Data Transfer Object (DTO) for the store in the product reviews response.
     */

    @Serializable
    data class Store(
        @SerialName("logo")
        val logo: String,

        @SerialName("name")
        val name: String,
    )
}
