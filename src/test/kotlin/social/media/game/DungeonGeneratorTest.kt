/*
 * Checks DungeonGenerator by its output for fixed seeds: that a seed reproduces the same grid, and
 * that the floor is walled with the exit reachable from the start. It also checks that boss floors
 * have no chests, mimics or merchant, and that printDebug draws a 60 by 45 map. Each check builds
 * a fresh generator and reads positions such as exitX or chestPositions only after generate has
 * run.
 */
package social.media.game

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import social.media.game.world.DungeonGenerator
import social.media.game.world.TileType

class DungeonGeneratorTest {
    /**
     * apply returns the generator rather than the grid, so callers can read the positions that
     * generate filled in.
     */
    private fun generated(seed: Long, floor: Int) = DungeonGenerator(seed = seed).apply { generate(floor) }

    @Test
    fun aSeedGivesOneFloorOfWalledRoomsWithAnExitReachableFromTheStart() {
        for (seed in 1L..20L) {
            val generator = DungeonGenerator(seed = seed)
            // Rows are cloned so the first grid is held as a copy while a second generator with
            // the same seed builds its own grid for the comparison.
            val grid = generator.generate(3).map { it.clone() }
            assertTrue(grid.zip(DungeonGenerator(seed = seed).generate(3)).all { (a, b) -> a.contentEquals(b) })

            assertEquals(TileType.EXIT_DOOR, grid[generator.exitY][generator.exitX])
            // No floor tile lies open to the empty space around the dungeon
            for (y in grid.indices) for (x in grid[y].indices) if (grid[y][x] == TileType.FLOOR) {
                // All eight neighbours are checked, diagonals included. getOrNull gives null past
                // the grid's edge, and null is not EMPTY, so a floor tile on the border passes.
                for (dy in -1..1) for (dx in -1..1) assertTrue(grid.getOrNull(y + dy)?.getOrNull(x + dx) != TileType.EMPTY)
            }
            // A breadth-first search over isWalkable, four directions from the player start.
            // seen.add inside the filter both marks a tile and rejects one already visited.
            val seen = mutableSetOf(generator.playerStartX to generator.playerStartY)
            val queue = ArrayDeque(seen)
            while (queue.isNotEmpty()) {
                val (x, y) = queue.removeFirst()
                listOf(x + 1 to y, x - 1 to y, x to y + 1, x to y - 1)
                    .filter { (nx, ny) -> generator.isWalkable(nx, ny) && seen.add(nx to ny) }
                    .forEach { queue.add(it) }
            }
            assertTrue((generator.exitX to generator.exitY) in seen)
            val spawns = generator.getValidSpawnPositions()
            // Every spawn must be reachable from the start and must not share a tile with a chest.
            assertTrue(spawns.isNotEmpty() && spawns.all { it in seen && it !in generator.chestPositions })
            assertTrue((generator.playerStartX to generator.playerStartY) !in spawns)
        }
    }

    @Test
    fun chestsMimicsAndTheMerchantStayOffTheBossFloors() {
        val seeds = 1L..30L
        for (seed in seeds) for (floor in listOf(6, 11, 16)) {
            val generator = generated(seed, floor)
            assertEquals(emptyList<Pair<Int, Int>>(), generator.chestPositions + generator.mimicPositions)
            assertNull(generator.merchantPosition)
        }
        // Chests need to appear on floor 5 for only some seed. The merchant must be absent on
        // floor 1 and present on floor 2 for every seed.
        assertTrue(seeds.any { generated(it, 5).chestPositions.isNotEmpty() })
        assertTrue(seeds.all { generated(it, 1).merchantPosition == null })
        assertTrue(seeds.all { generated(it, 2).merchantPosition != null })
    }

    @Test
    fun printDebugDrawsTheFloorWithTheStartAndTheExit() {
        val generator = generated(7, 1)
        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out, true, "UTF-8"))
        try {
            generator.printDebug()
        } finally {
            System.setOut(console)
        }
        // The printed text ends with a line break, so lines() yields an empty last element, which
        // dropLast removes. The remaining rows are indexed as [y][x].
        val lines = out.toString("UTF-8").lines().dropLast(1)
        assertEquals(45, lines.size)
        assertTrue(lines.all { it.length == 60 })
        assertEquals('@', lines[generator.playerStartY][generator.playerStartX])
        assertEquals('D', lines[generator.exitY][generator.exitX])
        assertTrue(lines.any { '#' in it } && lines.any { '.' in it })
    }
}
