/*
 * Holds a player's identity, presence and optional room; default ids are player_ plus a number
 * from 10000 to 99998.
 */
package social.media.game.model

import kotlin.random.Random

data class OnlinePlayer(
    val id: String = generatePlayerId(),
    val username: String,
    val isOnline: Boolean = true,
    val currentRoomId: String? = null
) {
    companion object {
        private fun generatePlayerId(): String = "player_${Random.nextInt(10000, 99999)}"
    }
}
