/*
 * Supplies the English text for every translation key the mod uses to Fabric data generation,
 * which writes it into the en_us language file. The keys cover the gallery screen and its buttons,
 * the gallery keybinding and its category, the Mod Menu links, and the options entries with their
 * tooltips.
 */
package com.mirotec.pictureperfect.datagen;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricLanguageProvider;
import net.minecraft.core.HolderLookup;

import org.jspecify.annotations.NonNull;

public class LangProvider extends FabricLanguageProvider {
    /**
     * Both arguments go straight to the Fabric base class, which uses them to place the output and
     * to supply the lookup passed to generateTranslations.
     */
    protected LangProvider(FabricPackOutput packOutput, CompletableFuture<HolderLookup.Provider> registryLookup) {
        super(packOutput, registryLookup);
    }

    @Override
    public void generateTranslations(HolderLookup.@NonNull Provider lookup, TranslationBuilder tb) {
        // Each add pairs a key with its displayed text, and the key must match the one the screen,
        // button or option code looks up, or the raw key is shown instead.
        tb.add("pictureperfect.screen.picture_screen", "Pictures");
        tb.add("pictureperfect.screen.no_screenshots", "Nothing here yet!");
        tb.add("pictureperfect.title", "Picture Perfect");
        tb.add("pictureperfect.screen.title", "Picture Perfect");
        tb.add("pictureperfect.button.test", "Test");
        tb.add("pictureperfect.button.close", "Close");
        tb.add("pictureperfect.button.clipboard", "Clipboard");
        tb.add("pictureperfect.button.next", "Next Picture");
        tb.add("pictureperfect.button.previous", "Previous Picture");
        tb.add("pictureperfect.button.delete", "Delete");
        tb.add("pictureperfect.button.open_folder", "Open Folder");
        tb.add("pictureperfect.button.rename", "Rename");

        tb.add("pictureperfect.key.open_picture_gallery", "Open Picture Gallery");
        tb.add("pictureperfect.key.category.pictureperfect", "Picture Gallery");
        // The keybinding category registered from the bare mod id resolves to this key, so the
        // controls screen takes its heading from here.
        tb.add("key.category.minecraft.pictureperfect", "Picture Gallery");

        tb.add("option.pictureperfect.screentitle", "Picture Perfect Options");
        tb.add("modmenu.link.pictureperfect.bugs", "Report bugs here");
        tb.add("modmenu.link.pictureperfect.code", "Code");
        tb.add("option.pictureperfect.columns", "Columns");
        tb.add("option.pictureperfect.columns.tooltip", "The amount of columns to be displayed in the gallery");
        tb.add("option.pictureperfect.padding_x", "Horizontal Padding");
        tb.add("option.pictureperfect.padding_x.tooltip", "The horizontal distance between each picture");
        tb.add("option.pictureperfect.padding_y","Vertical Padding");
        tb.add("option.pictureperfect.padding_y.tooltip","The vertical distance between each picture");
        tb.add("option.pictureperfect.previewmode", "Preview Mode");
        // The section sign starts Minecraft formatting codes: §e turns the caution line yellow and
        // §r resets it, while the \n splits the tooltip over two lines.
        tb.add("option.pictureperfect.previewmode.tooltip", "Whether you want to help test features in beta\n§eCAUTION: Preview features are in-development and may be unstable§r");
        // On shows green and Off red through the §a and §c codes.
        tb.add("option.pictureperfect.on", "§aOn");
        tb.add("option.pictureperfect.off", "§cOff");
        tb.add("option.pictureperfect.general", "General");
        tb.add("option.pictureperfect.scroll_amount", "Scroll Multiplier");
        tb.add("option.pictureperfect.scroll_amount.tooltip", "The multiplier of your scrolling speed");
        tb.add("option.pictureperfect.reset", "Reset");
        tb.add("option.pictureperfect.sorting", "Sort by");
        tb.add("option.pictureperfect.sorting.tooltip", "The sorting method used in the gallery");
    }
}
