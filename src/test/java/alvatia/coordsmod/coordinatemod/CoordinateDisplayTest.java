/*
 * Drives the mod through the stub game: tests feed it joins, commands, key presses, teleports and
 * ticks, then compare what each player is sent with expected tab-list footers, action bars and
 * chat lines. The game loads the mod only once per JVM, so tests use new player names. They tick
 * in runs of five, which hold exactly one printing tick whatever the phase, or first line up with
 * the printing tick. The server side is checked in a second JVM.
 */
package alvatia.coordsmod.coordinatemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.Game;
import org.junit.jupiter.api.Test;

/** The mod's state outlives each game, so each test has its own players. */
class CoordinateDisplayTest {
    /**
     * A player left at the stub's spawn, 0, 64, 0 in the overworld, whose nether counterpart is 0
     * / 8 = 0 for x and z.
     */
    private static final String ORIGIN = "{dark_green}OW {white}[0, 64, 0]{dark_red} | N: 0, 0";
    private static final String ON = " chat \"{green}Action bar coordinates enabled\"";
    private static final String OFF = " chat \"{yellow}Action bar coordinates disabled\"";
    /**
     * play clears it first, so each call returns only the lines its own input caused.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final Game game = new Game(false, new PrintStream(printed, true, StandardCharsets.UTF_8));

    CoordinateDisplayTest() throws Exception {}

    private List<String> play(String... lines) {
        printed.reset();
        for (String line : lines) game.handle(line);
        return printed.toString(StandardCharsets.UTF_8).lines().toList();
    }

    private static String footer(String name, String text) {
        return name + " tab list header \"\" footer \"" + text + "\"";
    }

    private static String actionBar(String name, String text) {
        return name + " action bar \"" + text + "\"";
    }

    @Test
    void loadsOnceFromTheModJson() {
        new CoordinateDisplay().onInitialize();
        // The entrypoints already ran when game was built, and the stub's events call duplicates
        // too, so the single expected footer means this second call adds no printing listener.
        assertEquals(List.of(footer("Lena", ORIGIN)), play("join Lena", "tick 5"));
    }

    @Test
    void dedicatedServerRunsTheServerEntrypoint() throws Exception {
        // A new JVM, because this one has already loaded the client side for good.
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.Game", "server").redirectErrorStream(true).start();
        // Closing stdin ends Game.main's loop, so the process exits and readAllBytes returns.
        try (OutputStream in = server.getOutputStream()) {
            in.write("join Sam\ntick 5\n".getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(out.contains("Server entrypoint loaded for coordinate-display") && out.contains(footer("Sam", ORIGIN)), out);
    }

    @Test
    void tabListFooterEveryFifthTick() {
        play("join Alice", "join Bob", "Bob tp 100 70 -100 minecraft:the_nether");
        // Ticks singly until one prints, at most five, to line up with the mod's five-tick cycle,
        // which carries over from other tests.
        for (int i = 0; i < 5 && play("tick").isEmpty(); i++) { }
        assertEquals(List.of(), play("tick 4"));
        // Nether x and z times 8 give the overworld counterpart: 100 and -100 become 800 and -800.
        assertEquals(List.of(footer("Alice", ORIGIN), footer("Bob", "{dark_red}N {white}[100, 70, -100]{dark_green} | OW: 800, -800")),
                play("tick"));
    }

    @Test
    void actionBarOnlyForPlayersWhoTurnedItOn() {
        play("join Carol", "join Dave", "Carol /coords on");
        // Players print in join order, each one's footer ahead of its action bar.
        assertEquals(List.of(footer("Carol", ORIGIN), actionBar("Carol", ORIGIN), footer("Dave", ORIGIN)), play("tick 5"));
    }

    @Test
    void toggleCommandsFlipTheState() {
        play("join Erin");
        for (String command : List.of("/coords", "/coords toggle", "/coords actionbar", "/coords actionbar toggle")) {
            assertEquals(List.of("Erin" + ON), play("Erin " + command), command);
            // Turning off first clears the action bar with empty text, and each pair ends with the
            // bar off.
            assertEquals(List.of(actionBar("Erin", ""), "Erin" + OFF), play("Erin " + command), command);
        }
    }

    @Test
    void onAndOffCommandsSetTheState() {
        play("join Finn");
        for (String command : List.of("/coords", "/coords actionbar")) {
            // Setting on twice stays on and reports it twice.
            assertEquals(List.of("Finn" + ON, "Finn" + ON), play("Finn " + command + " on", "Finn " + command + " on"), command);
            assertEquals(List.of(footer("Finn", ORIGIN), actionBar("Finn", ORIGIN)), play("tick 5"), command);
            assertEquals(List.of(actionBar("Finn", ""), "Finn" + OFF, actionBar("Finn", ""), "Finn" + OFF),
                    play("Finn " + command + " off", "Finn " + command + " off"), command);
            assertEquals(List.of(footer("Finn", ORIGIN)), play("tick 5"), command);
        }
    }

    @Test
    void keyTogglesThroughThePayload() {
        play("join Gus");
        // The press is handled in the tick's client step, before the server's tick listeners
        // print, so the chat line comes first.
        assertEquals(List.of("Gus" + ON, footer("Gus", ORIGIN), actionBar("Gus", ORIGIN)), play("key C", "tick 5"));
        assertEquals(List.of(actionBar("Gus", ""), "Gus" + OFF, footer("Gus", ORIGIN)), play("key C", "tick 5"));
    }

    @Test
    void counterpartsFollowTheDimension() {
        play("join Hana");
        // Dividing by 8 and rounding halves up: 100 / 8 = 12.5 gives 13, and -100 / 8 = -12.5
        // gives -12.
        assertEquals(List.of(footer("Hana", "{dark_green}OW {white}[100, 64, -100]{dark_red} | N: 13, -12")),
                play("Hana tp 100 64 -100", "tick 5"));
        // The end shows no counterpart.
        assertEquals(List.of(footer("Hana", "{dark_purple}E {white}[5, 50, 5]")), play("Hana tp 5 50 5 minecraft:the_end", "tick 5"));
        assertEquals(List.of(footer("Hana", "{gray}? {white}[1, 2, 3]")), play("Hana tp 1 2 3 mymod:moon", "tick 5"));
    }

    @Test
    void keyPressesWaitForAPlayerAndTwoInOneTickCancelOut() {
        // The press waits while no player has joined; Ivy, joining first, becomes the client's
        // player and receives it.
        assertEquals(List.of(), play("key C", "tick"));
        assertEquals(List.of("Ivy" + ON, footer("Ivy", ORIGIN), actionBar("Ivy", ORIGIN)), play("join Ivy", "tick 5"));
        // Both presses are handled in one tick: off, then on again.
        assertEquals(List.of(actionBar("Ivy", ""), "Ivy" + OFF, "Ivy" + ON, footer("Ivy", ORIGIN), actionBar("Ivy", ORIGIN)),
                play("key C", "key C", "tick 5"));
    }

    @Test
    void unknownCommandFailsAndChangesNothing() {
        play("join Kit");
        assertEquals(List.of("Kit command failed: Unknown command: nothing"), play("Kit /coords nothing"));
        assertEquals(List.of(footer("Kit", ORIGIN)), play("tick 5"));
    }
}
