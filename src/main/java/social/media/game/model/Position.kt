package social.media.game.model

import kotlin.math.abs

/**
 * Posición de una casilla en el mapa (x columna, y fila)
 *
 * UP resta 1 a y, como dibujan los grids.
 */
data class Position(val x: Int, val y: Int) {
    fun move(direction: Direction): Position = when (direction) {
        Direction.UP -> Position(x, y - 1)
        Direction.DOWN -> Position(x, y + 1)
        Direction.LEFT -> Position(x - 1, y)
        Direction.RIGHT -> Position(x + 1, y)
    }

    /** True si está dentro del grid de 60x45 */
    fun isValid(): Boolean = x in 0 until GameConstants.GRID_WIDTH && y in 0 until GameConstants.GRID_HEIGHT

    /** True si la otra posición es una de las cuatro vecinas */
    fun isAdjacent(other: Position): Boolean = abs(x - other.x) + abs(y - other.y) == 1
}
