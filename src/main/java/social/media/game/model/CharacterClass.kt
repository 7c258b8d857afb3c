package social.media.game.model

// ============================================================================
// ENUMS
// ============================================================================

/**
 * Clase del personaje
 *
 * Cada clase tiene estadísticas iniciales distintas.
 */
enum class CharacterClass {
    /**
     * Each constant needs a branch in Entity.createPlayer's exhaustive when.
     */
    WARRIOR,
    PALADIN,
    ARCHMAGE,
    BARBARIAN
}
