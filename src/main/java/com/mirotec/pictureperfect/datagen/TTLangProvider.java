/*
 * Supplies Tatar strings for the tt_ru locale when the data generator runs. It covers only part of
 * the English key set, and several values are left in English. Minecraft shows the en_us text for
 * any key that a language lacks.
 */
package com.mirotec.pictureperfect.datagen;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricLanguageProvider;
import net.minecraft.core.HolderLookup;

import org.jspecify.annotations.NonNull;

public class TTLangProvider extends FabricLanguageProvider {

	protected TTLangProvider(FabricPackOutput packOutput, CompletableFuture<HolderLookup.Provider> registryLookup) {
		// Passing the language code here makes the generated file target tt_ru instead of the
		// en_us default.
		super(packOutput, "tt_ru", registryLookup);
	}

	@Override
	public void generateTranslations(HolderLookup.@NonNull Provider lookup, TranslationBuilder tb) {

		tb.add("pictureperfect.screen.picture_screen", "Сурәтләр");
		tb.add("pictureperfect.screen.no_screenshots", "Бернәрсә дә монда юк әле!");

		// The title keys keep the mod name untranslated.
		tb.add("pictureperfect.title", "Picture Perfect");
		tb.add("pictureperfect.screen.title", "Picture Perfect");
		tb.add("pictureperfect.button.test", "Тикшерү");
		tb.add("pictureperfect.button.close", "Ябу");
		tb.add("pictureperfect.button.clipboard", "Алмашу буферы");
		// These values mix an English word with a Tatar one.
		tb.add("pictureperfect.button.next", "Next сурәт");
		tb.add("pictureperfect.button.previous", "Previous сурәт");
		tb.add("pictureperfect.button.delete", "Бетерү");
		tb.add("pictureperfect.button.open_folder", "Папканы ачу");
		tb.add("pictureperfect.button.rename", "Исемне үзгәртү");

		tb.add("pictureperfect.key.open_picture_gallery", "Сурәт галереясен ачу");
		// Both category keys read "Picture Perfect", where the English file uses "Picture
		// Gallery".
		tb.add("pictureperfect.key.category.pictureperfect", "Picture Perfect");
		tb.add("key.category.minecraft.pictureperfect", "Picture Perfect");

		tb.add("option.pictureperfect.screentitle", "Picture Perfect көйләүләре");

		tb.add("modmenu.link.pictureperfect.bugs", "Хаталар турында монда белдерегез");
		tb.add("modmenu.link.pictureperfect.code", "Код");

		// From here down, several labels and most tooltips are the English strings unchanged.
		tb.add("option.pictureperfect.columns", "Columns");
		tb.add("option.pictureperfect.columns.tooltip", "The amount of columns to be displayed in the gallery");

		tb.add("option.pictureperfect.padding_x", "Horizontal Padding");
		tb.add("option.pictureperfect.padding_x.tooltip", "The horizontal distance between each picture");

		tb.add("option.pictureperfect.padding_y", "Vertical Padding");
		tb.add("option.pictureperfect.padding_y.tooltip", "The vertical distance between each picture");

		tb.add("option.pictureperfect.previewmode", "Карап алу шарты");
		tb.add("option.pictureperfect.previewmode.tooltip", "Whether you want to help test features in beta\n§eCAUTION: Preview features are in-development and may be unstable§r");
		// Uses the same §a green and §c red codes as the English file, so on and off keep their
		// colours.
		tb.add("option.pictureperfect.on", "§aКушык");
		tb.add("option.pictureperfect.off", "§cСүнек");

		tb.add("option.pictureperfect.general", "Төп");

		tb.add("option.pictureperfect.scroll_amount", "Әйләнү тапкырлаучысы");
		tb.add("option.pictureperfect.scroll_amount.tooltip", "The multiplier of your scrolling speed");

		tb.add("option.pictureperfect.reset", "Ташлату");

		// Unlike the English "Sort by", this label ends with a colon.
		tb.add("option.pictureperfect.sorting", "Тәртипләү шарты:");
		tb.add("option.pictureperfect.sorting.tooltip", "The sorting method used in the gallery");

	}
}
