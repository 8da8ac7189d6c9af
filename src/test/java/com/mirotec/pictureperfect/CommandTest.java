/*
 * Tests the openpicture client command and the static handlers of ScreenshotMixin. The handlers
 * are called by reflection with hand-made Mixin callback objects instead of through a real
 * capture. The command test registers the mod's client commands on a fresh dispatcher. The capture
 * test picks a free file name and feeds an image to the image handler. It then checks the gallery
 * entry and its metadata, and follows the chat link that the handler builds back to the picture.
 */
package com.mirotec.pictureperfect;

import com.mirotec.pictureperfect.exceptions.ScreenshotNotFoundException;
import com.mirotec.pictureperfect.mixins.ScreenshotMixin;
import com.mirotec.pictureperfect.screens.EnlargedPictureScreen;
import com.mirotec.pictureperfect.util.ModOptions;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.brigadier.CommandDispatcher;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.ClickEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CommandTest {
    /**
     * Names without the extension, so tests can add ".png" or a folder prefix themselves.
     */
    private static final String OLDER = "2024-05-01_10.00.00", NEWER = "2024-05-02_10.00.00";
    private static Path dir;

    @BeforeAll
    static void start() throws Exception {
        dir = Game.start(Game.folder(OLDER + ".png", NEWER + ".png"));
    }

    /**
     * Requires an enlarged view to be open; it maps the view's index through Screenshots to a file
     * name.
     */
    private static String shownPicture() {
        return Screenshots.get(((EnlargedPictureScreen) Game.screen()).index).getFilename();
    }

    private static Object handler(String name, Object... args) throws Exception {
        // Takes the first declared method with that name, whatever its parameters, and calls it
        // with a null receiver. That works for static handlers only.
        Method method = java.util.Arrays.stream(ScreenshotMixin.class.getDeclaredMethods()).filter(m -> m.getName().equals(name)).findFirst().orElseThrow();
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    @Test
    void openPictureOpensTheNamedPictureAndRefusesAnUnknownOne() throws Exception {
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // Fires the registration event so the mod's listener adds its commands to this dispatcher;
        // no command build context is passed.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        // Built from a method reference whose one implemented method supplies the client.
        FabricClientCommandSource source = Minecraft::getInstance;

        // A bare name, the name with ".png" and the name with the "screenshots/" prefix all open
        // the same picture, and each run returns 1.
        for (String name : new String[]{OLDER, OLDER + ".png", "screenshots/" + OLDER + ".png"}) {
            // Clearing the screen each round ensures the view checked is the one the command just
            // opened.
            Minecraft.getInstance().gui.setScreen(null);
            assertEquals(1, dispatcher.execute("openpicture " + name, source));
            assertEquals(OLDER + ".png", shownPicture());
        }
        // An unknown name throws, and the message includes that name.
        ScreenshotNotFoundException e = assertThrows(ScreenshotNotFoundException.class, () -> dispatcher.execute("openpicture nosuch", source));
        assertTrue(e.getMessage().contains("nosuch"));
    }

    @Test
    void aTakenScreenshotGetsAFreeNameJoinsTheGalleryAndItsChatLinkOpensIt() throws Exception {
        // getFile: the first timestamp from now on whose file is not there yet
        File screenshots = dir.resolve("screenshots").toFile();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss");
        LocalDateTime now = LocalDateTime.now();
        // Occupies the names for now and the next four seconds, so the free name must be later
        // than now + 4 s.
        for (int i = 0; i < 5; i++) Files.createFile(new File(screenshots, format.format(now.plusSeconds(i)) + ".png").toPath());
        // Cancellable, so the handler can set the file it chose as the return value.
        CallbackInfoReturnable<File> getFile = new CallbackInfoReturnable<>("getFile", true);
        handler("screenshotTakeCooldown", screenshots, getFile);
        File file = getFile.getReturnValue();
        assertFalse(file.exists());
        assertTrue(LocalDateTime.parse(file.getName().replace(".png", ""), format).isAfter(now.plusSeconds(4)));

        // The image handler, with auto metadata on and then off
        for (boolean auto : new boolean[]{true, false}) {
            ModOptions.get().autoGenerateMetadataFields = auto;
            // Copies a real PNG to the free name so the image handler has a file to read.
            Files.copy(dir.resolve("screenshots/" + OLDER + ".png"), file.toPath());
            NativeImage image = NativeImage.read(new FileInputStream(file));
            // The CallbackInfo is named after the lambda inside the capture code that the handler
            // is injected into. The consumer does nothing.
            handler("createFormattedImage", screenshots, null, (Consumer<NativeImage>) i -> {}, image, new CallbackInfo("lambda$grab$2", false), file);
            // An empty input line lets the client thread run its queued tasks, and the new image
            // joins the gallery there.
            Game.input("");
            String name = file.getName().replace(".png", "");
            Map<String, String> metadata = Screenshots.get(name).getMetaData().asMap();
            // With auto metadata on, the image gets three fields, Author among them, set to the
            // player's name; with it off, it gets none.
            assertEquals(auto ? "Steve" : null, metadata.get("Author"));
            assertEquals(auto ? 3 : 0, metadata.size());

            // Called with a null first argument; it returns a run-command link to
            // screenshots/<name without extension>.
            ClickEvent.RunCommand link = (ClickEvent.RunCommand) handler("modifyChatMessage", null, file);
            assertEquals("/openpicture screenshots/" + name, link.command());
            Minecraft.getInstance().gui.setScreen(null);
            // Typing the link's command in chat opens the same picture.
            Game.input("chat " + link.command());
            assertEquals(file.getName(), shownPicture());

            // Picks the next free name for the next round, since the current file now exists.
            getFile = new CallbackInfoReturnable<>("getFile", true);
            handler("screenshotTakeCooldown", screenshots, getFile);
            file = getFile.getReturnValue();
        }

        // Two screenshots taken before the client thread runs its tasks each join the gallery as themselves
        File[] taken = new File[2];
        for (int i = 0; i < 2; i++) {
            getFile = new CallbackInfoReturnable<>("getFile", true);
            // A name is asked for only after the previous file was copied into place, so the two
            // names differ.
            handler("screenshotTakeCooldown", screenshots, getFile);
            taken[i] = getFile.getReturnValue();
            Files.copy(dir.resolve("screenshots/" + OLDER + ".png"), taken[i].toPath());
            handler("createFormattedImage", screenshots, null, (Consumer<NativeImage>) image -> {}, NativeImage.read(new FileInputStream(taken[i])),
                    new CallbackInfo("lambda$grab$2", false), taken[i]);
        }
        // One input line runs both queued tasks at once.
        Game.input("");
        for (File picture : taken) assertEquals(picture.getName(), Screenshots.get(picture.getName()).getFilename());
    }
}
