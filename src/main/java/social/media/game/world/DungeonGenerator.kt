package social.media.game.world

import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random
import social.media.game.model.GameConstants

/**
 * מחולל מבנה הדונג'ן הראשי.
 * מייצר מבוך רשת הבנוי מחדרים מלבניים המחוברים ע"י מסדרונות.
 */
class DungeonGenerator(
    val width: Int = GameConstants.GRID_WIDTH,
    val height: Int = GameConstants.GRID_HEIGHT,
    seed: Long = Random.nextLong()
) {
    /**
     * One seeded generator drives every random choice. A fresh instance with the same seed and
     * floor number gives the same layout, but a second generate() on one instance continues the
     * sequence and gives a different one.
     */
    private val random = Random(seed)
    /**
     * Tiles are indexed grid[y][x]. Rows run along height and columns along width.
     */
    private val grid = Array(height) { IntArray(width) { TileType.EMPTY } }
    private val rooms = mutableListOf<Room>()
    
    var playerStartX: Int = 0
        private set
    var playerStartY: Int = 0
        private set
    
    var exitX: Int = 0
        private set
    var exitY: Int = 0
        private set
    
    private val chestPositionList = mutableListOf<Pair<Int, Int>>()
    /**
     * Each read returns a new copy, so callers cannot alter the stored positions.
     */
    val chestPositions: List<Pair<Int, Int>> get() = chestPositionList.toList()

    private val mimicPositionList = mutableListOf<Pair<Int, Int>>()
    val mimicPositions: List<Pair<Int, Int>> get() = mimicPositionList.toList()

    /** מיקום סוחר (Merchant) ייחודי — לא דורס רשימת חזות/Mimic מפורשת */
    var merchantPosition: Pair<Int, Int>? = null
        private set

    /**
     * הפרמטרים של הדונג'ן
     */
    private companion object {
        /** גבולות מספר החדרים לכל קומה */
        const val MIN_ROOMS = 6
        const val MAX_ROOMS = 8
        
        /** ניסיונות יצירה מקסימליים */
        const val MAX_ATTEMPTS_PER_ROOM = 200
        const val MAX_TOTAL_ATTEMPTS = 1000
        
        /** גבולות חדרים */
        const val MIN_ROOM_SIZE = 7
        const val MAX_ROOM_SIZE = 13
        
        /** מרווח מינימלי בין חדרים */
        const val ROOM_MARGIN = 4
    }

    /**
     * יוצר את כל המפה ומחזיר את מפת הדונג'ן הסופית.
     */
    fun generate(floorNumber: Int): Array<IntArray> {
        // Clears all per-floor state so one instance can be reused for every floor. The player
        // start and exit are overwritten later in this call.
        rooms.clear()
        chestPositionList.clear()
        mimicPositionList.clear()
        merchantPosition = null
        
        // אפס את הגריד
        for (y in 0 until height) {
            for (x in 0 until width) {
                grid[y][x] = TileType.EMPTY
            }
        }

        val isBossFloor = GameConstants.isBossFloor(floorNumber)

        // 1. יצירת חדרים רנדומאליים
        generateRooms(isBossFloor)

        // 2. יצירת מסדרונות בין חדרים
        connectRooms()

        // 3. הוספת קירות סביב מסדרונות וחדרים
        addWalls()

        // 4. מיקום שחקן ו-מיקום יציאה
        placePlayer()
        // חישוב BFS מהשחקן כדי למצוא את היציאה המרוחקת ביותר
        val distances = bfsDistances(playerStartX, playerStartY)
        // Must run after addWalls, because the exit may only replace a WALL tile next to a room.
        placeExitDoor(distances)
        
        // 5. מיקום חזות (Chests) ו-Mimics בצריפים ריקים
        placeChestsInEmptyRooms(isBossFloor)
        
        // 6. מיקום סוחר (Merchant) — בקומאות 2, 3+
        placeMerchant(floorNumber, isBossFloor)
        
        // This is the internal array itself, not a copy. Writes made through it affect isWalkable
        // and getValidSpawnPositions.
        return grid
    }

    /**
     * יוצר חדרים מלבניים באקראי
     */
    private fun generateRooms(isBossFloor: Boolean) {
        val targetRoomCount = if (isBossFloor) {
            // The upper bound is exclusive, so boss floors get 6 or 7 rooms and other floors get 6
            // to 8.
            random.nextInt(MIN_ROOMS, MIN_ROOMS + 2)
        } else {
            random.nextInt(MIN_ROOMS, MAX_ROOMS + 1)
        }
        
        var totalAttempts = 0
        
        // The total cap bounds the whole loop at 1000 tries. After five rooms fail all 200 tries
        // each, placement stops early.
        while (rooms.size < targetRoomCount && totalAttempts < MAX_TOTAL_ATTEMPTS) {
            var roomPlaced = false
            var attempts = 0
            
            while (attempts < MAX_ATTEMPTS_PER_ROOM && !roomPlaced) {
                val w = random.nextInt(MIN_ROOM_SIZE, MAX_ROOM_SIZE + 1)
                val h = random.nextInt(MIN_ROOM_SIZE, MAX_ROOM_SIZE + 1)
                // The range [2, width - w - 2) keeps a two-tile border. It needs width > w + 4,
                // otherwise nextInt throws. With width 60 and w 13, x lies in 2..44.
                val x = random.nextInt(2, width - w - 2)
                val y = random.nextInt(2, height - h - 2)
                
                val newRoom = Room(x, y, w, h)
                
                // בדיקה שהחדר לא חופף לחדרים קיימים (עם מרווח מינימלי)
                val hasOverlap = rooms.any { it.intersects(newRoom, ROOM_MARGIN) }
                
                if (!hasOverlap) {
                    rooms.add(newRoom)
                    // צור את תוך החדר בגריד
                    for (yy in y until y + h) {
                        for (xx in x until x + w) {
                            if (yy in 0 until height && xx in 0 until width) {
                                grid[yy][xx] = TileType.FLOOR
                            }
                        }
                    }
                    roomPlaced = true
                }
                
                attempts++
                totalAttempts++
            }
        }

        // אם לא הצלחנו ליצור מספיק חדרים, ניצור כמה חדרים נוספים
        while (rooms.size < MIN_ROOMS) {
            val w = 8
            val h = 8
            val x = (rooms.size % 3) * (width / 3) + 5
            val y = (rooms.size / 3) * (height / 3) + 5
            
            val newRoom = Room(x, y, w, h)
            rooms.add(newRoom)
            
            for (yy in y until y + h) {
                for (xx in x until x + w) {
                    if (yy in 0 until height && xx in 0 until width) {
                        grid[yy][xx] = TileType.FLOOR
                    }
                }
            }
        }
    }

    /**
     * מחבר בין חדרים באמצעות מסדרונות.
     * משתמש באלגוריתם לחיבור חדרים בסדר קרוב.
     */
    private fun connectRooms() {
        // מיין חדרים לפי הקרבה
        val sortedRooms = mutableListOf<Room>()
        // Cannot throw, because generateRooms always leaves at least MIN_ROOMS rooms.
        sortedRooms.add(rooms.first())
        
        val remainingRooms = rooms.drop(1).toMutableList()
        
        while (remainingRooms.isNotEmpty()) {
            val current = sortedRooms.last()
            // A greedy nearest-neighbour chain using squared distance. Each room gets one corridor
            // to the next, so every room is linked to the first.
            val nearest = remainingRooms.minByOrNull { room ->
                val dx = room.centerX - current.centerX
                val dy = room.centerY - current.centerY
                dx * dx + dy * dy
            }
            if (nearest != null) {
                sortedRooms.add(nearest)
                remainingRooms.remove(nearest)
            }
        }

        // חבר חדרים קרובים בסדר
        for (i in 0 until sortedRooms.size - 1) {
            val from = sortedRooms[i]
            val to = sortedRooms[i + 1]
            
            val startX = if (to.centerX > from.centerX) from.right - 2 else from.left + 1
            val startY = from.centerY
            val endX = if (to.centerX > from.centerX) to.left + 1 else to.right - 2
            val endY = to.centerY
            
            // צור מסדרון בצורת L; סדר הקטעים נבחר באקראי
            if (random.nextBoolean()) {
                createHorizontalCorridor(startX, endX, startY)
                createVerticalCorridor(startY, endY, endX)
            } else {
                createVerticalCorridor(startY, endY, startX)
                createHorizontalCorridor(startX, endX, endY)
            }
        }
        
        // הוסף כמה קשרים נוספים בין חדרים אקראיים
        val extraConnections = random.nextInt(1, 3)
        repeat(extraConnections) {
            if (sortedRooms.size >= 3) {
                val idx1 = random.nextInt(sortedRooms.size - 2)
                // idx2 is two or three places after idx1 and always stays in range. With 6 rooms
                // and idx1 = 3, the bound is min(4, 3) = 3, so idx2 = 5.
                val idx2 = random.nextInt(2, min(4, sortedRooms.size - idx1)) + idx1
                
                val from = sortedRooms[idx1]
                val to = sortedRooms[idx2]
                
                // צור מסדרון קצר בין החדרים
                if (random.nextBoolean()) {
                    createHorizontalCorridor(from.centerX, to.centerX, from.centerY)
                    createVerticalCorridor(from.centerY, to.centerY, to.centerX)
                } else {
                    createVerticalCorridor(from.centerY, to.centerY, from.centerX)
                    createHorizontalCorridor(from.centerX, to.centerX, to.centerY)
                }
            }
        }
    }

    /**
     * יוצר מסדרון אופקי בין שתי x coordinates.
     */
    private fun createHorizontalCorridor(x1: Int, x2: Int, y: Int) {
        val minX = min(x1, x2)
        val maxX = max(x1, x2)
        if (y in 0 until height) {
            // Both ends are inclusive, and tiles outside the grid are skipped instead of throwing.
            for (xx in minX..maxX) {
                if (xx in 0 until width) {
                    grid[y][xx] = TileType.FLOOR
                }
            }
        }
    }

    /**
     * יוצר מסדרון אנכי בין שתי y coordinates.
     */
    private fun createVerticalCorridor(y1: Int, y2: Int, x: Int) {
        val minY = min(y1, y2)
        val maxY = max(y1, y2)
        if (x in 0 until width) {
            for (yy in minY..maxY) {
                if (yy in 0 until height) {
                    grid[yy][x] = TileType.FLOOR
                }
            }
        }
    }

    /**
     * מוסיף קירות מסביב לחדרים ומסדרונות
     */
    private fun addWalls() {
        // Diagonals are included so the outer corners of rooms and corridor bends also get walls.
        val directions = listOf(
            -1 to 0, 1 to 0, 0 to -1, 0 to 1, // left, right, up, down
            -1 to -1, -1 to 1, 1 to -1, 1 to 1 // diagonal
        )
        
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (grid[y][x] == TileType.FLOOR) {
                    // לגבי כל floor tile, בדוק אם יש empty tile מסביב
                    for ((dx, dy) in directions) {
                        val nx = x + dx
                        val ny = y + dy
                        if (nx in 0 until width && ny in 0 until height) {
                            // Only EMPTY becomes WALL, so floor is never overwritten.
                            if (grid[ny][nx] == TileType.EMPTY) {
                                grid[ny][nx] = TileType.WALL
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * ממקם את השחקן בתחילת הדונג'ן.
     */
    private fun placePlayer() {
        if (rooms.isNotEmpty()) {
            val startRoom = rooms.first()
            playerStartX = startRoom.centerX
            playerStartY = startRoom.centerY
        }
    }

    /**
     * מחשב מרחק BFS מנקודת התחלה. מחזיר grid של מרחקים (-1 = לא נגיש).
     */
    private fun bfsDistances(startX: Int, startY: Int): Array<IntArray> {
        val dist = Array(height) { IntArray(width) { -1 } }
        val queue = ArrayDeque<Pair<Int, Int>>()
        queue.add(startX to startY)
        // The start tile gets distance 0 even if it is not FLOOR. Only 4-connected FLOOR tiles are
        // visited, and unreachable tiles stay -1.
        dist[startY][startX] = 0
        val dirs = listOf(-1 to 0, 1 to 0, 0 to -1, 0 to 1)
        while (queue.isNotEmpty()) {
            val (cx, cy) = queue.removeFirst()
            val d = dist[cy][cx]
            for ((dx, dy) in dirs) {
                val nx = cx + dx
                val ny = cy + dy
                if (nx in 0 until width && ny in 0 until height
                    && grid[ny][nx] == TileType.FLOOR && dist[ny][nx] == -1) {
                    dist[ny][nx] = d + 1
                    queue.add(nx to ny)
                }
            }
        }
        return dist
    }

    /**
     * ממקם את דלת היציאה על קיר של החדר הכי רחוק מהשחקן (BFS).
     */
    private fun placeExitDoor(distances: Array<IntArray>) {
        var bestDist = -1
        var bestX = -1
        var bestY = -1

        for (room in rooms) {
            // מצא קיר מחוץ לחדר עם מסדרון גישה
            val wallPositions = mutableListOf<Pair<Int, Int>>()
            // קירות עליון ותחתון
            for (x in room.x until room.x + room.width) {
                // The ring directly outside the room rectangle. Its diagonal corner tiles are not
                // included.
                wallPositions.add(x to room.y - 1)
                wallPositions.add(x to room.y + room.height) // קיר תחתון
            }
            // קירות שמאל וימין
            for (y in room.y until room.y + room.height) {
                wallPositions.add(room.x - 1 to y)
                wallPositions.add(room.x + room.width to y) // קיר ימין
            }

            // אפשר לכל קיר להניח את הדלת אך מסנן קירות פינה
            for ((wx, wy) in wallPositions) {
                if (wx !in 0 until width || wy !in 0 until height) continue
                if (grid[wy][wx] != TileType.WALL) continue

                // מסנן קירות פינה: בדוק אם יש קירות בשני כיוונים סמוכים
                val hasWallLeft = wx > 0 && grid[wy][wx - 1] == TileType.WALL
                val hasWallRight = wx < width - 1 && grid[wy][wx + 1] == TileType.WALL
                val hasWallTop = wy > 0 && grid[wy - 1][wx] == TileType.WALL
                val hasWallBottom = wy < height - 1 && grid[wy + 1][wx] == TileType.WALL
                
                // קיר פינה = יש קירות גם אופקית וגם אנכית
                val isCornerWall = (hasWallLeft || hasWallRight) && (hasWallTop || hasWallBottom)
                if (isCornerWall) continue

                // בדוק אם לקיר יש שכן רצפה בתוך החדר
                val dirs = listOf(-1 to 0, 1 to 0, 0 to -1, 0 to 1)
                var hasFloorNeighbor = false
                var maxNeighborDist = -1
                
                for ((ddx, ddy) in dirs) {
                    val nx = wx + ddx
                    val ny = wy + ddy
                    if (nx in 0 until width && ny in 0 until height 
                        && grid[ny][nx] == TileType.FLOOR 
                        && room.contains(nx, ny)
                        && distances[ny][nx] > 0) {
                        hasFloorNeighbor = true
                        maxNeighborDist = max(maxNeighborDist, distances[ny][nx])
                    }
                }
                
                // The strict > keeps the first candidate on ties, in room order and then wall-list
                // order.
                if (hasFloorNeighbor && maxNeighborDist > bestDist) {
                    bestDist = maxNeighborDist
                    bestX = wx
                    bestY = wy
                }
            }
        }

        if (bestX != -1 && bestY != -1) {
            grid[bestY][bestX] = TileType.EXIT_DOOR
            exitX = bestX
            exitY = bestY
        } else if (rooms.isNotEmpty()) {
            // fallback — use the floor tile of the last room farthest from the player
            val lastRoom = rooms.last()
            var fallbackMaxDist = -1
            var fx = lastRoom.centerX
            var fy = lastRoom.centerY
            for (y in lastRoom.y until lastRoom.y + lastRoom.height) {
                for (x in lastRoom.x until lastRoom.x + lastRoom.width) {
                    // Tiles at distance -1 never win, so with no reachable tile the exit lands on
                    // the room centre.
                    if (grid[y][x] == TileType.FLOOR && distances[y][x] > fallbackMaxDist) {
                        fallbackMaxDist = distances[y][x]; fx = x; fy = y
                    }
                }
            }
            exitX = fx
            exitY = fy
            grid[exitY][exitX] = TileType.EXIT_DOOR
        }
    }

    /**
     * ממקם chestים בצריפים ריקים.
     */
    private fun placeChestsInEmptyRooms(isBossFloor: Boolean) {
        // בקומות בוס — אין chests ו-mimics
        if (isBossFloor) return

        // Each room except the first has a 24% chance of a chest and a 6% chance of a mimic. Tiles
        // stay FLOOR, and only the position lists record them.
        val chestRate = 0.3f // 30% של החדרים יקבלו chest
        val mimicRate = 0.2f  // 20% מה-chests יהיו mimics
        
        for (room in rooms) {
            // דלג על החדר הראשון (שם השחקן מתחיל)
            if (room == rooms.first()) continue
            
            if (random.nextFloat() < chestRate) {
                val cx = room.centerX
                val cy = room.centerY
                // Skips a room whose centre became the exit door.
                if (grid[cy][cx] == TileType.FLOOR) {
                    // בדוק אם זה mimic
                    val isMimic = random.nextFloat() < mimicRate
                    if (isMimic) {
                        mimicPositionList.add(cx to cy)
                    } else {
                        chestPositionList.add(cx to cy)
                    }
                }
            }
        }
    }

    /**
     * ממקם סוחר (Merchant) בחדר רנדומאלי.
     * בקומה 2: תמיד. בקומות 3+: 30% סיכוי. לא בקומאות בוס.
     */
    private fun placeMerchant(floorNumber: Int, isBossFloor: Boolean) {
        merchantPosition = null
        if (isBossFloor) return

        val shouldSpawn = when {
            floorNumber == 2 -> true // 100% בקומה 2
            // Floors below 2 never get a merchant.
            floorNumber >= 3 -> random.nextFloat() < 0.3f // 30% בקומות 3+
            else -> false
        }
        if (!shouldSpawn) return

        // בחר חדר רנדומאלי (לא חדר ראשון ולא אחרון, ולא חדר עם chest/mimic)
        val candidates = rooms.drop(1).dropLast(1).filter { room ->
            val mx = room.centerX
            val my = room.centerY

            // ודא שהמקום פנוי (לא chest/mimic)
            grid[my][mx] == TileType.FLOOR &&
                (mx to my) !in chestPositionList &&
                (mx to my) !in mimicPositionList
        }
        if (candidates.isEmpty()) return

        val room = candidates[random.nextInt(candidates.size)]
        merchantPosition = room.centerX to room.centerY
    }

    /**
     * Returns the last room generated, or null if there are none.
     */
    val lastRoom: Room? get() = rooms.lastOrNull()

    /**
     * Returns all valid spawn positions (floor tiles, excluding player start, exit, and chests/mimics).
     */
    fun getValidSpawnPositions(excludeFirstRoom: Boolean = true): List<Pair<Int, Int>> {
        val valid = mutableListOf<Pair<Int, Int>>()
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Only FLOOR tiles qualify, so the exit door tile never appears.
                if (grid[y][x] == TileType.FLOOR) {
                    val isExcluded =
                        (x == playerStartX && y == playerStartY) ||
                        (x == exitX && y == exitY) ||
                        (x to y) in chestPositionList ||
                        (x to y) in mimicPositionList
                    if (!isExcluded) {
                        if (excludeFirstRoom && rooms.isNotEmpty() && rooms.first().contains(x, y)) {
                            continue // לא בחדר ההתחלה של השחקן
                        }
                        valid.add(x to y)
                    }
                }
            }
        }
        return valid
    }

    /**
     * Checks if a given position is walkable.
     */
    fun isWalkable(x: Int, y: Int): Boolean {
        // Coordinates outside the grid are not walkable rather than throwing.
        if (x !in 0 until width || y !in 0 until height) return false
        return grid[y][x] == TileType.FLOOR || grid[y][x] == TileType.EXIT_DOOR
    }

    /**
     * Prints the map to console for debugging.
     */
    fun printDebug() {
        for (y in 0 until height) {
            for (x in 0 until width) {
                val char = when {
                    // The player and exit marks take precedence over the tile underneath. Chests,
                    // mimics and the merchant are not drawn.
                    x == playerStartX && y == playerStartY -> '@'
                    x == exitX && y == exitY -> 'D'
                    grid[y][x] == TileType.FLOOR -> '.'
                    grid[y][x] == TileType.WALL -> '#'
                    else -> ' '
                }
                print(char)
            }
            println()
        }
    }
}
