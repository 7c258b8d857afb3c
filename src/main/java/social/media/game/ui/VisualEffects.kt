package social.media.game.ui

import androidx.compose.ui.graphics.Color
import kotlin.math.sin

/**
 * Generates visual effects for tiles
 */
object VisualEffects {
    
    /**
     * Get floor color for a checkerboard pattern
     */
    fun getFloorColor(x: Int, y: Int): Color {
        // Checkerboard pattern
        val isDark = (x + y) % 2 == 0
        // For negative x + y the remainder is -1, not 1, but it is still non-zero, so the pattern
        // keeps alternating.
        return if (isDark) {
            ImprovedGameColors.FLOOR_DARK
        } else {
            ImprovedGameColors.FLOOR_LIGHT
        }
    }
    
    /**
     * Get wall rendering based on surrounding tiles
     */
    fun getWallStyle(
        hasTop: Boolean,
        hasBottom: Boolean,
        hasLeft: Boolean,
        hasRight: Boolean
    ): TileStyle {
        // Branches are tried in order, so a corner (neighbours on two adjacent sides only) outranks
        // an edge, and a missing top or bottom outranks a missing side. With no neighbours at all,
        // the result is WALL_FULL.
        return when {
            hasTop && hasBottom && hasLeft && hasRight -> 
                TileStyle.WALL_FULL
            !hasTop && !hasLeft && hasBottom && hasRight -> TileStyle.WALL_CORNER_TL
            !hasTop && !hasRight && hasBottom && hasLeft -> TileStyle.WALL_CORNER_TR
            !hasBottom && !hasLeft && hasTop && hasRight -> TileStyle.WALL_CORNER_BL
            !hasBottom && !hasRight && hasTop && hasLeft -> TileStyle.WALL_CORNER_BR
            !hasTop && hasBottom -> TileStyle.WALL_TOP
            hasTop && !hasBottom -> TileStyle.WALL_BOTTOM
            !hasLeft && hasRight -> TileStyle.WALL_LEFT
            hasLeft && !hasRight -> TileStyle.WALL_RIGHT
            else -> TileStyle.WALL_FULL
        }
    }
    
    /**
     * Animation frame for pulse effect
     */
    fun getPulseAlpha(time: Float, speed: Float = 2f): Float {
        // Maps sine's -1..1 onto 0..1. At time 0 this gives 0.5, and with speed 2 one full cycle
        // lasts about 3.14 time units.
        return (sin(time * speed) * 0.5f + 0.5f)
    }
}
