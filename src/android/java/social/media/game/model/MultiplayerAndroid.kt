/*
 * Wall-clock milliseconds source used for GameRoom's default creation time.
 */
package social.media.game.model

fun currentTimeMillis(): Long = System.currentTimeMillis()
