/*
 * Builds the modal overlays drawn over the game: a shared dimmed panel, a secondary outlined
 * button, the pause menu and the merchant menu. Both menus sit inside MenuPanel. Its full-screen
 * backdrop sends taps outside the panel to the dismiss callback, while the panel's own empty click
 * handler swallows taps inside it. MerchantMenu reads gold and stock from GameEngine each time it
 * composes. A purchase calls buyFromMerchant with the row's list index and then onUpdateTrigger,
 * which makes the caller recompose and show the new gold and stock.
 */
package social.media.game.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import social.media.game.engine.GameEngine

/**
 * Fondo oscuro sobre el juego con un panel centrado. Un toque fuera del panel llama a onDismiss;
 * los toques dentro del panel no lo atraviesan.
 */
@Composable
internal fun MenuPanel(title: String, onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // The backdrop's clickable spans the whole screen, so any tap the panel does not consume
    // reaches onDismiss.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center
    ) {
        // The no-indication clickable comes before verticalScroll and padding, so the whole panel
        // surface, padding included, consumes taps without a ripple. Without it, taps on the panel
        // would fall through to the backdrop and close the menu.
        Column(
            modifier = Modifier
                .width(560.dp)
                .background(Color(0xFF1E1E1E), RoundedCornerShape(12.dp))
                .clickable(interactionSource = null, indication = null) {}
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(title, color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.ExtraBold)
            // content runs in the Column's scope, so its children get the 12dp spacing and
            // horizontal centring.
            content()
        }
    }
}

/** Botón secundario de los menús: cerrar o salir */
@Composable
internal fun MenuOutlinedButton(text: String, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White)
    ) {
        Text(text, fontWeight = FontWeight.Bold)
    }
}

/**
 * Menú de pausa - Android
 */
@Composable
fun PauseMenu(onResume: () -> Unit, onDismiss: () -> Unit, onQuit: () -> Unit) {
    // A tap outside the panel calls onDismiss rather than onResume, so the caller receives the two
    // as separate events.
    MenuPanel("PAUSA", onDismiss) {
        Button(
            onClick = onResume,
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF4CAF50))
        ) {
            Text("CONTINUAR", fontWeight = FontWeight.Bold)
        }
        // Quitting goes only through onQuit; neither outside taps nor CONTINUAR ever call it.
        MenuOutlinedButton("SALIR AL MENÚ", onQuit)
    }
}

/**
 * Menú del comerciante - Android
 * Cada compra pasa por buyFromMerchant; su resultado queda en lastCombatResult, que el aviso de
 * combate muestra.
 */
@Composable
fun MerchantMenu(gameEngine: GameEngine, onClose: () -> Unit, onUpdateTrigger: () -> Unit) {
    MenuPanel("COMERCIANTE", onClose) {
        // Gold is read directly from the engine, so this text changes only on recomposition, which
        // the buy button forces through onUpdateTrigger.
        Text("💰 ${gameEngine.gold}", color = Color(0xFFFFD700), fontSize = 24.sp, fontWeight = FontWeight.Bold)
        // When there is no current inventory, no rows are drawn and the menu shows only the gold
        // and CERRAR. Each row's index is its position in items as drawn, and that index is what
        // buyFromMerchant receives.
        gameEngine.currentMerchantInventory?.items?.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .background(Color(0xFF2A2A2A), RoundedCornerShape(8.dp))
                    .padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The fixed 300dp text column keeps the price and the button in the same place on
                // every row.
                Column(Modifier.width(300.dp)) {
                    Text(item.name, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Text(item.description, color = Color(0xFFAAAAAA), fontSize = 14.sp)
                }
                Text("${item.price} oro", color = Color(0xFFFFD700), fontSize = 16.sp)
                // The purchase runs before the trigger, so the recomposition reads the new gold
                // and stock. The Boolean result is ignored here.
                Button(onClick = {
                    gameEngine.buyFromMerchant(index)
                    onUpdateTrigger()
                }) {
                    Text("COMPRAR")
                }
            }
        }
        MenuOutlinedButton("CERRAR", onClose)
    }
}
