/*
 * Response model pairing a page of positions with a more-pages flag.
 */
package ir.dalrotor.models.network

data class PositionResponse(
    val positions: ArrayList<Position>,
    var hasNext: Boolean
)
