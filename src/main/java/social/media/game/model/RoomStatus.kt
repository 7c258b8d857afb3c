package social.media.game.model

/**
 * Declaration order sets ordinal and compareTo, so reordering changes both.
 */
enum class RoomStatus {
    WAITING,    // Esperando jugadores
    FULL,       // Sala llena
    IN_GAME,    // Juego en curso
    FINISHED    // Juego terminado
}
