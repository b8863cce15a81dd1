package app.norsanor.domain.model.norsanor.homepage

data class RichText(
    val title: String?,
    val message: String?,
    val alignment: Int,
    private val isVisible: Boolean
): HomepageCell() {
    /**
     * Visibility is the flag alone, even if title and message are null.
     */
    override fun isVisible(): Boolean = isVisible
}
