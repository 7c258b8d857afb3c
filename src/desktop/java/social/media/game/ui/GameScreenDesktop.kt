package social.media.game.ui

import androidx.compose.runtime.Composable
import social.media.game.engine.GameEngine

/**
 * Desktop: no touch overlays; the content (GameHUD and GameGrid with its keys) is shown as it is.
 */
@Composable
fun GameScreenPlatformWrapper(
    gameEngine: GameEngine,
    updateTrigger: Int,
    onUpdateTrigger: () -> Unit,
    content: @Composable () -> Unit
) {
    content()
}
