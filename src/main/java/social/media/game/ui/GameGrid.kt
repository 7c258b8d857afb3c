/*
 * Renders a scrolling, tile-based dungeon view from a GameEngine's map, enemies and player, and
 * turns key presses into player actions. GameGrid derives a camera offset from the player's
 * position, then stacks layers in one Box in a fixed order: map tiles, enemies, the player, a
 * Canvas of health bars, and a fog-of-war Canvas on top, so each later layer covers the earlier
 * ones. Every layer maps world tiles to screen positions the same way, by subtracting the camera
 * offset and multiplying by TILE_SIZE. A looping effect advances a shared animation clock that
 * drives the boss pulse, and each handled key press is followed by onUpdate.
 */
package social.media.game.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import kotlin.math.sqrt
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.painterResource
import opt25.composeapp.generated.resources.Res
import opt25.composeapp.generated.resources.FloorSand_clean
import opt25.composeapp.generated.resources.wall_left
import opt25.composeapp.generated.resources.wall_right
import opt25.composeapp.generated.resources.tile_wall_front_and_continue
import opt25.composeapp.generated.resources.tile_wall
import opt25.composeapp.generated.resources.tile_close_right_door
import opt25.composeapp.generated.resources.tile_close_chest
import opt25.composeapp.generated.resources.tile_opening_frame2_chest
import opt25.composeapp.generated.resources.tile_opening_frame1_chestMimic
import opt25.composeapp.generated.resources.tile_merchant
import opt25.composeapp.generated.resources.tile_close_left_door
import opt25.composeapp.generated.resources.tile_warrior
import opt25.composeapp.generated.resources.tile_slime
import opt25.composeapp.generated.resources.tile_enemie_bat
import opt25.composeapp.generated.resources.tile_enemie_spider
import opt25.composeapp.generated.resources.tile_boss_dark_knight
import opt25.composeapp.generated.resources.tile_enemie_Dark_wizard
import opt25.composeapp.generated.resources.tile_boss_troll
import social.media.game.engine.GameEngine
import social.media.game.engine.PlayerAction
import social.media.game.model.Direction
import social.media.game.model.Entity
import social.media.game.model.EntityType
import social.media.game.model.GameConstants.GRID_HEIGHT
import social.media.game.model.GameConstants.GRID_WIDTH
import social.media.game.model.GameConstants.TILE_SIZE
import social.media.game.model.GameConstants.VIEWPORT_TILES_HEIGHT
import social.media.game.model.GameConstants.VIEWPORT_TILES_WIDTH
import social.media.game.model.TileType

/**
 * Each handled key press is followed by onUpdate, which is the hook this composable gives the
 * caller for reacting to changes in the engine.
 */
@Composable
fun GameGrid(
    gameEngine: GameEngine,
    modifier: Modifier = Modifier,
    onUpdate: () -> Unit = {},
    enableKeyHandling: Boolean = true
) {
    val focusRequester = remember { FocusRequester() }
    // Milliseconds since the effect started, advanced in 50 ms steps; because it is read during
    // composition, every write recomposes the content that reads it, about 20 times a second.
    var animationTime by remember { mutableStateOf(0L) }
    val tileSize = TILE_SIZE.dp

    // Keyed on Unit, so it starts once each time GameGrid enters composition. It runs after
    // composition, so the focusRequester is already attached when focus is requested, and the Box
    // gets key events without a click.
    LaunchedEffect(Unit) {
        if (enableKeyHandling) {
            focusRequester.requestFocus()
        }

        // The loop has no exit of its own; it ends only when the effect's coroutine is cancelled
        // as GameGrid leaves composition, which delay responds to.
        while (true) {
            delay(50)
            animationTime += 50
        }
    }

    // Keep the 30x20 viewport centred on the player but inside the 60x45 map
    val cameraOffsetX = gameEngine.player?.let { player ->
        (player.position.x - 15).coerceIn(0, 30)
    } ?: 0

    // Worked example: a player at y=3 gives -7, clamped to 0, and one at y=40 gives 30, clamped to
    // 25. The bounds here and for X are literal numbers, not computed from GRID_HEIGHT or
    // VIEWPORT_TILES_HEIGHT. With no player, both offsets are 0.
    val cameraOffsetY = gameEngine.player?.let { player ->
        (player.position.y - 10).coerceIn(0, 25)
    } ?: 0

    // The size is fixed in tiles times TILE_SIZE dp, so the view never grows with the map.
    val gridModifier = modifier
        .width(VIEWPORT_TILES_WIDTH * tileSize)
        .height(VIEWPORT_TILES_HEIGHT * tileSize)
        .background(Color(0xFF0A0A0A))

    // The focusRequester comes before focusable so that requestFocus targets this node. When key
    // handling is off, a plain Modifier is used and the grid never takes focus.
    val keyModifier = if (enableKeyHandling) {
        Modifier
            .focusRequester(focusRequester)
            .focusable()
            .onKeyEvent { keyEvent ->
                if (keyEvent.type == KeyEventType.KeyDown) {
                    // Only KeyDown events reach the engine, so a release never triggers a second
                    // action. Returning false for keys that are not handled lets them reach other
                    // handlers.
                    val handled = handleKeyInput(keyEvent.key, gameEngine)
                    if (handled) {
                        onUpdate()
                    }
                    handled
                } else false
            }
    } else {
        Modifier
    }

    // Children are drawn in declaration order, so the fog layer also dims the sprites and health
    // bars beneath it.
    Box(
        modifier = gridModifier.then(keyModifier),
        contentAlignment = Alignment.TopStart
    ) {
        DrawTileSprites(gameEngine, cameraOffsetX, cameraOffsetY)

        DrawEnemies(gameEngine, animationTime, cameraOffsetX, cameraOffsetY)

        DrawPlayer(gameEngine, cameraOffsetX, cameraOffsetY)

        // Enemy bars are drawn first, so the player's bar lies above an overlapping enemy bar.
        Canvas(modifier = Modifier.fillMaxSize()) {
            gameEngine.getAliveEnemies().forEach { enemy ->
                drawImprovedEnemyHealthBar(this, enemy, cameraOffsetX, cameraOffsetY)
            }

            gameEngine.player?.let { player ->
                drawImprovedPlayerHealthBar(this, player, cameraOffsetX, cameraOffsetY)
            }
        }

        Canvas(modifier = Modifier.fillMaxSize()) {
            drawFogOfWar(this, gameEngine, cameraOffsetX, cameraOffsetY)
        }
    }
}

/**
 * Composes one Image per visible cell and places it by absolute offset in the TopStart Box. The
 * end bounds are capped at the grid size, so a camera near the right or bottom edge never asks for
 * columns or rows past the map.
 */
@Composable
private fun DrawTileSprites(gameEngine: GameEngine, cameraOffsetX: Int, cameraOffsetY: Int) {
    val startX = cameraOffsetX
    val endX = minOf(cameraOffsetX + VIEWPORT_TILES_WIDTH, GRID_WIDTH)
    val startY = cameraOffsetY
    val endY = minOf(cameraOffsetY + VIEWPORT_TILES_HEIGHT, GRID_HEIGHT)

    for (x in startX until endX) {
        for (y in startY until endY) {
            val tile = gameEngine.dungeonMap.getTile(x, y)
            // Positions are in dp units of tiles: for x=20 with a camera offset of 5, the image
            // sits 15 * TILE_SIZE dp from the left.
            val screenX = (x - cameraOffsetX) * TILE_SIZE
            val screenY = (y - cameraOffsetY) * TILE_SIZE

            // A null tile has a null type and falls to the floor sprite.
            val tileResource = when (tile?.type) {
                TileType.FLOOR -> Res.drawable.FloorSand_clean
                // The wall sprite depends only on its left and right neighbours. For example, a
                // wall with a wall at x+1 but none at x-1 is the left end of a run and gets
                // wall_left. A null neighbour counts as no wall.
                TileType.WALL -> {
                    val hasWallLeft = gameEngine.dungeonMap.getTile(x - 1, y)?.type == TileType.WALL
                    val hasWallRight = gameEngine.dungeonMap.getTile(x + 1, y)?.type == TileType.WALL

                    when {
                        !hasWallLeft && hasWallRight -> Res.drawable.wall_left
                        hasWallLeft && !hasWallRight -> Res.drawable.wall_right
                        hasWallLeft && hasWallRight -> Res.drawable.tile_wall_front_and_continue
                        else -> Res.drawable.tile_wall
                    }
                }
                // Only the right half of the door is drawn here; the left half is added below, one
                // tile to the left.
                TileType.STAIRS_DOWN-> Res.drawable.tile_close_right_door
                TileType.CHEST -> Res.drawable.tile_close_chest
                TileType.CHEST_OPEN -> Res.drawable.tile_opening_frame2_chest
                TileType.MIMIC -> Res.drawable.tile_opening_frame1_chestMimic
                // The merchant cell gets a floor underneath, and the merchant sprite is laid over
                // it further down.
                TileType.MERCHANT -> Res.drawable.FloorSand_clean
                else -> Res.drawable.FloorSand_clean
            }

            Image(
                painter = painterResource(tileResource),
                contentDescription = null,
                modifier = Modifier
                    .size(TILE_SIZE.dp)
                    .offset(x = screenX.dp, y = screenY.dp),
                contentScale = ContentScale.Fit
            )

            if (tile?.type == TileType.MERCHANT) {
                Image(
                    painter = painterResource(Res.drawable.tile_merchant),
                    contentDescription = "Comerciante",
                    modifier = Modifier
                        .size(TILE_SIZE.dp)
                        .offset(x = screenX.dp, y = screenY.dp),
                    contentScale = ContentScale.Fit
                )
            }

            if (tile?.type == TileType.STAIRS_DOWN) {

                // The outer loop walks columns in ascending order, so column x-1 is already drawn
                // and this half covers it. At the first visible column, the offset is negative and
                // lies left of the viewport.
                Image(
                    painter = painterResource(Res.drawable.tile_close_left_door),
                    contentDescription = null,
                    modifier = Modifier
                        .size(TILE_SIZE.dp)
                        .offset(x = (screenX - TILE_SIZE).dp, y = screenY.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

@Composable
private fun DrawEnemies(gameEngine: GameEngine, animationTime: Long, cameraOffsetX: Int, cameraOffsetY: Int) {
    gameEngine.getAliveEnemies().forEach { enemy ->
        val screenX = enemy.position.x - cameraOffsetX
        val screenY = enemy.position.y - cameraOffsetY

        // Culls enemies outside the viewport, since an absolute offset would otherwise place them
        // outside the grid's bounds.
        if (screenX in 0 until VIEWPORT_TILES_WIDTH && screenY in 0 until VIEWPORT_TILES_HEIGHT) {
            // Ghost, skeleton and any unlisted type share the slime sprite.
            val enemyResource = when (enemy.type) {
                EntityType.ENEMY_SLIME -> Res.drawable.tile_slime
                EntityType.ENEMY_BAT -> Res.drawable.tile_enemie_bat
                EntityType.ENEMY_GHOST -> Res.drawable.tile_slime
                EntityType.ENEMY_SPIDER -> Res.drawable.tile_enemie_spider
                EntityType.ENEMY_SKELETON -> Res.drawable.tile_slime
                EntityType.BOSS_DARK_KNIGHT -> Res.drawable.tile_boss_dark_knight
                EntityType.BOSS_DARK_MAGE -> Res.drawable.tile_enemie_Dark_wizard
                EntityType.BOSS_TROLL -> Res.drawable.tile_boss_troll
                else -> Res.drawable.tile_slime
            }

            val alpha = if (enemy.isBoss) {
                val time = animationTime / 1000f
                // The time is in seconds (1500 ms becomes 1.5). The pulse value is scaled by 0.2
                // and shifted by 0.8, so an input from 0 to 1 gives an alpha from 0.8 to 1 and
                // bosses never fade far.
                VisualEffects.getPulseAlpha(time, 3.0f) * 0.2f + 0.8f
            } else 1f

            Image(
                painter = painterResource(enemyResource),
                contentDescription = "Enemy",
                modifier = Modifier
                    .size(TILE_SIZE.dp)
                    .offset(x = (screenX * TILE_SIZE).dp, y = (screenY * TILE_SIZE).dp),
                contentScale = ContentScale.Fit,
                alpha = alpha
            )
        }
    }
}

@Composable
private fun DrawPlayer(gameEngine: GameEngine, cameraOffsetX: Int, cameraOffsetY: Int) {
    gameEngine.player?.let { player ->
        val screenX = player.position.x - cameraOffsetX
        val screenY = player.position.y - cameraOffsetY

        Image(
            painter = painterResource(Res.drawable.tile_warrior),
            contentDescription = "Player",
            modifier = Modifier
                .size(TILE_SIZE.dp)
                .offset(x = (screenX * TILE_SIZE).dp, y = (screenY * TILE_SIZE).dp),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Sizes here are in pixels, from TILE_SIZE.dp.toPx(), so the bars line up with the dp-placed
 * Images. The bar sits 6 px above the tile's top edge; for an enemy in the top row it starts above
 * the viewport.
 */
private fun drawImprovedEnemyHealthBar(
    drawScope: DrawScope,
    enemy: Entity,
    cameraOffsetX: Int,
    cameraOffsetY: Int
) {
    val screenX = enemy.position.x - cameraOffsetX
    val screenY = enemy.position.y - cameraOffsetY

    if (screenX in 0 until VIEWPORT_TILES_WIDTH && screenY in 0 until VIEWPORT_TILES_HEIGHT) {
        val tileSize = with(drawScope) { TILE_SIZE.dp.toPx() }
        val barWidth = tileSize * 0.8f
        val barHeight = 4f
        // With a 32 px tile, the bar is 25.6 px wide and starts 3.2 px into the tile, which
        // centres it.
        val x = screenX * tileSize + (tileSize - barWidth) / 2
        val y = screenY * tileSize - 6f

        // Fill width is proportional to the hp fraction: 15 of 20 hp gives 0.75 of the bar width.
        val hpPercent = enemy.stats.hp.toFloat() / enemy.stats.maxHp

        // There are three passes: a background 1 px larger on every side, the fill, then a 1 px
        // outline over the same bounds as the background, so the outline frames both.
        drawScope.drawRect(
            color = ImprovedGameColors.HP_BACKGROUND,
            topLeft = Offset(x - 1, y - 1),
            size = Size(barWidth + 2, barHeight + 2)
        )

        drawScope.drawRect(
            color = ImprovedGameColors.HP_FILL,
            topLeft = Offset(x, y),
            size = Size(barWidth * hpPercent, barHeight)
        )

        drawScope.drawRect(
            color = ImprovedGameColors.HP_BORDER,
            topLeft = Offset(x - 1, y - 1),
            size = Size(barWidth + 2, barHeight + 2),
            style = Stroke(width = 1f)
        )
    }
}

/**
 * Unlike enemy bars, there is no viewport check here. The bar is wider (90%), taller, and 8 px
 * above the tile.
 */
private fun drawImprovedPlayerHealthBar(
    drawScope: DrawScope,
    player: Entity,
    cameraOffsetX: Int,
    cameraOffsetY: Int
) {
    val screenX = player.position.x - cameraOffsetX
    val screenY = player.position.y - cameraOffsetY
    val tileSize = with(drawScope) { TILE_SIZE.dp.toPx() }
    val barWidth = tileSize * 0.9f
    val barHeight = 5f
    val x = screenX * tileSize + (tileSize - barWidth) / 2
    val y = screenY * tileSize - 8f

    val hpPercent = player.stats.hp.toFloat() / player.stats.maxHp

    drawScope.drawRect(
        color = ImprovedGameColors.HP_BACKGROUND,
        topLeft = Offset(x - 1, y - 1),
        size = Size(barWidth + 2, barHeight + 2)
    )

    // Both comparisons are strict: exactly 0.6 is amber, and exactly 0.3 falls through to HP_FILL.
    val hpColor = when {
        hpPercent > 0.6f -> Color(0xFF4CAF50)
        hpPercent > 0.3f -> Color(0xFFFFC107)
        else -> ImprovedGameColors.HP_FILL
    }

    drawScope.drawRect(
        color = hpColor,
        topLeft = Offset(x, y),
        size = Size(barWidth * hpPercent, barHeight)
    )

    drawScope.drawRect(
        color = ImprovedGameColors.PLAYER_OUTLINE,
        topLeft = Offset(x - 1, y - 1),
        size = Size(barWidth + 2, barHeight + 2),
        style = Stroke(width = 1f)
    )
}

/**
 * WASD and the arrow keys move, and the spacebar waits. The result is true whenever an action is
 * sent, whatever the engine does with it, so the event is consumed and onUpdate runs.
 */
private fun handleKeyInput(key: Key, gameEngine: GameEngine): Boolean {
    val direction = when (key) {
        Key.W, Key.DirectionUp -> Direction.UP
        Key.S, Key.DirectionDown -> Direction.DOWN
        Key.A, Key.DirectionLeft -> Direction.LEFT
        Key.D, Key.DirectionRight -> Direction.RIGHT
        else -> null
    }

    return if (direction != null) {
        gameEngine.processPlayerAction(PlayerAction.Move(direction))
        true
    } else if (key == Key.Spacebar) {
        gameEngine.processPlayerAction(PlayerAction.Wait)
        true
    } else false
}

/**
 * Walks every viewport cell, not only the map's cells, so any gap the camera shows is covered too.
 */
private fun drawFogOfWar(
    drawScope: DrawScope,
    gameEngine: GameEngine,
    cameraOffsetX: Int,
    cameraOffsetY: Int
) {
    val player = gameEngine.player ?: return
    val visibilityRadius = 5f
    val tileSize = with(drawScope) { TILE_SIZE.dp.toPx() }

    for (screenX in 0 until VIEWPORT_TILES_WIDTH) {
        for (screenY in 0 until VIEWPORT_TILES_HEIGHT) {
            val worldX = screenX + cameraOffsetX
            val worldY = screenY + cameraOffsetY

            // Bounds are checked before getTile, so coordinates outside the grid never reach the
            // map. Such cells and null tiles are painted solid black, whatever their distance from
            // the player.
            val isOutOfBounds = worldX !in 0 until GRID_WIDTH ||
                    worldY !in 0 until GRID_HEIGHT
            val tile = if (!isOutOfBounds) gameEngine.dungeonMap.getTile(worldX, worldY) else null
            val isNotPartOfDungeon = isOutOfBounds || tile == null

            if (isNotPartOfDungeon) {
                drawScope.drawRect(
                    color = Color.Black,
                    topLeft = Offset(
                        x = screenX * tileSize,
                        y = screenY * tileSize
                    ),
                    size = Size(tileSize, tileSize)
                )
                continue
            }

            // Distance is Euclidean, in tiles from the player's cell, so the lit area is a circle
            // rather than a diamond or square.
            val dx = (worldX - player.position.x).toFloat()
            val dy = (worldY - player.position.y).toFloat()
            val distance = sqrt(dx * dx + dy * dy)

            // Fully visible inside the radius, fading to dark over the next two tiles
            val alpha = when {
                distance <= visibilityRadius -> 0f
                distance > visibilityRadius && distance <= visibilityRadius + 2f -> {
                    // The fade is quadratic: at distance 6, normalized is 0.5 and alpha is 0.25 *
                    // 0.95 = 0.2375; at 7 it reaches 0.95, and past that the cell is opaque.
                    val normalized = (distance - visibilityRadius) / 2f
                    normalized * normalized * 0.95f
                }
                else -> 1f
            }

            // Cells inside the radius have alpha 0 and are skipped, leaving them unshaded.
            if (alpha > 0f) {
                drawScope.drawRect(
                    color = Color.Black.copy(alpha = alpha),
                    topLeft = Offset(
                        x = screenX * tileSize,
                        y = screenY * tileSize
                    ),
                    size = Size(tileSize, tileSize)
                )
            }
        }
    }
}
