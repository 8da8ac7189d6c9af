/*
 * Adds a client-side "openpicture" command that takes the rest of the typed input as a file name.
 * It looks up that file's index through Screenshots.getIndex and opens an EnlargedPictureScreen at
 * that index, built with a new PictureScreen. The command is registered through the Fabric client
 * command callback.
 */
package com.mirotec.pictureperfect.util;

import com.mirotec.pictureperfect.Screenshots;
import com.mirotec.pictureperfect.screens.EnlargedPictureScreen;
import com.mirotec.pictureperfect.screens.PictureScreen;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.client.Minecraft;

public class ClientCommands {
    public static void registerCommands () {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
                net.fabricmc.fabric.api.client.command.v2.ClientCommands.literal("openpicture")
                .then(net.fabricmc.fabric.api.client.command.v2.ClientCommands.argument("file", StringArgumentType.greedyString())
                .executes(context -> {
                    // The argument is a greedy string, so a file name containing spaces arrives
                    // whole.
                    String filename = StringArgumentType.getString(context, "file");
                    int index = Screenshots.getIndex(filename);

                    EnlargedPictureScreen enlargedScreen = new EnlargedPictureScreen(new PictureScreen(), index);

                    Minecraft.getInstance().gui.setScreen(enlargedScreen);

                    // Returning 1 tells Brigadier the command succeeded.
                    return 1;

                }))));
    }
}
