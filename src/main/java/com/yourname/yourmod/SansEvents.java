/*
 * Applies the sans role's rules on the server, with all state read from and written to Stats by
 * UUID. Each end-of-tick pass pins a sans player's attribute and health at 2, adds stamina slowly
 * and lets KR decay. The hurt handlers spend 25 stamina to cancel incoming damage, and they add KR
 * both when the player dodges and when the player deals damage.
 */
package com.yourname.yourmod;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class SansEvents {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;

        if (event.phase != TickEvent.Phase.END || player.m_9236_().f_46443_) return;

        UUID uuid = player.m_20148_();

        AttributeInstance attr = player.m_21051_(Attributes.f_22276_);
        if (!"sans".equals(Stats.getRole(uuid))) {
            // A non-sans player gets 20.0 back only if the attribute still reads exactly 2.0, so a
            // value set by other code is left alone.
            if (attr != null && attr.m_22115_() == 2.0) attr.m_22100_(20.0);
            return;
        }

        if (attr != null) {
            attr.m_22100_(2.0);
        }

        if (player.m_21223_() > 2.0f) player.m_21153_(2.0f);

        // Adds one stamina whenever f_19797_ is a multiple of 100.
        if (player.f_19797_ % 100 == 0) {
            Stats.addStamina(uuid, 1);
        }

        Stats.tickKRDecay(uuid);
    }

    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        UUID uuid = player.m_20148_();

        if (!"sans".equals(Stats.getRole(uuid))) return;
        if (player.m_9236_().f_46443_) return;

        // Dodge the hit for stamina and step aside along the look direction
        if (!Stats.useStamina(uuid, 25)) return;

        event.setCanceled(true);

        Stats.addKR(uuid, 12);

        player.m_5661_(Component.m_237113_("§7MISS"), true);

        // The step is five times the first and third components of the look vector, with height
        // unchanged. A look vector of (0.6, 0, 0.8) moves the player 3 and 4 blocks.
        Vec3 dir = player.m_20154_().m_82541_();
        player.m_6021_(
                player.m_20185_() + dir.f_82479_ * 5.0,
                player.m_20186_(),
                player.m_20189_() + dir.f_82481_ * 5.0
        );
    }

    @SubscribeEvent
    public static void onDealDamage(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        UUID uuid = player.m_20148_();

        if (!"sans".equals(Stats.getRole(uuid))) return;

        Stats.addKR(uuid, 5);
    }
}
