package social.media.game.model

// ============================================================================
// ENTIDADES (Player, Enemigos, NPCs)
// ============================================================================

/**
 * Entidad del juego (jugador o enemigo)
 *
 * Representa cualquier entidad móvil en el dungeon, como el jugador o enemigos.
 */
data class Entity(
    /** Identificador único de la entidad */
    val id: String,
    /** Tipo de entidad (PLAYER, ENEMY_SLIME, etc.) */
    val type: EntityType,
    /** Posición actual en el mapa */
    var position: Position,
    /** Estadísticas actuales de la entidad */
    val stats: Stats,
    /** Si la entidad está viva */
    var isAlive: Boolean = true
) {
    val isPlayer: Boolean get() = type == EntityType.PLAYER
    /**
     * Any type other than PLAYER is an enemy, so bosses are enemies too.
     */
    val isEnemy: Boolean get() = !isPlayer
    /**
     * Keep this in step with the BOSS_ entries of EntityType.
     */
    val isBoss: Boolean get() = type in listOf(
        EntityType.BOSS_DARK_KNIGHT,
        EntityType.BOSS_DARK_MAGE,
        EntityType.BOSS_TROLL
    )

    /**
     * Mueve la entidad si la posición destino es válida
     *
     * @param direction Dirección de movimiento
     * @param map Mapa del dungeon
     * @return true si el movimiento fue exitoso
     */
    fun move(direction: Direction, map: DungeonMap): Boolean {
        val newPos = position.move(direction)
        // On a failed move the position stays unchanged and false is returned.
        return if (newPos.isValid() && map.isWalkable(newPos)) {
            position = newPos
            true
        } else false
    }

    /**
     * Ataca a otra entidad
     *
     * Calcula el daño usando GameConstants.calculateDamage y lo aplica al objetivo.
     * Si el objetivo muere, se marca como no vivo.
     *
     * @param target Entidad a atacar
     * @return Daño causado
     */
    fun attack(target: Entity): Int {
        // Defense counts at half, with integer division and a floor of 1. For example, atk 10 and
        // def 5 give 8, and atk 3 and def 20 give 1.
        val damage = GameConstants.calculateDamage(stats.atk, target.stats.def)
        target.stats.takeDamage(damage)
        // This only copies death from stats to the entity. It never revives a target.
        if (!target.stats.isAlive) {
            target.isAlive = false
        }
        // Returns the computed damage, not a value read back from the target.
        return damage
    }

    companion object {
        /**
         * One counter is shared by all enemy kinds, so ids stay unique across types: slime_0, then
         * bat_1.
         */
        private var nextId = 0

        /**
         * Crea jugador con clase especificada
         */
        fun createPlayer(startPos: Position, characterClass: CharacterClass = CharacterClass.WARRIOR): Entity {
            // The when is exhaustive, so a new CharacterClass fails to compile until it is handled
            // here.
            val stats = when (characterClass) {
                CharacterClass.WARRIOR -> Stats.warrior()
                CharacterClass.PALADIN -> Stats.paladin()
                CharacterClass.ARCHMAGE -> Stats.archmage()
                CharacterClass.BARBARIAN -> Stats.barbarian()
            }
            // Every player gets the id "player", unlike enemies, which take ids from the counter.
            return Entity("player", EntityType.PLAYER, startPos, stats)
        }

        /** Crea slime con stats inicializados */
        fun createSlime(pos: Position) = Entity("slime_${nextId++}", EntityType.ENEMY_SLIME, pos, Stats.slime())
        /** Crea bat con stats inicializados */
        fun createBat(pos: Position) = Entity("bat_${nextId++}", EntityType.ENEMY_BAT, pos, Stats.bat())
        /** Crea ghost con stats inicializados */
        fun createGhost(pos: Position) = Entity("ghost_${nextId++}", EntityType.ENEMY_GHOST, pos, Stats.ghost())
        /** Crea spider con stats inicializados */
        fun createSpider(pos: Position) = Entity("spider_${nextId++}", EntityType.ENEMY_SPIDER, pos, Stats.spider())
        /** Crea skeleton con stats inicializados */
        fun createSkeleton(pos: Position) = Entity("skeleton_${nextId++}", EntityType.ENEMY_SKELETON, pos, Stats.skeleton())
        /** Crea dark knight con stats inicializados (boss) */
        fun createDarkKnight(pos: Position) = Entity("dark_knight_${nextId++}", EntityType.BOSS_DARK_KNIGHT, pos, Stats.darkKnight())
        /** Crea dark mage con stats inicializados (boss) */
        fun createDarkMage(pos: Position) = Entity("dark_mage_${nextId++}", EntityType.BOSS_DARK_MAGE, pos, Stats.darkMage())
        /** Crea troll con stats inicializados (boss) */
        fun createTroll(pos: Position) = Entity("troll_${nextId++}", EntityType.BOSS_TROLL, pos, Stats.troll())
    }
}
