package social.media.game.service

/**
 * Result from saving a game
 */
data class SaveGameResult(
    val success: Boolean,
    val message: String,
    val saveGame: SaveGameData? = null
)
