package social.media.game.engine

/**
 * Estados del juego
 */
enum class GameState {
    /**
     * Declaration order sets ordinals; reordering changes ordinal and compareTo results.
     */
    MAIN_MENU,      // Menú principal
    PLAYING,        // Juego activo
    COMBAT,         // En combate
    PAUSED,         // Pausa
    GAME_OVER,      // Muerte del jugador
    VICTORY         // Victoria final
}
