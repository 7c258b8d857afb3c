package social.media.game.world

/**
 * Habitación rectangular del generador: ocupa las columnas x until right y las filas y until
 * y + height.
 */
data class Room(val x: Int, val y: Int, val width: Int, val height: Int) {
    val left: Int get() = x
    val right: Int get() = x + width
    val centerX: Int get() = x + width / 2
    val centerY: Int get() = y + height / 2

    /** True si los rectángulos, ampliados por margin en cada lado, se solapan */
    fun intersects(other: Room, margin: Int): Boolean =
        x - margin < other.right && right + margin > other.x &&
            y - margin < other.y + other.height && y + height + margin > other.y

    fun contains(x: Int, y: Int): Boolean = x in this.x until right && y in this.y until this.y + height
}
