package social.media.game

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import social.media.game.engine.GameEngine
import social.media.game.engine.GameState
import social.media.game.model.CharacterClass

@OptIn(ExperimentalTestApi::class)
class GameScreenTest {
    @Test
    fun mainMenuStartsAGameOfTheChosenClassWithItsHud() = runComposeUiTest {
        val engine = GameEngine()
        setGameScreen(engine)
        onNodeWithText("PALADÍN").performClick()

        assertEquals(GameState.PLAYING, engine.gameState)
        assertEquals(CharacterClass.PALADIN, engine.currentCharacterClass)
        assertEquals(1, engine.currentFloor)
        // HUD: HP, ATK/DEF/SPD, floor n/16 and gold
        listOf("14/14", "5", "6", "4", "PISO", "1", "/16", "0").forEach { onNodeWithText(it).assertExists() }
    }
}
