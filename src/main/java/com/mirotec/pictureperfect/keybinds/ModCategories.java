/*
 * Registers the gallery's keybinding category once, when the nested class first loads; parsing the
 * bare mod id puts it in the minecraft namespace, matching the language key.
 */
package com.mirotec.pictureperfect.keybinds;

import com.mirotec.pictureperfect.PicturePerfect;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

public class ModCategories {
    public static class Keybinding {
        public static final KeyMapping.Category PICTURE_GALLERY_CATEGORY =
                KeyMapping.Category.register(Identifier.parse(PicturePerfect.MOD_ID));
    }
}
