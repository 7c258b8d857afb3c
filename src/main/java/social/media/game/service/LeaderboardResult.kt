/*
 * Holds the same success flag and entry list as the response, but has no serializer.
 */
package social.media.game.service

data class LeaderboardResult(
    val success: Boolean,
    val entries: List<LeaderboardEntry>
)
