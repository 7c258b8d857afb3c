/*
 * Lists the floor and wall tile variants, including outer and inner corners, that a map tile can
 * be drawn as.
 */
package social.media.game.ui

// Enum para los estilos de tiles disponibles
enum class TileStyle {
    FLOOR_CLEAN,
    FLOOR_DIRTY,
    WALL_FULL,
    WALL_TOP,
    WALL_BOTTOM,
    WALL_LEFT,
    WALL_RIGHT,
    WALL_CORNER_TL,
    WALL_CORNER_TR,
    WALL_CORNER_BL,
    WALL_CORNER_BR,
    WALL_INNER_CORNER_TL,
    WALL_INNER_CORNER_TR,
    WALL_INNER_CORNER_BL,
    WALL_INNER_CORNER_BR
}
