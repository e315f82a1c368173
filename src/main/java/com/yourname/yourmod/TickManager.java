/*
 * Runs the per-player world effects once per server tick, at END, for each online player. It
 * collects nearby entities and adds one stamina unless freeze mode is on. It then passes living
 * entities to KR.tick and either freezes the others while spending stamina or restores their saved
 * positions. Finally it holds any grabbed entity in front of the player.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.KR;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class TickManager {

    private static final double RANGE = 50.0;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {

        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = event.getServer();
        if (server == null) return;

        for (ServerPlayer player : server.m_6846_().m_11314_()) {

            UUID uuid = player.m_20148_();
            ServerLevel level = player.m_284548_();

            // The box is built from the player's bounds and RANGE. The same entity list feeds KR,
            // freezing and unfreezing.
            AABB box = player.m_20191_().m_82400_(RANGE);

            var entities = level.m_45933_(player, box);

            if (!Stats.isFreezeMode(uuid)) {
                Stats.addStamina(uuid, 1);
            }

            for (var entity : entities) {
                if (entity instanceof LivingEntity living) {
                    KR.tick(living);
                }
            }

            // Freeze skips the +1 above and costs 1, a net loss of 1 per tick here. If the cost
            // can't be paid, the mode flips off and continue also skips grab handling for this
            // tick.
            if (Stats.isFreezeMode(uuid)) {

                // Freezing costs one stamina per tick; it switches off when stamina runs out
                if (!Stats.useStamina(uuid, 1)) {

                    Stats.toggleFreezeMode(uuid);
                    continue;
                }

                for (Entity entity : entities) {

                    if (entity == player) continue;

                    // Saving every tick overwrites the entry, so the stored position is the one
                    // from the latest frozen tick.
                    Stats.saveEntityState(entity);

                    entity.m_20256_(Vec3.f_82478_);
                    entity.f_19864_ = true;

                    if (entity instanceof Mob mob) {
                        mob.m_21573_().m_26573_();
                    }

                    if (entity instanceof Projectile projectile) {
                        projectile.m_20256_(
                                projectile.m_20184_().m_82490_(0.05)
                        );
                    }
                }

            } else {

                for (Entity entity : entities) {

                    if (entity instanceof Mob mob) {
                        mob.m_21573_().m_26569_();
                    }

                    // Only entities with a saved position are moved back, and both maps are
                    // emptied afterwards.
                    Vec3 pos = Stats.ENTITY_POS.get(entity.m_19879_());

                    if (pos != null) {
                        entity.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
                    }
                }

                Stats.ENTITY_POS.clear();
                Stats.ENTITY_ROT.clear();
            }

            Integer grabbedId = Stats.getGrab(uuid);

            if (grabbedId == null) continue;

            Entity grabbed = level.m_6815_(grabbedId);

            // An entity that is missing or fails m_6084_ drops the grab, so later ticks stop
            // looking it up.
            if (grabbed == null || !grabbed.m_6084_()) {
                Stats.clearGrab(uuid);
                continue;
            }

            // Hold the grabbed entity three blocks in front of the player's eyes
            Vec3 holdPos = player.m_146892_()
                    .m_82549_(player.m_20154_().m_82490_(3.0));

            grabbed.m_20242_(true);

            grabbed.m_6021_(
                    holdPos.f_82479_,
                    holdPos.f_82480_,
                    holdPos.f_82481_
            );

            grabbed.m_20256_(Vec3.f_82478_);
            grabbed.f_19864_ = true;
        }
    }
}
