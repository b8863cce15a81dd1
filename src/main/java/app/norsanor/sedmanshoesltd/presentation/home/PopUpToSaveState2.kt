package app.norsanor.sedmanshoesltd.presentation.home

import androidx.navigation.PopUpToBuilder

/**
 * Keeps the state of popped destinations so a later restoreState can bring it back.
 */
internal object PopUpToSaveState2: ((PopUpToBuilder) -> Unit) {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.saveState = true
    }
}
