/*
 * Sealed set of merchant goods: potions carry fixed defaults, while rune items copy name,
 * description and sprite from their rune.
 */
package social.media.game.model

sealed class MerchantItem(
    open val name: String,
    open val description: String,
    open val price: Int,
    open val sprite: String
) {
    data class HealthPotion(
        override val name: String = "Poción de Vida",
        override val description: String = "Restaura 5 HP",
        override val price: Int = 1,
        override val sprite: String = "tile_life_potion",
        val healAmount: Int = 5
    ) : MerchantItem(name, description, price, sprite)
    
    /**
     * Only the price can be set here; the display fields always come from the wrapped rune.
     */
    data class RuneItem(
        val rune: Rune,
        override val price: Int = 1
    ) : MerchantItem(rune.name, rune.description, price, rune.sprite)
}
