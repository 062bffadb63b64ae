/*
 * Runs a timed restraint attempt: the constructor records both players' starting positions and
 * schedules itself to repeat every two ticks. Each run either aborts, finishes or shows a
 * countdown. It aborts if either player goes offline, dies, or strays more than two blocks on any
 * axis from where they stood. It finishes once the elapsed ticks reach the total: it takes one
 * configured item from the restrainer and moves the victim into the tied state through the state
 * manager. Both endings set the done flag that done() exposes, and both cancel the task.
 */
package com.dratevo.zipties.runnables;

import com.dratevo.zipties.Zipties;
import com.dratevo.zipties.state.State;
import com.dratevo.zipties.util.ItemUtils;
import com.dratevo.zipties.util.Msg;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ZiptieTimer extends BukkitRunnable {
    private final Zipties zipties;
    private boolean done;

    private final int totalTicks;
    private int ticksPassed;

    private final Player restrainer;
    private final Player victim;

    private final Location restrainerLoc;
    private final Location victimLoc;

    public ZiptieTimer(Player restrainer, Player victim, int time, Zipties instance) {
        zipties = instance;
        done = false;

        this.restrainer = restrainer;
        this.victim = victim;

        restrainerLoc = restrainer.getLocation();
        victimLoc = victim.getLocation();

        // Seconds become ticks at 20 per second. With time 3 this is 60, and since ticksPassed
        // rises by 2 per run, the attempt completes on the 31st run.
        totalTicks = (time * 20);
        ticksPassed = 0;
        // Delay 0 means the first check runs at once, and period 2 matches the step of 2 added to
        // ticksPassed at the end of each run.
        runTaskTimer(instance, 0, 2);
    }

    @Override
    public void run() {
        // Each axis is compared separately against the positions captured in the constructor.
        // Moving 2.5 blocks along X alone cancels the attempt, while drift under 2 blocks on every
        // axis does not.
        if(!victim.isOnline() || !restrainer.isOnline() || victim.isDead() || restrainer.isDead()
        || (Math.abs(victimLoc.getX() - victim.getLocation().getX()) > 2)
                || (Math.abs(restrainerLoc.getX() - restrainer.getLocation().getX()) > 2)
                || (Math.abs(victimLoc.getY() - victim.getLocation().getY()) > 2)
                || (Math.abs(restrainerLoc.getY() - restrainer.getLocation().getY()) > 2)
                || (Math.abs(victimLoc.getZ() - victim.getLocation().getZ()) > 2)
                || (Math.abs(restrainerLoc.getZ() - restrainer.getLocation().getZ()) > 2)) {
            // CANCEL - Moved or not online anymore
            victim.sendMessage(zipties.getMessageManager().getPrefix() + " You are no longer being ziptied.");
            restrainer.sendMessage(Msg.color(zipties.getMessageManager().getPrefix() + " You failed to ziptie &a" + victim.getName() + "&7."));
            done = true;

            cancel();
            return;
        }

        // Checked after the abort test, so a player who moves on the final run still fails rather
        // than being tied.
        if(ticksPassed >= totalTicks) {
            // add to zipties
            // consume item

            ItemUtils.consumeItem(restrainer, 1, zipties.getConfigManager().getZiptiesItem());

            victim.sendMessage("");
            victim.sendMessage(Msg.color("                  &2&nYou have been ziptied!"));
            victim.sendMessage("");
            restrainer.sendMessage(zipties.getMessageManager().getPrefix() + " You have ziptied " + victim.getName());
            victim.sendTitle(Msg.color("&2You have been ziptied"), "", 10, 20, 10);
            zipties.getStateManager().setState(restrainer, victim, State.ZIPTIED_STATE);
            done = true;

            cancel();
            return;
        }

        // The remaining time is shown in seconds as a decimal. For example, 60 total ticks with 58
        // passed gives 0.1.
        restrainer.sendTitle(Msg.color("&7Ziptied in &2" + (double)(totalTicks-ticksPassed) / 20 + " seconds"), "", 0, 5, 10);
        victim.sendTitle(Msg.color("&7Ziptied in &2" + (double)(totalTicks-ticksPassed) / 20 + " seconds"), "", 0, 5, 10);

        ticksPassed += 2;
    }

    public Player getRestrainer() {
        return restrainer;
    }

    public Player getVictim() {
        return victim;
    }

    public boolean done() {
        return done;
    }
}
