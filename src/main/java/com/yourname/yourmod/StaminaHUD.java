/*
 * Draws a stamina bar near the top centre of the client screen after overlay rendering, for any
 * player whose role in Stats is not none. The role picks the bar's full value and colour. The fill
 * width is the clamped ratio of current stamina to that value.
 */
package com.yourname.yourmod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod", value = Dist.CLIENT)
public class StaminaHUD {

    private static final int WIDTH = 100;
    private static final int HEIGHT = 10;

    @SubscribeEvent
    public static void renderStamina(RenderGuiOverlayEvent.Post event) {

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        if (player == null) return;

        String role = Stats.getRole(player.m_20148_());
        if (role == null || role.equals("none")) return;

        GuiGraphics gui = event.getGuiGraphics();

        // Centres the 100-pixel bar: a screen 427 wide gives x = (427 - 100) / 2 = 163.
        int x = (mc.m_91268_().m_85445_() - WIDTH) / 2;
        int y = 20;

        int stamina = Stats.getStamina(player.m_20148_());

        float maxStamina;
        int color;

        switch (role.toLowerCase()) {
            case "sans" -> {
                maxStamina = 500;
                color = 0xFF55AAFF;
            }
            case "papyrus" -> {
                maxStamina = 400;
                color = 0xFFFF5555;
            }
            default -> {
                maxStamina = 500;
                color = 0xFF55FF55;
            }
        }

        // 250 of 500 gives 0.5 and a 50-pixel fill. Stamina above the full value is clamped, so it
        // still fills only 100 pixels.
        float progress = Math.max(0f, Math.min(1f, stamina / maxStamina));
        int barWidth = (int) (WIDTH * progress);

        // The backing rectangle is drawn first, 2 pixels larger on each side, so the fill paints
        // over it.
        gui.m_280509_(x - 2, y - 2, x + WIDTH + 2, y + HEIGHT + 2, 0xAA000000);
        gui.m_280509_(x, y, x + barWidth, y + HEIGHT, color);

        String text = role.toUpperCase() + " STAMINA: " + stamina;
        int textWidth = mc.f_91062_.m_92895_(text);

        gui.m_280430_(
                mc.f_91062_,
                Component.m_237113_(text),
                x + (WIDTH - textWidth) / 2,
                y - 12,
                0xFFFFFF
        );
    }
}
