/*
 * Marks the empty entry class that Forge loads for the mod id yourmod.
 */
package com.yourname.yourmod;

import net.minecraftforge.fml.common.Mod;

@Mod("yourmod")
public class YourMod {
}
