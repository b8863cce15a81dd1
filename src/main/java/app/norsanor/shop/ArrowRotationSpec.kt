/*
 * Supplies the spec for an arrow's rotation in a transition: a fixed 300 ms tween, whatever the
 * segment's states.
 */
package app.norsanor.shop

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

@Composable
fun <S> Transition.Segment<S>.arrowRotationDegreeSpec(): FiniteAnimationSpec<Float> {
        return tween(durationMillis = 300)
}
