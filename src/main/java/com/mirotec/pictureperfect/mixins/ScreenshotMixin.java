/*
 * Mixin on the screenshot class that links saved screenshots to the gallery. When a screenshot
 * file is written, the captured image is registered as a texture and a FormattedImage for it is
 * added to Screenshots. The chat message's click action is changed to an /openpicture command.
 * Both hooks derive the identifier from the file name through ScreenshotLoader, so the command and
 * the gallery entry point to the same picture. File naming is also replaced: each new screenshot
 * gets a second-resolution timestamp name not already on disk.
 */
package com.mirotec.pictureperfect.mixins;

import com.mirotec.pictureperfect.Screenshots;
import com.mirotec.pictureperfect.formatting.FormattedImage;
import com.mirotec.pictureperfect.formatting.MetaData;
import com.mirotec.pictureperfect.formatting.ScreenshotLoader;
import com.mirotec.pictureperfect.util.ModOptions;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Screenshot.class)
public abstract class ScreenshotMixin {
    private ScreenshotMixin() {}

    @SuppressWarnings("resource")
    @Inject(method = "lambda$grab$2", at = @At(value = "INVOKE", target = "Lnet/minecraft/util/Util;ioPool()Lnet/minecraft/TracingExecutor;"))
    private static void createFormattedImage(File workDir, String forceName, Consumer<NativeImage> callback, NativeImage image, CallbackInfo callbackInfo,
                                             @Local(name = "file") File file) {
        // Same derivation as in modifyChatMessage, so the command's path matches this texture's
        // identifier.
        Identifier id = ScreenshotLoader.getIdentifier(file.getName());

        MetaData metaData;

        // With auto-generation on, the default fields are filled and Author is set to the current
        // player's name. Otherwise the picture starts with no metadata.
        if(ModOptions.get().autoGenerateMetadataFields) {
            metaData = MetaData.withDefaultConfiguration();
            metaData.setProperty("Author", Minecraft.getInstance().getUser().getName());
        }
        else {
            metaData = MetaData.empty();
        }

        // Texture creation and registration are queued onto the client thread through execute, and
        // the gallery entry is added from there too.
        Minecraft.getInstance().execute(() -> {
            // The grabbed NativeImage becomes the texture content, and the identifier's path
            // serves as the texture's label.
            DynamicTexture texture = new DynamicTexture(id::getPath, image);

            Minecraft.getInstance().getTextureManager().register(id, texture);

            FormattedImage img = FormattedImage.create(null, id, metaData);

            Screenshots.add(img);
        });
    }

    @ModifyArg(method = "lambda$grab$4",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/network/chat/Style;withClickEvent(Lnet/minecraft/network/chat/ClickEvent;)" +
                           "Lnet/minecraft/network/chat/Style;"))
    private static ClickEvent modifyChatMessage(@Nullable ClickEvent original, @Local(argsOnly = true) File file) {
        // The original click event is ignored. Clicking the message runs /openpicture with the
        // identifier path of the file just saved.
        return new ClickEvent.RunCommand("/openpicture " + ScreenshotLoader.getIdentifier(file.getName()).getPath());
    }

    // Picks the first timestamped name not yet taken, stepping forward one second at a time
    @Inject(method = "getFile", at = @At("HEAD"), cancellable = true)
    private static void screenshotTakeCooldown(File picDir, CallbackInfoReturnable<File> returnInfo) {
        // Locale.ROOT keeps the formatted digits the same whatever the player's locale is.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss", Locale.ROOT);
        LocalDateTime dateTime = LocalDateTime.now();

        // For example, if the name for the current second already exists, the name for the next
        // second is tried, and so on until a free one is found.
        for(;;dateTime = dateTime.plusSeconds(1L)) {
            File file = new File(picDir, formatter.format(dateTime) + ".png");

            if(!file.exists()) {
                // Setting the return value cancels the original getFile, so its own naming logic
                // never runs.
                returnInfo.setReturnValue(file);
                return;
            }
        }
    }
}
