/*
 * Empty packet the client sends to request an action-bar toggle. Its identifier under the mod's
 * namespace links the client send to the server receiver, and its codec is built from one
 * ready-made instance because there are no fields.
 */
package alvatia.coordsmod.coordinatemod;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ToggleActionBarPayload() implements class_8710 {
    public static final class_8710.class_9154<ToggleActionBarPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655(CoordinateDisplay.MOD_ID, "toggle_actionbar"));
    public static final class_9139<class_9129, ToggleActionBarPayload> CODEC =
            class_9139.method_56431(new ToggleActionBarPayload());
    /**
     * Returns the shared ID so networking can route this payload to its registered codec and
     * receiver.
     */
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
