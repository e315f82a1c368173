// Stand-in for Minecraft's Player: keeps the chat and action-bar messages shown.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Ignores actionBar; Minecraft shows those above the hotbar.
 */
public class Player extends LivingEntity {

    public final List<String> messages = new ArrayList<>();

    public Player(Level level, String name, UUID uuid) { super(level, name, uuid); }

    public void m_5661_(Component message, boolean actionBar) { messages.add(message.getString()); }
}
