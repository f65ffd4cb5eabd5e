// Stand-in for Minecraft's server: its players, its commands, and the tasks queued for its thread.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_3222;

public class MinecraftServer {
    public final List<class_3222> players = new ArrayList<>();
    public final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();
    public final PrintStream out;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public MinecraftServer(PrintStream out) {
        this.out = out;
    }

    /** The server thread runs it at the start of its next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        while (!tasks.isEmpty()) tasks.poll().run();
        ServerTickEvents.END_SERVER_TICK.invoke(listener -> listener.onEndTick(this));
    }
}
