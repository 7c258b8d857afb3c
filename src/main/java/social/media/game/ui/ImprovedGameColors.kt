/*
 * Fixed palette of Compose colors for floor, walls, characters, HP bar, gold and room tints. Each
 * value is written as 0xAARRGGBB, so its first byte sets the opacity.
 */
package social.media.game.ui

import androidx.compose.ui.graphics.Color

object ImprovedGameColors {
    // Floor
    val FLOOR_LIGHT = Color(0xFF2A2A2A)
    val FLOOR_DARK = Color(0xFF1A1A1A)
    
    // Walls
    val WALL_TOP = Color(0xFF404040)
    val WALL_SIDE = Color(0xFF2A2A2A)
    val WALL_SHADOW = Color(0xFF0F0F0F)
    
    // Shadows and highlights
    val SHADOW_OVERLAY = Color(0x40000000)
    /**
     * An alpha of 0x20 is about 12.5% opacity, so this faintly tints what is drawn beneath rather
     * than covering it.
     */
    val HIGHLIGHT = Color(0x20FFFFFF)
    val GRID_SUBTLE = Color(0x10FFFFFF)
    
    // Player
    val PLAYER_GLOW = Color(0xFF4CAF50)
    val PLAYER_OUTLINE = Color(0xFF81C784)
    
    // Enemies
    val ENEMY_RED = Color(0xFFE53935)
    val ENEMY_OUTLINE = Color(0xFFEF5350)
    
    // Boss
    val BOSS_PURPLE = Color(0xFF9C27B0)
    val BOSS_GLOW = Color(0xFFBA68C8)
    
    // UI elements
    val HP_BACKGROUND = Color(0xFF2C2C2C)
    val HP_FILL = Color(0xFFE53935)
    val HP_BORDER = Color(0xFF1A1A1A)
    val GOLD_COLOR = Color(0xFFFFD700)
    val FLOOR_INFO = Color(0xFF90A4AE)
    
    // Room types
    val ROOM_NORMAL = Color(0x20FFFFFF)
    /**
     * The special room tints use an alpha of 0x30 (48 of 255, about 19%), stronger than the 0x20
     * of ROOM_NORMAL.
     */
    val ROOM_TREASURE = Color(0x30FFD700)
    val ROOM_BOSS = Color(0x30E53935)
}
