package social.media.game

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import social.media.game.engine.GameEngine
import social.media.game.engine.PlayerAction
import social.media.game.model.Direction
import social.media.game.model.Position
import social.media.game.model.TileType
import social.media.game.ui.GameScreen

/** Composes GameScreen the way main() does: one engine and an updateTrigger that the screen bumps. */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.setGameScreen(engine: GameEngine) = setContent {
    var updateTrigger by remember { mutableStateOf(0) }
    GameScreen(gameEngine = engine, updateTrigger = updateTrigger, onUpdateTrigger = { updateTrigger++ })
}

fun GameEngine.killAllEnemies() = getAliveEnemies().forEach { it.isAlive = false }

fun GameEngine.tilesOf(type: TileType) = dungeonMap.getAllTiles().filter { it.type == type }.map { it.position }

/** Puts the player on a plain floor tile beside target and returns the direction that steps onto it. */
fun GameEngine.standNextTo(target: Position): Direction {
    for (direction in Direction.entries) {
        val from = Direction.entries.map { target.move(it) }.first { it.move(direction) == target }
        if (dungeonMap.getTile(from)?.type == TileType.FLOOR && getEnemyAt(from) == null) {
            player!!.position = from
            return direction
        }
    }
    error("no floor beside $target")
}

fun GameEngine.stepOnto(target: Position) = processPlayerAction(PlayerAction.Move(standNextTo(target)))

/** Puts a chest to the right of the player and opens it: 15 gold. */
fun GameEngine.openChestBesidePlayer() {
    val chest = player!!.position.move(Direction.RIGHT)
    dungeonMap.setTile(chest.x, chest.y, TileType.CHEST)
    stepOnto(chest)
}

/** Walks through the exit until a floor with a merchant is reached (floor 2 always has one). */
fun merchantFloorEngine(): GameEngine {
    repeat(200) {
        val engine = GameEngine().apply { startNewGame() }
        engine.killAllEnemies()
        engine.stepOnto(engine.tilesOf(TileType.STAIRS_DOWN).first())
        if (engine.currentMerchantInventory != null) return engine
    }
    error("no merchant floor")
}
