package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/// Stand-in for Sponge Mixin's At annotation: where in the target method an injector goes.
@Retention(RetentionPolicy.RUNTIME)
public @interface At {
	String value();

	String target() default "";
}
