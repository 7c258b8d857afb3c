/*
 * Draws the Android statistics menu from the live state of a GameEngine. StatsMenu reads the
 * player, gold, floor, weapon, extra lives and rune list, and lays them out as text lines inside
 * MenuPanel, followed by one card per owned rune. Each card asks getRuneResourceAndroid to turn
 * the rune's sprite string into a bundled drawable, then shows the rune's name and description
 * beside it. Nothing here changes the engine; closing is delegated to the caller's onClose.
 */
package social.media.game.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import opt25.composeapp.generated.resources.Res
import opt25.composeapp.generated.resources.runeBlue_slab_mejora_daño_2
import opt25.composeapp.generated.resources.runeBlue_slab_mejora_vida_2
import opt25.composeapp.generated.resources.runeBlue_slab_mejora_vida_por_2
import opt25.composeapp.generated.resources.runeBlue_slab_revivir_1_vez
import opt25.composeapp.generated.resources.runeBlue_slab_mejora_daño_por_2
import social.media.game.engine.GameEngine
import social.media.game.model.GameConstants
import social.media.game.model.Inventory
import social.media.game.model.Rune

@Composable
fun RuneItemPlatform(rune: Rune) {
    // One rune becomes a dark rounded card that fills the width: a fixed 60dp icon box on the left
    // and a text column on the right, 16dp apart and centred vertically so short and long
    // descriptions stay aligned with the icon.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF2A2A2A), RoundedCornerShape(8.dp))
            .border(2.dp, Color.Transparent, RoundedCornerShape(8.dp))
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icono de la runa
        Box(
            modifier = Modifier
                .size(60.dp)
                .background(Color(0xFF1A1A1A), RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {
            // Unknown sprite names never fail here; they resolve to the fallback icon below.
            // A 48dp image inside the 60dp box leaves 6dp on each side; Fit keeps the sprite's
            // aspect ratio.
            Image(
                painter = painterResource(getRuneResourceAndroid(rune.sprite)),
                contentDescription = rune.name,
                modifier = Modifier.size(48.dp),
                contentScale = ContentScale.Fit
            )
        }

        // Información de la runa
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name sits above the description in larger bold white text, and the description
            // is set in grey.
            Text(
                text = rune.name,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White
            )
            Text(
                text = rune.description,
                fontSize = 14.sp,
                color = Color(0xFFAAAAAA)
            )
        }
    }
}

/**
 * Matches the sprite string exactly and case-sensitively against five generated resource names. A
 * rune whose sprite is spelled differently, or that has no branch here, shows the life-upgrade
 * slab instead of its own art.
 */
private fun getRuneResourceAndroid(sprite: String): DrawableResource {
    return when (sprite) {
        "runeBlue_slab_mejora_daño_2" -> Res.drawable.runeBlue_slab_mejora_daño_2
        "runeBlue_slab_mejora_vida_2" -> Res.drawable.runeBlue_slab_mejora_vida_2
        "runeBlue_slab_mejora_vida_por_2" -> Res.drawable.runeBlue_slab_mejora_vida_por_2
        "runeBlue_slab_revivir_1_vez" -> Res.drawable.runeBlue_slab_revivir_1_vez
        "runeBlue_slab_mejora_daño_por_2" -> Res.drawable.runeBlue_slab_mejora_daño_por_2
        else -> Res.drawable.runeBlue_slab_mejora_vida_2 // Icono por defecto
    }
}

/**
 * Menú de estadísticas - Android
 * Clase, stats, oro, piso, arma, vidas extra y las runas con RuneItemPlatform.
 */
@Composable
fun StatsMenu(gameEngine: GameEngine, onClose: () -> Unit) {
    // The player can be null, so every read of its stats below goes through a safe call.
    val player = gameEngine.player
    MenuPanel("ESTADÍSTICAS", onClose) {
        Text(gameEngine.currentCharacterClass.displayName(), color = Color(0xFFFFD700), fontSize = 22.sp, fontWeight = FontWeight.Bold)
        // When player is null, listOfNotNull drops the HP and ATK/DEF/SPD lines and only the gold,
        // floor, weapon and extra-life lines remain. A missing weapon is shown as "Ninguna".
        listOfNotNull(
            player?.let { "HP: ${it.stats.hp}/${it.stats.maxHp}" },
            player?.let { "ATK: ${it.stats.atk}   DEF: ${it.stats.def}   SPD: ${it.stats.spd}" },
            "Oro: ${gameEngine.gold}",
            "Piso: ${gameEngine.currentFloor}/${GameConstants.TOTAL_FLOORS}",
            "Arma: ${gameEngine.inventory.weapon?.name ?: "Ninguna"}",
            "Vidas extra: ${gameEngine.inventory.extraLives}"
        ).forEach { Text(it, color = Color.White, fontSize = 18.sp) }
        // The header pairs the current rune count with the inventory cap, so with two runes held
        // it reads "Runas (2/" followed by MAX_RUNES.
        Text("Runas (${gameEngine.inventory.runes.size}/${Inventory.MAX_RUNES})", color = Color(0xFFAAAAAA), fontSize = 18.sp)
        // Draws one card per rune in inventory order, so a duplicated rune appears as separate
        // identical cards.
        gameEngine.inventory.runes.forEach { RuneItemPlatform(it) }
        // The button calls the same onClose that MenuPanel receives, so both close paths behave
        // the same way.
        MenuOutlinedButton("CERRAR", onClose)
    }
}
