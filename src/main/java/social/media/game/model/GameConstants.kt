package social.media.game.model

// ============================================================================
// CONSTANTES GLOBALES
// ============================================================================

/**
 * Constantes globales del juego
 *
 * Define valores de configuración que se usan en todo el juego.
 * Incluye tamaños, dimensiones, pisos y fórmulas de cálculo.
 */
object GameConstants {
    /** Tamaño de cada tile en píxeles */
    const val TILE_SIZE = 48

    /** Ancho de la pantalla en píxeles */
    const val SCREEN_WIDTH = 1440

    /** Altura de la pantalla en píxeles */
    const val SCREEN_HEIGHT = 960

    /** Altura del HUD en píxeles */
    const val HUD_HEIGHT = 100

    /** Ancho del grid del juego en tiles */
    const val GRID_WIDTH = 60

    /** Altura del grid del juego en tiles */
    const val GRID_HEIGHT = 45

    /** Ancho del viewport en tiles */
    const val VIEWPORT_TILES_WIDTH = 30

    /** Altura del viewport en tiles */
    const val VIEWPORT_TILES_HEIGHT = 20

    /** Número total de pisos en el dungeon */
    const val TOTAL_FLOORS = 16

    /** Primer piso con boss */
    const val BOSS_FLOOR_1 = 6

    /** Segundo piso con boss */
    const val BOSS_FLOOR_2 = 11

    /** Tercer piso con boss */
    const val BOSS_FLOOR_3 = 16

    /**
     * True en los tres pisos con boss: el generador y el motor leen de aquí qué pisos lo son.
     */
    fun isBossFloor(floor: Int): Boolean =
        floor == BOSS_FLOOR_1 || floor == BOSS_FLOOR_2 || floor == BOSS_FLOOR_3

    /**
     * Calcula daño de ataque
     *
     * Fórmula: atk - (def / 2), mínimo 1
     *
     * @param atk Ataque del atacante
     * @param def Defensa del defensor
     * @return Daño calculado (mínimo 1)
     */
    fun calculateDamage(atk: Int, def: Int): Int = maxOf(1, atk - (def / 2))
}
