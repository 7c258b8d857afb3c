/*
 * Exposes the multiplayer surface of players, rooms, invitations and notifications as fixed empty
 * state, so callers see no online activity whatever they call or in whatever order.
 */
package social.media.game.service

import social.media.game.model.GameRoom
import social.media.game.model.MultiplayerNotification
import social.media.game.model.OnlinePlayer
import social.media.game.model.RoomInvitation

/**
 * Stub multiplayer service.
 * All methods are no-ops or return empty state.
 */
class MultiplayerService {
    val onlinePlayers: List<OnlinePlayer> = emptyList()
    val availableRooms: List<GameRoom> = emptyList()
    /**
     * Only this class may set it, and it never does, so it stays null; joinRoom returning false is
     * consistent with that.
     */
    var currentRoom: GameRoom? = null
        private set
    var currentPlayer: OnlinePlayer? = null
        private set
    val pendingInvitations: List<RoomInvitation> = emptyList()
    val notifications: List<MultiplayerNotification> = emptyList()

    fun initialize(username: String) {}
    fun disconnect() {}
    /**
     * Returns null, which callers must treat as a failed creation; no room is recorded.
     */
    fun createRoom(roomName: String): GameRoom? = null
    fun joinRoom(roomId: String): Boolean = false
    fun leaveRoom() {}
    fun invitePlayer(playerId: String) {}
    fun acceptInvitation(invitationId: String) {}
    fun rejectInvitation(invitationId: String) {}
    fun dismissNotification(notificationId: String) {}
    fun clearNotifications() {}
    fun refreshRooms() {}
    fun refreshPlayers() {}
}
