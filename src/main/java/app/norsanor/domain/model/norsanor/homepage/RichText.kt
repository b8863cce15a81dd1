/*
 * Homepage cell with optional title and message text and an integer alignment.
 */
package app.norsanor.domain.model.norsanor.homepage

data class RichText(
    val title: String?,
    val message: String?,
    val alignment: Int,
    override val isVisible: Boolean
): HomepageCell()
