package org.spongepowered.asm.mixin.injection.callback;

/// Stand-in for Sponge Mixin's CallbackInfo: handed to an injector; a cancellable one can cancel the target method.
public class CallbackInfo {
	private final String name;
	private final boolean cancellable;
	private boolean cancelled;

	public CallbackInfo(String name, boolean cancellable) {
		this.name = name;
		this.cancellable = cancellable;
	}

	public void cancel() {
		if (!cancellable) throw new IllegalStateException(name + " is not cancellable");
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
