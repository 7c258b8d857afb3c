package social.media.game.engine

/**
 * CombatResult - Resultado de una acción de combate
 */
data class CombatResult(
    val attackerId: String,
    val targetId: String,
    val damage: Int,
    val targetDefeated: Boolean,
    val message: String
)
