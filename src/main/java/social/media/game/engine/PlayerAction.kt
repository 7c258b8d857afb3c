package social.media.game.engine

import social.media.game.model.Direction

/**
 * Acciones que el jugador puede hacer en combate
 */
sealed class PlayerAction {
    /**
     * Only Attack and Move carry data; the other actions are singletons.
     */
    data class Attack(val targetId: String) : PlayerAction()
    object Defend : PlayerAction()
    object UseItem : PlayerAction()
    object Wait : PlayerAction()
    data class Move(val direction: Direction) : PlayerAction()
}
