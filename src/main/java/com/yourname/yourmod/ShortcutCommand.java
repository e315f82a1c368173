/*
 * Lets each player save named positions and teleport back to them, optionally taking up to three
 * other players along. SAVES holds one name-to-position map per player UUID, created on first use
 * by saves(). The save, remove and goto branches and the tab suggestions all go through that map.
 * A goto resolves the caller's own save, gathers targets, spawns particles at each departure
 * point, teleports everyone, then spawns particles at the destination. Saves live only in memory
 * and are bare coordinates without a level.
 */
package com.yourname.yourmod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "yourmod")
public class ShortcutCommand {

    /**
     * The outer key is the saving player's UUID. Names are unique only within one player's map, so
     * two players may each own a save called home.
     */
    private static final Map<UUID, Map<String, Vec3>> SAVES = new HashMap<>();

    /**
     * Because of computeIfAbsent, every lookup leaves an empty map for that player if none
     * existed, even a failed remove or a tab suggestion.
     */
    private static Map<String, Vec3> saves(UUID id) {
        return SAVES.computeIfAbsent(id, k -> new HashMap<>());
    }

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Only the remove and goto name arguments attach suggest. Save takes a fresh name, so it
        // offers no completions.
        dispatcher.register(Commands.m_82127_("shortcut")

                .then(Commands.m_82127_("save")
                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                .executes(ctx -> {
                                    ServerPlayer p = ctx.getSource().m_81375_();
                                    // word() accepts one unquoted token, so names cannot contain
                                    // spaces. Saving under an existing name overwrites its
                                    // position.
                                    String name = StringArgumentType.getString(ctx, "name");
                                    saves(p.m_20148_()).put(name, p.m_20182_());
                                    p.m_213846_(Component.m_237113_("✔ Saved: " + name));
                                    return 1;
                                })
                        )
                )

                .then(Commands.m_82127_("remove")
                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                .suggests(ShortcutCommand::suggest)
                                .executes(ctx -> {
                                    ServerPlayer p = ctx.getSource().m_81375_();
                                    String name = StringArgumentType.getString(ctx, "name");

                                    // remove returns the old position or null, and that picks the
                                    // message. Either way the command reports success with 1.
                                    if (saves(p.m_20148_()).remove(name) != null) {
                                        p.m_213846_(Component.m_237113_("❌ Removed: " + name));
                                    } else {
                                        p.m_213846_(Component.m_237113_("❌ Not found: " + name));
                                    }
                                    return 1;
                                })
                        )
                )

                .then(Commands.m_82127_("goto")
                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                .suggests(ShortcutCommand::suggest)
                                .executes(ctx -> {
                                    ServerPlayer p = ctx.getSource().m_81375_();
                                    String name = StringArgumentType.getString(ctx, "name");
                                    // The optional t1, t2 and t3 nodes are nested, so t2 can only
                                    // follow t1 and t3 can only follow t2. Any that are missing
                                    // reach runGoto as null.
                                    return runGoto(p, name, null, null, null);
                                })
                                .then(Commands.m_82129_("t1", StringArgumentType.word())
                                        .executes(ctx ->
                                                runGoto(
                                                        ctx.getSource().m_81375_(),
                                                        StringArgumentType.getString(ctx, "name"),
                                                        StringArgumentType.getString(ctx, "t1"),
                                                        null,
                                                        null
                                                )
                                        )
                                        .then(Commands.m_82129_("t2", StringArgumentType.word())
                                                .executes(ctx ->
                                                        runGoto(
                                                                ctx.getSource().m_81375_(),
                                                                StringArgumentType.getString(ctx, "name"),
                                                                StringArgumentType.getString(ctx, "t1"),
                                                                StringArgumentType.getString(ctx, "t2"),
                                                                null
                                                        )
                                                )
                                                .then(Commands.m_82129_("t3", StringArgumentType.word())
                                                        .executes(ctx ->
                                                                runGoto(
                                                                        ctx.getSource().m_81375_(),
                                                                        StringArgumentType.getString(ctx, "name"),
                                                                        StringArgumentType.getString(ctx, "t1"),
                                                                        StringArgumentType.getString(ctx, "t2"),
                                                                        StringArgumentType.getString(ctx, "t3")
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                )
        );
    }

    /**
     * Returns 0 when the caller has no save under name, and then nobody moves. Otherwise it
     * returns 1 after moving the caller and any matched targets.
     */
    private static int runGoto(ServerPlayer owner, String name, String t1, String t2, String t3) {

        Vec3 pos = saves(owner.m_20148_()).get(name);
        if (pos == null) {
            owner.m_213846_(Component.m_237113_("❌ No save: " + name));
            return 0;
        }

        // The caller always comes first. A target name that matches the caller, or a name given
        // twice, adds that player again, which doubles their particles and teleport.
        List<ServerPlayer> targets = new ArrayList<>();
        targets.add(owner);

        addTarget(owner, t1, targets);
        addTarget(owner, t2, targets);
        addTarget(owner, t3, targets);

        // Departure particles go out before the teleport loop, because after it each player's
        // position is already the destination.
        for (ServerPlayer p : targets) {
            spawn(p.m_9236_(), p.m_20182_());
        }

        for (ServerPlayer p : targets) {
            p.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        }

        for (ServerPlayer p : targets) {
            spawn(p.m_9236_(), pos);
        }

        owner.m_213846_(Component.m_237113_("✔ Shortcut used: " + name));
        return 1;
    }

    /**
     * Skips a null name, and does nothing unless the caller passes the m_20310_(2) check. Names
     * match case-insensitively and only the first match is added. An unknown name is ignored
     * without any message.
     */
    private static void addTarget(ServerPlayer caller, String name, List<ServerPlayer> list) {
        if (name == null || !caller.m_20310_(2)) return;

        for (ServerPlayer p : caller.f_8924_.m_6846_().m_11314_()) {
            if (p.m_7755_().getString().equalsIgnoreCase(name)) {
                list.add(p);
                return;
            }
        }
    }

    /**
     * Emits 20 dust particles around pos. Horizontal offsets of Math.random() - 0.5 fall in [-0.5,
     * 0.5), height runs 0 to 1 above pos, and the trailing 0, 0.1, 0 arguments are the same for
     * every particle.
     */
    private static void spawn(Level level, Vec3 pos) {
        for (int i = 0; i < 20; i++) {

            level.m_7106_(
                    new DustParticleOptions(
                            new Vector3f(0.2f, 0.4f, 1.0f),
                            1.0f
                    ),
                    pos.f_82479_ + (Math.random() - 0.5),
                    pos.f_82480_ + Math.random(),
                    pos.f_82481_ + (Math.random() - 0.5),
                    0, 0.1, 0
            );
        }
    }

    /**
     * Offers the caller's saved names to remove and goto. Any exception during the lookup is
     * swallowed, so completion returns whatever was added, possibly nothing.
     */
    private static CompletableFuture<Suggestions> suggest(
            CommandContext<CommandSourceStack> ctx,
            SuggestionsBuilder builder) {

        try {
            ServerPlayer p = ctx.getSource().m_81375_();
            for (String s : saves(p.m_20148_()).keySet()) {
                builder.suggest(s);
            }
        } catch (Exception ignored) {}

        return builder.buildFuture();
    }
}
