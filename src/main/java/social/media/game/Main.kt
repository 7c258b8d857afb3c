/*
 * Arranque del juego: una ventana de Compose for Desktop con GameScreen.
 * En el lado Android (src/android, el de por defecto) esta ventana hace de teléfono: es un
 * sustituto que ejecuta el mismo código de Android (controles táctiles y menús) en el escritorio.
 */
package social.media.game

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import social.media.game.engine.GameEngine
import social.media.game.model.GameConstants
import social.media.game.ui.GameScreen

fun main() = application {
    Window(
        onCloseRequest = ::exitApplication,
        title = "RunTale",
        state = rememberWindowState(width = GameConstants.SCREEN_WIDTH.dp, height = GameConstants.SCREEN_HEIGHT.dp)
    ) {
        val gameEngine = remember { GameEngine() }
        var updateTrigger by remember { mutableStateOf(0) }
        // Fondo oscuro de la ventana: las pantallas del lado Android no siempre la llenan
        Box(Modifier.fillMaxSize().background(Color(0xFF121212))) {
            GameScreen(
                gameEngine = gameEngine,
                updateTrigger = updateTrigger,
                onUpdateTrigger = { updateTrigger++ }
            )
        }
    }
}
