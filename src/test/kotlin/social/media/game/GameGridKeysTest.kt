package social.media.game

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.v2.runComposeUiTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import social.media.game.engine.GameEngine
import social.media.game.model.Position
import social.media.game.ui.GameGrid

@OptIn(ExperimentalTestApi::class)
class GameGridKeysTest {
    @Test
    fun wasdAndArrowsMoveAndSpaceWaits() = runComposeUiTest {
        val engine = GameEngine().apply { startNewGame() }
        engine.killAllEnemies()
        val start = engine.player!!.position
        var updates = 0
        setContent { GameGrid(engine, onUpdate = { updates++ }) }

        // The start is the centre of a room at least 7 tiles wide, so two steps each way stay on floor
        onRoot().performKeyInput { pressKey(Key.D) }
        onRoot().performKeyInput { pressKey(Key.DirectionRight) }
        assertEquals(Position(start.x + 2, start.y), engine.player!!.position)
        onRoot().performKeyInput { pressKey(Key.W) }
        onRoot().performKeyInput { pressKey(Key.DirectionDown) }
        onRoot().performKeyInput { pressKey(Key.A) }
        onRoot().performKeyInput { pressKey(Key.DirectionLeft) }
        onRoot().performKeyInput { pressKey(Key.S) }
        onRoot().performKeyInput { pressKey(Key.DirectionUp) }
        assertEquals(start, engine.player!!.position)

        onRoot().performKeyInput { pressKey(Key.Spacebar) }
        onRoot().performKeyInput { pressKey(Key.Q) }
        assertEquals(start, engine.player!!.position)
        assertEquals(9, engine.turnNumber)
        assertEquals(9, updates)
    }
}
