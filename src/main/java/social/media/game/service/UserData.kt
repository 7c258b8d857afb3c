/*
 * Serializable record of a player's identity, with gold, kill and death totals starting at zero.
 */
package social.media.game.service

import kotlinx.serialization.Serializable

@Serializable
data class UserData(
    val id: String,
    val username: String,
    val email: String,
    val totalGold: Int = 0,
    val totalKills: Int = 0,
    val totalDeaths: Int = 0
)
