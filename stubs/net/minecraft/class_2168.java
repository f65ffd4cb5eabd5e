// Stand-in for Minecraft's server command source (class_2168): who runs a command, at what permission level.
package net.minecraft;

public record class_2168(class_3222 player, int level) {
    public boolean method_9259(int required) {
        return level >= required;
    }

    public class_3222 method_9207() {
        return player;
    }
}
