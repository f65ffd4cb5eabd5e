/*
 * Shows every online player their block coordinates and dimension in the tab-list footer, and in
 * the action bar for players who opt in. A server tick handler calls updateFor for all players
 * every fifth tick. The per-player opt-in lives in one shared UUID map. Both the /coords command
 * tree and the client's toggle packet flip that map, and the tick loop reads it. Switching a
 * player off also sends an empty overlay, so the old coordinates vanish at once instead of
 * lingering. Overworld positions also show the matching nether position, and nether positions show
 * the overworld one.
 */
package alvatia.coordsmod.coordinatemod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2772;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_5894;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CoordinateDisplay implements ModInitializer {

    public static final String MOD_ID = "coordinate-display";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Makes onInitialize idempotent; a second call would otherwise register a duplicate packet
     * receiver, command tree and tick handler.
     */
    private static boolean registered = false;
    /**
     * Shared tick counter that is never reset; only its remainder modulo 5 is used.
     */
    private static int ticks = 0;

    /**
     * Per-player action-bar opt-in keyed by UUID. A missing key means off, because every read uses
     * getOrDefault(..., false). In this class entries are only put, never removed.
     */
    private static final Map<UUID, Boolean> ACTIONBAR_ENABLED = new HashMap<>();

    @Override
    public void onInitialize() {
        // Returns early if initialization has already run.
        if (registered) return;
        registered = true;

        // Register the payload type codec
        PayloadTypeRegistry.playC2S().register(ToggleActionBarPayload.ID, ToggleActionBarPayload.CODEC);

        // Server receives the C2S payload
        ServerPlayNetworking.registerGlobalReceiver(ToggleActionBarPayload.ID, (payload, ctx) -> {
            // Runs the toggle through the server's executor rather than inline in the receiver.
            ctx.server().execute(() -> {
                class_3222 player = ctx.player();
                UUID id = player.method_5667();

                // Flips the stored flag. With no entry yet, getOrDefault gives false, so the first
                // press turns the display on.
                boolean now = !ACTIONBAR_ENABLED.getOrDefault(id, false);
                ACTIONBAR_ENABLED.put(id, now);
                // Clears only on the way off; when turning on, the next fifth tick draws the
                // overlay.
                if (!now) clearActionBar(player);

                // The false flag sends this confirmation as a normal message, not into the overlay
                // slot that updateFor keeps overwriting.
                player.method_7353(class_2561.method_43470("Action bar coordinates " + (now ? "enabled" : "disabled"))
                        .method_27692(now ? class_124.field_1060 : class_124.field_1054), false);
            });
        });

        // Register /coords commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registry, env) ->
                dispatcher.register(
                        class_2170.method_9247("coords")
                                .requires(src -> src.method_9259(0))
                                .executes(ctx -> {
                                    // Bare /coords behaves exactly like the keybind packet: flip,
                                    // clear if now off, confirm.
                                    class_3222 player = ctx.getSource().method_9207();
                                    boolean now = !ACTIONBAR_ENABLED.getOrDefault(player.method_5667(), false);
                                    ACTIONBAR_ENABLED.put(player.method_5667(), now);
                                    if (!now) clearActionBar(player);
                                    player.method_7353(class_2561.method_43470("Action bar coordinates " + (now ? "enabled" : "disabled"))
                                            .method_27692(now ? class_124.field_1060 : class_124.field_1054), false);
                                    // Returning 1 reports one successful execution to the
                                    // dispatcher.
                                    return 1;
                                })
                                .then(class_2170.method_9247("on").executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_9207();
                                    // Sets the flag unconditionally, so repeating "on" is harmless
                                    // and needs no clear.
                                    ACTIONBAR_ENABLED.put(player.method_5667(), true);
                                    player.method_7353(class_2561.method_43470("Action bar coordinates enabled")
                                            .method_27692(class_124.field_1060), false);
                                    return 1;
                                }))
                                .then(class_2170.method_9247("off").executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_9207();
                                    // Always clears the overlay, even if the player was already
                                    // off.
                                    ACTIONBAR_ENABLED.put(player.method_5667(), false);
                                    clearActionBar(player);
                                    player.method_7353(class_2561.method_43470("Action bar coordinates disabled")
                                            .method_27692(class_124.field_1054), false);
                                    return 1;
                                }))
                                .then(class_2170.method_9247("toggle").executes(ctx -> {
                                    // Same flip logic as bare /coords.
                                    class_3222 player = ctx.getSource().method_9207();
                                    boolean now = !ACTIONBAR_ENABLED.getOrDefault(player.method_5667(), false);
                                    ACTIONBAR_ENABLED.put(player.method_5667(), now);
                                    if (!now) clearActionBar(player);
                                    player.method_7353(class_2561.method_43470("Action bar coordinates " + (now ? "enabled" : "disabled"))
                                            .method_27692(now ? class_124.field_1060 : class_124.field_1054), false);
                                    return 1;
                                }))
                                .then(class_2170.method_9247("actionbar")
                                        .executes(ctx -> {
                                            // The "actionbar" branch repeats the top-level
                                            // subcommands, so "/coords actionbar off" and "/coords
                                            // off" have the same effect.
                                            class_3222 player = ctx.getSource().method_9207();
                                            boolean now = !ACTIONBAR_ENABLED.getOrDefault(player.method_5667(), false);
                                            ACTIONBAR_ENABLED.put(player.method_5667(), now);
                                            if (!now) clearActionBar(player);
                                            player.method_7353(class_2561.method_43470("Action bar coordinates " + (now ? "enabled" : "disabled"))
                                                    .method_27692(now ? class_124.field_1060 : class_124.field_1054), false);
                                            return 1;
                                        })
                                        .then(class_2170.method_9247("on").executes(ctx -> {
                                            class_3222 player = ctx.getSource().method_9207();
                                            ACTIONBAR_ENABLED.put(player.method_5667(), true);
                                            player.method_7353(class_2561.method_43470("Action bar coordinates enabled")
                                                    .method_27692(class_124.field_1060), false);
                                            return 1;
                                        }))
                                        .then(class_2170.method_9247("off").executes(ctx -> {
                                            class_3222 player = ctx.getSource().method_9207();
                                            ACTIONBAR_ENABLED.put(player.method_5667(), false);
                                            clearActionBar(player);
                                            player.method_7353(class_2561.method_43470("Action bar coordinates disabled")
                                                    .method_27692(class_124.field_1054), false);
                                            return 1;
                                        }))
                                        .then(class_2170.method_9247("toggle").executes(ctx -> {
                                            class_3222 player = ctx.getSource().method_9207();
                                            boolean now = !ACTIONBAR_ENABLED.getOrDefault(player.method_5667(), false);
                                            ACTIONBAR_ENABLED.put(player.method_5667(), now);
                                            if (!now) clearActionBar(player);
                                            player.method_7353(class_2561.method_43470("Action bar coordinates " + (now ? "enabled" : "disabled"))
                                                    .method_27692(now ? class_124.field_1060 : class_124.field_1054), false);
                                            return 1;
                                        }))
                                )
                ));

        // Update logic: tab list footer always updates; action bar only if toggled on
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Updates run every fifth server tick.
            if (++ticks % 5 != 0) return;
            // Every player gets the footer refresh; the opt-in flag only gates the overlay inside
            // updateFor.
            for (class_3222 player : PlayerLookup.all(server)) {
                updateFor(player);
            }
        });
    }

    /**
     * Builds a dimension tag, the block coordinates and, for the overworld or nether, the
     * converted position. It sends this as the tab-list footer on every call, and also as an
     * overlay when the player's flag is set.
     */
    private static void updateFor(class_3222 player) {
        class_2338 pos = player.method_24515();
        class_1937 world = player.method_51469();
        String coords = pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260();
        // The dimension identifier as a namespaced string, such as "minecraft:overworld", which
        // the switch below matches exactly.
        String dimKey = world.method_27983().method_29177().toString();

        String dimAbbrev;
        class_124 dimColor;
        String otherLabel;
        // Stays 0 in the End and in unknown dimensions, where otherLabel is null and the values
        // are never shown.
        int cx = 0, cz = 0;

        // Any dimension identifier not listed falls to the default case and gets the "?" tag.
        switch (dimKey) {
            case "minecraft:overworld" -> {
                dimAbbrev = "OW";
                dimColor = class_124.field_1077;
                otherLabel = "N";
                // Divides by 8 and rounds. Math.round rounds halves toward positive infinity: x =
                // 100 gives 12.5 and then 13, while x = -100 gives -12.5 and then -12.
                cx = (int) Math.round(pos.method_10263() / 8.0);
                cz = (int) Math.round(pos.method_10260() / 8.0);
            }
            case "minecraft:the_nether" -> {
                dimAbbrev = "N";
                dimColor = class_124.field_1079;
                otherLabel = "OW";
                // Multiplies by 8 with no rounding needed; for example, nether x = -13 gives
                // overworld x = -104.
                cx = pos.method_10263() * 8;
                cz = pos.method_10260() * 8;
            }
            case "minecraft:the_end" -> {
                dimAbbrev = "E";
                dimColor = class_124.field_1064;
                // A null otherLabel suppresses the " | other: x, z" section in both the footer and
                // the action bar.
                otherLabel = null;
            }
            default -> {
                dimAbbrev = "?";
                dimColor = class_124.field_1080;
                otherLabel = null;
            }
        }

        // Tab list: empty header, coordinates in the footer; always updates
        class_5250 header = class_2561.method_43473();
        // For overworld position (100, 64, -20) the footer reads "OW [100, 64, -20] | N: 13, -2",
        // because -20 / 8 = -2.5 rounds to -2.
        class_5250 footer = class_2561.method_43470(dimAbbrev + " ").method_27692(dimColor)
                .method_10852(class_2561.method_43470("[" + coords + "]").method_27692(class_124.field_1068));
        if (otherLabel != null) {
            // The converted section takes the same colour as the target dimension's own tag from
            // the switch above.
            class_124 otherColor = otherLabel.equals("OW") ? class_124.field_1077 : class_124.field_1079;
            footer.method_10852(
                    class_2561.method_43470(" | " + otherLabel + ": " + cx + ", " + cz).method_27692(otherColor)
            );
        }
        // Each send replaces both header and footer, so any header set elsewhere is overwritten
        // with the empty one every fifth tick.
        player.field_13987.method_14364(new class_2772(header, footer));

        // Players absent from the map count as opted out.
        if (ACTIONBAR_ENABLED.getOrDefault(player.method_5667(), false)) {
            // Rebuilds the same text as the footer, because the footer object has already been
            // handed to the packet.
            class_5250 actionBar = class_2561.method_43470(dimAbbrev + " ").method_27692(dimColor)
                    .method_10852(class_2561.method_43470("[" + coords + "]").method_27692(class_124.field_1068));
            if (otherLabel != null) {
                class_124 otherColor = otherLabel.equals("OW") ? class_124.field_1077 : class_124.field_1079;
                actionBar.method_10852(
                        class_2561.method_43470(" | " + otherLabel + ": " + cx + ", " + cz).method_27692(otherColor)
                );
            }
            // The true flag places the text in the overlay slot; resending it every fifth tick
            // keeps it showing and current.
            player.method_7353(actionBar, true);
        }
    }

    /**
     * Sends an overlay packet with empty text, replacing whatever action-bar text is showing; the
     * footer is left as it is.
     */
    private static void clearActionBar(class_3222 player) {
        // Do NOT clear the tab list! Only clear action bar:
        player.field_13987.method_14364(new class_5894(class_2561.method_43473()));
    }
}
