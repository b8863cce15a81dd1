/*
 * Homepage cell arranging collections as a grid; the caller must always supply an orientation,
 * since no default exists.
 */
package app.norsanor.domain.model.norsanor.homepage

data class CollectionGrid(val collections: List<Collection>,
                          val orientation: CollectionGrid.Orientation,
                          override val isVisible: Boolean
                          ) : HomepageCell() {

    /**
     * Besides the two plain directions, there are two flipped variants.
     */
    enum class Orientation {
        VERTICAL,
        HORIZONTAL,
        FLIPPED_VERTICAL,
        FLIPPED_HORIZONTAL
    }
}
