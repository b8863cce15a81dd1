package app.norsanor.sedmanshoesltd.presentation.wishlist

import app.norsanor.domain.model.local.Wishlist

/**
 * wishlist stays null until the saved products load; revealedCardIdsList holds the ids of the
 * cards swiped open.
 */
data class WishlistState(
    val wishlist: List<Wishlist>? = null,
    val revealedCardIdsList: List<String> = emptyList(),
    val isLoading: Boolean = false,
)
