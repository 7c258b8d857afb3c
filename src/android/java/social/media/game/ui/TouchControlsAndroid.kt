/*
 * Lays out on-screen buttons over the game. A four-way pad turns each tap into a PlayerAction.Move
 * for GameEngine. Three action buttons only forward to the caller's pause, stats and restart
 * callbacks. Each move calls onUpdateTrigger after the engine has processed the action, so the
 * screen recomposes with the new state. Button sizes and padding come from GameConstantsAndroid as
 * plain ints converted to dp where they are used.
 */
package social.media.game.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import social.media.game.engine.GameEngine
import social.media.game.engine.PlayerAction
import social.media.game.model.Direction
import social.media.game.model.GameConstantsAndroid

/**
 * Controles táctiles - Android
 * Cruceta abajo a la izquierda y botones de acción abajo a la derecha, fuera del grid.
 */
@Composable
fun TouchControlsOverlay(
    gameEngine: GameEngine,
    onUpdateTrigger: () -> Unit,
    onPauseClick: () -> Unit,
    onStatsClick: () -> Unit,
    onRestartClick: () -> Unit
) {
    // One lambda serves all four pad buttons, so every move keeps the same order: process the
    // action, then request the refresh.
    val move = { direction: Direction ->
        gameEngine.processPlayerAction(PlayerAction.Move(direction))
        onUpdateTrigger()
    }
    val dpadSize = GameConstantsAndroid.DPAD_BUTTON_SIZE
    val actionSize = GameConstantsAndroid.ACTION_BUTTON_SIZE

    // The padding applies to the whole overlay, so both button groups keep the same distance from
    // the screen corners.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(GameConstantsAndroid.CONTROLS_PADDING.dp)
    ) {
        // Cruceta
        Column(
            modifier = Modifier.align(Alignment.BottomStart),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Pad labels match the keyboard keys W, A, S and D, and the screen tests look up the
            // buttons by these labels.
            ControlButton("W", dpadSize) { move(Direction.UP) }
            Row {
                ControlButton("A", dpadSize) { move(Direction.LEFT) }
                // The spacer is one button wide and tall, leaving the centre of the cross empty so
                // that A and D sit either side of the column holding W and S.
                Spacer(Modifier.size(dpadSize.dp))
                ControlButton("D", dpadSize) { move(Direction.RIGHT) }
            }
            ControlButton("S", dpadSize) { move(Direction.DOWN) }
        }

        // Pausa, estadísticas y reinicio
        Row(
            modifier = Modifier.align(Alignment.BottomEnd),
            horizontalArrangement = Arrangement.spacedBy(GameConstantsAndroid.CONTROLS_PADDING.dp)
        ) {
            // These three buttons do not touch the engine; what happens on pause, stats or restart
            // is decided by the callbacks.
            ControlButton("ESC", actionSize, onPauseClick)
            ControlButton("TAB", actionSize, onStatsClick)
            ControlButton("R", actionSize, onRestartClick)
        }
    }
}

@Composable
private fun ControlButton(label: String, size: Int, onClick: () -> Unit) {
    // Zero content padding gives the label the whole square, even at small action button sizes.
    // The fill colour is partly transparent, so the grid behind stays visible.
    Button(
        onClick = onClick,
        modifier = Modifier.size(size.dp),
        shape = RoundedCornerShape(8.dp),
        contentPadding = PaddingValues(0.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xCC37474F), contentColor = Color.White)
    ) {
        Text(label, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}
