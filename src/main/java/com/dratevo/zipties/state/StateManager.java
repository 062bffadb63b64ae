/*
 * Tracks each player's restraint state and applies its side effects. Every state change goes
 * through setState, which undoes the old state's effects before applying the new one. Entering the
 * tied state slows and weakens the victim and spawns a hidden baby pig leashed to the restrainer,
 * recording the pig and the holder pairing in the ZiptieManager maps. A repeating task then moves
 * each tied player onto their pig and frees them if the pig loses its leash. stop cancels that
 * task and returns all tracked players to normal.
 */
package com.dratevo.zipties.state;

import com.dratevo.zipties.Zipties;
import com.dratevo.zipties.util.Msg;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitTask;

public class StateManager implements Listener {
    private final Zipties zipties;
    /**
     * Players absent from the map count as NORMAL_STATE. getPlayerState inserts them lazily, so
     * even a read adds an entry.
     */
    public HashMap<Player, State> loadedPlayers = new HashMap<>(20);

    private final BukkitTask updateTask;
    public StateManager(Zipties instance) {
        zipties = instance;
        updateTask = zipties.getServer().getScheduler().runTaskTimer(zipties, this::tick, 0L, 0L);
    }

    public void setState(Player cause, Player player, State state) {
        // Re-applying the current state does nothing, so tying an already tied player cannot spawn
        // a second pig.
        if(getPlayerState(player) == state) {
            return;
        }

        // removeFromState drops the map entry and addToState writes the new one, so afterwards the
        // player is present with the given state. Only ZIPTIED_STATE reads cause, so null is
        // accepted when resetting to NORMAL_STATE.
        removeFromState(player);
        addToState(cause, player, state);
    }

    public State getPlayerState(Player player) {
        loadedPlayers.putIfAbsent(player, State.NORMAL_STATE);
        return loadedPlayers.get(player);
    }

    private void addToState(Player cause, Player player, State state) {
        switch (state) {
            case ZIPTIED_STATE -> {
                player.getWorld().playSound(player.getLocation(), Sound.ITEM_ARMOR_EQUIP_IRON, 3F, 0.8F);

                player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000, 128, true, false));
                player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 1000000, 255, true, false));

                player.setWalkSpeed(0);

                zipties.getZiptieManager().allowSpawn(true);
                Pig tiePig = (Pig) player.getWorld().spawnEntity(player.getLocation(), EntityType.PIG);
                player.setCollidable(false);
                tiePig.setCollidable(false);

                // The restrainer holds the leash, and tick moves the victim to the pig each run,
                // so dragging the pig drags the victim.
                tiePig.setLeashHolder(cause);

                tiePig.setSilent(true);
                tiePig.setBaby();

                tiePig.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 1000000, 255, true, false));
                tiePig.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 1000000, 1, true, false));
                zipties.getZiptieManager().getTiePigs().put(player, tiePig);
                // ties is keyed by restrainer, so one restrainer maps to a single victim; tying a
                // second victim replaces the first pairing.
                zipties.getZiptieManager().getZipties().put(cause, player);
            }
        }
        loadedPlayers.put(player, state);
    }

    private void removeFromState(Player player) {
        switch (getPlayerState(player)) {
            case ZIPTIED_STATE -> {
                // Clears every active effect, not only the two added when tied.
                for(PotionEffect potionEffect : player.getActivePotionEffects()) {
                    player.removePotionEffect(potionEffect.getType());
                }
                player.setWalkSpeed(0.2F);
                player.setCollidable(true);
                // Relies on a pig having been recorded when this player was tied; the entity is
                // removed from the world before its map entry is dropped.
                zipties.getZiptieManager().getTiePigs().get(player).remove();
                zipties.getZiptieManager().getTiePigs().remove(player);

                player.getWorld().playSound(player.getLocation(), Sound.ITEM_ARMOR_EQUIP_IRON, 10F, 0.8F);

                // Finds the restrainer through a reverse lookup on ties and drops that pairing.
                zipties.getZiptieManager().getZipties().remove(zipties.getZiptieManager().getZiptieHolder(player));
            }
        }
        loadedPlayers.remove(player);
    }

    // Plugin disabled
    public void stop() {
        updateTask.cancel();

        // iterate over a copy, setState modifies loadedPlayers
        for(Player player : new ArrayList<>(loadedPlayers.keySet())) {
            setState(null, player, State.NORMAL_STATE);
            // Removes any pig still mapped for the player after the reset.
            if(zipties.getZiptieManager().getTiePigs().get(player) != null) {
                zipties.getZiptieManager().getTiePigs().get(player).remove();
                zipties.getZiptieManager().getTiePigs().remove(player);
            }
        }
    }

    private void tick() {
        // Check ziptie integrity, place pig at player
        for(Player player : loadedPlayers.keySet()) {
            switch (loadedPlayers.get(player)) {
                case ZIPTIED_STATE -> {
                    // The victim takes the pig's position but keeps their own pitch and yaw, so
                    // they can still look around while being moved.
                    Location loc = zipties.getZiptieManager().getTiePigs().get(player).getLocation();
                    loc.setPitch(player.getLocation().getPitch());
                    loc.setYaw(player.getLocation().getYaw());
                    player.teleport(loc);

                    // if the leash broke
                    if(!zipties.getZiptieManager().getTiePigs().get(player).isLeashed() ){
                        setState(null, player, State.NORMAL_STATE);

                        player.sendMessage("");
                        player.sendMessage(Msg.color("                  &2The zipties have broken!"));
                        player.sendMessage("");
                        player.sendTitle(Msg.color("&2The zipties have broken!"), Msg.color("&aYou can escape!"), 10, 20, 10);
                        // Returning ends this run at once, because setState has just changed
                        // loadedPlayers and continuing the for-each over its key set would risk a
                        // ConcurrentModificationException. Any other tied players are handled on
                        // the next run.
                        return;
                    }

                    // A leash tied to a fence knot rather than held by a player is cleared, so the
                    // pig is not left hitched in place.
                    if(zipties.getZiptieManager().getTiePigs().get(player).getLeashHolder().getType() == EntityType.LEASH_HITCH) {
                        zipties.getZiptieManager().getTiePigs().get(player).setLeashHolder(null);
                    }
                }
            }
        }
    }

}
