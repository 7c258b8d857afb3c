/*
 * Holds one map cell's type, position and mutable visibility flags, deriving walkability and
 * vision blocking from the type alone.
 */
package social.media.game.model

data class Tile(
    val type: TileType,
    val position: Position,
    var isVisible: Boolean = false,
    var isExplored: Boolean = false
) {
    val isWalkable: Boolean
        get() = when (type) {
            TileType.FLOOR, TileType.DOOR, TileType.STAIRS_DOWN, 
            TileType.STAIRS_UP, TileType.TRAP, TileType.CHEST,
            TileType.CHEST_OPEN, TileType.MERCHANT -> true
            TileType.WALL, TileType.WATER, TileType.MIMIC -> false
        }
    
    /**
     * A door is walkable yet still blocks vision.
     */
    val blocksVision: Boolean
        get() = type == TileType.WALL || type == TileType.DOOR
}
