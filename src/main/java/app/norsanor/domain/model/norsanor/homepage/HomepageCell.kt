package app.norsanor.domain.model.norsanor.homepage

/**
 * One cell of the homepage; only visible cells are shown.
 */
sealed class HomepageCell {
    abstract val isVisible: Boolean
}
