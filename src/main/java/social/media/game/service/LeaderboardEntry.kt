/*
 * One leaderboard row as a kotlinx-serializable data class; every field is required and non-null.
 */
package social.media.game.service

import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardEntry(
    val id: String,
    val username: String,
    val maxFloor: Int,
    val totalGold: Int,
    val totalKills: Int,
    val characterClass: String,
    val updatedAt: String
)
