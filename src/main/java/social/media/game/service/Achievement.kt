/*
 * Serializable achievement record whose unlock condition is kept as plain text.
 */
package social.media.game.service

import kotlinx.serialization.Serializable

@Serializable
data class Achievement(
    val id: String,
    val name: String,
    val description: String,
    val icon: String,
    val unlockCondition: String
)
