package app.norsanor.productdetail.components

import kotlin.jvm.JvmInline

/**
 * Describe the edge(s) in horizontal direction.
 *
 * - left if [Left]
 * - right if [Right]
 * - both if [Both]
 **/
@JvmInline
value class HorizontalEdge private constructor(private val value: Int) {

    /**
     * Whether this edge is outwards, i.e., pointing to the right edge if in direction of positive,
     * pointing to left edge if in direction of negative. False must not being outwards.
     */
    fun isOutwards(direction: Float) = when {
        // <-[,,,,]
        (value and 0b10) != 0 && direction > 0 -> true
        // [,,,,]->
        (value and 0b01) != 0 && direction < 0 -> true
        else -> false
    }

    /**
     * Bit 0b10 marks left and 0b01 right. Both sets each, so any nonzero direction is outwards,
     * while None and a zero direction never are.
     */
    companion object {
        val None = HorizontalEdge(0b00)
        val Left = HorizontalEdge(0b10)
        val Right = HorizontalEdge(0b01)
        val Both = HorizontalEdge(0b11)
    }
}
