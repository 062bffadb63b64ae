/*
 * Holds shared restraint bookkeeping: running timers, restrainer-to-victim pairs, victim-to-pig
 * links and a spawn flag. The collections are returned directly, and StateManager fills and
 * empties them itself.
 */
package com.dratevo.zipties.state;

import com.dratevo.zipties.runnables.ZiptieTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;

public class ZiptieManager {
    private final List<ZiptieTimer> ziptieTimers = new ArrayList<>(20);
    private final HashMap<Player, Player> ties = new HashMap<>(20);
    private final HashMap<Player, Pig> tiePigs = new HashMap<>(20);
    private boolean forceSpawn;

    public ZiptieManager() {
        forceSpawn = true;
    }

    public List<ZiptieTimer> getZiptieTimers() {
        return this.ziptieTimers;
    }

    public HashMap<Player, Player> getZipties() {
        return this.ties;
    }

    public Player getZiptiedPlayer(Player player) { return this.ties.get(player); }

    /**
     * Does a linear reverse lookup over ties. It returns the first restrainer whose victim equals
     * the player, or null if there is none.
     */
    public Player getZiptieHolder(Player player) {
        for(Player possiblePlayer : ties.keySet()) {
            if(ties.get(possiblePlayer).equals(player)) {
                return possiblePlayer;
            }
        }
        return null;
    }

    public HashMap<Player, Pig> getTiePigs() {
        return this.tiePigs;
    }

    /**
     * forceSpawn starts true, and StateManager sets it to true just before spawning a tie pig.
     */
    public boolean allowSpawn() { return forceSpawn; }
    public void allowSpawn(boolean allow) { forceSpawn = allow; }
}
