package org.spongepowered.asm.mixin.injection.callback;

/// Stand-in for Sponge Mixin's CallbackInfoReturnable: setting a return value cancels the target method, which then
/// returns it.
public class CallbackInfoReturnable<R> extends CallbackInfo {
	private R returnValue;

	public CallbackInfoReturnable(String name, boolean cancellable) {
		super(name, cancellable);
	}

	public CallbackInfoReturnable(String name, boolean cancellable, R returnValue) {
		super(name, cancellable);
		this.returnValue = returnValue;
	}

	public void setReturnValue(R returnValue) {
		cancel();
		this.returnValue = returnValue;
	}

	public R getReturnValue() {
		return returnValue;
	}

	public int getReturnValueI() {
		return returnValue == null ? 0 : (Integer) returnValue;
	}
}
