package social.media.game.model

import social.media.game.world.DungeonGenerator
import social.media.game.world.TileType as GridTile

// ============================================================================
// MAPA
// ============================================================================

/**
 * Mapa del dungeon
 *
 * Representa el mapa de un piso del dungeon con tiles navegables.
 */
class DungeonMap(
    /** Ancho del mapa en tiles */
    val width: Int = GameConstants.GRID_WIDTH,
    /** Altura del mapa en tiles */
    val height: Int = GameConstants.GRID_HEIGHT
) {
    /** Array 2D de tiles [x][y] (Array<Array<Tile>>) */
    private val tiles: Array<Array<Tile>> = Array(width) { x ->
        Array(height) { y ->
            Tile(TileType.FLOOR, Position(x, y))
        }
    }

    /**
     * Returns null outside 0 until width/height, so callers need no bounds check.
     */
    fun getTile(x: Int, y: Int): Tile? {
        return if (x in 0 until width && y in 0 until height) {
            tiles[x][y]
        } else null
    }

    /**
     * Tile en posición específica (null si fuera de bounds)
     */
    fun getTile(pos: Position): Tile? = getTile(pos.x, pos.y)

    /**
     * Establece tipo de tile en [x, y]
     */
    fun setTile(x: Int, y: Int, type: TileType) {
        // Out-of-range coordinates are silently ignored. Each call stores a new Tile.
        if (x in 0 until width && y in 0 until height) {
            tiles[x][y] = Tile(type, Position(x, y))
        }
    }

    fun isWalkable(x: Int, y: Int): Boolean {
        return getTile(x, y)?.isWalkable ?: false
    }

    /**
     * True si posición es caminable (Position)
     */
    fun isWalkable(pos: Position): Boolean = isWalkable(pos.x, pos.y)

    /**
     * Genera habitación básica
     *
     * Crea paredes en borde y suelo interior.
     * Coloca escaleras hacia abajo en esquina inferior derecha.
     */
    fun generateBasicRoom() {
        // Llenar todo como pared
        for (x in 0 until width) {
            // Walls go first so the floor and stairs calls can overwrite them.
            for (y in 0 until height) {
                setTile(x, y, TileType.WALL)
            }
        }

        // Crear área interior caminable
        for (x in 1 until width - 1) {
            // Leaves the one-tile border as wall. On the default 60x45 map the stairs land at (58,
            // 43).
            for (y in 1 until height - 1) {
                setTile(x, y, TileType.FLOOR)
            }
        }

        // Escalera hacia abajo en esquina inferior derecha
        setTile(width - 2, height - 2, TileType.STAIRS_DOWN)
    }

    /**
     * Convierte grid de generador a DungeonMap
     *
     * @param grid IntArray2D del generador
     * @param generator Generador original
     * @return DungeonMap con tiles convertidos
     */
    companion object {
        /** Convierte grid de generador a DungeonMap */
        fun fromGrid(grid: Array<IntArray>, generator: DungeonGenerator): DungeonMap {
            // Grid rows are indexed [y][x], the reverse of tiles, so the row count is the height.
            val height = grid.size
            // An empty grid yields a 0x0 map. Every row must be at least as long as the first.
            val width = if (height > 0) grid[0].size else 0
            val map = DungeonMap(width, height)

            for (y in 0 until height) {
                for (x in 0 until width) {
                    // Any code other than 2 or 6 becomes FLOOR, including unrecognized ones.
                    val tileType = when (grid[y][x]) {
                        GridTile.FLOOR -> TileType.FLOOR
                        GridTile.WALL -> TileType.WALL
                        GridTile.EXIT_DOOR -> TileType.STAIRS_DOWN
                        else -> TileType.FLOOR
                    }
                    map.setTile(x, y, tileType)
                }
            }

            return map
        }
    }

    /** Lista todos los tiles (List<Tile>) */
    fun getAllTiles(): List<Tile> {
        // Order is column by column: every y for x = 0, then x = 1.
        return tiles.flatMap { it.toList() }
    }
}
