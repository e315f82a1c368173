// Stand-in for Minecraft's ServerPlayer: joins the server when made.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

import java.util.UUID;

public class ServerPlayer extends Player {

    public final MinecraftServer f_8924_;
    public int permissionLevel;

    /**
     * Unlike the real ServerPlayer, creating one adds it to the server's player list at once.
     */
    public ServerPlayer(MinecraftServer server, String name) {
        super(server.level, name, UUID.randomUUID());
        f_8924_ = server;
        server.m_6846_().m_11314_().add(this);
    }

    public void m_213846_(Component message) { messages.add(message.getString()); }

    public ServerLevel m_284548_() { return f_8924_.level; }

    public boolean m_20310_(int level) { return permissionLevel >= level; }
}
