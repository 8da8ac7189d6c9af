/*
 * Hooks the return of the vanilla scroll area's scrollbar position so that, while the picture
 * gallery screen is shown, every scroll area draws its bar twelve pixels further left; other
 * screens keep the vanilla position.
 */
package com.mirotec.pictureperfect.mixins;

import com.mirotec.pictureperfect.screens.PictureScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractScrollArea;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractScrollArea.class)
public abstract class ScrollableWidgetMixin {
    // Moves the scrollbar further left while the picture screen is open
    @Inject(
            method = "scrollBarX",
            at = @At("RETURN"),
            cancellable = true
    )
    private void getScrollbarXInject(CallbackInfoReturnable<Integer> cir) {
        if (Minecraft.getInstance().gui.screen() instanceof PictureScreen) {
            // This runs after the vanilla value is computed, so a bar at x 300 ends up at 288.
            cir.setReturnValue(cir.getReturnValueI() - 6 - 6);
        }
    }
}
