/*
 * Serializable reply for one save operation; saveGame defaults to null, so decoding accepts its
 * absence.
 */
package social.media.game.service

import kotlinx.serialization.Serializable

@Serializable
data class SaveGameResponse(
    val success: Boolean,
    val message: String,
    val saveGame: SaveGameData? = null
)
