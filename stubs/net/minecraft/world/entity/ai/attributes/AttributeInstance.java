// Stand-in for Minecraft's AttributeInstance: a base value, no modifiers.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {

    public double value = 20;

    public double m_22115_() { return value; }

    public void m_22100_(double value) { this.value = value; }
}
