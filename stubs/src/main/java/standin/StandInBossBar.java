// Stand-in for a Bukkit boss bar (org.bukkit.boss.BossBar), for running the plug-in without a server.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

/** Prints each change as "[bossbar 'title'] ...". */
public class StandInBossBar implements BossBar {

    private final StandInServer server;
    private final List<Player> players = new ArrayList<>();
    private final Set<BarFlag> flags = EnumSet.noneOf(BarFlag.class);
    private String title;
    private double progress = 1.0;
    private boolean visible = true;

    StandInBossBar(StandInServer server, String title, BarColor color, BarStyle style, BarFlag... flags) {
        this.server = server;
        this.title = title;
        this.flags.addAll(Arrays.asList(flags));
        server.print("[bossbar '" + title + "'] created " + color + " " + style + " flags " + this.flags);
    }

    /**
     * Each change is only printed through the server with the current title; unlike a bar on a
     * real server, nothing is shown to the added players.
     */
    private void changed(String what) {
        server.print("[bossbar '" + title + "'] " + what);
    }

    @Override
    public void setTitle(String title) {
        if (!title.equals(this.title)) {
            changed("title -> '" + title + "'");
            this.title = title;
        }
    }

    @Override
    public void setProgress(double progress) {
        if (progress < 0.0 || progress > 1.0) {
            throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
        }
        if (progress != this.progress) {
            this.progress = progress;
            changed(String.format(Locale.ROOT, "progress %.3f", progress));
        }
    }

    @Override
    public void addFlag(BarFlag flag) {
        if (flags.add(flag)) {
            changed("flag + " + flag);
        }
    }

    @Override
    public void addPlayer(Player player) {
        if (!players.contains(player)) {
            players.add(player);
            changed("player + " + player.getName());
        }
    }

    @Override
    public void removePlayer(Player player) {
        if (players.remove(player)) {
            changed("player - " + player.getName());
        }
    }

    @Override
    public void removeAll() {
        if (!players.isEmpty()) {
            players.clear();
            changed("all players removed");
        }
    }

    @Override
    public List<Player> getPlayers() {
        return new ArrayList<>(players);
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible != this.visible) {
            this.visible = visible;
            changed(visible ? "shown" : "hidden");
        }
    }
}
