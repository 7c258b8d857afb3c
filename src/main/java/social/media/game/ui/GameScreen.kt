/*
 * Draws the game UI from a GameEngine that the caller owns, choosing a screen from the engine's
 * gameState. Compose is not relied on to notice changes inside the engine. The caller passes an
 * updateTrigger counter, and every UI action that changes the engine calls onUpdateTrigger
 * afterwards so the caller can bump that counter. A key on the counter then rebuilds the content.
 * GameScreen hands the content to GameScreenPlatformWrapper. GameScreenContent picks the menu,
 * play view, game-over view or victory view, and GameHUD and StatItem draw the player's stats,
 * floor and gold during play.
 */
package social.media.game.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import social.media.game.engine.GameEngine
import social.media.game.engine.GameState
import social.media.game.model.CharacterClass
import social.media.game.model.GameConstants

/**
 * GameScreen principal - muestra el estado del juego
 */
@Composable
fun GameScreen(
    gameEngine: GameEngine = remember { GameEngine() },
    updateTrigger: Int = 0,
    onUpdateTrigger: () -> Unit = {},
    enableKeyHandling: Boolean = true
) {
    // The same engine, counter and callback go to GameScreenPlatformWrapper as well as to the
    // content lambda, so both see one trigger value.
    GameScreenPlatformWrapper(
        gameEngine = gameEngine,
        updateTrigger = updateTrigger,
        onUpdateTrigger = onUpdateTrigger
    ) {
        GameScreenContent(
            gameEngine = gameEngine,
            updateTrigger = updateTrigger,
            onUpdateTrigger = onUpdateTrigger,
            enableKeyHandling = enableKeyHandling
        )
    }
}

/**
 * Builds the screen for the engine's current gameState, inside a dark full-screen Box centred on
 * its content.
 */
@Composable
private fun GameScreenContent(
    gameEngine: GameEngine,
    updateTrigger: Int,
    onUpdateTrigger: () -> Unit,
    enableKeyHandling: Boolean
) {
    // When updateTrigger changes, Compose disposes of this whole subtree and recreates it,
    // including every remember below. gameState and the other engine fields are then read afresh,
    // even if the engine exposes them as plain properties.
    key(updateTrigger) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF121212)),
            contentAlignment = Alignment.Center
        ) {
            // The branch is fixed by the state read during this composition. An action that
            // changes gameState only shows up once onUpdateTrigger causes a new composition.
            when (gameEngine.gameState) {
                GameState.MAIN_MENU -> {
                    // Keyed on the engine and the callback, the lambda keeps its identity across
                    // ordinary recompositions. It is still recreated whenever the outer
                    // key(updateTrigger) rebuilds the tree.
                    val onStartGame = remember(gameEngine, onUpdateTrigger) {
                        { characterClass: CharacterClass ->
                            println("GameScreen: Iniciando juego con clase $characterClass")
                            // The game is started before the trigger fires, so the composition
                            // that follows already finds gameState changed and leaves the menu.
                            gameEngine.startNewGame(characterClass)
                            println("GameScreen: Estado del juego ahora es ${gameEngine.gameState}")
                            // Called last. Bumping the counter before the engine changed would
                            // rebuild the screen with the old state.
                            onUpdateTrigger()
                        }
                    }
                    // RunTaleMainMenu reports the chosen CharacterClass through onStartGame.
                    RunTaleMainMenu(onStartGame = onStartGame)
                }
                
                // PLAYING and COMBAT share one layout. The combat message Box is emitted after the
                // Column in the same parent Box, so it is drawn on top of the HUD and grid.
                GameState.PLAYING, GameState.COMBAT -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // HUD superior
                        GameHUD(gameEngine)
                        
                        // Grid del juego - ocupa todo el espacio restante
                        Box(
                            modifier = Modifier
                                .fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // Forzar recomposición del grid cuando cambian los turnos o pisos
                            key(updateTrigger, gameEngine.turnNumber, gameEngine.currentFloor) {
                                // GameGrid gets this as onUpdate. Calling it only forwards to
                                // onUpdateTrigger, and the new counter value then rebuilds the
                                // whole screen through the outer key.
                                val onGridClick = remember(onUpdateTrigger) {
                                    { onUpdateTrigger() }
                                }
                                // enableKeyHandling is passed through unchanged from GameScreen.
                                GameGrid(
                                    gameEngine = gameEngine,
                                    modifier = Modifier,
                                    onUpdate = onGridClick,
                                    enableKeyHandling = enableKeyHandling
                                )
                            }
                        }
                    }
                    
                    // Overlay de combate (se muestra flotando sobre el juego)
                    gameEngine.lastCombatResult?.let { combatResult ->
                        Box(
                            modifier = Modifier
                                .fillMaxSize(),
                            contentAlignment = Alignment.BottomCenter
                        ) {
                            // The message shows only while lastCombatResult is not null. It is red
                            // when targetDefeated is true and white otherwise. Both paddings come
                            // after the background, so the dark rounded box covers the text plus
                            // 16dp on every side and another 32dp below, 48dp in total at the
                            // bottom.
                            Text(
                                text = combatResult.message,
                                modifier = Modifier
                                    .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(8.dp))
                                    .padding(16.dp)
                                    .padding(bottom = 32.dp),
                                color = if (combatResult.targetDefeated) Color(0xFFFF5252) else Color.White,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
                
                // Game over offers two exits: restart the run, or return to the main menu.
                GameState.GAME_OVER -> {
                    val onRestart = remember(gameEngine, onUpdateTrigger) {
                        {
                            // restart runs before the trigger so the rebuilt screen reflects the
                            // engine's new state.
                            gameEngine.restart()
                            onUpdateTrigger()
                        }
                    }
                    val onMainMenu = remember(gameEngine, onUpdateTrigger) {
                        {
                            // Only the state is set here; restart is not called. A fresh game then
                            // begins when the menu calls startNewGame with a class.
                            gameEngine.gameState = GameState.MAIN_MENU
                            onUpdateTrigger()
                        }
                    }
                    GameOverScreen(
                        onRestart = onRestart,
                        onMainMenu = onMainMenu
                    )
                }
                
                // Victory has a single action, which restarts the engine the same way the
                // game-over restart does.
                GameState.VICTORY -> {
                    val onPlayAgain = remember(gameEngine, onUpdateTrigger) {
                        {
                            gameEngine.restart()
                            onUpdateTrigger()
                        }
                    }
                    VictoryScreen(onPlayAgain = onPlayAgain)
                }
                
                // Nothing is drawn for this state, so only the empty dark background shows.
                GameState.PAUSED -> {
                    // TODO: Pausa
                }
            }
        }
    }
}

/**
 * Draws a single HUD bar of height GameConstants.HUD_HEIGHT. Player details sit on the left and
 * floor and gold on the right, each aligned inside one Box.
 */
@Composable
fun GameHUD(gameEngine: GameEngine) {
    // With no player the HUD returns before emitting anything, so the play view shows only the
    // grid.
    val player = gameEngine.player ?: return
    
    // HUD RPG minimalista - todo en una línea horizontal
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(GameConstants.HUD_HEIGHT.dp)
            .background(Color.Black.copy(alpha = 0.85f))
            .padding(horizontal = 40.dp, vertical = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // LADO IZQUIERDO: Información del jugador
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(32.dp)
        ) {
            // Avatar circular con emoji
            Box(
                modifier = Modifier
                    .size(68.dp)
                    .background(Color(0xFF1A1A1A), CircleShape)
                    .padding(4.dp),
                contentAlignment = Alignment.Center
            ) {
                // The avatar is a fixed emoji, whatever the character class.
                Text(
                    text = "⚔️",
                    fontSize = 36.sp
                )
            }
            
            // Nombre y corazones apilados
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The name comes from currentCharacterClass.displayName(), not from the player
                // object.
                Text(
                    text = gameEngine.currentCharacterClass.displayName(),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 2.sp
                )
                
                // Corazones visuales como emojis
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Integer division gives one heart per 2 HP. For example, maxHp 10 gives 5
                    // containers, and hp 5 gives fullHearts 2 with hasHalfHeart true, which draws
                    // ❤️❤️💔🖤🖤.
                    val heartContainers = player.stats.maxHp / 2  // 2 HP por corazón
                    val fullHearts = player.stats.hp / 2  // Corazones llenos
                    val hasHalfHeart = (player.stats.hp % 2) == 1  // Medio corazón si HP impar
                    
                    // Renderizar todos los contenedores de corazones
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // repeat draws nothing when heartContainers is 0 or less. A full heart
                        // goes at each index below fullHearts, a broken heart only at index
                        // fullHearts when HP is odd, and empty hearts elsewhere.
                        repeat(heartContainers) { index ->
                            val heartEmoji = when {
                                // Corazón completo (índice menor que corazones llenos)
                                index < fullHearts -> "❤️"
                                // Medio corazón (solo en la posición siguiente al último lleno)
                                index == fullHearts && hasHalfHeart -> "💔"
                                // Corazón vacío
                                else -> "🖤"
                            }
                            Text(
                                text = heartEmoji,
                                fontSize = 24.sp
                            )
                        }
                        
                        // Mostrar vidas extra si hay alguna
                        if (gameEngine.inventory.extraLives > 0) {
                            Text(
                                text = " ×${gameEngine.inventory.extraLives}",
                                color = Color(0xFFFFD700),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    
                    Spacer(Modifier.width(12.dp))
                    
                    // The exact numbers are shown next to the hearts, as in 5/10, because the
                    // hearts round to steps of 2 HP.
                    Text(
                        text = "${player.stats.hp}/${player.stats.maxHp}",
                        color = Color(0xFFE0E0E0),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            
            // Stats compactos en una línea
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Attack, defence and speed appear in that fixed order, each with its own icon and
                // colour.
                StatItem("⚔️", player.stats.atk.toString(), Color(0xFFFF5252))
                StatItem("🛡️", player.stats.def.toString(), Color(0xFF448AFF))
                StatItem("⚡", player.stats.spd.toString(), Color(0xFFFFD740))
            }
        }
        
        // LADO DERECHO: Piso y oro
        Column(
            modifier = Modifier.align(Alignment.CenterEnd),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.End
        ) {
            // Piso
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = "PISO",
                    color = Color(0xFF888888),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                // The floor number is drawn large, followed by a separate grey "/16" text that
                // does not depend on the engine.
                Text(
                    text = gameEngine.currentFloor.toString(),
                    color = Color.White,
                    fontSize = 40.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                Text(
                    text = "/16",
                    color = Color(0xFF666666),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            
            // Oro
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(text = "💰", fontSize = 28.sp)
                // Gold comes straight from gameEngine.gold, formatted with toString and no
                // grouping.
                Text(
                    text = gameEngine.gold.toString(),
                    color = Color(0xFFFFD700),
                    fontSize = 32.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            }
        }
    }
}

/**
 * Draws an icon and a value side by side, with the value coloured and bold. The value is passed
 * already formatted as a string.
 */
@Composable
private fun StatItem(icon: String, value: String, color: Color) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(text = icon, fontSize = 18.sp)
        Text(
            text = value,
            color = color,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Only draws the game-over layout. The two buttons call the callbacks the caller supplies, and the
 * screen changes no engine state itself.
 */
@Composable
private fun GameOverScreen(
    onRestart: () -> Unit,
    onMainMenu: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "GAME OVER",
            color = Color(0xFFE53935),
            fontSize = 64.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = "Has caído en el dungeon...",
            color = Color(0xFF888888),
            fontSize = 20.sp
        )
        Spacer(Modifier.height(48.dp))
        // Restart is the filled green primary button, and main menu is the outlined secondary one
        // below it. Both are 300 by 60 dp.
        Button(
            onClick = onRestart,
            modifier = Modifier
                .width(300.dp)
                .height(60.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF4CAF50))
        ) {
            Text("COMENZAR DE NUEVO", fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.height(16.dp))
        OutlinedButton(
            onClick = onMainMenu,
            modifier = Modifier
                .width(300.dp)
                .height(60.dp),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White)
        ) {
            Text("VOLVER AL MENÚ", fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Draws the victory message and one button that calls onPlayAgain. Any state change is left to the
 * callback.
 */
@Composable
private fun VictoryScreen(onPlayAgain: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "VICTORY!",
            color = Color.Yellow,
            fontSize = 48.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = "You have conquered the dungeon!",
            color = Color.Green
        )
        Spacer(Modifier.height(32.dp))
        Button(
            onClick = onPlayAgain,
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF4CAF50))
        ) {
            Text("PLAY AGAIN", fontWeight = FontWeight.Bold)
        }
    }
}
