/*
 * Serializable reply pairing a success flag with a list of save game data.
 */
package social.media.game.service

import kotlinx.serialization.Serializable

@Serializable
data class SaveGamesResponse(
    val success: Boolean,
    val saves: List<SaveGameData>
)
