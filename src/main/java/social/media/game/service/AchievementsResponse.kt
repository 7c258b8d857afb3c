/*
 * Serializable payload pairing a success flag with all achievements and the unlocked ones.
 */
package social.media.game.service

import kotlinx.serialization.Serializable

@Serializable
data class AchievementsResponse(
    val success: Boolean,
    val achievements: List<Achievement>,
    val unlockedAchievements: List<UserAchievement>
)
