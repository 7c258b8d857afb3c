/*
 * Draws the Android game screen in one of two modes, chosen by the engine's state. Outside PLAYING
 * and COMBAT it shrinks the density and shows the caller's content in a scrolling, centred box. In
 * those two states it draws the HUD and grid, the touch controls and the last combat message, then
 * layers the pause, stats and merchant menus on top. Pause and stats visibility are local
 * remembered flags, while merchant visibility comes from the engine. Each menu action ends with
 * onUpdateTrigger, so the caller can change updateTrigger, which the grid uses as a key.
 */
package social.media.game.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import social.media.game.engine.GameEngine
import social.media.game.engine.GameState

/**
 * The caller's content is composed only in non-gameplay states. During gameplay, updateTrigger is
 * passed down so that a new value rebuilds the grid.
 */
@Composable
fun GameScreenPlatformWrapper(
    gameEngine: GameEngine,
    updateTrigger: Int,
    onUpdateTrigger: () -> Unit,
    content: @Composable () -> Unit
) {
    // These flags are remembered here rather than stored in the engine, so they survive
    // recomposition but reset if this composable leaves the composition.
    var showPauseMenu by remember { mutableStateOf(false) }
    var showStatsMenu by remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Only PLAYING and COMBAT count as gameplay; any other state, including MAIN_MENU set by
        // the pause menu's quit action, takes this scaled branch.
        if (gameEngine.gameState != GameState.PLAYING && gameEngine.gameState != GameState.COMBAT) {
            // Non-gameplay screens are drawn in a scaled Density context, about 45% smaller
            val currentDensity = LocalDensity.current
            // For a device with density 2.75, a 100.dp element spans about 151 px here (2.75 ×
            // 0.55) instead of 275 px. Text scales by the same 0.55 through fontScale.
            val scaledDensity = Density(
                density = currentDensity.density * 0.55f,
                fontScale = currentDensity.fontScale * 0.55f
            )
            CompositionLocalProvider(LocalDensity provides scaledDensity) {
                // fillMaxSize comes before verticalScroll, so the box fills the window while its
                // content is measured with unbounded height and can scroll when taller than the
                // screen.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    contentAlignment = Alignment.Center
                ) {
                    content()
                }
            }
        } else {
            // Box stacks its children in composition order, so the touch controls and combat
            // message composed after this are drawn above the HUD and grid.
            GameScreenContentAndroid(gameEngine, updateTrigger)
            
            // Touch controls overlay
            if (!showPauseMenu && !showStatsMenu && !gameEngine.showMerchantMenu) {
                // Shown only while no pause, stats or merchant menu is open, so the game controls
                // cannot be tapped beneath a menu.
                TouchControlsOverlay(
                    gameEngine = gameEngine,
                    onUpdateTrigger = onUpdateTrigger,
                    onPauseClick = { showPauseMenu = true },
                    onStatsClick = { showStatsMenu = true },
                    onRestartClick = {
                        gameEngine.restartFromFloor1()
                        onUpdateTrigger()
                    }
                )
            }
            
            // Combat result notification overlay
            gameEngine.lastCombatResult?.let { result ->
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // The 180dp bottom padding comes before background, so it lifts the dark
                    // rounded box above the touch controls.
                    Text(
                        text = result.message,
                        color = if (result.targetDefeated) Color(0xFFFF5252) else Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .padding(bottom = 180.dp)
                            .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(8.dp))
                            .padding(12.dp)
                    )
                }
            }
        }
        
        // Menu overlays (render on top if game is playing)
        if (gameEngine.gameState == GameState.PLAYING || gameEngine.gameState == GameState.COMBAT) {
            // All menu overlays (pause, stats, merchant) are drawn at a reduced density
            val currentDensity = LocalDensity.current
            // At 0.65 the menus shrink less than the 0.55 non-gameplay screens, so a 100.dp menu
            // element on a 2.75 density device spans about 179 px.
            val menuDensity = Density(
                density = currentDensity.density * 0.65f,
                fontScale = currentDensity.fontScale * 0.65f
            )
            CompositionLocalProvider(LocalDensity provides menuDensity) {
                // Pause, stats and merchant are composed in that order, so if more than one is
                // visible the later one draws on top.
                if (showPauseMenu) {
                    // Resume and dismiss behave the same way. Quit sets MAIN_MENU, so the next
                    // composition leaves the gameplay branch and this overlay block is no longer
                    // composed.
                    PauseMenu(
                        onResume = {
                            showPauseMenu = false
                            onUpdateTrigger()
                        },
                        onDismiss = {
                            showPauseMenu = false
                            onUpdateTrigger()
                        },
                        onQuit = {
                            gameEngine.gameState = GameState.MAIN_MENU
                            showPauseMenu = false
                            onUpdateTrigger()
                        }
                    )
                }
                
                if (showStatsMenu) {
                    StatsMenu(
                        gameEngine = gameEngine,
                        onClose = {
                            showStatsMenu = false
                            onUpdateTrigger()
                        }
                    )
                }
                
                if (gameEngine.showMerchantMenu) {
                    // The merchant's visibility belongs to the engine, so closing goes through
                    // closeMerchantMenu instead of a local flag. onUpdateTrigger is also passed
                    // through so actions inside the menu can request a refresh.
                    MerchantMenu(
                        gameEngine = gameEngine,
                        onClose = {
                            gameEngine.closeMerchantMenu()
                            onUpdateTrigger()
                        },
                        onUpdateTrigger = onUpdateTrigger
                    )
                }
            }
        }
    }
}

/**
 * Paints a black backdrop, places the HUD at the top of a column, and centres the grid in the
 * height left below it, because the column gives its fillMaxSize child the space remaining after
 * the HUD.
 */
@Composable
private fun GameScreenContentAndroid(
    gameEngine: GameEngine,
    updateTrigger: Int
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF000000)),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            GameHUD(gameEngine)
            
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // A change in any of the three values discards the grid's composition and
                // remembered state and builds it anew. For example, a move that advances
                // turnNumber rebuilds the grid even when updateTrigger is unchanged.
                key(updateTrigger, gameEngine.turnNumber, gameEngine.currentFloor) {
                    GameGridAndroid(gameEngine, Modifier)
                }
            }
        }
    }
}
