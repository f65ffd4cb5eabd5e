// Stand-in for Fabric API's ClientPlayNetworking: sends a payload from the client's player to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        class_9139<class_9129, class_8710> codec =
                (class_9139<class_9129, class_8710>) PayloadTypeRegistry.playC2S().codec(payload.method_56479());
        if (codec == null) throw new IllegalArgumentException(payload.method_56479() + " was never registered");
        class_9129 buffer = new class_9129();
        codec.encode(buffer, payload);
        // Delivered synchronously within this call, as from the client's player; Fabric sends it
        // over the connection instead.
        ServerPlayNetworking.receive(class_310.method_1551().field_1724, codec.decode(buffer));
    }
}
