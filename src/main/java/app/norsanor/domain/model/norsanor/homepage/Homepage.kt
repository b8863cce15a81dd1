package app.norsanor.domain.model.norsanor.homepage

/**
 * The homepage: optional header and footer message, and its cells in order.
 */
data class Homepage(
    val header: Header?,
    val message: Action?,
    val hasExtendedEdges: Int,
    val messageType: String,
    val cells: List<HomepageCell>,
    val clientName: String,
    val clientLogo: String
)
