/*
 * Shows the start screen: a title, a prompt and one button per CharacterClass entry, each passing
 * its class to onStartGame. Button labels come from displayName. displayName is a when expression
 * over the four classes with no else branch, so adding a class stops it compiling until that class
 * is given a name.
 */
package social.media.game.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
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
import social.media.game.model.CharacterClass

/**
 * Menú principal: el título y un botón por clase; cada botón empieza la partida con su clase.
 */
@Composable
fun RunTaleMainMenu(onStartGame: (CharacterClass) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "RUNTALE",
            color = Color(0xFFFFD700),
            fontSize = 64.sp,
            fontWeight = FontWeight.ExtraBold
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = "Elige tu clase",
            color = Color(0xFF888888),
            fontSize = 20.sp
        )
        Spacer(Modifier.height(32.dp))
        // Buttons follow the declaration order of CharacterClass.entries, and each click captures
        // its own class, so clicking PALADÍN passes CharacterClass.PALADIN.
        CharacterClass.entries.forEach { characterClass ->
            Button(
                onClick = { onStartGame(characterClass) },
                modifier = Modifier
                    .width(300.dp)
                    .height(60.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF4CAF50))
            ) {
                Text(characterClass.displayName(), fontSize = 24.sp, fontWeight = FontWeight.Bold)
            }
            // A spacer follows every button, the last one included, which leaves 16dp below the
            // final class.
            Spacer(Modifier.height(16.dp))
        }
    }
}

/** Nombre en pantalla de cada clase */
fun CharacterClass.displayName(): String = when (this) {
    // These strings are the labels the UI tests look up, so changing one means changing the tests
    // that click or check it.
    CharacterClass.WARRIOR -> "GUERRERO"
    CharacterClass.PALADIN -> "PALADÍN"
    CharacterClass.ARCHMAGE -> "ARCANO"
    CharacterClass.BARBARIAN -> "BÁRBARO"
}
