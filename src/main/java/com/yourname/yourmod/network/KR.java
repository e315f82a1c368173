package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;

import net.minecraft.world.entity.LivingEntity;

public class KR {

    // Karma drain: an entity carrying KR loses one health a call, never below one
    public static void tick(LivingEntity entity) {
        if (Stats.getKR(entity.m_20148_()) <= 0) return;

        if (entity.m_21223_() > 1.0f) {
            entity.m_21153_(Math.max(1.0f, entity.m_21223_() - 1.0f));
        }
    }
}
