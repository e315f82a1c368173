/*
 * Holds the per-player values shared by commands, events and the tick loop, in static in-memory
 * maps keyed by UUID, plus two maps keyed by entity id. The role drives the rest: getMaxStamina
 * and tickRegen pick their numbers from it. Because getRole defaults to none, a player without a
 * role falls into the default branches. Nothing here is saved or synchronised.
 */
package com.yourname.yourmod;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Stats {


    private static final Map<UUID, String> ROLE = new HashMap<>();

    /**
     * Null or empty removes the entry. Other names are stored in lower case so that the role
     * switches can match lowercase literals; SANS is stored as sans.
     */
    public static void setRole(UUID id, String role) {
        if (role == null || role.isEmpty()) ROLE.remove(id);
        else ROLE.put(id, role.toLowerCase());
    }

    public static String getRole(UUID id) {
        return ROLE.getOrDefault(id, "none");
    }

    public static boolean hasRole(UUID id, String role) {
        return getRole(id).equalsIgnoreCase(role);
    }

    public static void clearRole(UUID id) {
        ROLE.remove(id);
    }


    private static final Map<UUID, Integer> STAMINA = new HashMap<>();
    private static final Map<UUID, Integer> REGEN_TICKS = new HashMap<>();
    private static final Map<UUID, Float> REGEN_MULTIPLIER = new HashMap<>();

    public static int getMaxStamina(UUID id) {
        return switch (getRole(id)) {
            case "sans" -> 500;
            case "papyrus" -> 400;
            case "gaster" -> 666;
            default -> 999;
        };
    }

    /**
     * A player with no stored value reads as full for their current role.
     */
    public static int getStamina(UUID id) {
        return STAMINA.getOrDefault(id, getMaxStamina(id));
    }

    /**
     * Clamps to the range 0 to max for the current role: with max 400, writing 450 stores 400 and
     * writing -5 stores 0.
     */
    public static void setStamina(UUID id, int value) {
        int max = getMaxStamina(id);
        STAMINA.put(id, Math.max(0, Math.min(max, value)));
    }

    public static void addStamina(UUID id, int amount) {
        setStamina(id, getStamina(id) + amount);
    }

    /**
     * Spends only when the full cost is available. With 20 left, a cost of 25 returns false and
     * leaves the 20 untouched.
     */
    public static boolean useStamina(UUID id, int cost) {
        int current = getStamina(id);
        if (current < cost) return false;
        setStamina(id, current - cost);
        return true;
    }

    public static void reset(UUID id) {
        STAMINA.put(id, getMaxStamina(id));
        REGEN_TICKS.put(id, 0);
    }

    public static void setRegenMultiplier(UUID id, float value) {
        REGEN_MULTIPLIER.put(id, value);
    }

    public static float getRegenMultiplier(UUID id) {
        return REGEN_MULTIPLIER.getOrDefault(id, 1f);
    }

    /**
     * Advances a per-player counter and adds one stamina when the counter reaches the role's
     * interval divided by the multiplier, floored at 1. Papyrus at multiplier 2 needs 300 / 2 =
     * 150 ticks. The counter resets at that point even when stamina is already full.
     */
    public static void tickRegen(UUID id) {

        int ticks = REGEN_TICKS.getOrDefault(id, 0) + 1;

        int baseRequired = switch (getRole(id)) {
            case "papyrus" -> 300;
            case "sans" -> 20;
            default -> 45;
        };

        int requiredTicks = (int)(baseRequired / getRegenMultiplier(id));
        if (requiredTicks < 1) requiredTicks = 1;

        if (ticks >= requiredTicks) {
            ticks = 0;
            if (getStamina(id) < getMaxStamina(id)) {
                addStamina(id, 1);
            }
        }

        REGEN_TICKS.put(id, ticks);
    }


    private static final Map<UUID, Integer> KR = new HashMap<>();

    public static void addKR(UUID id, int amt) {
        KR.put(id, KR.getOrDefault(id, 0) + amt);
    }

    public static int getKR(UUID id) {
        return KR.getOrDefault(id, 0);
    }

    public static void tickKRDecay(UUID id) {
        KR.put(id, Math.max(0, getKR(id) - 1));
    }


    private static final Map<UUID, Integer> GRAB = new HashMap<>();

    public static void setGrab(UUID id, int entityId) {
        GRAB.put(id, entityId);
    }

    public static Integer getGrab(UUID id) {
        return GRAB.get(id);
    }

    public static void clearGrab(UUID id) {
        GRAB.remove(id);
    }


    private static final Set<UUID> FREEZE = new HashSet<>();

    public static boolean isFreezeMode(UUID id) {
        return FREEZE.contains(id);
    }

    /**
     * add returns false when the id is already present, which triggers the remove, so each call
     * flips the mode.
     */
    public static void toggleFreezeMode(UUID id) {
        if (!FREEZE.add(id)) {
            FREEZE.remove(id);
        }
    }


    private static final Map<UUID, Integer> LB_PHASE = new HashMap<>();
    private static final Map<UUID, Integer> LB_TIMER = new HashMap<>();
    private static final Map<UUID, Integer> LB_BLOCKS = new HashMap<>();

    public static void startLastBreath(UUID id) {
        LB_PHASE.put(id, 1);
        LB_TIMER.put(id, 20 * 180);
        LB_BLOCKS.put(id, 10);
    }

    public static boolean isLastBreath(UUID id) {
        return LB_PHASE.getOrDefault(id, 0) > 0;
    }

    public static int getLastBreathPhase(UUID id) {
        return LB_PHASE.getOrDefault(id, 0);
    }

    public static int getBlocks(UUID id) {
        return LB_BLOCKS.getOrDefault(id, 0);
    }

    public static boolean consumeBlock(UUID id) {
        int blocks = LB_BLOCKS.getOrDefault(id, 0);
        if (blocks > 0) {
            LB_BLOCKS.put(id, blocks - 1);
            return true;
        }
        return false;
    }

    /**
     * Counts the timer down once per call. At 0 it ends the state and calls m_6074_ on the entity.
     * Otherwise the phase becomes 2 once the timer is at most 3600 and 3 once it is at most 600,
     * with the later check overriding.
     */
    public static void tickLastBreath(UUID id, Entity entity) {
        if (!isLastBreath(id)) return;

        int timer = LB_TIMER.getOrDefault(id, 0);
        if (timer <= 0) {
            LB_PHASE.remove(id);
            entity.m_6074_();
            return;
        }

        timer--;
        LB_TIMER.put(id, timer);

        if (timer <= 60 * 60) LB_PHASE.put(id, 2);
        if (timer <= 10 * 60) LB_PHASE.put(id, 3);
    }


    /**
     * These maps are keyed by the entity's int id rather than by UUID, and they are
     * package-visible so that TickManager can read and clear them.
     */
    static final Map<Integer, Vec3> ENTITY_POS = new HashMap<>();
    static final Map<Integer, Float[]> ENTITY_ROT = new HashMap<>();

    public static void saveEntityState(Entity e) {
        ENTITY_POS.put(e.m_19879_(), e.m_20182_());
        ENTITY_ROT.put(e.m_19879_(), new Float[]{e.m_146908_(), e.m_146909_()});
    }
}
