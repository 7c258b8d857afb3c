package social.media.game.model

import androidx.compose.runtime.mutableStateOf
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.Serializable

/** A Compose state that also hands each new value to writeBack. */
private fun observed(initial: Int, writeBack: (Int) -> Unit) = object : ReadWriteProperty<Any?, Int> {
    private val state = mutableStateOf(initial)
    override fun getValue(thisRef: Any?, property: KProperty<*>) = state.value
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        state.value = value
        writeBack(value)
    }
}

/**
 * Stats de un personaje (jugador o enemigo).
 *
 * Usa mutableStateOf para que Compose observe cambios
 * y re-renderice automáticamente cuando hp cambia.
 */
@Serializable
data class Stats(
    private var _hp: Int,
    private var _maxHp: Int,
    private var _atk: Int,
    private var _def: Int,
    private var _spd: Int
) {
    // Estado observable por Compose - cambios recomponen solo lo necesario
    var hp by observed(_hp) { _hp = it }
    /**
     * Constructor values seed these states, and each assignment writes back to its underscore
     * field, which equals, copy, toString and serialization read.
     */
    var maxHp by observed(_maxHp) { _maxHp = it }
    var atk by observed(_atk) { _atk = it }
    var def by observed(_def) { _def = it }
    var spd by observed(_spd) { _spd = it }

    /**
     * Zero hp counts as dead, and takeDamage floors at zero.
     */
    val isAlive: Boolean get() = hp > 0

    /**
     * Damage is applied as given, with no defense reduction here. For example, hp 3 with damage 5
     * leaves 0. Negative damage raises hp with no maxHp cap.
     */
    fun takeDamage(damage: Int) {
        hp = maxOf(0, hp - damage)
    }

    /**
     * Capped at maxHp, so hp 10/12 healed by 5 gives 12. A negative amount is not floored at zero.
     */
    fun heal(amount: Int) {
        hp = minOf(maxHp, hp + amount)
    }

    fun fullHeal() {
        hp = maxHp
    }

    /**
     * Each factory returns a fresh instance with hp equal to maxHp, so units start at full health
     * and never share state.
     */
    companion object {
        // ─────────────────────────────────────────────────────────────
        // PERSONAJES JUGABLES
        // ─────────────────────────────────────────────────────────────

        /** Guerrero - Equilibrado */
        fun warrior() = Stats(
            _hp = 12, _maxHp = 12,
            _atk = 6, _def = 4, _spd = 5
        )

        /** Paladín - Tanque con buena defensa */
        fun paladin() = Stats(
            _hp = 14, _maxHp = 14,
            _atk = 5, _def = 6, _spd = 4
        )

        /** Arcano - Alto daño, baja defensa */
        fun archmage() = Stats(
            _hp = 10, _maxHp = 10,
            _atk = 8, _def = 3, _spd = 5
        )

        /** Bárbaro - Alto daño y vida, baja defensa */
        fun barbarian() = Stats(
            _hp = 15, _maxHp = 15,
            _atk = 8, _def = 2, _spd = 6
        )

        // ─────────────────────────────────────────────────────────────
        // ENEMIGOS BASE
        // ─────────────────────────────────────────────────────────────

        fun slime() = Stats(
            _hp = 4, _maxHp = 4,
            _atk = 2, _def = 1, _spd = 2
        )

        fun bat() = Stats(
            _hp = 3, _maxHp = 3,
            _atk = 3, _def = 0, _spd = 6
        )

        fun ghost() = Stats(
            _hp = 5, _maxHp = 5,
            _atk = 4, _def = 2, _spd = 4
        )

        fun spider() = Stats(
            _hp = 4, _maxHp = 4,
            _atk = 3, _def = 1, _spd = 5
        )

        fun skeleton() = Stats(
            _hp = 6, _maxHp = 6,
            _atk = 4, _def = 3, _spd = 3
        )

        // ─────────────────────────────────────────────────────────────
        // JEFES (mucha vida/daño)
        // ─────────────────────────────────────────────────────────────

        fun darkKnight() = Stats(
            _hp = 25, _maxHp = 25,
            _atk = 8, _def = 6, _spd = 4
        )

        fun darkMage() = Stats(
            _hp = 20, _maxHp = 20,
            _atk = 10, _def = 3, _spd = 5
        )

        fun troll() = Stats(
            _hp = 40, _maxHp = 40,
            _atk = 12, _def = 5, _spd = 2
        )
    }
}
