// Stand-in for Minecraft's game client (class_310): the one client of this process.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    /** The client's player (here the server's, as both share one process); null while no world is open. */
    public class_3222 field_1724;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }
}
