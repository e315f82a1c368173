// Stand-in for Minecraft's server: one level, its players, the command dispatcher,
// and a tick that posts Forge's tick events in Forge's order.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;

import java.util.ArrayList;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

public class MinecraftServer {

    public final ServerLevel level = new ServerLevel();
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final PlayerList players = new PlayerList();

    public MinecraftServer() { EVENT_BUS.post(new RegisterCommandsEvent(dispatcher)); }

    public PlayerList m_6846_() { return players; }

    /**
     * Unlike the real server's tick, no entity moves or thinks here. Each entity only gains one
     * f_19797_, and each player's START and END events follow back to back.
     */
    public void tick() {
        EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (Entity entity : new ArrayList<>(level.entities)) entity.f_19797_++;
        for (ServerPlayer player : new ArrayList<>(players.m_11314_())) {
            EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
