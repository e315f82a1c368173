// Stand-in for Minecraft's LocalPlayer: the player at the keyboard, client side.
package net.minecraft.client.player;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {

    public LocalPlayer(String name, java.util.UUID uuid) { super(new net.minecraft.world.level.Level(true), name, uuid); }
}
