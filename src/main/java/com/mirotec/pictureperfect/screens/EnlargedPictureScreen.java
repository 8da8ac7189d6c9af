/*
 * Full-size viewer for one screenshot, drawn over a dimmed copy of the PictureScreen it was opened
 * from. It shows Screenshots.get(index) scaled to the GUI height minus 48 at the game's aspect
 * ratio. An editable nickname box and a close button sit above the picture, previous and next
 * arrows sit at the sides, and a panel below holds clipboard, folder, metadata and delete buttons
 * whose handlers come from a ModPressAction bound to this screen. The index is the shared state:
 * the arrow keys and arrow buttons move it, it wraps at either end or jumps randomly under RANDOM
 * sorting, and every move refreshes the nickname box to match.
 */
package com.mirotec.pictureperfect.screens;

import com.mirotec.pictureperfect.PicturePerfect;
import com.mirotec.pictureperfect.Screenshots;
import com.mirotec.pictureperfect.Sorting;
import com.mirotec.pictureperfect.formatting.FormattedImage;
import com.mirotec.pictureperfect.util.ModOptions;
import com.mirotec.pictureperfect.util.ModPressAction;
import com.mirotec.pictureperfect.util.ModTextures;
import com.mojang.blaze3d.platform.Window;

import java.util.Optional;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.SpriteIconButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ARGB;

import org.jspecify.annotations.NonNull;
import org.lwjgl.glfw.GLFW;

public class EnlargedPictureScreen extends Screen {
    /**
     * Side length of the icon buttons. It is also the height of the nickname box and of the
     * metadata button.
     */
    private static final int SQUARE_BUTTON_SIZE = 14;
    /**
     * Horizontal margin kept on each side when limiting how wide the nickname box may grow.
     */
    private static final int OFFSET_X = 44;
    /**
     * Top margin of the picture. Because the picture height is the window height minus 48, an
     * equal 24-pixel band remains below it for the action panel.
     */
    private static final int OFFSET_Y = 24;

    public final PictureScreen parent;
    /**
     * Position in the shared Screenshots list of the picture being shown.
     */
    public int index;

    protected EditBox nicknameBox;

    /**
     * Kept as fields so that rendering can switch them inactive at the ends of the list.
     */
    private SpriteIconButton NEXT;
    private SpriteIconButton PREVIOUS;

    public EnlargedPictureScreen(PictureScreen parent, final int pictureIndex) {
        super(Component.translatable("pictureperfect.screen.picture_screen"));

        this.index = pictureIndex;
        this.parent = parent;

        // The rectangle is built only for the debug lines below, which compare its width-to-height
        // ratio with the expected aspect ratio.
        ScreenRectangle rect = new ScreenRectangle(this.getPictureX(), OFFSET_Y, this.getPictureWidth(), this.getPictureHeight());

        PicturePerfect.DEBUG_LOGGER.info("Enlarged picture screen created with rect: {}", rect);
        PicturePerfect.DEBUG_LOGGER.info("Its aspect ratio is {}", (float) rect.width() / rect.height());
        PicturePerfect.DEBUG_LOGGER.info("Expected aspect ratio is {}",  PicturePerfect.getAspectRatio());

        // Re-sorts the shared screenshot list with the configured sorter when the screen is
        // constructed.
        Sorting.sortBy(ModOptions.get().sorter);
    }

    @Override
    protected void init() {
        this.initWidgets();
    }

    @Override
    public void extractRenderState(final @NonNull GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float deltaTicks) {
        // The parent gallery is drawn first, then a black fill at alpha 128 of 255 dims it behind
        // the picture.
        this.parent.extractRenderState(graphics, mouseX, mouseY, deltaTicks);
        graphics.fill(0, 0, graphics.guiWidth(), graphics.guiHeight(), ARGB.color(128, 0, 0, 0));

        FormattedImage img = Screenshots.get(index);

        // The UV origin is 0,0 and the texture size equals the drawn size, so the whole image is
        // stretched to fill the picture rectangle.
        graphics.blit(RenderPipelines.GUI_TEXTURED, img.getIdentifier(), this.getPictureX(), OFFSET_Y, 0, 0,
                this.getPictureWidth(), this.getPictureHeight(), this.getPictureWidth(), this.getPictureHeight());

        // Without overflow cycling, the arrow at each end of the list is disabled. With a single
        // screenshot, both arrows are disabled.
        if(!ModOptions.get().overflowCycling) {
            PREVIOUS.active = index != 0;
            NEXT.active = index != Screenshots.getScreenshots().size() - 1;
        }

        super.extractRenderState(graphics, mouseX, mouseY, deltaTicks);
    }

    @Override
    public boolean mouseClicked(final @NonNull MouseButtonEvent event, final boolean doubleClick) {
        double mouseX = event.x();
        double mouseY = event.y();

        Optional<GuiEventListener> child = this.getChildAt(mouseX, mouseY);

        // Clicking anywhere but the nickname box drops its focus
        if(child.isEmpty() || child.get() != nicknameBox) {
            this.setFocused(null);
        }

        // Falls through to normal handling, so the clicked widget still receives the click.
        return super.mouseClicked(event, doubleClick);
    }

    @SuppressWarnings("resource")
    @Override
    public boolean keyPressed(final KeyEvent event) {
        // A first Escape removes focus from the nickname box, and a second Escape returns to the
        // gallery.
        switch (event.key()) {
            case GLFW.GLFW_KEY_ESCAPE: {
                if (nicknameBox.isFocused()) {
                    this.setFocused(null);
                }
                else {
                    this.minecraft.gui.setScreen(this.parent);
                }
                return true;
            }

            // While the nickname box has focus, the arrow keys break out to normal handling so
            // they move its cursor instead of changing the picture.
            case GLFW.GLFW_KEY_RIGHT: {
                if (!this.nicknameBox.isFocused()) {
                    // At the last picture without overflow cycling, the key is still consumed but
                    // nothing changes.
                    if(index != Screenshots.getScreenshots().size() - 1 || ModOptions.get().overflowCycling) {
                        this.displayNext();
                    }
                    return true;
                }
                break;
            }

            case GLFW.GLFW_KEY_LEFT: {
                if (!this.nicknameBox.isFocused()) {
                    if(index != 0 || ModOptions.get().overflowCycling) {
                        this.displayPrevious();
                    }
                    return true;
                }
                break;
            }
        }

        return super.keyPressed(event);
    }

    @SuppressWarnings("resource")
    @Override
    public void onClose() {
        // Closing goes back to the gallery rather than leaving the screen stack entirely.
        this.minecraft.gui.setScreen(this.parent);
    }

    /**
     * Under RANDOM sorting, Random.nextInt(size) picks any index from 0 to size-1, which can be
     * the current one. Otherwise the index steps forward and wraps: with 5 pictures, index 4
     * becomes 0.
     */
    public void displayNext() {
        if(ModOptions.get().sorter == Sorting.RANDOM) {
            Random rand = new Random();

            this.index = rand.nextInt(Screenshots.getScreenshots().size());

            this.updateNicknameBox();
        }
        else if(index == Screenshots.getScreenshots().size() - 1) {
            this.index = 0;
            this.updateNicknameBox();
        }
        else {
            this.index++;
            this.updateNicknameBox();
        }
    }

    /**
     * Mirrors displayNext. With 5 pictures, index 0 wraps to 4. Under RANDOM sorting, any index
     * may be chosen.
     */
    public void displayPrevious() {
        if(ModOptions.get().sorter == Sorting.RANDOM) {
            Random rand = new Random();

            this.index = rand.nextInt(Screenshots.getScreenshots().size());

            this.updateNicknameBox();
        }
        else if(index == 0) {
            this.index = Screenshots.getScreenshots().size() - 1;
            this.updateNicknameBox();
        }
        else {
            this.index--;
            this.updateNicknameBox();
        }
    }

    private void updateNicknameBox() {
        // Resizes the box before filling it, so its width matches the new picture's text.
        this.updateNicknameBoxSize();

        final String raw = Screenshots.get(index).getNickOrFilename().getString();
        // Shows names without the extension, so "shot.png" is displayed as "shot".
        final String newValue = raw.endsWith(".png") ? raw.replace(".png", "") : raw;

        this.nicknameBox.setValue(newValue);
    }

    @SuppressWarnings("resource")
    private void updateNicknameBoxSize() {
        final String raw = Screenshots.get(index).getNickOrFilename().getString();
        final String newValue = raw.endsWith(".png") ? raw.replace(".png", "") : raw;

        // The width is the text width plus 30 pixels of padding, clamped between 120 and the
        // window width minus 88. For example, with a window width of 480 and text 50 pixels wide,
        // 80 is raised to 120 and the box is placed at x = (480 - 120) / 2 = 180.
        int boxWidth = this.minecraft.font.width(newValue) + 30;
        int minWidth = 120;
        int maxWidth = this.minecraft.getWindow().getGuiScaledWidth() - (OFFSET_X * 2);
        int clampedWidth = Math.clamp(boxWidth, minWidth, maxWidth);

        this.nicknameBox.setX((this.minecraft.getWindow().getGuiScaledWidth() - clampedWidth) / 2);
        this.nicknameBox.setWidth(clampedWidth);
    }

    @SuppressWarnings("resource")
    private ScreenRectangle getEditBoxRect() {
        final String raw = Screenshots.get(index).getNickOrFilename().getString();
        final String text = raw.endsWith(".png") ? raw.replace(".png", "") : raw;

        int windowWidth = this.minecraft.getWindow().getGuiScaledWidth();
        int boxWidth = this.minecraft.font.width(text) + 30;
        int x = (windowWidth - boxWidth) / 2;

        return new ScreenRectangle(x, 5, boxWidth, SQUARE_BUTTON_SIZE);
    }

    @SuppressWarnings("resource")
    private int getPictureX() {
        // Centres the picture horizontally. For example, with a window width of 427 and a picture
        // width of 341, x is 43.
        return (this.minecraft.getWindow().getGuiScaledWidth() - this.getPictureWidth()) / 2;
    }

    @SuppressWarnings("resource")
    private int getPictureWidth() {
        Window window = this.minecraft.getWindow();

        // With a scaled height of 240 and an aspect ratio of 16/9, the picture is 192 high and
        // (int) 341.3 = 341 wide.
        return (int) ((window.getGuiScaledHeight() - 48) * PicturePerfect.getAspectRatio());
    }

    @SuppressWarnings("resource")
    private int getPictureHeight() {
        return this.minecraft.getWindow().getGuiScaledHeight() - 48;
    }

    @SuppressWarnings("resource")
    private int getActionPanelY() {
        // Places the 14-high buttons 19 pixels above the bottom edge, which leaves a 5-pixel gap
        // below them.
        return this.minecraft.getWindow().getGuiScaledHeight() - 19;
    }

    @SuppressWarnings("resource")
    private void initWidgets() {
        // One handler object serves every button and acts on this screen.
        final ModPressAction pressAction = new ModPressAction(this);

        LinearLayout ACTION_PANEL = LinearLayout.horizontal().spacing(10);

        int windowWidth = this.minecraft.getWindow().getGuiScaledWidth();
        int windowHeight = this.minecraft.getWindow().getGuiScaledHeight();

        final SpriteIconButton CLIPBOARD = SpriteIconButton.builder(Component.translatable("pictureperfect.button.clipboard"),
                pressAction::CLIPBOARD, true)
                .sprite(ModTextures.CLIPBOARD, SQUARE_BUTTON_SIZE, SQUARE_BUTTON_SIZE)
                .width(SQUARE_BUTTON_SIZE)
                .build();
        CLIPBOARD.setHeight(SQUARE_BUTTON_SIZE);

        final SpriteIconButton OPEN_FOLDER = SpriteIconButton.builder(Component.translatable("pictureperfect.button.open_folder"),
                pressAction::OPEN_FOLDER, true)
                .sprite(ModTextures.OPEN_FOLDER, SQUARE_BUTTON_SIZE, SQUARE_BUTTON_SIZE)
                .width(SQUARE_BUTTON_SIZE)
                .build();
        OPEN_FOLDER.setHeight(SQUARE_BUTTON_SIZE);

        // The pos given here is replaced when the layout arranges its children.
        final Button EDIT_META = Button.builder(Component.translatable("pictureperfect.button.edit_metadata"),
                pressAction::OPEN_META_DATA_EDITOR)
                .pos(300, this.getActionPanelY())
                .width(90)
                .build();
        EDIT_META.setHeight(SQUARE_BUTTON_SIZE);

        final SpriteIconButton DELETE = SpriteIconButton.builder(Component.translatable("pictureperfect.button.delete"),
                pressAction::DELETE, true)
                .sprite(ModTextures.DELETE, SQUARE_BUTTON_SIZE, SQUARE_BUTTON_SIZE)
                .width(SQUARE_BUTTON_SIZE)
                .build();
        DELETE.setHeight(SQUARE_BUTTON_SIZE);

        NEXT = SpriteIconButton.builder(Component.translatable("pictureperfect.button.next"),
                pressAction::NEXT, true)
                .sprite(ModTextures.NEXT, SQUARE_BUTTON_SIZE - 2, SQUARE_BUTTON_SIZE - 2)
                .width(SQUARE_BUTTON_SIZE)
                .build();
        // Sits 15 pixels in from the right edge and is centred vertically. The 12-pixel sprite is
        // placed inside the 14-pixel button.
        NEXT.setPosition(windowWidth - SQUARE_BUTTON_SIZE - 15, (windowHeight - SQUARE_BUTTON_SIZE) / 2);
        NEXT.setHeight(SQUARE_BUTTON_SIZE);

        PREVIOUS = SpriteIconButton.builder(Component.translatable("pictureperfect.button.previous"),
                pressAction::PREVIOUS, true)
                .sprite(ModTextures.PREVIOUS, SQUARE_BUTTON_SIZE - 2, SQUARE_BUTTON_SIZE - 2)
                .width(SQUARE_BUTTON_SIZE)
                .build();
        PREVIOUS.setPosition(15, (windowHeight - SQUARE_BUTTON_SIZE) / 2);
        PREVIOUS.setHeight(SQUARE_BUTTON_SIZE);

        final SpriteIconButton CLOSE = SpriteIconButton.builder(Component.translatable("pictureperfect.button.close"),
                pressAction::CLOSE, true)
                .sprite(ModTextures.CLOSE, SQUARE_BUTTON_SIZE, SQUARE_BUTTON_SIZE)
                .width(SQUARE_BUTTON_SIZE)
                .build();
        // Top-right corner, on the same row as the nickname box.
        CLOSE.setPosition(windowWidth - SQUARE_BUTTON_SIZE - 10, 5);
        CLOSE.setHeight(SQUARE_BUTTON_SIZE);

        ScreenRectangle editBoxRect = this.getEditBoxRect();
        // Starts with the raw component text. updateNicknameBox below replaces it with the
        // stripped name and the clamped width.
        this.nicknameBox = new EditBox(Minecraft.getInstance().font, editBoxRect.left(), editBoxRect.top(),
                editBoxRect.width(), editBoxRect.height(), Screenshots.get(this.index).getNickOrFilename());
        this.nicknameBox.setCentered(true);
        // Lifts the EditBox default length cap, so long nicknames are not cut short.
        this.nicknameBox.setMaxLength(Integer.MAX_VALUE);
        // An empty nickname or one equal to the file name clears the nickname
        this.nicknameBox.setResponder(nickname -> {
            // For example, for "shot.png", typing "shot" or clearing the box sets the nickname to
            // null, while typing "beach" stores "beach".
            Screenshots.get(this.index).nickname = !nickname.isEmpty() &&
                    !nickname.equals(Screenshots.get(this.index).getFilename().replace(".png", "")) ? nickname : null;
            // Keeps the box width following the text as the player types.
            this.updateNicknameBoxSize();
        });

        this.updateNicknameBox();

        ACTION_PANEL.newCellSettings().alignHorizontallyCenter().alignVerticallyMiddle();
        ACTION_PANEL.addChild(CLIPBOARD);
        ACTION_PANEL.addChild(OPEN_FOLDER);
        ACTION_PANEL.addChild(EDIT_META);
        ACTION_PANEL.addChild(DELETE);

        // Arranging first computes the panel width that the centring on the next line depends on.
        ACTION_PANEL.arrangeElements();
        ACTION_PANEL.setX((this.minecraft.getWindow().getGuiScaledWidth() - ACTION_PANEL.getWidth()) / 2);
        ACTION_PANEL.setY(this.getActionPanelY());

        this.addRenderableWidget(this.nicknameBox);
        this.addRenderableWidget(CLOSE);
        this.addRenderableWidget(PREVIOUS);
        this.addRenderableWidget(NEXT);

        // The layout itself is not a widget, so its four buttons are added to the screen one by
        // one.
        ACTION_PANEL.visitWidgets(this::addRenderableWidget);
    }
}
