// Stand-in for Minecraft's server player (class_3222): where it stands, and one printed line for each thing it receives.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3222 {
    public final String name;
    public final MinecraftServer server;
    public final class_3244 field_13987 = new class_3244(this);
    private final UUID uuid = UUID.randomUUID();
    /**
     * Players start at 0, 64, 0 in the overworld here; Minecraft places them from saved data or
     * the world spawn.
     */
    public class_2338 pos = new class_2338(0, 64, 0);
    public class_1937 world = new class_1937(new class_5321<>(class_2960.method_60655("minecraft", "overworld")));

    public class_3222(String name, MinecraftServer server) {
        this.name = name;
        this.server = server;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) field_13987.method_14364(new class_5894(message));
        else receive("chat \"" + message + "\"");
    }

    public class_2338 method_24515() {
        return pos;
    }

    public class_1937 method_51469() {
        return world;
    }

    void receive(String what) {
        server.out.println(name + " " + what);
    }
}
