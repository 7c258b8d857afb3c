/*
 * Integer tile codes stored in DungeonGenerator's grid cells; only FLOOR and EXIT_DOOR count as
 * walkable.
 */
package social.media.game.world

object TileType {
    const val EMPTY = 0
    const val FLOOR = 1
    const val WALL = 2
    const val EXIT_DOOR = 6
}
