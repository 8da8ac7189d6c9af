package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/// Stand-in for Sponge Mixin's Mixin annotation: names the class a mixin changes. No Mixin runtime is served, so the
/// stand-in applies no mixin.
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Mixin {
	Class<?>[] value();
}
