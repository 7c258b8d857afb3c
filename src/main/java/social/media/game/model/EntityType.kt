/*
 * Entity kinds; every value except PLAYER makes Entity.isEnemy true.
 */
package social.media.game.model

enum class EntityType {
    PLAYER,
    ENEMY_SLIME,
    ENEMY_BAT,
    ENEMY_GHOST,
    ENEMY_SPIDER,
    ENEMY_SKELETON,
    /**
     * Only these three BOSS_ values make Entity.isBoss true.
     */
    BOSS_DARK_KNIGHT,
    BOSS_DARK_MAGE,
    BOSS_TROLL
}
