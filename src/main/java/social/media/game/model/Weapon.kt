/*
 * Weapon name, attack bonus and sprite, with a zero-bonus starter sword.
 */
package social.media.game.model

data class Weapon(
    val name: String,
    val atkBonus: Int,
    val sprite: String
) {
    companion object {
        fun basicSword() = Weapon("Espada Básica", 0, "🗡️")
    }
}
