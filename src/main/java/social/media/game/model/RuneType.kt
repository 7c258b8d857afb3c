package social.media.game.model

/**
 * Tipos de runas disponibles en el juego
 */
enum class RuneType {
    /**
     * Each type has one factory in Rune, and randomByRarity can return all of them.
     */
    STRENGTH,       // Aumenta ATK
    DEFENSE,        // Aumenta DEF
    AGILITY,        // Aumenta SPD
    FORTUNE,        // Bonus de oro
    VITALITY,       // Aumenta HP máximo

    // Runas legendarias
    DOUBLE_DAMAGE,  // Multiplica el daño x2
    DOUBLE_LIFE,    // Multiplica el HP máximo x2
    REVIVE          // Revive al morir (una vez)
}
