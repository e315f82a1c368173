// Stand-in for Minecraft's Attributes: max health alone.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {

    public static final Attribute f_22276_ = new Attribute();
}
