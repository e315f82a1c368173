// Stand-in for Minecraft's LivingEntity: health, max health, and the host's hurt.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import java.util.UUID;

public class LivingEntity extends Entity {

    public final AttributeInstance maxHealth = new AttributeInstance();
    private float health = 20;

    public LivingEntity(Level level, String name, UUID uuid) { super(level, name, uuid); }

    public float m_21223_() { return health; }

    public void m_21153_(float health) { this.health = Math.max(0, Math.min((float) maxHealth.value, health)); }

    public AttributeInstance m_21051_(Attribute attribute) { return attribute == Attributes.f_22276_ ? maxHealth : null; }

    /** The host's hurt: posts LivingHurtEvent, then takes the amount off unless a listener cancelled it. */
    public void hurt(DamageSource source, float amount) {
        if (!MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this, source))) m_21153_(health - amount);
    }
}
