/*
 * Client-only Fabric data-generation entrypoint that creates a single pack and registers
 * ENLangProvider in it.
 */
package com.mirotec.pictureperfect.datagen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

@Environment(EnvType.CLIENT)
public class DataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator gen) {
        FabricDataGenerator.Pack pack = gen.createPack();
        // The constructor reference lets the pack build the provider itself, passing in its own
        // output.
        pack.addProvider(ENLangProvider::new);
    }
}
