/*
 * Drives a real GameEngine through startNewGame and PlayerAction moves, then checks gold, tiles,
 * floors, game states, merchant purchases, extra lives and Stats copies. Combat is set up by
 * placing an enemy to the right of the player, setting hit points and calling bumpRight, so moving
 * into an occupied tile acts as an attack. Several tests depend on the random dungeon and loop
 * over many games or generated engines until the needed case appears.
 */
package social.media.game

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.fail
import social.media.game.engine.GameEngine
import social.media.game.engine.GameState
import social.media.game.engine.PlayerAction
import social.media.game.model.Direction
import social.media.game.model.EntityType
import social.media.game.model.MerchantItem
import social.media.game.model.Rune
import social.media.game.model.RuneType
import social.media.game.model.Stats
import social.media.game.model.TileType

class GameEngineTest {
    /**
     * Every staged fight puts the enemy one tile to the right, so this single move is the attack
     * in all of them.
     */
    private fun GameEngine.bumpRight() = processPlayerAction(PlayerAction.Move(Direction.RIGHT))

    @Test
    fun chestsGiveGoldAndAMimicThatTakesTheLastHpEndsTheGame() {
        val engine = GameEngine().apply { startNewGame() }
        engine.killAllEnemies()
        engine.openChestBesidePlayer()
        assertEquals(15, engine.gold)
        assertEquals(TileType.CHEST_OPEN, engine.dungeonMap.getTile(engine.player!!.position)!!.type)

        // Tries up to 500 fresh games. The return ends the test at the first mimic, so fail is
        // reached only if no game contains one. HP is set to 1 before each chest, so a mimic's hit
        // is expected to end the game.
        repeat(500) {
            val game = GameEngine().apply { startNewGame() }
            game.killAllEnemies()
            for (chest in game.tilesOf(TileType.CHEST)) {
                game.player!!.stats.hp = 1
                game.stepOnto(chest)
                // The combat result's attackerId is what tells a mimic apart from an ordinary
                // chest here.
                if (game.lastCombatResult?.attackerId == "mimic") {
                    assertEquals(TileType.MIMIC, game.dungeonMap.getTile(chest)!!.type)
                    assertEquals(GameState.GAME_OVER, game.gameState)
                    return
                }
            }
        }
        fail("no mimic in 500 games")
    }

    @Test
    fun exitsLeadDownSixteenFloorsWithBossesOn6And11And16AndLeavingFloor16IsVictory() {
        val engine = GameEngine().apply { startNewGame() }
        val bosses = mutableMapOf<Int, EntityType>()
        // Each pass asserts the floor rose by exactly one, so the loop can only end by leaving
        // PLAYING, which must be VICTORY after floor 16.
        while (engine.gameState == GameState.PLAYING) {
            val floor = engine.currentFloor
            // On a boss floor the boss must be the only living enemy. Placed to the right with 1
            // HP, it dies from one bump, and the kill is expected to be worth exactly 100 gold.
            engine.getAliveEnemies().singleOrNull { it.isBoss }?.let { boss ->
                assertEquals(1, engine.getAliveEnemies().size)
                bosses[floor] = boss.type
                boss.position = engine.player!!.position.move(Direction.RIGHT)
                boss.stats.hp = 1
                val gold = engine.gold
                engine.bumpRight()
                assertEquals(gold + 100, engine.gold)
            }
            engine.killAllEnemies()
            engine.stepOnto(engine.tilesOf(TileType.STAIRS_DOWN).single())
            assertEquals(floor + 1, engine.currentFloor)
        }
        assertEquals(GameState.VICTORY, engine.gameState)
        assertEquals(mapOf(6 to EntityType.BOSS_TROLL, 11 to EntityType.BOSS_DARK_MAGE, 16 to EntityType.BOSS_DARK_KNIGHT), bosses)
    }

    @Test
    fun killsGiveThreeGoldTimesOnePlusTheFortuneRunes() {
        val engine = GameEngine().apply { startNewGame() }
        repeat(2) { engine.inventory.addRune(Rune.fortune()) }
        val enemy = engine.getAliveEnemies().first()
        engine.killAllEnemies()
        enemy.isAlive = true
        enemy.position = engine.player!!.position.move(Direction.RIGHT)
        enemy.stats.hp = 1

        engine.bumpRight()
        assertFalse(enemy.isAlive)
        assertEquals(9, engine.gold)
    }

    @Test
    fun merchantSellsForGoldAndRefusesWithoutGoldOrWithThreeRunesHeld() {
        val engine = merchantFloorEngine()
        engine.killAllEnemies()
        val stock = engine.currentMerchantInventory!!
        // Gold starts at 0, so the first purchase fails, and index items.size is out of range.
        // Both refusals must leave the very same inventory object in place.
        assertFalse(engine.buyFromMerchant(0))
        assertFalse(engine.buyFromMerchant(stock.items.size))
        assertSame(stock, engine.currentMerchantInventory)

        engine.openChestBesidePlayer()
        val potion = stock.items.indexOfFirst { it is MerchantItem.HealthPotion }
        engine.player!!.stats.hp = 1
        // The expected numbers work out as follows: 15 gold becomes 14 and HP 1 becomes 6, so here
        // the potion costs 1 gold and heals 5. The sold item then leaves the stock.
        assertTrue(engine.buyFromMerchant(potion))
        assertEquals(6, engine.player!!.stats.hp)
        assertEquals(14, engine.gold)
        assertEquals(stock.items - stock.items[potion], engine.currentMerchantInventory!!.items)

        val strength = Rune.strength()
        assertTrue(engine.inventory.addRune(strength))
        repeat(2) { engine.inventory.addRune(Rune.defense()) }
        val left = engine.currentMerchantInventory!!
        // With three runes already held the rune purchase is refused, gold stays at 14 and the
        // runes keep the order in which they were added.
        assertFalse(engine.buyFromMerchant(left.items.indexOfFirst { it is MerchantItem.RuneItem }))
        assertEquals(14, engine.gold)
        assertSame(left, engine.currentMerchantInventory)
        assertEquals(listOf(strength, Rune.defense(), Rune.defense()), engine.inventory.runes)
    }

    @Test
    fun aPhoenixRuneBoughtTakesOneKillingBlowThenDeathIsGameOver() {
        fun phoenixIndex(engine: GameEngine) = engine.currentMerchantInventory!!.items
            .indexOfFirst { it is MerchantItem.RuneItem && it.rune.type == RuneType.REVIVE }
        // Keeps generating merchant floors until one has a REVIVE rune for sale.
        val engine = generateSequence { merchantFloorEngine() }.first { phoenixIndex(it) >= 0 }
        val enemy = engine.getAliveEnemies().first()
        engine.killAllEnemies()
        engine.openChestBesidePlayer()
        assertTrue(engine.buyFromMerchant(phoenixIndex(engine)))
        assertEquals(1, engine.inventory.extraLives)

        val player = engine.player!!
        enemy.isAlive = true
        enemy.position = player.position.move(Direction.RIGHT)
        enemy.stats.hp = 100
        player.stats.hp = 1
        // The first fatal blow uses up the bought life instead of ending the game: HP returns to
        // max and extraLives drops to 0. The second fatal blow is then GAME_OVER.
        engine.bumpRight()
        assertEquals(GameState.PLAYING, engine.gameState)
        assertEquals(player.stats.maxHp, player.stats.hp)
        assertTrue(player.isAlive)
        assertEquals(0, engine.inventory.extraLives)

        player.stats.hp = 1
        engine.bumpRight()
        assertEquals(GameState.GAME_OVER, engine.gameState)
    }

    @Test
    fun copiesAndComparisonsOfStatsReadTheCurrentValues() {
        // Worked numbers: warrior stats with maxHp 12 take 5 damage to reach 7 HP, and atk goes
        // from 6 to 8. The copy and the equality check both use these current values, not the
        // starting ones.
        val stats = Stats.warrior()
        stats.takeDamage(5)
        stats.atk += 2
        val copy = stats.copy()
        assertEquals(listOf(7, 12, 8), listOf(copy.hp, copy.maxHp, copy.atk))
        assertEquals(stats, copy)
        assertNotEquals(Stats.warrior(), stats)
    }
}
