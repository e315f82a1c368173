// Stand-in for Minecraft's PathNavigation: records the stop and the resume call.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {

    public boolean stopped;

    public void m_26573_() { stopped = true; }

    public void m_26569_() { stopped = false; }
}
