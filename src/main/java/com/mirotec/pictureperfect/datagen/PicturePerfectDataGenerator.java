/*
 * Data generation entry point that creates one pack and registers the English and Tatar language
 * providers in it, so one run writes both translation files.
 */
package com.mirotec.pictureperfect.datagen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

@Environment(EnvType.CLIENT)
public class PicturePerfectDataGenerator implements DataGeneratorEntrypoint {

	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {

		FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();

		pack.addProvider(ENLangProvider::new);
		pack.addProvider(TTLangProvider::new);

	}

}
