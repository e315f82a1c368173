// Stand-in for Minecraft's window: 854 wide at GUI scale 2.
package com.mojang.blaze3d.platform;

public class Window {

    public int m_85445_() { return 427; }
}
