/*
 * Builds a random merchant stock of health potions and rarity-drawn rune items, shuffled into one
 * list.
 */
package social.media.game.model

import kotlin.random.Random

data class MerchantInventory(
    val items: List<MerchantItem>
) {
    companion object {
        fun generate(): MerchantInventory {
            val items = mutableListOf<MerchantItem>()
            
            // 1-3 pociones de vida
            val numPotions = Random.nextInt(1, 4)
            repeat(numPotions) {
                items.add(MerchantItem.HealthPotion())
            }
            
            // 2-4 runas según rareza
            val numRunes = Random.nextInt(2, 5)
            repeat(numRunes) {
                items.add(MerchantItem.RuneItem(Rune.randomByRarity()))
            }
            
            // Shuffling mixes the potions among the runes, and the result holds between three and
            // seven items.
            return MerchantInventory(items.shuffled())
        }
    }
}
