// Stand-in for Minecraft's key binding (class_304): counts the presses of its key that no one has taken yet.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The game's key bindings. */
    public static final List<class_304> ALL = new ArrayList<>();
    public final int code;
    public int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
