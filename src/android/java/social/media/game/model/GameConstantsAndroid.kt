package social.media.game.model

// ============================================================================
// CONSTANTES DE AJUSTES ANDROID
// ============================================================================

/**
 * Constantes adicionales para compatibilidad Android
 *
 * Tamaños de iconos, espaciado y dimensiones del viewport.
 */
object GameConstantsAndroid {
    /** Ancho del área de juego en px (648 px / 18 tiles = 36 px/tile) */
    const val VIEWPORT_WIDTH = 648

    /** Alto del área de juego en px (432 px / 12 tiles = 36 px/tile) */
    const val VIEWPORT_HEIGHT = 432

    /** Número de columnas visibles */
    const val VIEWPORT_TILES_WIDTH = 18

    /** Número de filas visibles */
    const val VIEWPORT_TILES_HEIGHT = 12

    /** Tamaño de tiles adaptado (36 × 18 = 648) */
    const val TILE_SIZE = 36

    /** Radio de visión en tiles */
    const val VISION_RADIUS = 5f

    /** Altura del HUD */
    const val HUD_HEIGHT = 52

    /** Padding general de controles */
    const val CONTROLS_PADDING = 8

    /** Tamaño de los botones de dirección */
    const val DPAD_BUTTON_SIZE = 56

    /** Tamaño de botones de acción */
    const val ACTION_BUTTON_SIZE = 48
}
