package app.norsanor.shop

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

private object ArrowRotationSpec : @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> {
    @Composable
    override fun Transition.Segment<Boolean>.invoke(): FiniteAnimationSpec<Float> {
        // Every Boolean change on this transition animates over 300 ms, the same in both
        // directions.
        return tween(durationMillis = 300)
    }
}
