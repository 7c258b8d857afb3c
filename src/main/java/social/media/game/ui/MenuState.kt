/*
 * Lists the eight menu screens as plain constants carrying no data.
 */
package social.media.game.ui

/**
 * Menu navigation states
 */
enum class MenuState {
    TITLE,
    MAIN_OPTIONS,
    SAVE_SLOTS,
    CHARACTER_SELECT,
    TUTORIAL,
    MULTIPLAYER,
    ACHIEVEMENTS,
    SETTINGS
}
