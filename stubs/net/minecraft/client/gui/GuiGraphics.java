// Stand-in for Minecraft's GuiGraphics: writes down each fill and text instead of drawing it.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {

    public final List<String> draws = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { draws.add(String.format("fill %d %d %d %d %08X", x1, y1, x2, y2, color)); }

    public void m_280430_(Font font, Component text, int x, int y, int color) {
        draws.add(String.format("text %d %d %06X %s", x, y, color, text.getString()));
    }
}
