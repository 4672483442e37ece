/*
 * Tag whose Int id and text are both vars, so either can be reassigned after creation.
 */
package ir.dalrotor.models

data class Tag (
    var id:Int,
    var text: String
    )
