/*
 * Non-serializable auth outcome carrying a message and optional user, without any token field.
 */
package social.media.game.service

data class AuthResult(
    val success: Boolean,
    val message: String,
    val user: UserData? = null
)
