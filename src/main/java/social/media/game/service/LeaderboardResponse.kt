/*
 * A serializable wrapper that pairs a success flag with a list of leaderboard entries.
 */
package social.media.game.service

import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardResponse(
    val success: Boolean,
    val entries: List<LeaderboardEntry>
)
