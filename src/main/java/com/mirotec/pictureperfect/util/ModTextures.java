/*
 * Builds the sprite sets for the viewer's buttons: mod sprites come from the mod's namespace under
 * buttons/<name>, while vanilla sprites come from the default namespace under widget/<name> with a
 * separate _highlighted variant for the focused state.
 */
package com.mirotec.pictureperfect.util;

import com.mirotec.pictureperfect.PicturePerfect;

import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.resources.Identifier;

public class ModTextures {
    
    private static final String buttonPrefix = "buttons/";
    private static final String widgetPrefix = "widget/";
    private static final String highlightSuffix = "_highlighted";
    
    /**
     * Built once at class load, e.g. CLOSE resolves to buttons/cross_button in the mod's
     * namespace.
     */
    public static final WidgetSprites CLIPBOARD = createModTexture("clipboard");
    public static final WidgetSprites DELETE = createModTexture("delete");
    public static final WidgetSprites OPEN_FOLDER = createModTexture("open_folder");
    public static final WidgetSprites NEXT = createModTexture("next");
    public static final WidgetSprites PREVIOUS = createModTexture("previous");
    public static final WidgetSprites CLOSE = createModTexture("cross_button");
    
    
    
    
    public static WidgetSprites createModTexture(String name) {
        // One identifier is passed, e.g. "clipboard" gives the mod ID's namespace and path
        // buttons/clipboard.
        return new WidgetSprites(Identifier.fromNamespaceAndPath(PicturePerfect.MOD_ID, buttonPrefix + name));
    }
    
    public static WidgetSprites createVanillaTexture(String name) {
        // Example: "button" gives minecraft:widget/button and minecraft:widget/button_highlighted.
        return new WidgetSprites(Identifier.withDefaultNamespace(widgetPrefix + name), Identifier.withDefaultNamespace(widgetPrefix + name + highlightSuffix));
    }
    
    
}
