package social.media.game.service

/**
 * Result containing a list of save games
 */
data class SaveGamesResult(
    val success: Boolean,
    val saves: List<SaveGameData>
)
