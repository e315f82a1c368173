/*
 * Registers two server commands that write the role of the player taken from the command source
 * into Stats. The role command's fixed subcommands each call setRole with a lowercase name, or
 * with null for remove. The him command stores gaster directly and sends its own chat line. Stats
 * keeps roles only in memory, keyed by the player's UUID.
 */
package com.yourname.yourmod;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class RoleCommand {

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {

        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Each subcommand is its own branch with no argument, so only these five words are
        // accepted after role.
        dispatcher.register(
                Commands.m_82127_("role")
                        .then(Commands.m_82127_("sans")
                                .executes(ctx -> setRole(ctx.getSource().m_81375_(), "sans")))
                        .then(Commands.m_82127_("papyrus")
                                .executes(ctx -> setRole(ctx.getSource().m_81375_(), "papyrus")))
                        .then(Commands.m_82127_("gaster")
                                .executes(ctx -> setRole(ctx.getSource().m_81375_(), "gaster")))
                        .then(Commands.m_82127_("toriel")
                                .executes(ctx -> setRole(ctx.getSource().m_81375_(), "toriel")))
                        .then(Commands.m_82127_("remove")
                                .executes(ctx -> setRole(ctx.getSource().m_81375_(), null)))
        );

        dispatcher.register(
                Commands.m_82127_("him")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_81375_();
                            Stats.setRole(player.m_20148_(), "gaster");
                            player.m_213846_(Component.m_237113_("§5[HIM ACTIVATED - GASTER ROLE]"));
                            return 1;
                        })
        );
    }

    /**
     * Null clears the stored role instead of saving one. Any other name is saved and echoed in
     * upper case, so papyrus shows as PAPYRUS. Both paths return 1 as the command's success count.
     */
    private static int setRole(ServerPlayer player, String role) {
        if (role == null) {
            Stats.clearRole(player.m_20148_());
            player.m_213846_(Component.m_237113_("Role removed ❌"));
            return 1;
        }
        Stats.setRole(player.m_20148_(), role);
        player.m_213846_(Component.m_237113_("Role set to: " + role.toUpperCase()));
        return 1;
    }
}
