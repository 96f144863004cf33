/*
 * A lazily created singleton holds the list of death actions that OnPlayerDeath runs. build must
 * be called before deaths for any action to exist. Each build clears the list and re-adds the
 * enabled actions from config, each wrapped in a DeathAction with its chance. The list object
 * itself is kept, so holders of getActions see the rebuilt contents.
 */
package me.syvinix.bloodmoon.factories;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.models.configblock.DeathActionConfigBlock;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * The enabled death actions of config.yml (death-actions.lightning, clear-drops, broadcast and
 * command), rebuilt on every build call.
 */
public class PlayerDeathActionFactory {

    /**
     * Created on the first getFactory call and kept for the rest of the run.
     */
    private static PlayerDeathActionFactory factory;

    private final List<DeathAction> actions = new ArrayList<>();

    private PlayerDeathActionFactory() {

    }

    public static PlayerDeathActionFactory getFactory() {
        if(factory == null)
            factory = new PlayerDeathActionFactory();
        return factory;
    }

    public void build(IConfigService configService, IMessageService messageService) {
        // Clearing first keeps a repeated build, such as after a reload, from duplicating actions.
        this.actions.clear();

        add(configService.getDeathActionConfigBlock("lightning"), messageService, e -> {
            Location location = e.getEntity().getLocation();
            // strikeLightningEffect is visual only. Being an effect, it is also skipped by
            // OnLightningStrike.
            location.getWorld().strikeLightningEffect(location);
        });

        // Empties the list of items the death would drop.
        add(configService.getDeathActionConfigBlock("clear-drops"), messageService, e -> e.getDrops().clear());

        // Broadcast is added directly rather than through add, so its text goes to the whole world
        // and is not also sent to the dying player.
        DeathActionConfigBlock broadcast = configService.getDeathActionConfigBlock("broadcast");
        if(broadcast != null && broadcast.isEnabled()) {
            this.actions.add(new DeathAction(broadcast.getChance(), e -> {
                Player player = e.getEntity();
                messageService.broadcast(player.getWorld(), fill(messageService, broadcast.getMessage(), player));
            }));
        }

        // The commands are copied at build time, so config changes take effect only on the next
        // build.
        List<String> commands = new ArrayList<>(configService.getDeathCommand());
        add(configService.getDeathActionConfigBlock("command"), messageService, e -> {
            Player player = e.getEntity();
            for(String command : commands) {
                // The placeholders are replaced as literal text: "give %player% bread" for a
                // player named p1 becomes "give p1 bread". The command then runs as the console.
                Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), command
                        .replace("%player%", player.getName())
                        .replace("%world%", player.getWorld().getName()));
            }
        });
    }

    /**
     * Returns the live list that build clears and refills.
     */
    public List<DeathAction> getActions() {
        return this.actions;
    }

    /**
     * Adds the action when its block is enabled; a set message is told to the dying player.
     */
    private void add(DeathActionConfigBlock block, IMessageService messageService, Consumer<PlayerDeathEvent> action) {
        // A missing or disabled block adds nothing.
        if(block == null || !block.isEnabled()) return;

        // The message is captured once at build time.
        String message = block.getMessage();
        this.actions.add(new DeathAction(block.getChance(), e -> {
            // The action runs before the dying player is told. An empty or null message sends
            // nothing.
            action.accept(e);
            if(message != null && !message.isEmpty())
                e.getEntity().sendMessage(fill(messageService, message, e.getEntity()));
        }));
    }

    /**
     * A null message becomes empty text. The helper is given the player's name and world name
     * before the text is built.
     */
    private static String fill(IMessageService messageService, String message, Player player) {
        return messageService.getMessageHelper(message == null ? "" : message)
                .setPlayer(player.getName())
                .setWorld(player.getWorld().getName())
                .getMessage();
    }

    /**
     * One death action with its chance in percent.
     */
    public static class DeathAction {

        /**
         * A percentage; 0 never runs and 100 or more always does.
         */
        private final double chance;
        private final Consumer<PlayerDeathEvent> action;

        public DeathAction(double chance, Consumer<PlayerDeathEvent> action) {
            this.chance = chance;
            this.action = action;
        }

        /**
         * Runs the action when a 0..100 roll falls under the chance.
         */
        public void execute(PlayerDeathEvent event) {
            // A fresh roll per call: with a chance of 25, the action runs when the roll is under
            // 25, about one death in four.
            if(new Random().nextDouble() * 100 < this.chance)
                this.action.accept(event);
        }
    }
}
