/*
 * Holds one save slot's immutable snapshot of a user's character, floor, stats and progress.
 */
package social.media.game.service

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes and decodes it, and every field is required because none has a
 * default.
 */
@Serializable
data class SaveGameData(
    val id: String,
    val userId: String,
    val slotNumber: Int,
    val characterClass: String,
    val currentFloor: Int,
    val maxHealth: Int,
    val currentHealth: Int,
    val attack: Int,
    val defense: Int,
    val speed: Int,
    val gold: Int,
    val experience: Int,
    val level: Int,
    val kills: Int,
    val lastSaved: String
)
