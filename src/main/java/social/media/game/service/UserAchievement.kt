/*
 * Serializable record of one user's unlocked achievement, carrying both achievementId and a nested
 * Achievement, with unlockedAt kept as a plain String.
 */
package social.media.game.service

import kotlinx.serialization.Serializable

@Serializable
data class UserAchievement(
    val id: String,
    val userId: String,
    val achievementId: String,
    val unlockedAt: String,
    val achievement: Achievement
)
