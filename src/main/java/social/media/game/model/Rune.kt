/*
 * Defines an immutable rune value that holds a type, display name and description, a numeric
 * bonus, a sprite key and a rarity, with one factory function for each of the eight predefined
 * runes. randomByRarity first rolls 0..99 to choose a rarity tier, then makes a second roll to
 * pick a rune within that tier. Every call builds a fresh Rune instance.
 */
package social.media.game.model

import kotlin.random.Random

/**
 * Representa una runa que el jugador puede obtener.
 *
 * Categorías:
 * - COMMON: Efectos básicos, alta probabilidad
 * - RARE: Efectos útiles, probabilidad media
 * - LEGENDARY: Efectos poderosos, baja probabilidad
 */
data class Rune(
    val type: RuneType,
    val name: String,
    val description: String,
    val statBonus: Int,
    val sprite: String,  // Nombre del sprite
    val rarity: RuneRarity = RuneRarity.COMMON
) {
    /**
     * Each factory returns a new instance, and because Rune is a data class, two calls to the same
     * factory compare equal by value.
     */
    companion object {
        fun strength() = Rune(
            type = RuneType.STRENGTH,
            name = "Runa de Fuerza",
            description = "+2 ATK",
            statBonus = 2,
            sprite = "runeBlue_slab_mejora_daño_2",
            rarity = RuneRarity.COMMON
        )

        fun defense() = Rune(
            type = RuneType.DEFENSE,
            name = "Runa de Defensa",
            description = "+2 DEF",
            statBonus = 2,
            sprite = "runeBlue_slab_mejora_vida_2",
            rarity = RuneRarity.COMMON
        )

        fun agility() = Rune(
            type = RuneType.AGILITY,
            name = "Runa de Agilidad",
            description = "+2 SPD",
            statBonus = 2,
            sprite = "runeBlue_slab_mejora_vida_2",
            rarity = RuneRarity.COMMON
        )

        fun fortune() = Rune(
            type = RuneType.FORTUNE,
            name = "Runa de Fortuna",
            description = "+1 oro por enemigo",
            statBonus = 1,
            sprite = "runeBlue_slab_mejora_vida_2",
            rarity = RuneRarity.RARE
        )

        fun vitality() = Rune(
            type = RuneType.VITALITY,
            name = "Runa de Vitalidad",
            description = "+5 HP máximo",
            statBonus = 5,
            sprite = "runeBlue_slab_mejora_vida_2",
            rarity = RuneRarity.COMMON
        )

        /**
         * Here statBonus holds the multiplier 2 rather than an additive bonus like the common
         * runes.
         */
        fun doubleDamage() = Rune(
            type = RuneType.DOUBLE_DAMAGE,
            name = "Runa del Destructor",
            description = "x2 Daño",
            statBonus = 2,
            sprite = "runeBlue_slab_mejora_daño_por_2",
            rarity = RuneRarity.LEGENDARY
        )

        fun doubleLife() = Rune(
            type = RuneType.DOUBLE_LIFE,
            name = "Runa del Titán",
            description = "x2 HP máximo",
            statBonus = 2,
            sprite = "runeBlue_slab_mejora_vida_por_2",
            rarity = RuneRarity.LEGENDARY
        )

        /**
         * The statBonus of 1 matches the single revive stated in the description.
         */
        fun revive() = Rune(
            type = RuneType.REVIVE,
            name = "Runa del Fénix",
            description = "Revivir 1 vez",
            statBonus = 1,
            sprite = "runeBlue_slab_revivir_1_vez",
            rarity = RuneRarity.LEGENDARY
        )

        /**
         * Obtiene una runa aleatoria según rareza
         */
        fun randomByRarity(): Rune {
            // The roll is uniform over 0..99, so each range below maps directly to a percentage.
            val roll = Random.nextInt(100)
            return when {
                // Rolls 0–4 give a 5% chance, split three ways, so each legendary rune comes out
                // about 1.67% of the time.
                roll < 5 -> when (Random.nextInt(3)) {  // Legendary
                    0 -> doubleDamage()
                    1 -> doubleLife()
                    else -> revive()
                }
                // Rolls 5–29 give a 25% chance, and fortune is the only rare rune.
                roll < 30 -> fortune()  // Rare
                else -> when (Random.nextInt(4)) {  // Common
                    // The remaining 70% is split four ways, so each common rune comes out 17.5% of
                    // the time.
                    0 -> strength()
                    1 -> defense()
                    2 -> agility()
                    else -> vitality()
                }
            }
        }
    }
}
