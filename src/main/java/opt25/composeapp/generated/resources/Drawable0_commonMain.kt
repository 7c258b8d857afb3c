/*
 * Declares one DrawableResource per file in the drawable folder of the packaged resource
 * directory, each as an internal extension property on Res.drawable, plus a collector that copies
 * all of them into a map supplied by the caller. Each property builds its object only on first
 * read and returns that same instance afterwards, so direct property reads and map lookups share
 * one object. Every id is the name prefixed with "drawable:", and every path is MD plus
 * "drawable/" plus the file name. The collector reads all 67 properties, so calling it creates
 * every resource object at once.
 */
package opt25.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Shared prefix for every ResourceItem path below: each path is this value followed by "drawable/"
 * and the file name, so the trailing slash is what separates the directory from the subfolder. For
 * example, tile_wall resolves to this prefix plus "drawable/tile_wall.png". Changing the value
 * moves every lookup at once, so it must match the directory the files are actually packaged
 * under.
 */
private const val MD = "composeResources/opt25.composeapp.generated.resources/"

/**
 * Kotlin's lazy defers construction until the first read. In its default synchronized mode it runs
 * the initializer at most once, even when several threads read at the same moment, and later reads
 * return the cached object. The single ResourceItem has an empty qualifier set, so this resource
 * has exactly one variant and no qualifiers.
 */
internal val Res.drawable.FloorSand_clean: DrawableResource by lazy {
      // The id is "drawable:" plus the property name, and the same pattern repeats in every block
      // below. The collector at the end keys the map by that same bare name. Renaming a resource
      // therefore means editing the property, the id, the path and the map key together.
      DrawableResource("drawable:FloorSand_clean", setOf(
        ResourceItem(setOf(), "${MD}drawable/FloorSand_clean.png", -1, -1),
      ))
    }

internal val Res.drawable.FloorSand_curve_right: DrawableResource by lazy {
      DrawableResource("drawable:FloorSand_curve_right", setOf(
        ResourceItem(setOf(), "${MD}drawable/FloorSand_curve_right.png", -1, -1),
      ))
    }

internal val Res.drawable.FloorSand_dots: DrawableResource by lazy {
      DrawableResource("drawable:FloorSand_dots", setOf(
        ResourceItem(setOf(), "${MD}drawable/FloorSand_dots.png", -1, -1),
      ))
    }

/**
 * This path ends in .md rather than an image extension. The id and the map key still follow the
 * same "drawable:" and bare-name scheme as the image entries.
 */
internal val Res.drawable.README: DrawableResource by lazy {
      DrawableResource("drawable:README", setOf(
        ResourceItem(setOf(), "${MD}drawable/README.md", -1, -1),
      ))
    }

/**
 * The property name and id use an underscore where the file on disk has a hyphen, since a hyphen
 * cannot appear in a plain Kotlin identifier. The path keeps compose-multiplatform.xml as written,
 * so renaming the file means editing only the path string, not the property.
 */
internal val Res.drawable.compose_multiplatform: DrawableResource by lazy {
      DrawableResource("drawable:compose_multiplatform", setOf(
        ResourceItem(setOf(), "${MD}drawable/compose-multiplatform.xml", -1, -1),
      ))
    }

/**
 * Kotlin identifiers may contain letters such as ñ, and the same character appears in the id, the
 * path and the map key. Strings compare by UTF-16 code units, so a name typed as n followed by a
 * combining tilde would not equal this one, even though it looks identical.
 */
internal val Res.drawable.runeBlue_slab_mejora_daño_2: DrawableResource by lazy {
      DrawableResource("drawable:runeBlue_slab_mejora_daño_2", setOf(
        ResourceItem(setOf(), "${MD}drawable/runeBlue_slab_mejora_daño_2.png", -1, -1),
      ))
    }

/**
 * This entry differs from the one above only by "_por" in the middle. Each has its own id, path
 * and map key, so the two never collide even though their names overlap.
 */
internal val Res.drawable.runeBlue_slab_mejora_daño_por_2: DrawableResource by lazy {
      DrawableResource("drawable:runeBlue_slab_mejora_daño_por_2", setOf(
        ResourceItem(setOf(), "${MD}drawable/runeBlue_slab_mejora_daño_por_2.png", -1, -1),
      ))
    }

internal val Res.drawable.runeBlue_slab_mejora_vida_2: DrawableResource by lazy {
      DrawableResource("drawable:runeBlue_slab_mejora_vida_2", setOf(
        ResourceItem(setOf(), "${MD}drawable/runeBlue_slab_mejora_vida_2.png", -1, -1),
      ))
    }

internal val Res.drawable.runeBlue_slab_mejora_vida_por_2: DrawableResource by lazy {
      DrawableResource("drawable:runeBlue_slab_mejora_vida_por_2", setOf(
        ResourceItem(setOf(), "${MD}drawable/runeBlue_slab_mejora_vida_por_2.png", -1, -1),
      ))
    }

internal val Res.drawable.runeBlue_slab_revivir_1_vez: DrawableResource by lazy {
      DrawableResource("drawable:runeBlue_slab_revivir_1_vez", setOf(
        ResourceItem(setOf(), "${MD}drawable/runeBlue_slab_revivir_1_vez.png", -1, -1),
      ))
    }

/**
 * The numbered tiles run 0000 to 0006 and then 0009 to 0014. No property or map key in this file
 * is named tile_0007 or tile_0008, so code that builds these names from a counter gets no entry
 * from this collector for 7 or 8.
 */
internal val Res.drawable.tile_0000: DrawableResource by lazy {
      DrawableResource("drawable:tile_0000", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_0000.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_0001: DrawableResource by lazy {
      DrawableResource("drawable:tile_0001", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_0001.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_0002: DrawableResource by lazy {
      DrawableResource("drawable:tile_0002", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_0002.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_0003: DrawableResource by lazy {
      DrawableResource("drawable:tile_0003", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_0003.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_0004: DrawableResource by lazy {
      DrawableResource("drawable:tile_0004", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_0004.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_0005: DrawableResource by lazy {
      DrawableResource("drawable:tile_0005", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_0005.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_0006: DrawableResource by lazy {
      DrawableResource("drawable:tile_0006", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_0006.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_0009: DrawableResource by lazy {
      DrawableResource("drawable:tile_0009", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_0009.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_0010: DrawableResource by lazy {
      DrawableResource("drawable:tile_0010", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_0010.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_0011: DrawableResource by lazy {
      DrawableResource("drawable:tile_0011", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_0011.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_0012: DrawableResource by lazy {
      DrawableResource("drawable:tile_0012", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_0012.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_0013: DrawableResource by lazy {
      DrawableResource("drawable:tile_0013", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_0013.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_0014: DrawableResource by lazy {
      DrawableResource("drawable:tile_0014", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_0014.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_a_left: DrawableResource by lazy {
      DrawableResource("drawable:tile_a_left", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_a_left.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_axe_barbard: DrawableResource by lazy {
      DrawableResource("drawable:tile_axe_barbard", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_axe_barbard.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_barbarus: DrawableResource by lazy {
      DrawableResource("drawable:tile_barbarus", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_barbarus.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_barrel: DrawableResource by lazy {
      DrawableResource("drawable:tile_barrel", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_barrel.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_boss_dark_knight: DrawableResource by lazy {
      DrawableResource("drawable:tile_boss_dark_knight", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_boss_dark_knight.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_boss_troll: DrawableResource by lazy {
      DrawableResource("drawable:tile_boss_troll", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_boss_troll.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_close_chest: DrawableResource by lazy {
      DrawableResource("drawable:tile_close_chest", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_close_chest.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_close_left_door: DrawableResource by lazy {
      DrawableResource("drawable:tile_close_left_door", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_close_left_door.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_close_right_door: DrawableResource by lazy {
      DrawableResource("drawable:tile_close_right_door", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_close_right_door.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_d_right: DrawableResource by lazy {
      DrawableResource("drawable:tile_d_right", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_d_right.png", -1, -1),
      ))
    }

/**
 * The uppercase D is part of the name in the id, the path and the map key. Every lookup is
 * case-sensitive and must reproduce it exactly.
 */
internal val Res.drawable.tile_enemie_Dark_wizard: DrawableResource by lazy {
      DrawableResource("drawable:tile_enemie_Dark_wizard", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_enemie_Dark_wizard.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_enemie_bat: DrawableResource by lazy {
      DrawableResource("drawable:tile_enemie_bat", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_enemie_bat.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_enemie_crab: DrawableResource by lazy {
      DrawableResource("drawable:tile_enemie_crab", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_enemie_crab.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_enemie_ghost: DrawableResource by lazy {
      DrawableResource("drawable:tile_enemie_ghost", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_enemie_ghost.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_enemie_spider: DrawableResource by lazy {
      DrawableResource("drawable:tile_enemie_spider", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_enemie_spider.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_esc_opciones: DrawableResource by lazy {
      DrawableResource("drawable:tile_esc_opciones", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_esc_opciones.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_knight: DrawableResource by lazy {
      DrawableResource("drawable:tile_knight", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_knight.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_life_potion: DrawableResource by lazy {
      DrawableResource("drawable:tile_life_potion", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_life_potion.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_merchant: DrawableResource by lazy {
      DrawableResource("drawable:tile_merchant", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_merchant.png", -1, -1),
      ))
    }

/**
 * The open-door images come as numbered frame pairs, one pair per side. The numbers are only part
 * of the names; nothing here orders frame1 before frame2, so any sequencing is up to whichever
 * caller reads them.
 */
internal val Res.drawable.tile_open_frame1_left_door: DrawableResource by lazy {
      DrawableResource("drawable:tile_open_frame1_left_door", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_open_frame1_left_door.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_open_frame1_right_door: DrawableResource by lazy {
      DrawableResource("drawable:tile_open_frame1_right_door", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_open_frame1_right_door.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_open_frame2_left_door: DrawableResource by lazy {
      DrawableResource("drawable:tile_open_frame2_left_door", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_open_frame2_left_door.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_open_frame2_right_door: DrawableResource by lazy {
      DrawableResource("drawable:tile_open_frame2_right_door", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_open_frame2_right_door.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_opening_frame1_chest: DrawableResource by lazy {
      DrawableResource("drawable:tile_opening_frame1_chest", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_opening_frame1_chest.png", -1, -1),
      ))
    }

/**
 * The uppercase M inside chestMimic is part of the name, and ids, paths and map keys are all
 * case-sensitive. A lookup for "tile_opening_frame1_chestmimic" would therefore match nothing.
 */
internal val Res.drawable.tile_opening_frame1_chestMimic: DrawableResource by lazy {
      DrawableResource("drawable:tile_opening_frame1_chestMimic", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_opening_frame1_chestMimic.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_opening_frame2_chest: DrawableResource by lazy {
      DrawableResource("drawable:tile_opening_frame2_chest", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_opening_frame2_chest.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_r_restart: DrawableResource by lazy {
      DrawableResource("drawable:tile_r_restart", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_r_restart.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_s_down: DrawableResource by lazy {
      DrawableResource("drawable:tile_s_down", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_s_down.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_slime: DrawableResource by lazy {
      DrawableResource("drawable:tile_slime", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_slime.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_spikes: DrawableResource by lazy {
      DrawableResource("drawable:tile_spikes", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_spikes.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_stuff_wizard: DrawableResource by lazy {
      DrawableResource("drawable:tile_stuff_wizard", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_stuff_wizard.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_sword_knight: DrawableResource by lazy {
      DrawableResource("drawable:tile_sword_knight", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_sword_knight.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_sword_warrior: DrawableResource by lazy {
      DrawableResource("drawable:tile_sword_warrior", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_sword_warrior.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_tab_inventory_left: DrawableResource by lazy {
      DrawableResource("drawable:tile_tab_inventory_left", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_tab_inventory_left.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_tab_inventory_right: DrawableResource by lazy {
      DrawableResource("drawable:tile_tab_inventory_right", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_tab_inventory_right.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_w_up: DrawableResource by lazy {
      DrawableResource("drawable:tile_w_up", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_w_up.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_wall: DrawableResource by lazy {
      DrawableResource("drawable:tile_wall", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_wall.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_wall_continue_window: DrawableResource by lazy {
      DrawableResource("drawable:tile_wall_continue_window", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_wall_continue_window.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_wall_font_tap: DrawableResource by lazy {
      DrawableResource("drawable:tile_wall_font_tap", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_wall_font_tap.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_wall_front_and_continue: DrawableResource by lazy {
      DrawableResource("drawable:tile_wall_front_and_continue", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_wall_front_and_continue.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_warrior: DrawableResource by lazy {
      DrawableResource("drawable:tile_warrior", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_warrior.png", -1, -1),
      ))
    }

internal val Res.drawable.tile_wizard: DrawableResource by lazy {
      DrawableResource("drawable:tile_wizard", setOf(
        ResourceItem(setOf(), "${MD}drawable/tile_wizard.png", -1, -1),
      ))
    }

/**
 * This entry and the next carry no "tile_" prefix. Their keys are still just the property names,
 * so callers must not assume every drawable name starts with "tile_".
 */
internal val Res.drawable.wall_left: DrawableResource by lazy {
      DrawableResource("drawable:wall_left", setOf(
        ResourceItem(setOf(), "${MD}drawable/wall_left.png", -1, -1),
      ))
    }

internal val Res.drawable.wall_right: DrawableResource by lazy {
      DrawableResource("drawable:wall_right", setOf(
        ResourceItem(setOf(), "${MD}drawable/wall_right.png", -1, -1),
      ))
    }

/**
 * The library's opt-in annotation means any caller must opt in to InternalResourceApi before
 * calling this. The function adds one entry per property above, keyed by the plain name without
 * the "drawable:" prefix. Each map.put reads the property, which runs its lazy initializer if it
 * has not run yet, so after one call all 67 objects exist. Because put replaces any value already
 * stored under the same key, the last collector to run wins when several collectors fill one map
 * with a shared name.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Keys appear in code-point order, which puts the capitalized FloorSand and README names before
  // the lowercase ones and digits before letters, so tile_0014 comes before tile_a_left. A HashMap
  // ignores this order, while a LinkedHashMap passed in would iterate in exactly this sequence.
  map.put("FloorSand_clean", Res.drawable.FloorSand_clean)
  map.put("FloorSand_curve_right", Res.drawable.FloorSand_curve_right)
  map.put("FloorSand_dots", Res.drawable.FloorSand_dots)
  map.put("README", Res.drawable.README)
  // The key uses an underscore, so a lookup with the hyphenated file name "compose-multiplatform"
  // returns null even though that is the name the file has on disk.
  map.put("compose_multiplatform", Res.drawable.compose_multiplatform)
  // This key and the next share the prefix runeBlue_slab_mejora_daño_ and differ only after it, so
  // they remain two separate entries. A key typed with a decomposed ñ would miss both of them.
  map.put("runeBlue_slab_mejora_daño_2", Res.drawable.runeBlue_slab_mejora_daño_2)
  map.put("runeBlue_slab_mejora_daño_por_2", Res.drawable.runeBlue_slab_mejora_daño_por_2)
  map.put("runeBlue_slab_mejora_vida_2", Res.drawable.runeBlue_slab_mejora_vida_2)
  map.put("runeBlue_slab_mejora_vida_por_2", Res.drawable.runeBlue_slab_mejora_vida_por_2)
  map.put("runeBlue_slab_revivir_1_vez", Res.drawable.runeBlue_slab_revivir_1_vez)
  map.put("tile_0000", Res.drawable.tile_0000)
  map.put("tile_0001", Res.drawable.tile_0001)
  map.put("tile_0002", Res.drawable.tile_0002)
  map.put("tile_0003", Res.drawable.tile_0003)
  map.put("tile_0004", Res.drawable.tile_0004)
  map.put("tile_0005", Res.drawable.tile_0005)
  map.put("tile_0006", Res.drawable.tile_0006)
  map.put("tile_0009", Res.drawable.tile_0009)
  map.put("tile_0010", Res.drawable.tile_0010)
  map.put("tile_0011", Res.drawable.tile_0011)
  map.put("tile_0012", Res.drawable.tile_0012)
  map.put("tile_0013", Res.drawable.tile_0013)
  map.put("tile_0014", Res.drawable.tile_0014)
  map.put("tile_a_left", Res.drawable.tile_a_left)
  map.put("tile_axe_barbard", Res.drawable.tile_axe_barbard)
  map.put("tile_barbarus", Res.drawable.tile_barbarus)
  map.put("tile_barrel", Res.drawable.tile_barrel)
  map.put("tile_boss_dark_knight", Res.drawable.tile_boss_dark_knight)
  map.put("tile_boss_troll", Res.drawable.tile_boss_troll)
  map.put("tile_close_chest", Res.drawable.tile_close_chest)
  map.put("tile_close_left_door", Res.drawable.tile_close_left_door)
  map.put("tile_close_right_door", Res.drawable.tile_close_right_door)
  map.put("tile_d_right", Res.drawable.tile_d_right)
  map.put("tile_enemie_Dark_wizard", Res.drawable.tile_enemie_Dark_wizard)
  map.put("tile_enemie_bat", Res.drawable.tile_enemie_bat)
  map.put("tile_enemie_crab", Res.drawable.tile_enemie_crab)
  map.put("tile_enemie_ghost", Res.drawable.tile_enemie_ghost)
  map.put("tile_enemie_spider", Res.drawable.tile_enemie_spider)
  map.put("tile_esc_opciones", Res.drawable.tile_esc_opciones)
  map.put("tile_knight", Res.drawable.tile_knight)
  map.put("tile_life_potion", Res.drawable.tile_life_potion)
  map.put("tile_merchant", Res.drawable.tile_merchant)
  map.put("tile_open_frame1_left_door", Res.drawable.tile_open_frame1_left_door)
  map.put("tile_open_frame1_right_door", Res.drawable.tile_open_frame1_right_door)
  map.put("tile_open_frame2_left_door", Res.drawable.tile_open_frame2_left_door)
  map.put("tile_open_frame2_right_door", Res.drawable.tile_open_frame2_right_door)
  map.put("tile_opening_frame1_chest", Res.drawable.tile_opening_frame1_chest)
  map.put("tile_opening_frame1_chestMimic", Res.drawable.tile_opening_frame1_chestMimic)
  map.put("tile_opening_frame2_chest", Res.drawable.tile_opening_frame2_chest)
  map.put("tile_r_restart", Res.drawable.tile_r_restart)
  map.put("tile_s_down", Res.drawable.tile_s_down)
  map.put("tile_slime", Res.drawable.tile_slime)
  map.put("tile_spikes", Res.drawable.tile_spikes)
  map.put("tile_stuff_wizard", Res.drawable.tile_stuff_wizard)
  map.put("tile_sword_knight", Res.drawable.tile_sword_knight)
  map.put("tile_sword_warrior", Res.drawable.tile_sword_warrior)
  map.put("tile_tab_inventory_left", Res.drawable.tile_tab_inventory_left)
  map.put("tile_tab_inventory_right", Res.drawable.tile_tab_inventory_right)
  map.put("tile_w_up", Res.drawable.tile_w_up)
  map.put("tile_wall", Res.drawable.tile_wall)
  map.put("tile_wall_continue_window", Res.drawable.tile_wall_continue_window)
  map.put("tile_wall_font_tap", Res.drawable.tile_wall_font_tap)
  map.put("tile_wall_front_and_continue", Res.drawable.tile_wall_front_and_continue)
  map.put("tile_warrior", Res.drawable.tile_warrior)
  map.put("tile_wizard", Res.drawable.tile_wizard)
  map.put("wall_left", Res.drawable.wall_left)
  // The function returns Unit, and its whole effect is on the map passed in. Calling it twice on
  // the same map puts the same cached instances under the same keys again, so the map's size stays
  // unchanged.
  map.put("wall_right", Res.drawable.wall_right)
}
