/*
 * Registers a client command, openpicture, that takes the rest of the input as a screenshot file
 * name. The command looks up that name's index in Screenshots and opens the enlarged view of it. A
 * freshly created PictureScreen is used as the parent screen.
 */
package com.mirotec.pictureperfect.util;

import com.mirotec.pictureperfect.Screenshots;
import com.mirotec.pictureperfect.screens.EnlargedPictureScreen;
import com.mirotec.pictureperfect.screens.PictureScreen;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.minecraft.client.Minecraft;

public class ModCommands {
    private ModCommands() {}

    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommands.literal("openpicture")
                .then(
                    ClientCommands.argument("file", StringArgumentType.greedyString())
                        .executes(context -> {
                            String filename = StringArgumentType.getString(context, "file");

                            int index = Screenshots.getIndex(filename);
                            EnlargedPictureScreen enlargedScreen = new EnlargedPictureScreen(new PictureScreen(), index);
                            Minecraft.getInstance().gui.setScreen(enlargedScreen);

                            // Brigadier treats a positive return as success.
                            return 1;
                        })
                )
            );
        });
    }
}
