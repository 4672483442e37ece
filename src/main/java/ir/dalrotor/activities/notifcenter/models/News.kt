/*
 * News item model; image, link and subtitle may be null, and tags is never null.
 */
package ir.dalrotor.activities.notifcenter.models

import ir.dalrotor.models.Tag

data class News(
    val context: String,
    val createdAt: String,
    val id: Int,
    val image: String?,
    val link: String?,
    val publishAt: String,
    val tags: List<Tag>,
    val title: String,
    val subtitle: String?
)
