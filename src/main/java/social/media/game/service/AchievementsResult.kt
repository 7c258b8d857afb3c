/*
 * Plain, non-serializable holder for the same three fields as the achievements payload.
 */
package social.media.game.service

data class AchievementsResult(
    val success: Boolean,
    val achievements: List<Achievement>,
    val unlockedAchievements: List<UserAchievement>
)
