/*
 * Runs the full GameScreen by clicking visible text, then checks the engine. It covers starting
 * from the main menu, touch movement and bump attacks, the pause, stats and merchant menus,
 * restart, game over and victory. Controls are found by their labels, so renaming a label such as
 * "D", "ESC" or "COMPRAR" breaks these tests. Each test builds its own GameEngine and hands it to
 * setGameScreen.
 */
package social.media.game

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.v2.runComposeUiTest
import androidx.compose.ui.test.v2.runSkikoComposeUiTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import social.media.game.engine.GameEngine
import social.media.game.engine.GameState
import social.media.game.model.CharacterClass
import social.media.game.model.Direction
import social.media.game.model.MerchantItem
import social.media.game.model.Position
import social.media.game.model.Rune
import social.media.game.model.TileType

@OptIn(ExperimentalTestApi::class)
class GameScreenTest {
    @Test
    fun mainMenuStartsAGameOfTheChosenClassWithItsHud() = runComposeUiTest {
        val engine = GameEngine()
        setGameScreen(engine)
        // The paladin's expected HUD values are 14/14 HP, ATK 5, DEF 6 and SPD 4, with floor 1 of
        // 16 and 0 gold.
        onNodeWithText("PALADÍN").performClick()

        assertEquals(GameState.PLAYING, engine.gameState)
        assertEquals(CharacterClass.PALADIN, engine.currentCharacterClass)
        assertEquals(1, engine.currentFloor)
        // HUD: HP, ATK/DEF/SPD, floor n/16 and gold
        listOf("14/14", "5", "6", "4", "PISO", "1", "/16", "0").forEach { onNodeWithText(it).assertExists() }
    }

    @Test
    fun touchControlsMoveAndBumpAttackWhileEnemiesChaseAndHitBack() = runSkikoComposeUiTest(Size(400f, 768f)) {
        val engine = GameEngine().apply { startNewGame() }
        val start = engine.player!!.position
        // The first two living enemies become the target and the chaser, and the rest are killed
        // so only these two act.
        val (target, chaser) = engine.getAliveEnemies()
        engine.getAliveEnemies().drop(2).forEach { it.isAlive = false }
        target.position = start.move(Direction.RIGHT)
        chaser.position = Position(start.x - 3, start.y)
        setGameScreen(engine)

        onNodeWithText("D").performClick()
        // On a narrow screen the combat notice stands above the controls: ESC, below its text, looks as R does
        val pixels = onRoot().captureToImage().toPixelMap()
        val (esc, r) = listOf("ESC", "R").map { onNodeWithText(it).fetchSemanticsNode().boundsInRoot.center }
        // The pixels 15 px above the centres of ESC and R must match.
        assertEquals(pixels[r.x.toInt(), r.y.toInt() - 15], pixels[esc.x.toInt(), esc.y.toInt() - 15])
        // Floor 1 enemies die to one warrior blow and give 3 gold; the chaser steps closer
        assertFalse(target.isAlive)
        assertEquals(3, engine.gold)
        assertEquals(start, engine.player!!.position)
        // Worked number: the chaser starts three tiles left at start.x − 3 and after one turn
        // stands at start.x − 2.
        assertEquals(Position(start.x - 2, start.y), chaser.position)

        onNodeWithText("A").performClick()
        assertEquals(Position(start.x - 1, start.y), engine.player!!.position)
        // After the step left, the player at start.x − 1 is next to the chaser, and the warrior's
        // 12 HP drops to 11 from one hit.
        assertEquals(11, engine.player!!.stats.hp)
    }

    @Test
    fun pauseMenuResumesDismissesAndQuitsToTheMainMenu() = runComposeUiTest {
        val engine = GameEngine().apply { startNewGame() }
        setGameScreen(engine)

        onNodeWithText("ESC").performClick()
        onNodeWithText("CONTINUAR").performClick()
        onNodeWithText("PAUSA").assertDoesNotExist()
        onNodeWithText("ESC").performClick()
        // A tap at (5, 5) lands on the backdrop outside the centred panel, so it dismisses the
        // pause menu.
        onRoot().performTouchInput { click(Offset(5f, 5f)) }
        onNodeWithText("PAUSA").assertDoesNotExist()
        onNodeWithText("ESC").performClick()
        // A tap on the panel, above its buttons, does not dismiss it
        onNodeWithText("PAUSA").performTouchInput { click(topCenter + Offset(0f, 4f)) }
        onNodeWithText("PAUSA").assertExists()
        onNodeWithText("SALIR AL MENÚ").performClick()

        // Quitting leaves the engine in MAIN_MENU, and the class buttons are shown again.
        assertEquals(GameState.MAIN_MENU, engine.gameState)
        onNodeWithText("GUERRERO").assertExists()
    }

    @Test
    fun statsMenuShowsTheStatsWeaponAndRunes() = runComposeUiTest {
        val engine = GameEngine().apply { startNewGame(CharacterClass.BARBARIAN) }
        engine.inventory.addRune(Rune.fortune())
        setGameScreen(engine)

        onNodeWithText("TAB").performClick()
        // The class name stands in the HUD and in the menu
        onAllNodesWithText("BÁRBARO").assertCountEquals(2)
        // Expected barbarian values: 15 HP, ATK 8, DEF 2 and SPD 6, plus the one fortune rune
        // added before the screen was set.
        listOf("HP: 15/15", "ATK: 8   DEF: 2   SPD: 6", "Oro: 0", "Piso: 1/16", "Arma: Espada Básica",
            "Vidas extra: 0", "Runas (1/3)", "Runa de Fortuna").forEach { onNodeWithText(it).assertExists() }
        onNodeWithText("CERRAR").performClick()
        onNodeWithText("ESTADÍSTICAS").assertDoesNotExist()
    }

    @Test
    fun steppingOnTheMerchantOpensItsMenuAndARuneCanBeBought() = runComposeUiTest {
        val engine = merchantFloorEngine()
        engine.killAllEnemies()
        engine.openChestBesidePlayer()
        val stock = engine.currentMerchantInventory!!.items
        val runeIndex = stock.indexOfFirst { it is MerchantItem.RuneItem }
        val rune = (stock[runeIndex] as MerchantItem.RuneItem).rune
        // The returned direction points from the player to the merchant, and the map turns it into
        // the matching pad label.
        val direction = engine.standNextTo(engine.tilesOf(TileType.MERCHANT).single())
        setGameScreen(engine)

        onNodeWithText(mapOf(Direction.UP to "W", Direction.LEFT to "A", Direction.DOWN to "S", Direction.RIGHT to "D")[direction]!!).performClick()
        onNodeWithText("COMERCIANTE").assertExists()
        // COMPRAR buttons are listed in stock order, so runeIndex picks the button of that rune.
        onAllNodesWithText("COMPRAR")[runeIndex].performClick()

        // The chest's 15 gold minus the rune's price, with one item fewer in stock.
        assertEquals(15 - stock[runeIndex].price, engine.gold)
        assertEquals(stock.size - 1, engine.currentMerchantInventory!!.items.size)
        onNodeWithText("¡Has comprado ${rune.name}!").assertExists()
        onNodeWithText("CERRAR").performClick()
        onNodeWithText("TAB").performClick()
        onNodeWithText("Runas (1/3)").assertExists()
        onNodeWithText(rune.name).assertExists()
    }

    @Test
    fun restartStartsOverOnFloorOneWithTheSameClass() = runComposeUiTest {
        val engine = GameEngine().apply { startNewGame(CharacterClass.ARCHMAGE) }
        engine.killAllEnemies()
        setGameScreen(engine)

        onNodeWithText("D").performClick()
        // Restart resets the turn count and floor but keeps the class. The new floor is expected
        // to have 3 living enemies.
        onNodeWithText("R").performClick()
        assertEquals(0, engine.turnNumber)
        assertEquals(1, engine.currentFloor)
        assertEquals(CharacterClass.ARCHMAGE, engine.currentCharacterClass)
        assertEquals(3, engine.getAliveEnemies().size)
    }

    @Test
    fun deathLeadsToGameOverWhichRestartsOrGoesBackToTheMenu() = runComposeUiTest {
        val engine = GameEngine().apply { startNewGame(CharacterClass.ARCHMAGE) }
        // Sets up a fatal hit on the next move right: a 100 HP enemy to the right of a player with
        // 1 HP.
        val dieOnNextMove = {
            val enemy = engine.getAliveEnemies().first()
            enemy.position = engine.player!!.position.move(Direction.RIGHT)
            enemy.stats.hp = 100
            engine.player!!.stats.hp = 1
        }
        dieOnNextMove()
        setGameScreen(engine)

        onNodeWithText("D").performClick()
        onNodeWithText("GAME OVER").assertExists()
        onNodeWithText("COMENZAR DE NUEVO").performClick()
        assertEquals(GameState.PLAYING, engine.gameState)
        dieOnNextMove()
        onNodeWithText("D").performClick()
        onNodeWithText("VOLVER AL MENÚ").performClick()
        assertEquals(GameState.MAIN_MENU, engine.gameState)
        onNodeWithText("BÁRBARO").assertExists()
    }

    @Test
    fun victoryOffersToPlayAgain() = runComposeUiTest {
        // The state is set directly, without startNewGame, so PLAY AGAIN alone has to produce a
        // playing game on floor 1.
        val engine = GameEngine().apply { gameState = GameState.VICTORY }
        setGameScreen(engine)

        onNodeWithText("PLAY AGAIN").performClick()
        assertEquals(GameState.PLAYING, engine.gameState)
        assertEquals(1, engine.currentFloor)
    }
}
