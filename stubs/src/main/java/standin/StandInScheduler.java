// Stand-in for the Bukkit scheduler (org.bukkit.scheduler.BukkitScheduler), for running the plug-in without a server.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** Every task runs on the ticking thread when its tick comes (see StandInServer.tick). */
public class StandInScheduler implements BukkitScheduler {

    private final StandInServer server;
    private final List<Task> tasks = new ArrayList<>();
    private int nextId = 1;

    StandInScheduler(StandInServer server) {
        this.server = server;
    }

    private final class Task implements BukkitTask {
        final int id;
        final Plugin owner;
        final Runnable runnable;
        final long period;
        long nextRun;
        volatile boolean cancelled;

        Task(Plugin owner, Runnable runnable, long delay, long period) {
            this.id = nextId++;
            this.owner = owner;
            this.runnable = runnable;
            this.period = period;
            this.nextRun = server.getCurrentTick() + Math.max(delay, 1);
        }

        @Override
        public int getTaskId() {
            return id;
        }
    }

    private synchronized BukkitTask schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        if (plugin == null || runnable == null) {
            throw new IllegalArgumentException("Plugin and task cannot be null");
        }
        if (!plugin.isEnabled()) {
            // Bukkit throws IllegalPluginAccessException here, which is not an
            // IllegalStateException.
            throw new IllegalStateException("Plugin attempted to register task while disabled");
        }
        Task task = new Task(plugin, runnable, delay, period);
        tasks.add(task);
        return task;
    }

    /** Runs the tasks due at this tick, in order of due tick and then of scheduling. */
    void heartbeat(long tick) {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            for (Task task : tasks) {
                if (!task.cancelled && task.nextRun <= tick) {
                    due.add(task);
                }
            }
        }
        due.sort(Comparator.comparingLong((Task t) -> t.nextRun).thenComparingInt(t -> t.id));
        for (Task task : due) {
            if (task.cancelled || !task.owner.isEnabled()) {
                continue;
            }
            try {
                task.runnable.run();
            } catch (Throwable t) {
                server.getLogger().log(Level.WARNING, "Task #" + task.id + " for " + task.owner.getName() + " generated an exception", t);
                t.printStackTrace();
            }
            if (task.period > 0) {
                task.nextRun = tick + task.period;
            } else {
                task.cancelled = true;
            }
        }
        synchronized (this) {
            tasks.removeIf(t -> t.cancelled);
        }
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0, 0);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // Bukkit turns a negative period into a task that runs once; here any period below 1
        // becomes 1, so the task repeats every tick.
        return schedule(plugin, task, delay, Math.max(period, 1));
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0);
    }

    @Override
    public synchronized void cancelTask(int taskId) {
        for (Task task : tasks) {
            if (task.id == taskId) {
                task.cancelled = true;
            }
        }
    }

    @Override
    public synchronized void cancelTasks(Plugin plugin) {
        for (Task task : tasks) {
            if (task.owner == plugin) {
                task.cancelled = true;
            }
        }
    }

    synchronized void cancelAll() {
        tasks.forEach(t -> t.cancelled = true);
        tasks.clear();
    }
}
