/*
 * JUnit tests drive the mod through stub Minecraft and Forge classes. Each test gets a fresh
 * server whose constructor posts RegisterCommandsEvent, so the mod's commands land in its
 * dispatcher, along with the player Steve, a zombie and a client player sharing Steve's UUID.
 * Commands run as Steve through run and replies come back through said. Time passes through tick,
 * which posts Forge's server and player tick events, and hud returns one overlay render as a list
 * of recorded draw calls. Stats is keyed by UUID, so most assertions read Steve's values through
 * id.
 */
package com.yourname.yourmod;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.UUID;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;

class YourModTest {

    /**
     * JUnit builds a fresh instance for each test method, so each test gets its own server, Steve
     * and zombie.
     */
    final MinecraftServer server = new MinecraftServer();
    final ServerPlayer steve = new ServerPlayer(server, "Steve");
    /**
     * ServerPlayer takes a random UUID, so Stats entries keyed by it differ from one test to the
     * next.
     */
    final UUID id = steve.m_20148_();
    final Mob zombie = new Mob(server.level, "Zombie");

    {
        // Puts the zombie 5 along x: job9 expects Steve to end up there after a dodge, and job13
        // expects the zombie to be put back there after a freeze.
        zombie.m_6021_(5, 0, 0);
        // Client-side player with Steve's name and UUID, so HUD rendering and client ticks read
        // Steve's stats.
        Minecraft.m_91087_().f_91074_ = new LocalPlayer("Steve", id);
    }

    /**
     * Runs once before any test instance exists, so the mod's listeners are already on EVENT_BUS
     * when each field initializer builds a MinecraftServer that posts RegisterCommandsEvent.
     */
    @BeforeAll
    static void load() throws Exception { ModLoader.load(EVENT_BUS, Dist.CLIENT); }

    /**
     * Executes a command, typed without a slash, as Steve and returns its result. An unknown word,
     * or a command that stops on a node with no command, throws CommandSyntaxException.
     */
    int run(String command) throws CommandSyntaxException { return server.dispatcher.execute(command, new CommandSourceStack(steve)); }

    /**
     * Returns the last chat line sent to Steve, and throws IndexOutOfBoundsException when none was
     * sent.
     */
    String said() { return steve.messages.get(steve.messages.size() - 1); }

    /**
     * Each server tick posts the server START event, then each player's START and END events, then
     * the server END event.
     */
    void tick(int times) { for (int i = 0; i < times; i++) server.tick(); }

    /**
     * Returns what one overlay render draws on the given bus. An empty list means no listener drew
     * anything.
     */
    static List<String> hud(MinecraftForge.EventBus bus) {
        GuiGraphics gui = new GuiGraphics();
        bus.post(new RenderGuiOverlayEvent.Post(gui));
        return gui.draws;
    }

    @Test
    void job1_loaderMakesModAndRegistersHudOnlyOnClient() throws Exception {
        // A role is set first because the HUD draws nothing without one, as the last test shows.
        Stats.setRole(id, "sans");
        for (Dist side : Dist.values()) {
            MinecraftForge.EventBus bus = new MinecraftForge.EventBus();
            // Each side gets a fresh bus, and load must return the YourMod instance first. Only
            // the CLIENT load may leave a HUD listener behind.
            assertInstanceOf(YourMod.class, ModLoader.load(bus, side).get(0));
            assertEquals(side == Dist.CLIENT, !hud(bus).isEmpty());
        }
    }

    @Test
    void job2_role() throws Exception {
        // The role is stored as typed, "toriel", but the reply shows it in upper case.
        run("role toriel");
        assertEquals("toriel", Stats.getRole(id));
        assertEquals("Role set to: TORIEL", said());
        run("role remove");
        assertEquals("none", Stats.getRole(id));
        assertEquals("Role removed ❌", said());
    }

    @Test
    void job3_him() throws Exception {
        run("him");
        assertEquals("gaster", Stats.getRole(id));
        assertEquals("§5[HIM ACTIVATED - GASTER ROLE]", said());
    }

    @Test
    void job4_save() throws Exception {
        run("shortcut save home");
        assertEquals("✔ Saved: home", said());
    }

    @Test
    void job5_remove() throws Exception {
        run("shortcut save home");
        run("shortcut remove home");
        assertEquals("❌ Removed: home", said());
        // Removing a second time finds nothing, so the command answers Not found rather than
        // failing.
        run("shortcut remove home");
        assertEquals("❌ Not found: home", said());
    }

    @Test
    void job6_gotoTakesNamedPlayers() throws Exception {
        ServerPlayer alex = new ServerPlayer(server, "Alex");
        steve.m_6021_(1, 2, 3);
        run("shortcut save home");
        // Steve still has permission level 0, so naming another player moves nobody and Alex stays
        // at the origin.
        run("shortcut goto home Alex");
        assertEquals(Vec3.f_82478_, alex.m_20182_());
        steve.permissionLevel = 2;
        steve.m_6021_(10, 0, 10);
        // At level 2, "ALEX" still matches Alex despite the case, the unknown name is skipped, and
        // the command returns 1.
        assertEquals(1, run("shortcut goto home ALEX nobody"));
        assertEquals("✔ Shortcut used: home", said());
        assertEquals("(1.00, 2.00, 3.00)", steve.m_20182_().toString());
        assertEquals("(1.00, 2.00, 3.00)", alex.m_20182_().toString());
        // The moves leave 120 particles in all, and 80 of them lie within 0.5 of x = 1, the saved
        // spot's x.
        assertEquals(120, server.level.particles.size());
        assertEquals(80, server.level.particles.stream().filter(p -> Math.abs(p.f_82479_ - 1) <= 0.5).count());
        // A missing save returns 0 with a message instead of throwing.
        assertEquals(0, run("shortcut goto work"));
        assertEquals("❌ No save: work", said());
    }

    @Test
    void job7_completesOwnSaves() throws Exception {
        run("shortcut save home");
        // Alex's save must not appear in Steve's completions, so saves are kept per player.
        server.dispatcher.execute("shortcut save away", new CommandSourceStack(new ServerPlayer(server, "Alex")));
        for (String typed : List.of("shortcut goto ", "shortcut remove ")) {
            // The empty last word after the space lets every save pass the builder's prefix test.
            assertEquals(List.of("home"), server.dispatcher.getCompletionSuggestions(typed, new CommandSourceStack(steve)).join().getList());
        }
    }

    @Test
    void job8_sansPassive() throws Exception {
        run("role sans");
        Stats.setStamina(id, 100);
        Stats.addKR(id, 300);
        tick(100);
        // While Steve is sans, max health is 2 and health is held at it. Over the 100 ticks KR
        // falls from 300 to 200.
        assertEquals(2.0, steve.maxHealth.value);
        assertEquals(2f, steve.m_21223_());
        assertEquals(100 + 100 + 1, Stats.getStamina(id));
        assertEquals(200, Stats.getKR(id));
        run("role remove");
        // After the role is removed, one tick restores max health to 20.
        tick(1);
        assertEquals(20.0, steve.maxHealth.value);
    }

    @Test
    void job9_sansDodges() throws Exception {
        run("role sans");
        // With yaw -90 and pitch 0, Entity's look vector is (sin 90°, 0, cos 90°) = (1, 0, 0),
        // straight at the zombie at x = 5.
        steve.yaw = -90;
        steve.hurt(new DamageSource(zombie), 5);
        // Health staying at 20 means the stub's hurt saw the event cancelled. The dodge also
        // leaves 475 stamina and 12 KR, and moves Steve to the zombie's spot.
        assertEquals(20f, steve.m_21223_());
        assertEquals(475, Stats.getStamina(id));
        assertEquals(12, Stats.getKR(id));
        assertEquals("§7MISS", said());
        assertEquals("(5.00, 0.00, 0.00)", steve.m_20182_().toString());
    }

    @Test
    void job10_sansHitGivesKarma() throws Exception {
        run("role sans");
        // Steve, as sans, hits the zombie for 3: Steve gains 5 KR and the zombie still loses the
        // 3.
        zombie.hurt(new DamageSource(steve), 3);
        assertEquals(5, Stats.getKR(id));
        assertEquals(17f, zombie.m_21223_());
    }

    @Test
    void job11_staminaRegen() {
        // With no role, stamina climbs by one each tick, so 10 becomes 13 after 3 ticks.
        Stats.setStamina(id, 10);
        tick(3);
        assertEquals(13, Stats.getStamina(id));
    }

    @Test
    void job12_karmaDrainStopsAtOne() {
        // KR.tick takes one health each tick: 20 falls to 15 after 5 ticks, and the next 20 ticks
        // would reach -5 but the drain stops at 1.
        Stats.addKR(zombie.m_20148_(), 1);
        tick(5);
        assertEquals(15f, zombie.m_21223_());
        tick(20);
        assertEquals(1f, zombie.m_21223_());
    }

    @Test
    void job13_freeze() {
        // The zombie is given motion so the freeze has something to zero.
        zombie.m_20256_(new Vec3(1, 0, 0));
        Stats.toggleFreezeMode(id);
        tick(2);
        assertEquals(997, Stats.getStamina(id));
        assertEquals(Vec3.f_82478_, zombie.m_20184_());
        assertTrue(zombie.m_21573_().stopped);
        // Moving the zombie while it is frozen is undone on release: it goes back to (5, 0, 0) and
        // the saved positions are cleared.
        zombie.m_6021_(9, 9, 9);
        Stats.toggleFreezeMode(id);
        tick(1);
        assertFalse(zombie.m_21573_().stopped);
        assertEquals("(5.00, 0.00, 0.00)", zombie.m_20182_().toString());
        assertTrue(Stats.ENTITY_POS.isEmpty());
    }

    @Test
    void job14_grabUntilDead() {
        zombie.m_20256_(new Vec3(1, 0, 0));
        // Steve stands at the origin with yaw 0, so the look vector is (0, 0, 1). Three blocks
        // ahead of the eye at (0, 1.62, 0) gives (0, 1.62, 3).
        Stats.setGrab(id, zombie.m_19879_());
        tick(1);
        assertEquals("(0.00, 1.62, 3.00)", zombie.m_20182_().toString());
        assertEquals(Vec3.f_82478_, zombie.m_20184_());
        assertTrue(zombie.noGravity);
        zombie.m_6074_();
        // After the zombie dies, the next tick drops the grab.
        tick(1);
        assertNull(Stats.getGrab(id));
    }

    @Test
    void job15_hud() throws Exception {
        run("role papyrus");
        Stats.setStamina(id, 200);
        // The stub window is 427 wide and each character is 6 pixels. The 20-character label is
        // therefore 120 wide, and (427 - 120) / 2 rounds down to 153. The 50-pixel fill from 163
        // to 213 is half of the 100 inside the frame's 2-pixel borders, matching 200 as half of
        // papyrus's 400 cap.
        assertEquals(List.of("fill 161 18 265 32 AA000000", "fill 163 20 213 30 FFFF5555", "text 153 8 FFFFFF PAPYRUS STAMINA: 200"), hud(EVENT_BUS));
    }

    @Test
    void job16_regenTimer() {
        // For sans, stamina gains one per 20 tickRegen calls. A multiplier of 100 makes one call
        // enough, and reset refills to 500.
        Stats.setRole(id, "sans");
        Stats.setStamina(id, 0);
        for (int i = 0; i < 19; i++) Stats.tickRegen(id);
        assertEquals(0, Stats.getStamina(id));
        Stats.tickRegen(id);
        assertEquals(1, Stats.getStamina(id));
        Stats.setRegenMultiplier(id, 100);
        Stats.tickRegen(id);
        assertEquals(2, Stats.getStamina(id));
        Stats.reset(id);
        Stats.tickRegen(id);
        assertEquals(500, Stats.getStamina(id));
    }

    @Test
    void job17_lastBreath() {
        // Phase 1 turns to 2 on the first tick and to 3 after 3000 calls in all. The zombie
        // survives 600 more calls and dies on the 601st, which also ends last breath and leaves 10
        // blocks to spend.
        Stats.startLastBreath(id);
        assertEquals(1, Stats.getLastBreathPhase(id));
        Stats.tickLastBreath(id, zombie);
        assertEquals(2, Stats.getLastBreathPhase(id));
        for (int i = 1; i < 3000; i++) Stats.tickLastBreath(id, zombie);
        assertEquals(3, Stats.getLastBreathPhase(id));
        for (int i = 0; i < 600; i++) Stats.tickLastBreath(id, zombie);
        assertTrue(zombie.m_6084_());
        Stats.tickLastBreath(id, zombie);
        assertFalse(zombie.m_6084_());
        assertFalse(Stats.isLastBreath(id));
        for (int i = 10; i > 0; i--) assertTrue(Stats.consumeBlock(id));
        assertFalse(Stats.consumeBlock(id));
        assertEquals(0, Stats.getBlocks(id));
    }

    @Test
    void commandsFailFromConsoleOrWhenUnknownOrIncomplete() {
        // A null source makes the player lookup throw. "dance" matches no node, and "shortcut
        // save" stops before its name argument.
        assertThrows(CommandSyntaxException.class, () -> server.dispatcher.execute("him", new CommandSourceStack(null)));
        assertThrows(CommandSyntaxException.class, () -> run("dance"));
        assertThrows(CommandSyntaxException.class, () -> run("shortcut save"));
    }

    @Test
    void staminaAndKarmaBounds() {
        // Papyrus stamina is held between 0 and 400. Using 11 with 10 left fails and spends
        // nothing, and KR decay from 0 stays at 0.
        Stats.setRole(id, "papyrus");
        Stats.setStamina(id, 9999);
        assertEquals(400, Stats.getStamina(id));
        Stats.setStamina(id, -5);
        assertEquals(0, Stats.getStamina(id));
        Stats.setStamina(id, 10);
        assertFalse(Stats.useStamina(id, 11));
        assertEquals(10, Stats.getStamina(id));
        Stats.tickKRDecay(id);
        assertEquals(0, Stats.getKR(id));
    }

    @Test
    void sansPassiveSkipsClientSideAndTiredSansTakesTheHit() {
        Stats.setRole(id, "sans");
        // The local player lives in a client level, so the sans passive must leave its health at
        // 20.
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, local));
        assertEquals(20f, local.m_21223_());
        // 24 stamina is too little to dodge, so the 5 damage lands and health goes from 20 to 15.
        Stats.setStamina(id, 24);
        steve.hurt(new DamageSource(zombie), 5);
        assertEquals(15f, steve.m_21223_());
    }

    @Test
    void freezeEndsWhenStaminaRunsOutAndHudNeedsARole() {
        // One stamina runs out within 2 frozen ticks and ends the freeze. With no role set, the
        // HUD stays empty.
        Stats.setStamina(id, 1);
        Stats.toggleFreezeMode(id);
        tick(2);
        assertFalse(Stats.isFreezeMode(id));
        assertTrue(hud(EVENT_BUS).isEmpty());
    }
}
