/*
 * Runs a turn-based dungeon run: startNewGame resets the run, builds a floor from a freshly seeded
 * DungeonGenerator, places the player, adds rune bonuses and spawns enemies. processPlayerAction
 * is the only way turns advance. Each action that spends a turn lets every living enemy attack or
 * chase the player and then checks for death. A successful move triggers the stairs, chest and
 * merchant checks. Taking the stairs rebuilds the map and enemies but keeps the player, inventory
 * and gold. Floor, gold and merchant stock are Compose state that UI reads observe, while
 * gameState and showMerchantMenu are plain fields.
 */
package social.media.game.engine

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.math.abs
import kotlin.random.Random
import social.media.game.model.CharacterClass
import social.media.game.model.Direction
import social.media.game.model.DungeonMap
import social.media.game.model.Entity
import social.media.game.model.EntityType
import social.media.game.model.GameConstants
import social.media.game.model.Inventory
import social.media.game.model.MerchantInventory
import social.media.game.model.MerchantItem
import social.media.game.model.Position
import social.media.game.model.Rune
import social.media.game.model.RuneType
import social.media.game.model.TileType
import social.media.game.model.Weapon
import social.media.game.world.DungeonGenerator

class GameEngine {
    /**
     * Player input is ignored unless this is PLAYING. goToNextFloor sets VICTORY and checkGameOver
     * sets GAME_OVER.
     */
    var gameState = GameState.MAIN_MENU
    
    var currentFloor by mutableStateOf(1)
        private set
    
    var gold by mutableStateOf(0)
        private set
    
    /**
     * A new Inventory is created on each new game. Rune stat bonuses, the gold multiplier and
     * extra lives are all read from it.
     */
    var inventory = Inventory()
        private set
    
    var currentCharacterClass = CharacterClass.WARRIOR
        private set
    
    var currentMerchantInventory by mutableStateOf<MerchantInventory?>(null)
        private set
    
    /**
     * Set when the player steps onto a merchant tile and cleared only by closeMerchantMenu. The
     * engine itself keeps taking actions while it is true.
     */
    var showMerchantMenu = false
    
    var player: Entity? = null
        private set
    
    /**
     * Dead enemies stay in the list. Every lookup filters on isAlive, and the list is cleared only
     * on a new game or a floor change.
     */
    private val enemies = mutableListOf<Entity>()
    
    var turnNumber = 0
        private set
    
    var lastCombatResult: CombatResult? = null
        private set
    
    var dungeonMap = DungeonMap()
        private set
    
    /**
     * Belongs to the current floor. Later checks read its start, exit, chest, mimic and merchant
     * positions, so it must change only together with dungeonMap.
     */
    private var dungeonGenerator: DungeonGenerator? = null
    
    fun startNewGame(characterClass: CharacterClass = CharacterClass.WARRIOR) {
        println("GameEngine.startNewGame: Iniciando con clase $characterClass")
        currentFloor = 1
        gold = 0
        turnNumber = 0
        enemies.clear()
        currentCharacterClass = characterClass
        
        // Crear inventario nuevo
        inventory = Inventory()
        
        // Equipar el arma básica automáticamente
        inventory.weapon = Weapon.basicSword()
        
        // The floor must exist before the player is created, because the start position comes from
        // the new generator.
        generateNewFloor()
        player = Entity.createPlayer(Position(dungeonGenerator?.playerStartX ?: 2, dungeonGenerator?.playerStartY ?: 2), characterClass)
        
        // Aplicar efectos de las runas al jugador
        applyRuneBonuses()
        
        spawnEnemiesForFloor()
        gameState = GameState.PLAYING
        println("GameEngine.startNewGame: Juego iniciado! Estado = $gameState")
    }
    
    /**
     * Aplica los bonos de las runas equipadas al jugador
     */
    private fun applyRuneBonuses() {
        // Does nothing until a player exists, so it must run after Entity.createPlayer.
        val p = player ?: return
        
        // Bonos de estadísticas
        p.stats.atk += inventory.getStatBonus("ATK")
        p.stats.def += inventory.getStatBonus("DEF")
        p.stats.spd += inventory.getStatBonus("SPD")
        
        // Bonos de vitalidad (aumenta vida máxima y actual)
        val hpBonus = inventory.getStatBonus("HP")
        // Vitality raises both max and current HP, so a player at 10/10 with a +5 bonus ends at
        // 15/15.
        p.stats.maxHp += hpBonus
        p.stats.hp += hpBonus
    }
    
    /**
     * Keeps the current class. restart, by contrast, falls back to the default class.
     */
    fun restartFromFloor1() {
        startNewGame(currentCharacterClass)
    }
    
    private fun generateNewFloor() {
        // A random seed per floor means layouts differ on every visit and every run.
        dungeonGenerator = DungeonGenerator(seed = Random.nextLong())
        val mapData = dungeonGenerator!!.generate(currentFloor)
        // The grid gives the base layout. Chests and the merchant are then written over it as
        // tiles.
        dungeonMap = DungeonMap.fromGrid(mapData, dungeonGenerator!!)
        
        // Colocar cofres y comerciante en el mapa
        placeSpecialTilesInMap()
        
        // Generar inventario del comerciante si hay uno en este piso
        generateMerchantInventory()
    }
    
    private fun placeSpecialTilesInMap() {
        val generator = dungeonGenerator ?: return
        
        // Colocar cofres
        for ((x, y) in generator.chestPositions) {
            dungeonMap.setTile(x, y, TileType.CHEST)
        }
        
        // Colocar mímicos (también como cofres para ocultarlos)
        for ((x, y) in generator.mimicPositions) {
            // Mimics use the CHEST tile on purpose, so they look like real chests. Only checkChest
            // tells them apart, by checking the generator's mimicPositions.
            dungeonMap.setTile(x, y, TileType.CHEST)
        }
        
        // Colocar comerciante
        generator.merchantPosition?.let { (x, y) ->
            dungeonMap.setTile(x, y, TileType.MERCHANT)
        }
    }
    
    private fun generateMerchantInventory() {
        val generator = dungeonGenerator ?: return
        // Stock is rebuilt on every floor and is null on floors without a merchant.
        // buyFromMerchant fails while it is null.
        currentMerchantInventory = if (generator.merchantPosition != null) {
            MerchantInventory.generate()
        } else {
            null
        }
    }
    
    private fun spawnEnemiesForFloor() {
        val generator = dungeonGenerator ?: return
        
        // Boss pisos: 6, 11, 16
        if (GameConstants.isBossFloor(currentFloor)) {
            // Spawn boss en la última sala
            val lastRoom = generator.lastRoom
            // If a boss floor has no last room, that floor gets no enemies at all.
            if (lastRoom != null) {
                val bossPos = Position(lastRoom.centerX, lastRoom.centerY)
                val boss = createBossForFloor(bossPos, currentFloor)
                enemies.add(boss)
            }
        } else {
            // Spawn enemies normales
            val validPositions = generator.getValidSpawnPositions(true)
            // Floor 1 gives 3 + 0 = 3 enemies and floor 5 gives 3 + 2 = 5. Either count is capped
            // by the number of valid spawn tiles.
            val enemyCount = minOf(
                3 + (currentFloor / 2), // Más enemigos en pisos superiores
                validPositions.size
            )
            
            // Shuffling and then taking a prefix picks distinct tiles, so no two enemies start on
            // the same square.
            validPositions.shuffled(Random).take(enemyCount).forEach { (x, y) ->
                val pos = Position(x, y)
                val enemy = createEnemyForFloor(pos, currentFloor)
                enemies.add(enemy)
            }
        }
    }
    
    /**
     * Each branch picks uniformly among its types. Floors up to 3 are 50/50, floors 4 to 7 are a
     * third each, and floors 8 to 12 are a quarter each. Any floor value of 3 or below, including
     * 0 or less, falls into the first branch.
     */
    private fun createEnemyForFloor(pos: Position, floor: Int): Entity {
        // Enemigos que escalan con el piso
        return when {
            floor <= 3 -> {
                // Pisos 1-3: Slimes y Bats
                if (Random.nextBoolean()) Entity.createSlime(pos) else Entity.createBat(pos)
            }
            floor <= 7 -> {
                // Pisos 4-7: Slimes, Bats y algunos Spiders
                when (Random.nextInt(3)) {
                    0 -> Entity.createSlime(pos)
                    1 -> Entity.createBat(pos)
                    else -> Entity.createSpider(pos)
                }
            }
            floor <= 12 -> {
                // Pisos 8-12: Ghosts, Spiders, Skeletons y Slimes
                when (Random.nextInt(4)) {
                    0 -> Entity.createGhost(pos)
                    1 -> Entity.createSpider(pos)
                    2 -> Entity.createSkeleton(pos)
                    else -> Entity.createSlime(pos)
                }
            }
            else -> {
                // Pisos 13 en adelante: Ghosts, Skeletons y Spiders
                when (Random.nextInt(3)) {
                    0 -> Entity.createGhost(pos)
                    1 -> Entity.createSkeleton(pos)
                    else -> Entity.createSpider(pos)
                }
            }
        }
    }
    
    private fun createBossForFloor(pos: Position, floor: Int): Entity {
        // Only boss floors reach this, through spawnEnemiesForFloor. Any other floor value gets a
        // slime.
        return when (floor) {
            GameConstants.BOSS_FLOOR_1 -> Entity.createTroll(pos)
            GameConstants.BOSS_FLOOR_2 -> Entity.createDarkMage(pos)
            GameConstants.BOSS_FLOOR_3 -> Entity.createDarkKnight(pos)
            else -> Entity.createSlime(pos) // Fallback, no debería llegar aquí
        }
    }
    
    /**
     * Returns whether a turn was spent. It returns false outside PLAYING, without a player, on a
     * blocked move, on an invalid attack target, and for UseItem. Enemy turns and the death check
     * run only when a turn was spent.
     */
    fun processPlayerAction(action: PlayerAction): Boolean {
        if (gameState != GameState.PLAYING) return false
        val playerEntity = player ?: return false
        
        var actionConsumed = false
        
        when (action) {
            is PlayerAction.Move -> {
                val targetPos = playerEntity.position.move(action.direction)
                val enemyAtPos = getEnemyAt(targetPos)
                
                // Moving into a living enemy attacks it instead. The player stays put but the turn
                // still counts.
                if (enemyAtPos != null) {
                    // Ataque automático al enemigo
                    performAttack(playerEntity, enemyAtPos)
                    actionConsumed = true
                } else {
                    // Tile checks run only after a real move. If checkStairs changes floor, the
                    // chest and merchant checks then read the new map at the player's new start
                    // tile.
                    if (playerEntity.move(action.direction, dungeonMap)) {
                        actionConsumed = true
                        checkStairs()
                        checkChest()
                        checkMerchant()
                    }
                }
            }
            is PlayerAction.Attack -> {
                // The target must be alive and adjacent. Otherwise no turn passes and enemies do
                // not act.
                val enemy = enemies.find { it.id == action.targetId && it.isAlive }
                if (enemy != null && playerEntity.position.isAdjacent(enemy.position)) {
                    performAttack(playerEntity, enemy)
                    actionConsumed = true
                }
            }
            is PlayerAction.Defend -> {
                // Defend spends the turn like Wait. Nothing in this engine changes stats for it.
                actionConsumed = true
            }
            is PlayerAction.Wait -> {
                actionConsumed = true
            }
            is PlayerAction.UseItem -> {
            }
        }
        
        if (actionConsumed) {
            // Counts only turns that were spent, not rejected input.
            turnNumber++
            processEnemyTurns()
            // Runs after the enemy turns, so damage from enemy attacks and from a mimic earlier
            // this turn is caught here.
            checkGameOver()
        }
        
        return actionConsumed
    }
    
    private fun performAttack(attacker: Entity, target: Entity) {
        val damage = attacker.attack(target)
        // Overwritten by every attack, chest or purchase, so after a turn it holds only the last
        // event, usually the last enemy's attack.
        lastCombatResult = CombatResult(
            attackerId = attacker.id,
            targetId = target.id,
            damage = damage,
            targetDefeated = !target.isAlive,
            message = "${attacker.id} hits ${target.id} for $damage damage!"
        )
        
        // Gold reward
        if (attacker.isPlayer && !target.isAlive) {
            // Gold is paid only when the player lands the killing blow. Enemies that kill the
            // player, or each other, pay nothing.
            val baseGold = when (target.type) {
                EntityType.ENEMY_SLIME, EntityType.ENEMY_BAT, EntityType.ENEMY_GHOST, 
                EntityType.ENEMY_SPIDER, EntityType.ENEMY_SKELETON -> 3
                EntityType.BOSS_DARK_KNIGHT, EntityType.BOSS_DARK_MAGE, EntityType.BOSS_TROLL -> 100
                else -> 0
            }
            
            // Apply Fortune multiplier
            val multiplier = inventory.getGoldMultiplier()
            // Fortune acts here rather than in applyRuneEffect. With a multiplier of 2, a bat pays
            // 6 gold and a boss pays 200.
            val goldReward = baseGold * multiplier
            gold += goldReward
        }
    }
    
    private fun processEnemyTurns() {
        val playerEntity = player ?: return
        
        // The filter takes a snapshot at the start of the turn, and enemies act in list order. An
        // enemy that moves earlier frees or blocks squares for the enemies after it.
        for (enemy in enemies.filter { it.isAlive }) {
            if (enemy.position.isAdjacent(playerEntity.position)) {
                performAttack(enemy, playerEntity)
            } else {
                // Persecución del jugador
                val direction = getDirectionTowards(enemy.position, playerEntity.position)
                if (direction != null) {
                    val targetPos = enemy.position.move(direction)
                    // A chasing enemy never steps onto another living enemy. It waits instead of
                    // trying another direction.
                    if (!isEnemyAt(targetPos)) {
                        // The result is ignored, so an enemy the map blocks simply stays where it
                        // is this turn.
                        enemy.move(direction, dungeonMap)
                    }
                }
            }
        }
        // El jugador necesita moverse físicamente sobre la entrada para subir de piso
    }
    
    /**
     * Steps along the longer axis, and ties go horizontal. From (2,2) to (5,4), dx=3 and dy=2 give
     * RIGHT. To (4,4) the tie also gives RIGHT. When the positions are equal, the result is null
     * and the enemy does not move.
     */
    private fun getDirectionTowards(from: Position, to: Position): Direction? {
        val dx = to.x - from.x
        val dy = to.y - from.y
        
        return when {
            abs(dx) >= abs(dy) && dx > 0 -> Direction.RIGHT
            abs(dx) >= abs(dy) && dx < 0 -> Direction.LEFT
            // Positive dy maps to DOWN, so y grows downward on this map.
            dy > 0 -> Direction.DOWN
            dy < 0 -> Direction.UP
            else -> null
        }
    }
    
    private fun checkStairs() {
        val playerEntity = player ?: return
        val generator = dungeonGenerator ?: return
        
        // Verificar si el jugador está en las puertas de salida
        val onExitDoor = playerEntity.position.x == generator.exitX && 
                         (playerEntity.position.y == generator.exitY)
        
        // También verificar la puerta izquierda por si acaso
        val onLeftDoor = playerEntity.position.x == generator.exitX - 1 &&
                         (playerEntity.position.y == generator.exitY)
        
        // The exit is two tiles wide, at (exitX, exitY) and (exitX-1, exitY). Standing on either
        // one advances the floor.
        if (onExitDoor || onLeftDoor) {
            goToNextFloor()
        }
    }
    
    private fun checkChest() {
        val playerEntity = player ?: return
        val generator = dungeonGenerator ?: return
        
        val tile = dungeonMap.getTile(playerEntity.position)
        if (tile?.type == TileType.CHEST) {
            // Verificar si es un mímico
            val isMimic = generator.mimicPositions.contains(playerEntity.position.x to playerEntity.position.y)
            
            if (isMimic) {
                // Es un mímico! Hace daño
                val mimicDamage = 3 + (currentFloor / 2)
                // This lowers only the stats and leaves the Entity untouched. It is not an attack,
                // so no gold or Fortune logic runs.
                playerEntity.stats.takeDamage(mimicDamage)
                // Afterwards the tile becomes MIMIC, so stepping onto it again no longer matches
                // CHEST and cannot bite twice.
                lastCombatResult = CombatResult(
                    attackerId = "mimic",
                    targetId = playerEntity.id,
                    damage = mimicDamage,
                    targetDefeated = !playerEntity.isAlive,
                    message = "¡Era un mímico! Te hace $mimicDamage de daño"
                )
                // Marcar la casilla como mímico revelado
                dungeonMap.setTile(playerEntity.position.x, playerEntity.position.y, TileType.MIMIC)
            } else {
                // Cofre normal, da oro
                val goldReward = 15
                // A flat 15 gold with no Fortune multiplier. The tile then becomes CHEST_OPEN, so
                // each chest pays only once.
                gold += goldReward
                lastCombatResult = CombatResult(
                    attackerId = "chest",
                    targetId = playerEntity.id,
                    damage = 0,
                    targetDefeated = false,
                    message = "¡Cofre abierto! +$goldReward oro"
                )
                // Abrir el cofre
                dungeonMap.setTile(playerEntity.position.x, playerEntity.position.y, TileType.CHEST_OPEN)
            }
        }
    }
    
    private fun checkMerchant() {
        val playerEntity = player ?: return
        val tile = dungeonMap.getTile(playerEntity.position)
        if (tile?.type == TileType.MERCHANT) {
            showMerchantMenu = true
        }
    }
    
    /**
     * Returns false and changes nothing for a missing merchant, a bad index, too little gold or a
     * full rune inventory. Gold is taken and the item removed only on success.
     */
    fun buyFromMerchant(itemIndex: Int): Boolean {
        val merchantInventory = currentMerchantInventory ?: return false
        if (itemIndex < 0 || itemIndex >= merchantInventory.items.size) return false
        
        val item = merchantInventory.items[itemIndex]
        
        if (gold < item.price) return false
        
        // Comprar el item
        when (item) {
            is MerchantItem.HealthPotion -> {
                // Healing is applied whatever the current HP, so a potion bought at full health
                // still costs its price.
                player?.stats?.heal(item.healAmount)
                lastCombatResult = CombatResult(
                    attackerId = "merchant",
                    targetId = "player",
                    damage = 0,
                    targetDefeated = false,
                    message = "¡Has comprado ${item.name}! +${item.healAmount} HP"
                )
            }
            is MerchantItem.RuneItem -> {
                // When the rune does not fit, the method returns before any gold is spent and the
                // item stays on sale.
                val added = inventory.addRune(item.rune)
                if (added) {
                    // Aplicar efecto inmediato de la runa
                    applyRuneEffect(item.rune)
                    lastCombatResult = CombatResult(
                        attackerId = "merchant",
                        targetId = "player",
                        damage = 0,
                        targetDefeated = false,
                        message = "¡Has comprado ${item.rune.name}!"
                    )
                } else {
                    lastCombatResult = CombatResult(
                        attackerId = "merchant",
                        targetId = "player",
                        damage = 0,
                        targetDefeated = false,
                        message = "¡Inventario de runas lleno! (máximo 3)"
                    )
                    return false
                }
            }
        }
        
        // Gastar el oro
        gold -= item.price
        
        // Remover item del inventario del comerciante
        val newItems = merchantInventory.items.toMutableList()
        newItems.removeAt(itemIndex)
        // A new MerchantInventory is assigned rather than the list edited in place, so the Compose
        // state receives a new value and observers see the shorter stock.
        currentMerchantInventory = MerchantInventory(newItems)
        
        return true
    }
    
    /**
     * Applies a bought rune's stat change once, at purchase. Runes owned at startNewGame go
     * through applyRuneBonuses instead.
     */
    private fun applyRuneEffect(rune: Rune) {
        val playerEntity = player ?: return
        when (rune.type) {
            RuneType.STRENGTH -> playerEntity.stats.atk += rune.statBonus
            RuneType.DEFENSE -> playerEntity.stats.def += rune.statBonus
            RuneType.AGILITY -> playerEntity.stats.spd += rune.statBonus
            RuneType.VITALITY -> {
                playerEntity.stats.maxHp += rune.statBonus
                playerEntity.stats.hp += rune.statBonus
            }
            // Fortune changes no stats. Its effect is read later through
            // inventory.getGoldMultiplier in performAttack.
            RuneType.FORTUNE -> {}
            // Multiplying makes the order of purchases matter. With atk 8, a +2 strength rune and
            // a factor of 2, buying strength first gives 20 but buying it second gives 18.
            RuneType.DOUBLE_DAMAGE -> playerEntity.stats.atk *= rune.statBonus
            RuneType.DOUBLE_LIFE -> {
                playerEntity.stats.maxHp *= rune.statBonus
                // Raises max HP and then heals fully, so 6/10 with a factor of 2 becomes 20/20.
                playerEntity.stats.hp = playerEntity.stats.maxHp
            }
            // Each Revive adds one spare life, which checkGameOver spends on death.
            RuneType.REVIVE -> inventory.extraLives += 1
        }
    }
    
    fun closeMerchantMenu() {
        showMerchantMenu = false
    }
    
    private fun goToNextFloor() {
        // The floor is raised before the check, so leaving the last floor gives TOTAL_FLOORS + 1
        // and VICTORY without generating a map.
        currentFloor++
        
        // Verificar si el juego terminó
        if (currentFloor > GameConstants.TOTAL_FLOORS) {
            gameState = GameState.VICTORY
            return
        }
        
        generateNewFloor()
        // Only the map and enemies reset here. Player stats, inventory, gold and turnNumber carry
        // over, and rune bonuses are not applied again.
        enemies.clear()
        player?.position = Position(dungeonGenerator?.playerStartX ?: 2, dungeonGenerator?.playerStartY ?: 2)
        spawnEnemiesForFloor()
    }
    
    private fun checkGameOver() {
        val playerEntity = player
        // Death is read from the stats, because a mimic's bite lowers only those.
        if (playerEntity != null && playerEntity.stats.isAlive) return
        // With one extra life, dying leaves extraLives at 0 and HP full. isAlive is set on the
        // Entity as well, because that flag is separate from the stats.
        if (playerEntity != null && inventory.extraLives > 0) {
            // Runa del Fénix: se gasta una vida extra y el jugador se levanta con toda la vida
            inventory.extraLives--
            playerEntity.stats.fullHeal()
            playerEntity.isAlive = true
        } else {
            gameState = GameState.GAME_OVER
        }
    }
    
    /**
     * Dead enemies are skipped, so their squares are free for both movement and attacks.
     */
    fun getEnemyAt(pos: Position): Entity? = enemies.find { it.isAlive && it.position == pos }
    
    private fun isEnemyAt(pos: Position): Boolean = getEnemyAt(pos) != null
    
    /**
     * Returns a new filtered list, so callers cannot change the engine's enemy list through it.
     */
    fun getAliveEnemies(): List<Entity> = enemies.filter { it.isAlive }
    
    /**
     * Always starts as the default class, unlike restartFromFloor1, which keeps the current class.
     */
    fun restart() = startNewGame()
}
