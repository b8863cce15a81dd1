/*
 * Homepage cell for one blog's posts under a heading, limited by articleLimit, with visibility
 * overridden from HomepageCell and horizontal orientation by default.
 */
package app.norsanor.domain.model.norsanor.homepage

data class BlogPosts(val blogID: String,
                     val heading: String,
                     val articleLimit: Int,
                     val orientation: BlogPosts.Orientation = Orientation.HORIZONTAL,
                     override val isVisible: Boolean
                    ) : HomepageCell() {

    /**
     * Layout direction for the posts; HORIZONTAL is used when the constructor gets none.
     */
    enum class Orientation {
        VERTICAL,
        HORIZONTAL
    }
}
