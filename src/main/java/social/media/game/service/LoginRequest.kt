/*
 * Holds a username and password as one serializable login payload.
 */
package social.media.game.service

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(val username: String, val password: String)
