// Stand-in for Forge's @Mod annotations, read by the stand-in ModLoader.
package net.minecraftforge.fml.common;

import net.minecraftforge.api.distmarker.Dist;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {

    String value();

    @Retention(RetentionPolicy.RUNTIME)
    @interface EventBusSubscriber {

        String modid();

        Dist[] value() default { Dist.CLIENT, Dist.DEDICATED_SERVER };
    }
}
