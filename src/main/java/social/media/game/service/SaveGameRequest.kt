/*
 * Carries the character stats, floor and gold to be stored in one numbered save slot, as a
 * serializable payload.
 */
package social.media.game.service

import kotlinx.serialization.Serializable

/**
 * When decoding, missing experience, level and kills fields take their defaults of 0, 1 and 0.
 */
@Serializable
data class SaveGameRequest(
    val slotNumber: Int,
    val characterClass: String,
    val currentFloor: Int,
    val maxHealth: Int,
    val currentHealth: Int,
    val attack: Int,
    val defense: Int,
    val speed: Int,
    val gold: Int,
    val experience: Int = 0,
    val level: Int = 1,
    val kills: Int = 0
)
