/*
 * Models multiplayer room events as a sealed hierarchy, so a when expression over it can cover all
 * four cases; each case supplies the shared id and timestamp and builds its Spanish message from
 * its own fields.
 */
package social.media.game.model

import kotlin.random.Random

sealed class MultiplayerNotification {
    abstract val id: String
    abstract val message: String
    abstract val timestamp: Long
    
    /**
     * Default ids are notif_ plus a number from 10000 to 99998, because the upper bound of nextInt
     * is exclusive.
     */
    data class InvitationReceived(
        override val id: String = "notif_${Random.nextInt(10000, 99999)}",
        val invitation: RoomInvitation,
        override val timestamp: Long = currentTimeMillis()
    ) : MultiplayerNotification() {
        /**
         * Set in the body, so it stays out of equals and is rebuilt by copy; username Ana in room
         * Sala1 gives "Ana te ha invitado a Sala1".
         */
        override val message: String = 
            "${invitation.fromPlayer.username} te ha invitado a ${invitation.roomName}"
    }
    
    data class PlayerJoined(
        override val id: String = "notif_${Random.nextInt(10000, 99999)}",
        val playerName: String,
        val roomName: String,
        override val timestamp: Long = currentTimeMillis()
    ) : MultiplayerNotification() {
        override val message: String = "$playerName se ha unido a la sala"
    }
    
    data class PlayerLeft(
        override val id: String = "notif_${Random.nextInt(10000, 99999)}",
        val playerName: String,
        override val timestamp: Long = currentTimeMillis()
    ) : MultiplayerNotification() {
        override val message: String = "$playerName ha abandonado la sala"
    }
    
    data class YouJoined(
        override val id: String = "notif_${Random.nextInt(10000, 99999)}",
        val roomName: String,
        override val timestamp: Long = currentTimeMillis()
    ) : MultiplayerNotification() {
        override val message: String = "Te has unido a la sala $roomName"
    }
}
