// Stand-in for the game with its Fabric loader: loads the mod from fabric.mod.json, then plays one line of input at a time.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.server.MinecraftServer;

public class Game {
    /** The mods keep their state in statics, so one process loads them once. */
    private static boolean loaded;
    private final MinecraftServer server;
    private final class_310 client;

    public Game(boolean dedicated, PrintStream out) throws Exception {
        if (!loaded) {
            loaded = true;
            load(dedicated ? "server" : "client");
        }
        server = new MinecraftServer(out);
        client = dedicated ? null : new class_310();
        CommandRegistrationCallback.EVENT.invoke(listener -> listener.register(server.commands, null, null));
    }

    /** A client session; a dedicated server with the argument "server". */
    public static void main(String[] args) throws Exception {
        Game game = new Game(args.length > 0 && args[0].equals("server"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                game.handle(line);
            } catch (RuntimeException e) {
                System.out.println("Not understood: " + line);
            }
        }
    }

    private static void load(String side) throws Exception {
        JsonObject entrypoints;
        try (Reader json = new InputStreamReader(Game.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (String key : List.of("main", side)) {
            // Entries must be plain class-name strings and both keys must exist here; Fabric
            // Loader also takes entry objects and treats an absent key as having no entrypoints.
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                switch (key) {
                    case "main" -> ((ModInitializer) entrypoint).onInitialize();
                    case "client" -> ((ClientModInitializer) entrypoint).onInitializeClient();
                    default -> ((DedicatedServerModInitializer) entrypoint).onInitializeServer();
                }
            }
        }
    }

    public void handle(String line) {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "join" -> {
                class_3222 player = new class_3222(words[1], server);
                server.players.add(player);
                if (client != null && client.field_1724 == null) client.field_1724 = player;
            }
            case "key" -> {
                if (client == null) server.out.println("A dedicated server has no client to press keys on");
                else for (class_304 key : class_304.ALL) if (key.code == Character.toUpperCase(words[1].charAt(0))) key.timesPressed++;
            }
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    // Both sides tick in turn on one thread here, client first; in the game the
                    // server ticks on its own thread.
                    if (client != null) ClientTickEvents.END_CLIENT_TICK.invoke(listener -> listener.onEndTick(client));
                    server.tick();
                }
            }
            default -> {
                class_3222 player = server.players.stream().filter(p -> p.name.equals(words[0])).findFirst().orElseThrow();
                if (words[1].startsWith("/")) {
                    try {
                        // Commands always run at permission level 0 here; Minecraft gives a
                        // player's source its operator level.
                        server.commands.execute(line.substring(line.indexOf('/') + 1), new class_2168(player, 0));
                    } catch (CommandSyntaxException e) {
                        server.out.println(player.name + " command failed: " + e.getMessage());
                    }
                } else if (words[1].equals("tp")) {
                    player.pos = new class_2338(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                    if (words.length > 5) {
                        String[] id = words[5].split(":");
                        player.world = new class_1937(new class_5321<>(class_2960.method_60655(id[0], id[1])));
                    }
                } else {
                    throw new IllegalArgumentException("no such action");
                }
            }
        }
    }
}
