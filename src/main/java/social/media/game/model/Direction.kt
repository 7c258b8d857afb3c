/*
 * Cardinal steps an entity can request; PlayerAction.Move carries one and Entity.move applies it
 * through Position.move.
 */
package social.media.game.model

// ============================================================================
// ENUMS ADICIONALES
// ============================================================================

/**
 * Dirección cardinal
 */
enum class Direction {
    UP,
    DOWN,
    LEFT,
    RIGHT;

}
