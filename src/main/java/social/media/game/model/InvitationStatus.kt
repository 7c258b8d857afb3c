/*
 * Possible states of an invitation: pending, accepted, rejected, expired.
 */
package social.media.game.model

enum class InvitationStatus {
    PENDING,
    ACCEPTED,
    REJECTED,
    EXPIRED
}
