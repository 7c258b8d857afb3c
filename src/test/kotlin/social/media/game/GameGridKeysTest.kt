/*
 * Renders GameGrid and GameGridAndroid with Compose UI tests. The first test sends keys to the
 * desktop grid and checks position, turn count and onUpdate calls. The second captures pixels at
 * density 2 and checks that the player marker, the enemy health bar and the fog land on the
 * expected tiles for tile sizes of 48 and 36 dp. Enemies are cleared first so no enemy blocks or
 * alters the moves being checked.
 */
package social.media.game

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.v2.runComposeUiTest
import androidx.compose.ui.test.v2.runSkikoComposeUiTest
import androidx.compose.ui.unit.Density
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import social.media.game.engine.GameEngine
import social.media.game.model.Position
import social.media.game.ui.GameGrid
import social.media.game.ui.GameGridAndroid
import social.media.game.ui.ImprovedGameColors

@OptIn(ExperimentalTestApi::class)
class GameGridKeysTest {
    @Test
    fun wasdAndArrowsMoveAndSpaceWaits() = runComposeUiTest {
        val engine = GameEngine().apply { startNewGame() }
        engine.killAllEnemies()
        val start = engine.player!!.position
        var updates = 0
        // The counter records each onUpdate call, which is checked against the turn number at the
        // end.
        setContent { GameGrid(engine, onUpdate = { updates++ }) }

        // The start is the centre of a room at least 7 tiles wide, so two steps each way stay on floor
        onRoot().performKeyInput { pressKey(Key.D) }
        onRoot().performKeyInput { pressKey(Key.DirectionRight) }
        // D and the right arrow each move one tile right.
        assertEquals(Position(start.x + 2, start.y), engine.player!!.position)
        onRoot().performKeyInput { pressKey(Key.W) }
        onRoot().performKeyInput { pressKey(Key.DirectionDown) }
        onRoot().performKeyInput { pressKey(Key.A) }
        onRoot().performKeyInput { pressKey(Key.DirectionLeft) }
        onRoot().performKeyInput { pressKey(Key.S) }
        onRoot().performKeyInput { pressKey(Key.DirectionUp) }
        // W and the down arrow cancel out, A and the left arrow undo the two right steps, and S
        // and the up arrow cancel out, so the player is back at the start.
        assertEquals(start, engine.player!!.position)

        onRoot().performKeyInput { pressKey(Key.Spacebar) }
        onRoot().performKeyInput { pressKey(Key.Q) }
        assertEquals(start, engine.player!!.position)
        // Ten keys give nine turns and nine updates: the eight moves plus Space. Q adds neither a
        // turn nor an update.
        assertEquals(9, engine.turnNumber)
        assertEquals(9, updates)
    }

    @Test
    fun fogAndHealthBarsLineUpWithTheTilesAtDensityTwo() {
        // Maps each grid's tile size in dp to the composable under test.
        val grids = mapOf<Int, @Composable (GameEngine) -> Unit>(48 to { GameGrid(it) }, 36 to { GameGridAndroid(it) })
        for ((tileDp, grid) in grids) runSkikoComposeUiTest(Size(3000f, 2000f), Density(2f)) {
            val engine = GameEngine().apply { startNewGame() }
            val enemy = engine.getAliveEnemies().first()
            engine.killAllEnemies()
            enemy.isAlive = true
            // With the player at (9, 6) both cameras stay at (0, 0)
            engine.player!!.position = Position(9, 6)
            enemy.position = Position(11, 6)
            setContent { grid(engine) }

            // At density 2 a tile spans 2 × tileDp pixels, for example 96 for the 48dp grid.
            val tile = tileDp * 2
            val pixels = onRoot().captureToImage().toPixelMap()
            // Samples the centre of column 9, 6 pixels above the top of row 6 where the player
            // stands, and expects green there.
            assertEquals(Color(0xFF4CAF50), pixels[tile * 19 / 2, tile * 6 - 6])
            // Samples the centre of column 11, the enemy's tile, 4 pixels above row 6, where its
            // health bar fill is expected.
            assertEquals(ImprovedGameColors.HP_FILL, pixels[tile * 23 / 2, tile * 6 - 4])
            // Eight tiles right and five down lie past the fog's fade, on the last visible Android row
            assertEquals(Color.Black, pixels[tile * 35 / 2, tile * 23 / 2])
        }
    }
}
