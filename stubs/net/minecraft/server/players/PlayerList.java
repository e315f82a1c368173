// Stand-in for Minecraft's PlayerList: the online players.
package net.minecraft.server.players;

import net.minecraft.server.level.ServerPlayer;

import java.util.ArrayList;
import java.util.List;

public record PlayerList(List<ServerPlayer> m_11314_) {

    public PlayerList() { this(new ArrayList<>()); }
}
