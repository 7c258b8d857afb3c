/*
 * Holds username, email and password as one serializable registration payload.
 */
package social.media.game.service

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(val username: String, val email: String, val password: String)
