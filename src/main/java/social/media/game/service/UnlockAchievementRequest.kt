/*
 * Serializable request body naming the achievement to unlock.
 */
package social.media.game.service

import kotlinx.serialization.Serializable

@Serializable
data class UnlockAchievementRequest(
    val achievementName: String
)
