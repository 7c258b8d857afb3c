/*
 * Three rarity tiers, listed from most likely to least likely.
 */
package social.media.game.model

enum class RuneRarity {
    COMMON,
    RARE,
    LEGENDARY
}
