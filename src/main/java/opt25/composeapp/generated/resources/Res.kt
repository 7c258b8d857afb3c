package opt25.composeapp.generated.resources

/**
 * Raíz de los recursos de Compose; Drawable0_commonMain.kt cuelga sus accesos de Res.drawable.
 */
internal object Res {
    object drawable
}
