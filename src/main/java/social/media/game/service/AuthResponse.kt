/*
 * Serializable auth payload whose token and user default to null when absent.
 */
package social.media.game.service

import kotlinx.serialization.Serializable

@Serializable
data class AuthResponse(
    val success: Boolean,
    val message: String,
    val token: String? = null,
    val user: UserData? = null
)
