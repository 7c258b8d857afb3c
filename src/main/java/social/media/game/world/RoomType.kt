package social.media.game.world

/**
 * סוגי חדרים בבונה המפה.
 */
enum class RoomType {
    /**
     * Declaration order fixes each constant's ordinal.
     */
    NORMAL,
    BOSS,
    TREASURE,
    MERCHANT
}
