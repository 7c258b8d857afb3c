/*
 * Lists every kind of map cell; Tile maps each one to walkability.
 */
package social.media.game.model

enum class TileType {
    FLOOR,
    WALL,
    DOOR,
    STAIRS_DOWN,
    STAIRS_UP,
    WATER,
    TRAP,
    CHEST,
    CHEST_OPEN,
    MIMIC,
    MERCHANT
}
