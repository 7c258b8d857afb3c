/*
 * Immutable room record with a defaulted id, a capacity of two and a creation time, deriving
 * fullness from the player count.
 */
package social.media.game.model

import kotlin.random.Random

data class GameRoom(
    val id: String = generateRoomId(),
    val name: String,
    val hostId: String,
    val players: List<OnlinePlayer> = emptyList(),
    val maxPlayers: Int = 2,
    val status: RoomStatus = RoomStatus.WAITING,
    val createdAt: Long = currentTimeMillis()
) {
    val isFull: Boolean
        get() = players.size >= maxPlayers
    
    val hasSpace: Boolean
        get() = !isFull
    
    companion object {
        private fun generateRoomId(): String {
            // Because the upper bound is exclusive, ids run from room_1000 through room_9998.
            return "room_${Random.nextInt(1000, 9999)}"
        }
    }
}
