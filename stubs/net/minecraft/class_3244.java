// Stand-in for Minecraft's server play network handler (class_3244): hands each packet to its player.
package net.minecraft;

public class class_3244 {
    private final class_3222 player;

    class_3244(class_3222 player) {
        this.player = player;
    }

    public void method_14364(Object packet) {
        player.receive(packet.toString());
    }
}
