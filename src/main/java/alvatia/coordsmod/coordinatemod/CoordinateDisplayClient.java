/*
 * Registers a rebindable key, defaulting to C, and polls it at the end of every client tick. Each
 * pending press sends one empty toggle packet, and the server flips the player's action-bar flag
 * on receipt. The tick handler skips polling while field_1724 is null.
 */
package alvatia.coordsmod.coordinatemod;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class CoordinateDisplayClient implements ClientModInitializer {

    /**
     * Assigned once in onInitializeClient and read only by the tick handler registered there.
     */
    private static class_304 toggleKey;

    @Override
    public void onInitializeClient() {
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.coordinate-display.toggleActionBar",
                class_3675.class_307.field_1668,
                67,                              // Default key: C
                "category.coordinate-display"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;

            // The loop drains every queued press, so two presses within one tick send two packets
            // and leave the state unchanged.
            while (toggleKey.method_1436()) {
                ClientPlayNetworking.send(new ToggleActionBarPayload());
            }
        });
    }
}
