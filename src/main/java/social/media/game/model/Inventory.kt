/*
 * Mutable holder of runes, a weapon and extra lives; runes are capped at MAX_RUNES, and their
 * types drive the stat bonuses and the gold multiplier.
 */
package social.media.game.model

data class Inventory(
    val runes: MutableList<Rune> = mutableListOf(),
    var weapon: Weapon? = null,
    var extraLives: Int = 0
) {
    companion object {
        const val MAX_RUNES = 3
    }
    
    /**
     * Returns false without adding once three runes are held, so callers must check the result.
     */
    fun addRune(rune: Rune): Boolean {
        return if (runes.size < MAX_RUNES) {
            runes.add(rune)
            true
        } else {
            false  // Inventario lleno
        }
    }
    
    fun hasRune(type: RuneType): Boolean {
        return runes.any { it.type == type }
    }
    
    fun getStatBonus(stat: String): Int {
        return when (stat) {
            "HP" -> runes.filter { it.type == RuneType.VITALITY }.sumOf { it.statBonus }
            "ATK" -> runes.filter { it.type == RuneType.STRENGTH }.sumOf { it.statBonus }
            "DEF" -> runes.filter { it.type == RuneType.DEFENSE }.sumOf { it.statBonus }
            "SPD" -> runes.filter { it.type == RuneType.AGILITY }.sumOf { it.statBonus }
            else -> 0
        }
    }
    
    fun getGoldMultiplier(): Int {
        // Counts fortune runes plus one, so two fortune runes give a multiplier of 3.
        return runes.count { it.type == RuneType.FORTUNE } + 1
    }
}
