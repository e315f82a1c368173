// Stand-in host: loads the mod as Forge does, makes a server with the named players and a zombie,
// and runs the lines typed on standard input (see README.md).
package net.minecraft.server;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.fml.ModLoader;

import java.util.Scanner;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

public class ExampleServer {

    public static void main(String[] args) throws Exception {
        ModLoader.load(EVENT_BUS, Dist.CLIENT);
        MinecraftServer server = new MinecraftServer();
        for (String name : args.length > 0 ? args : new String[] {"Steve"}) new ServerPlayer(server, name);
        ServerPlayer me = server.m_6846_().m_11314_().get(0);
        me.permissionLevel = 4;
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(me.m_7755_().getString(), me.m_20148_());
        Mob zombie = new Mob(server.level, "Zombie");
        zombie.m_6021_(5, 0, 0);
        CommandSourceStack source = new CommandSourceStack(me);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            String[] word = line.trim().split(" +");
            try {
                switch (word[0]) {
                    case "tick" -> {
                        for (int i = Integer.parseInt(word[1]); i > 0; i--) server.tick();
                    }
                    case "tp" -> me.m_6021_(Double.parseDouble(word[1]), Double.parseDouble(word[2]), Double.parseDouble(word[3]));
                    case "hurt" -> me.hurt(new DamageSource(zombie), Float.parseFloat(word[1]));
                    case "hit" -> zombie.hurt(new DamageSource(me), Float.parseFloat(word[1]));
                    case "tab" -> System.out.println(server.dispatcher.getCompletionSuggestions(line.replaceFirst("^\\s*tab /?", ""), source).join().getList());
                    case "hud" -> {
                        GuiGraphics gui = new GuiGraphics();
                        EVENT_BUS.post(new RenderGuiOverlayEvent.Post(gui));
                        gui.draws.forEach(System.out::println);
                    }
                    case "status" -> {
                        for (Entity e : server.level.entities) System.out.println(e.m_7755_().getString() + " at " + e.m_20182_() + " health " + ((LivingEntity) e).m_21223_());
                    }
                    default -> server.dispatcher.execute(line.replaceFirst("^/", ""), source);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                player.messages.forEach(message -> System.out.println(player.m_7755_().getString() + ": " + message));
                player.messages.clear();
            }
        }
    }
}
