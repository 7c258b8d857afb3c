/*
 * Records a room invitation from one player to another; status is the only mutable field, and it
 * takes part in equals and hashCode.
 */
package social.media.game.model

import kotlin.random.Random

data class RoomInvitation(
    val id: String = generateInvitationId(),
    val roomId: String,
    val roomName: String,
    val fromPlayer: OnlinePlayer,
    val toPlayerId: String,
    val timestamp: Long = currentTimeMillis(),
    var status: InvitationStatus = InvitationStatus.PENDING
) {
    companion object {
        private fun generateInvitationId(): String = "inv_${Random.nextInt(10000, 99999)}"
    }
}
