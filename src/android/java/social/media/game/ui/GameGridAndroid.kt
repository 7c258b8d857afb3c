/*
 * Renders a camera-following, tile-based view of the dungeon in Compose. GameGridAndroid computes
 * a camera offset from the player's position and passes it to every layer, so each helper turns
 * world tile coordinates into screen positions by subtracting that offset and multiplying by
 * TILE_SIZE. The layers are stacked inside one Box in declaration order: tile sprites first, then
 * enemies and the player as Image composables, then a Canvas for fog of war and a last Canvas for
 * health bars, so later layers paint over earlier ones. A looping coroutine advances a shared
 * animation clock, which only the boss pulse effect reads.
 */
package social.media.game.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import kotlin.math.min
import kotlin.math.sqrt
import kotlinx.coroutines.delay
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
import opt25.composeapp.generated.resources.tile_slime
import opt25.composeapp.generated.resources.tile_enemie_bat
import opt25.composeapp.generated.resources.tile_enemie_spider
import opt25.composeapp.generated.resources.tile_boss_dark_knight
import opt25.composeapp.generated.resources.tile_enemie_Dark_wizard
import opt25.composeapp.generated.resources.tile_boss_troll
import opt25.composeapp.generated.resources.tile_warrior
import org.jetbrains.compose.resources.painterResource
import social.media.game.engine.GameEngine
import social.media.game.model.Entity
import social.media.game.model.EntityType
import social.media.game.model.GameConstants.GRID_HEIGHT
import social.media.game.model.GameConstants.GRID_WIDTH
import social.media.game.model.GameConstantsAndroid.TILE_SIZE
import social.media.game.model.GameConstantsAndroid.VIEWPORT_HEIGHT
import social.media.game.model.GameConstantsAndroid.VIEWPORT_TILES_HEIGHT
import social.media.game.model.GameConstantsAndroid.VIEWPORT_TILES_WIDTH
import social.media.game.model.GameConstantsAndroid.VIEWPORT_WIDTH
import social.media.game.model.GameConstantsAndroid.VISION_RADIUS
import social.media.game.model.TileType

/**
 * GameGrid - Android
 * Las imágenes empiezan desde la esquina superior izquierda
 * 18 tiles horizontales x 12 tiles verticales con tamaño 36x36
 * Cámara centrada en jugador con límites de borde (mapa de 60x45)
 */
@Composable
fun GameGridAndroid(
    gameEngine: GameEngine,
    modifier: Modifier = Modifier
) {
    // Millisecond counter that drives the boss pulse. It is read in this composable's body, so
    // each tick recomposes the grid.
    var animationTime by remember { mutableStateOf(0L) }

    // Keyed on Unit, so the loop starts once when the grid enters composition and is cancelled
    // when it leaves. Each pass adds 50 after a 50 ms delay, so the value only roughly tracks
    // elapsed time, since a delay can run long.
    LaunchedEffect(Unit) {
        delay(50)
        while (true) {
            animationTime += 50
            delay(50)
        }
    }

    // Calcular offset de cámara con bounds de mapa
    val player = gameEngine.player
    // The camera tries to put the player in column 9 of the 18-column view, then clamps to 0..42
    // so the view never passes the 60-wide map. For example, x=5 gives -4 and clamps to 0, and
    // x=58 gives 49 and clamps to 42. maxOf keeps the upper bound at least 0.
    val cameraOffsetX = if (player != null) {
        val idealX = player.position.x - 9
        idealX.coerceIn(0, maxOf(0, GRID_WIDTH - VIEWPORT_TILES_WIDTH))
    } else 0

    // Same clamping as the horizontal axis, centring on row 6 of the view; for example y=3 gives
    // -3 and clamps to 0. Both offsets are computed once here and shared by every layer, which
    // keeps sprites, fog and bars aligned.
    val cameraOffsetY = if (player != null) {
        val idealY = player.position.y - 6
        idealY.coerceIn(0, maxOf(0, GRID_HEIGHT - VIEWPORT_TILES_HEIGHT))
    } else 0

    // Fixed viewport size in dp with a near-black fill. Children are aligned top-start, so each
    // layer can place itself purely with offsets from the top-left corner.
    Box(
        modifier = modifier
            .width(VIEWPORT_WIDTH.dp)
            .height(VIEWPORT_HEIGHT.dp)
            .background(Color(0xFF0A0A0A)),
        contentAlignment = Alignment.TopStart
    ) {
        // Primera capa: Renderizar tiles y entidades con sprites
        DrawTileSpritesAndroid(gameEngine, cameraOffsetX, cameraOffsetY)
        // Enemies and then the player are composed after the tiles, so they appear above them, and
        // the player sits above any enemy on the same tile.
        DrawEnemiesAndroid(gameEngine, animationTime, cameraOffsetX, cameraOffsetY)
        DrawPlayerAndroid(gameEngine, cameraOffsetX, cameraOffsetY)

        // Segunda capa: Fog of war sobre el mapa
        Canvas(modifier = Modifier.fillMaxSize()) {
            // The fog Canvas fills the whole Box and comes after every sprite layer, so the
            // darkness covers tiles, enemies and the player alike.
            drawFogOfWarAndroid(gameEngine, cameraOffsetX, cameraOffsetY)
        }

        // Tercera capa: Health bars sobre todo
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Health bars sit in a later Canvas than the fog, so they are drawn over it. The enemy
            // helper culls off-screen enemies itself.
            gameEngine.getAliveEnemies().forEach { enemy ->
                drawEnemyHealthBarAndroid(enemy, cameraOffsetX, cameraOffsetY)
            }
            // The player bar is drawn last, so it overlaps any enemy bar at the same spot.
            gameEngine.player?.let { drawPlayerHealthBarAndroid(it, cameraOffsetX, cameraOffsetY) }
        }
    }
}

/**
 * Dibuja los tiles con sprites - Android
 * Renderiza el mapa desde esquina superior izquierda - 18x12 tiles
 * Con lógica de paredes adaptivas (wall_left, wall_right, wall_front_and_continue)
 */
@Composable
private fun DrawTileSpritesAndroid(
    gameEngine: GameEngine,
    cameraOffsetX: Int,
    cameraOffsetY: Int
) {
    val startX = cameraOffsetX
    // The end bounds are clamped to the grid size so the loops never ask for tiles past the map
    // edge. The ranges are exclusive, so offset 3 with a view 18 tiles wide covers columns 3
    // through 20.
    val endX = min(cameraOffsetX + VIEWPORT_TILES_WIDTH, GRID_WIDTH)
    val startY = cameraOffsetY
    val endY = min(cameraOffsetY + VIEWPORT_TILES_HEIGHT, GRID_HEIGHT)

    for (x in startX until endX) {
        for (y in startY until endY) {
            // Tiles are fetched by world coordinate. A null tile falls through to the default
            // floor sprite below.
            val tile = gameEngine.dungeonMap.getTile(x, y)

            // Calcular posición en pantalla (empieza desde 0,0)
            val screenX = (x - cameraOffsetX) * TILE_SIZE
            // Positions are tile units times TILE_SIZE, applied as dp, so screen column 2 starts
            // 2*TILE_SIZE dp from the left edge.
            val screenY = (y - cameraOffsetY) * TILE_SIZE

            // Seleccionar el recurso según el tipo de tile
            val tileResource = when (tile?.type) {
                // Suelos
                TileType.FLOOR -> Res.drawable.FloorSand_clean

                // Paredes con lógica adaptiva
                TileType.WALL -> {
                    // Only horizontal neighbours decide the wall sprite. A neighbour that is not a
                    // wall, or comes back null, counts as absent.
                    val hasLeftWall = gameEngine.dungeonMap.getTile(x - 1, y)?.type == TileType.WALL
                    val hasRightWall = gameEngine.dungeonMap.getTile(x + 1, y)?.type == TileType.WALL

                    // Example: a run of three walls gets wall_left, tile_wall_front_and_continue
                    // and wall_right in that order. A wall with no horizontal wall neighbours gets
                    // tile_wall.
                    when {
                        !hasLeftWall && hasRightWall -> Res.drawable.wall_left
                        hasLeftWall && !hasRightWall -> Res.drawable.wall_right
                        hasLeftWall && hasRightWall -> Res.drawable.tile_wall_front_and_continue
                        else -> Res.drawable.tile_wall
                    }
                }

                // Puertas y salidas
                TileType.STAIRS_DOWN -> Res.drawable.tile_close_right_door
                TileType.CHEST -> Res.drawable.tile_close_chest
                TileType.CHEST_OPEN -> Res.drawable.tile_opening_frame2_chest
                TileType.MIMIC -> Res.drawable.tile_opening_frame1_chestMimic

                // Otros tipos especiales
                TileType.MERCHANT -> Res.drawable.FloorSand_clean

                // Por defecto
                else -> Res.drawable.FloorSand_clean
            }

            // Renderizar el sprite del tile
            Image(
                painter = painterResource(tileResource),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = screenX.dp, y = screenY.dp)
                    .size(TILE_SIZE.dp),
                contentScale = ContentScale.Fit
            )

            // Renderizar comerciante por encima si es necesario
            if (tile?.type == TileType.MERCHANT) {
                // The merchant sprite is layered on top of the floor sprite already emitted for
                // this tile, since later children of the Box paint over earlier ones.
                Image(
                    painter = painterResource(Res.drawable.tile_merchant),
                    contentDescription = "Comerciante",
                    modifier = Modifier
                        .offset(x = screenX.dp, y = screenY.dp)
                        .size(TILE_SIZE.dp),
                    contentScale = ContentScale.Fit
                )
            }

            // Renderizar puerta de salida si es el caso
            if (tile?.type == TileType.STAIRS_DOWN) {
                // The exit spans two tiles: the right door sits on the stairs tile and the left
                // door is shifted one tile to the left. Because x is the outer loop, the column to
                // the left was composed earlier, so this door paints over that tile's sprite.
                Image(
                    painter = painterResource(Res.drawable.tile_close_left_door),
                    contentDescription = null,
                    modifier = Modifier
                        .offset(x = (screenX - TILE_SIZE).dp, y = screenY.dp)
                        .size(TILE_SIZE.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * Dibuja los enemigos con sprites - Android
 */
@Composable
private fun DrawEnemiesAndroid(
    gameEngine: GameEngine,
    animationTime: Long,
    cameraOffsetX: Int,
    cameraOffsetY: Int
) {
    // Only alive enemies are drawn. Each one is converted to screen tile coordinates and skipped
    // when it falls outside the view.
    gameEngine.getAliveEnemies().forEach { enemy ->
        val screenX = enemy.position.x - cameraOffsetX
        val screenY = enemy.position.y - cameraOffsetY

        // The ranges are half-open, so screen column VIEWPORT_TILES_WIDTH is already off screen.
        if (screenX in 0 until VIEWPORT_TILES_WIDTH && screenY in 0 until VIEWPORT_TILES_HEIGHT) {

            // Seleccionar el recurso del enemigo según su tipo
            val enemyResource = when (enemy.type) {
                EntityType.ENEMY_SLIME -> Res.drawable.tile_slime
                EntityType.ENEMY_BAT -> Res.drawable.tile_enemie_bat
                EntityType.ENEMY_GHOST -> Res.drawable.tile_slime // Fallback ghost al slime
                EntityType.ENEMY_SPIDER -> Res.drawable.tile_enemie_spider
                EntityType.ENEMY_SKELETON -> Res.drawable.tile_slime // Fallback skeleton
                EntityType.BOSS_DARK_KNIGHT -> Res.drawable.tile_boss_dark_knight
                EntityType.BOSS_DARK_MAGE -> Res.drawable.tile_enemie_Dark_wizard
                EntityType.BOSS_TROLL -> Res.drawable.tile_boss_troll
                else -> Res.drawable.tile_slime // Fallback por defecto
            }

            // Efectos de animación para bosses
            val bossGlowAlpha = if (enemy.isBoss) {
                // animationTime / 1000f turns milliseconds into seconds, so 1500 ms becomes 1.5.
                // The pulse value is scaled by 0.2 and added to 0.8, so a pulse of 0 gives alpha
                // 0.8 and a pulse of 1 gives 1.0. Non-boss enemies stay fully opaque.
                0.8f + VisualEffects.getPulseAlpha(animationTime / 1000f, 3f) * 0.2f
            } else 1f

            // Renderizar el sprite del enemigo
            Image(
                painter = painterResource(enemyResource),
                contentDescription = "Enemy",
                modifier = Modifier
                    .offset(x = (screenX * TILE_SIZE).dp, y = (screenY * TILE_SIZE).dp)
                    .size(TILE_SIZE.dp),
                contentScale = ContentScale.Fit,
                alpha = bossGlowAlpha
            )
        }
    }
}

/**
 * Dibuja al jugador con sprite - Android
 */
@Composable
private fun DrawPlayerAndroid(
    gameEngine: GameEngine,
    cameraOffsetX: Int,
    cameraOffsetY: Int
) {
    // Nothing is drawn when there is no player. Unlike enemies, the player gets no viewport check
    // here.
    gameEngine.player?.let { player ->
        val screenX = player.position.x - cameraOffsetX
        val screenY = player.position.y - cameraOffsetY

        Image(
            painter = painterResource(Res.drawable.tile_warrior),
            contentDescription = "Player",
            modifier = Modifier
                .offset(x = (screenX * TILE_SIZE).dp, y = (screenY * TILE_SIZE).dp)
                .size(TILE_SIZE.dp),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Dibuja health bar para enemigos - Android
 */
private fun DrawScope.drawEnemyHealthBarAndroid(enemy: Entity, cameraOffsetX: Int, cameraOffsetY: Int) {
    val screenX = enemy.position.x - cameraOffsetX
    val screenY = enemy.position.y - cameraOffsetY

    // This culling mirrors the enemy sprite check, so bars appear only for enemies whose sprite is
    // on screen.
    if (screenX < 0 || screenX >= VIEWPORT_TILES_WIDTH || screenY < 0 || screenY >= VIEWPORT_TILES_HEIGHT) return

    // Canvas works in pixels, so the dp tile size is converted first; the bar height and the 5 px
    // lift are raw pixels. With a 36 px tile, the bar is 28.8 px wide, starts 3.6 px into the tile
    // and sits 5 px above its top edge.
    val tileSize = TILE_SIZE.dp.toPx()
    val barWidth = 0.8f * tileSize
    val barHeight = 3f
    val barX = screenX * tileSize + (tileSize - barWidth) / 2
    val barY = screenY * tileSize - 5f

    // The fill fraction is hp over maxHp and is not clamped, so the fill width follows the raw
    // ratio. The bar is drawn as background, then fill, then stroked border. The background and
    // the border share a rect 1 px larger on each side, so the border frames the fill.
    val hpPercentage = enemy.stats.hp.toFloat() / enemy.stats.maxHp

    // Fondo
    drawRect(
        color = ImprovedGameColors.HP_BACKGROUND,
        topLeft = Offset(barX - 1f, barY - 1f),
        size = Size(barWidth + 2f, barHeight + 2f)
    )

    // Relleno según la vida restante
    drawRect(
        color = ImprovedGameColors.HP_FILL,
        topLeft = Offset(barX, barY),
        size = Size(barWidth * hpPercentage, barHeight)
    )

    // Borde sutil
    drawRect(
        color = ImprovedGameColors.HP_BORDER,
        topLeft = Offset(barX - 1f, barY - 1f),
        size = Size(barWidth + 2f, barHeight + 2f),
        style = Stroke(width = 1f)
    )
}

/**
 * Dibuja health bar para el jugador - Android
 */
private fun DrawScope.drawPlayerHealthBarAndroid(player: Entity, cameraOffsetX: Int, cameraOffsetY: Int) {
    val screenX = player.position.x - cameraOffsetX
    val screenY = player.position.y - cameraOffsetY

    // Same layout as the enemy bar, but 90% wide, 4 px high and 7 px above the tile. With 36 px
    // tiles it is 32.4 px wide and starts 1.8 px in.
    val tileSize = TILE_SIZE.dp.toPx()
    val barWidth = 0.9f * tileSize
    val barHeight = 4f
    val barX = screenX * tileSize + (tileSize - barWidth) / 2
    val barY = screenY * tileSize - 7f

    val hpPercentage = player.stats.hp.toFloat() / player.stats.maxHp

    // Fondo
    drawRect(
        color = ImprovedGameColors.HP_BACKGROUND,
        topLeft = Offset(barX - 1f, barY - 1f),
        size = Size(barWidth + 2f, barHeight + 2f)
    )

    // Relleno con color según la vida restante
    val hpColor = when {
        // The thresholds are strict: 0.7 is green, exactly 0.6 is amber and exactly 0.3 is red.
        hpPercentage > 0.6f -> Color(0xFF4CAF50)
        hpPercentage > 0.3f -> Color(0xFFFFC107)
        else -> Color(0xFFF44336)
    }
    // The fill width uses the same unclamped ratio as the enemy bar. The border is white here,
    // which sets it apart from enemy bars.
    drawRect(
        color = hpColor,
        topLeft = Offset(barX, barY),
        size = Size(barWidth * hpPercentage, barHeight)
    )

    // Borde blanco para el jugador
    drawRect(
        color = Color.White,
        topLeft = Offset(barX - 1f, barY - 1f),
        size = Size(barWidth + 2f, barHeight + 2f),
        style = Stroke(width = 1f)
    )
}

/**
 * Dibuja el fog of war sobre el mapa - Android
 */
private fun DrawScope.drawFogOfWarAndroid(
    gameEngine: GameEngine,
    cameraOffsetX: Int,
    cameraOffsetY: Int
) {
    // No fog is drawn without a player, since visibility is measured from the player's position.
    val player = gameEngine.player ?: return
    val visibilityRadius = VISION_RADIUS
    val tileSize = TILE_SIZE.dp.toPx()

    // Walks every screen cell rather than every map cell and maps each back to world coordinates,
    // so cells beyond the map edge get covered too.
    for (screenX in 0 until VIEWPORT_TILES_WIDTH) {
        for (screenY in 0 until VIEWPORT_TILES_HEIGHT) {
            val worldX = screenX + cameraOffsetX
            val worldY = screenY + cameraOffsetY

            // Verificar si la tile está fuera del mapa válido o no existe
            val isOutsideMap = worldX < 0 ||
                    worldX >= GRID_WIDTH ||
                    worldY < 0 ||
                    worldY >= GRID_HEIGHT

            val tile = if (!isOutsideMap) {
                gameEngine.dungeonMap.getTile(worldX, worldY)
            } else {
                null
            }

            // Si la tile no existe o está fuera del mapa, dibujar como negro
            if (isOutsideMap || tile == null) {
                // Cells outside the map or with no tile are painted fully black and skip the
                // distance check.
                drawRect(
                    color = Color.Black,
                    topLeft = Offset(screenX * tileSize, screenY * tileSize),
                    size = Size(tileSize, tileSize)
                )
                continue
            }

            val dx = worldX - player.position.x
            val dy = worldY - player.position.y
            // Euclidean distance in tiles. The squares are summed as Int before conversion, so
            // dx=3 and dy=4 give 5.
            val distance = sqrt((dx * dx + dy * dy).toDouble()).toFloat()

            // Cells within the radius are fully visible, the next 2 tiles fade in quadratically,
            // and cells beyond are solid black. With radius R, distance R+1 gives fade 0.5 and
            // alpha 0.5*0.5*0.95 = 0.2375. Distance R+2 gives 0.95, and anything farther jumps to
            // 1.
            val alpha = when {
                distance <= visibilityRadius -> 0f
                distance > visibilityRadius && distance <= visibilityRadius + 2f -> {
                    val fade = (distance - visibilityRadius) / 2f
                    fade * fade * 0.95f
                }
                else -> 1f
            }

            // Dibujar negro solo si es necesario (no hay visibilidad completa)
            if (alpha > 0f) {
                // Fully visible cells are skipped, so no transparent rect is issued for them.
                drawRect(
                    color = Color.Black.copy(alpha = alpha),
                    topLeft = Offset(screenX * tileSize, screenY * tileSize),
                    size = Size(tileSize, tileSize)
                )
            }
        }
    }
}
