/*
 * Homepage cell listing collections under a heading, with visibility but no orientation.
 */
package app.norsanor.domain.model.norsanor.homepage

data class CollectionList(val heading: String,
                          val collections: List<Collection>,
                          override val isVisible: Boolean
                    ) : HomepageCell()
