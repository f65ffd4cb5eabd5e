// Stand-in for Minecraft's action bar message packet (class_5894).
package net.minecraft;

public record class_5894(class_2561 text) {
    @Override
    public String toString() {
        return "action bar \"" + text + "\"";
    }
}
