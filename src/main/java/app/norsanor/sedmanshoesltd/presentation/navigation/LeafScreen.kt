/*
 * Builds navigation route strings for leaf destinations that sit under a root Screen. Each object
 * holds a route pattern relative to the root. The shared createRoute prefixes that pattern with
 * the root's route and a slash, which gives the form used to register the destination. Objects
 * whose pattern has placeholders add an overload that puts concrete values in place of them to
 * give a path to navigate to. Those values are inserted exactly as given, with no encoding.
 */
package app.norsanor.sedmanshoesltd.presentation.navigation

sealed class  LeafScreen(private val route: String) {

    /**
     * Returns the pattern with its placeholders intact. For a root whose route is "main", Search
     * gives "main/search/{searchQuery}", which is the registration form rather than a navigable
     * path.
     */
    fun createRoute(root: Screen): String {
        return "${root.route}/$route"
    }
    data object Home : LeafScreen("home")
    data object Search : LeafScreen("search/{searchQuery}") {
        fun createRoute(root: Screen, searchQuery: String): String {
            return "${root.route}/search/$searchQuery"
        }
    }
    data object Filter : LeafScreen("filter?collectionId={collectionId}&searchQuery={searchQuery}") {
        /**
         * Optional query arguments: a null collectionId or searchQuery is left out of the route.
         */
        fun createRoute(root: Screen,  collectionId: String?, searchQuery: String?): String {
            // Present arguments become key=value pairs joined by "&" after a "?". For example,
            // collectionId "5" with a null searchQuery gives "main/filter?collectionId=5". When
            // both are null, the prefix is still added to the empty list, so the result ends in a
            // bare "?".
            return "${root.route}/filter" + listOfNotNull(
                collectionId?.let { "collectionId=$it" }, searchQuery?.let { "searchQuery=$it" }
            ).joinToString("&", prefix = "?")
        }
    }
    data object Rewards : LeafScreen("rewards")
    data object Shop : LeafScreen("shop")
    data object Cart : LeafScreen("cart")
    data object Notifications : LeafScreen("notifications")
    data object CountryLanguageCurrencyScreen : LeafScreen("countryLanguageCurrency")
    data object Wishlist : LeafScreen("wishlist")
    data object Account : LeafScreen("account")
    data object SignIn : LeafScreen("singIn")
    data object SignUp : LeafScreen("signUp")
    data object UserDetails : LeafScreen("myDetails")
    data object Orders : LeafScreen("orders")
    data object SavedAddresses : LeafScreen("savedAddresses")
    data object InfoScreen : LeafScreen("infoScreen")
    data object Settings : LeafScreen("settings")
    data object AddressForm : LeafScreen("addressForm")
    data object ArticleDetailsScreen : LeafScreen("article/{articleId}") {
        fun createRoute(root: Screen, articleId: String): String {
            return "${root.route}/article/$articleId"
        }
    }
    data object ArticlesScreen : LeafScreen("articles/{blogHeading}") {
        fun createRoute(root: Screen,  blogHeading: String): String {
            return "${root.route}/articles/${blogHeading}"
        }
    }
    data object ShowProduct : LeafScreen("product/{productId}") {
        fun createRoute(root: Screen, productId: String): String {
            return "${root.route}/product/$productId"
        }
    }
    /**
     * The product id and SKU fill two path segments in that order, which matches the pattern's
     * placeholder order.
     */
    data object  ProductReview: LeafScreen("reviews/{productId}/{productSKU}") {
        fun createRoute(root: Screen, productId: String, productSKU: String): String {
            return "${root.route}/reviews/${productId}/${productSKU}"
        }
    }
    data object Checkout : LeafScreen("checkout")
    data object ShippingAddress : LeafScreen("shippingScreen")
    data object DeliveryScreen : LeafScreen("deliveryScreen")
    data object PickUpScreen : LeafScreen("pickUpScreen")
    data object OrderConfirmScreen : LeafScreen("orderConfirmScreen")
    /**
     * The title comes before pageHandle, as in the pattern. Swapping the arguments would bind each
     * value to the other name.
     */
    data object PageScreen : LeafScreen("pageScreen/{title}/{pageHandle}") {
        fun createRoute(root: Screen, title: String, pageHandle: String): String {
            return "${root.route}/pageScreen/$title/$pageHandle"
        }
    }
    data object Slider : LeafScreen("slider")
    data object SubCollections : LeafScreen("subCollections")
    /**
     * The id and name fill two segments in pattern order, so collectionName must stay second.
     */
    data object ShowCollection : LeafScreen("collection/{collectionId}/{collectionName}") {
        fun createRoute(root: Screen, collectionId: String, collectionName: String): String {
            return "${root.route}/collection/$collectionId/$collectionName"
        }
    }
}
