/*
 * Registers a single configurable key, P by default, and uses it to toggle the picture gallery:
 * pressing it on a PictureScreen returns to that screen's parent, and pressing it anywhere else
 * opens a new PictureScreen. An end-of-tick listener handles clicks queued by the key mapping. A
 * key-press filter attached to every screen as it initialises handles the key while a screen
 * receives keyboard input. Both paths ask cantClick first, so the key does nothing while a text
 * field has focus. initKeybinds must run once during client setup, because openPictureMenuKey
 * stays null until then.
 */
package com.mirotec.pictureperfect.keybinds;

import com.mirotec.pictureperfect.PicturePerfect;
import com.mirotec.pictureperfect.screens.PictureScreen;
import com.mirotec.pictureperfect.screens.widgets.MultiLineEditBox;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.AbstractSignEditScreen;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public class ModKeyBindings {
    /**
     * Created when the class loads, from the mod id, so it exists before initKeybinds places the
     * key mapping in it.
     */
    public static final KeyMapping.Category PICTURE_GALLERY_CATEGORY = KeyMapping.Category.register(Identifier.parse(PicturePerfect.MOD_ID));
    public static KeyMapping openPictureMenuKey;
    public ModKeyBindings() {}
    public static void initKeybinds() {
        // The returned mapping is stored so both listeners below can test it for clicks or
        // matching input.
        openPictureMenuKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "pictureperfect.key.open_picture_gallery", InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_P, PICTURE_GALLERY_CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if(cantClick()) {
                return;
            }

            // consumeClick reports one queued press per call, so each press toggles the gallery
            // only once.
            if(openPictureMenuKey.consumeClick()) {
                Screen currentScreen = client.gui.screen();

                if(currentScreen instanceof PictureScreen screen) {
                    client.setScreenAndShow(screen.parent);
                }
                else {
                    client.setScreenAndShow(new PictureScreen());
                }
            }
        });

        // Runs each time a screen initialises, so every screen opened later gets its own key
        // filter.
        ScreenEvents.BEFORE_INIT.register((client, screen, width, height) -> {
            ScreenKeyboardEvents.allowKeyPress(screen).register((eventScreen, input) -> {
                // Returning true lets the screen handle the key as it normally would.
                if(cantClick()) {
                    return true;
                }

                if(openPictureMenuKey.matches(input)) {
                    Screen currentScreen = client.gui.screen();

                    if(currentScreen instanceof PictureScreen pictureScreen) {
                        client.setScreenAndShow(pictureScreen.parent);
                    }
                    else {
                        client.setScreenAndShow(new PictureScreen());
                    }
                    // Swallow the key so the screen doesn't also handle it
                    return false;
                }

                return true;
            });
        });
    }

    // True while typing into a text field or in screens where the key should stay inactive
    private static boolean cantClick() {
        var currentScreen = Minecraft.getInstance().gui.screen();

        // With no screen open nothing can be typed into, so the key is always allowed.
        if(currentScreen == null) {
            return false;
        }

        return currentScreen.getFocused() instanceof EditBox || currentScreen.getFocused() instanceof MultiLineEditBox
                || currentScreen instanceof AbstractSignEditScreen
                || currentScreen instanceof AbstractContainerScreen<?>;
    }
}
