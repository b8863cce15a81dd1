/*
 * Supplies the animation spec for a Boolean transition: a 300 millisecond tween for every segment,
 * whichever direction the flag changes.
 */
package app.norsanor.sedmanshoesltd.presentation.collection.filters

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal val arrowRotationDegreeSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = { tween(300) }
