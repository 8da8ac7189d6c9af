/*
 * Drives the gallery and the enlarged view with key presses and clicks on a game with three
 * screenshots a day apart. Every test begins in game with three columns, overflow cycling on and
 * newest-first order. These are set through ModOptions and applied with Sorting.sortBy, so
 * thumbnails 0, 1 and 2 show the newest, middle and oldest pictures. The tests cover the P toggle
 * and its exceptions, the layout, scrolling and the mixin that places the scroll bar. They also
 * cover every sorting, next and previous with and without wrapping, and renaming through the name
 * box.
 */
package com.mirotec.pictureperfect;

import com.mirotec.pictureperfect.screens.EnlargedPictureScreen;
import com.mirotec.pictureperfect.screens.PictureScreen;
import com.mirotec.pictureperfect.screens.widgets.PictureListWidget;
import com.mirotec.pictureperfect.util.ModOptions;

import java.lang.classfile.ClassFile;
import java.lang.constant.ClassDesc;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ErrorScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.AbstractSignEditScreen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GalleryTest {
    /**
     * The timestamps set the age order: OLDEST, then MIDDLE, then NEWEST.
     */
    private static final String OLDEST = "2024-05-01_10.00.00", MIDDLE = "2024-05-02_10.00.00", NEWEST = "2024-05-03_10.00.00";

    @BeforeAll
    static void start() throws Exception {
        Game.start(Game.folder(OLDEST + ".png", MIDDLE + ".png", NEWEST + ".png"));
    }

    @BeforeEach
    void inGame() {
        // Tests change these shared static options (columns, overflow cycling), so each test sets
        // them again.
        ModOptions options = ModOptions.get();
        options.columns = 3;
        options.overflowCycling = true;
        options.sorter = Sorting.NEWER_FIRST;
        Sorting.sortBy(options.sorter);
        Minecraft.getInstance().gui.setScreen(null);
    }

    /**
     * Valid only while the gallery is open, since it casts the current screen.
     */
    private static PictureListWidget.PictureEntry thumbnail(int index) {
        return ((PictureScreen) Game.screen()).getPictureListWidget().children().get(index);
    }

    private static void clickThumbnail(int index) {
        // Clicks 10 px inside the thumbnail's top-left corner.
        Game.input("click " + (thumbnail(index).widget.getX() + 10) + " " + (thumbnail(index).widget.getY() + 10));
    }

    @Test
    void pKeyOpensTheGalleryInGameAndOverScreensAndClosesIt() {
        Game.input("key P");
        PictureScreen gallery = assertInstanceOf(PictureScreen.class, Game.screen());
        // Opened in game, where no screen was open, so the parent is null.
        assertNull(gallery.parent);
        // Three columns of 125 pixels, 5 apart, in one row
        for (int i = 0; i < 3; i++) {
            // Thumbnails sit at x = 20 + i * 130, which gives 20, 150 and 280: each is 125 px wide
            // with a 5 px gap.
            assertEquals(20 + i * 130, thumbnail(i).widget.getX());
            assertEquals(20, thumbnail(i).widget.getY());
            assertEquals(125, thumbnail(i).widget.getWidth());
        }
        Game.input("key P");
        assertNull(Game.screen());

        // Escape closes the gallery just as a second P does.
        Game.input("key P", "key ESCAPE");
        assertNull(Game.screen());

        Screen error = new ErrorScreen(Component.literal("Error"), Component.literal("Oops"));
        Minecraft.getInstance().gui.setScreen(error);
        Game.input("key P");
        // Opened over another screen, the gallery keeps that screen as its parent and returns to
        // it on close.
        assertSame(error, assertInstanceOf(PictureScreen.class, Game.screen()).parent);
        Game.input("key P");
        assertSame(error, Game.screen());
    }

    @Test
    void pKeyIsIgnoredWhileTypingAndInSignAndContainerScreens() {
        Game.input("key P");
        clickThumbnail(0);
        // The button whose message is the file name puts focus in the name box, so the following P
        // is typed there instead of toggling the gallery.
        Game.click(NEWEST + ".png");
        Game.input("key P");
        assertInstanceOf(EnlargedPictureScreen.class, Game.screen());

        // Anonymous subclasses stand for any sign or container screen; P leaves them open.
        for (Screen screen : List.of(new AbstractSignEditScreen(Component.literal("Sign")) {}, new AbstractContainerScreen<Object>(Component.literal("Chest")) {})) {
            Minecraft.getInstance().gui.setScreen(screen);
            Game.input("key P");
            assertSame(screen, Game.screen());
        }
    }

    @Test
    void aClickOpensThePictureAndEscOrCloseGoBack() {
        Game.input("key P");
        PictureScreen gallery = (PictureScreen) Game.screen();
        clickThumbnail(1);
        EnlargedPictureScreen enlarged = assertInstanceOf(EnlargedPictureScreen.class, Game.screen());
        // Under newest-first order, index 1 is the middle picture.
        assertEquals(MIDDLE + ".png", Screenshots.get(enlarged.index).getFilename());
        assertSame(gallery, enlarged.parent);

        Game.input("key ESCAPE");
        assertSame(gallery, Game.screen());
        clickThumbnail(2);
        // The Close button goes back to the gallery just as Escape does.
        Game.click("Close");
        assertSame(gallery, Game.screen());
        Game.input("key ESCAPE");
        assertNull(Game.screen());
    }

    @Test
    void anEmptyGallerySaysNothingHereYet() throws Exception {
        // Runs in a separate JVM on an empty folder; "show" prints what is drawn. The message
        // appears and no blit means no thumbnail was drawn.
        String output = Game.run(Game.folder(), "key P", "show", "quit");
        assertTrue(output.contains("text \"Nothing here yet!\""), output);
        assertFalse(output.contains("blit"), output);
    }

    @Test
    void theGalleryScrollsByTheScrollAmountAndItsBarMovesLeft() throws Exception {
        ModOptions.get().columns = 1;
        Game.input("key P", "scroll 200 100 -1");
        PictureListWidget list = ((PictureScreen) Game.screen()).getPictureListWidget();
        // Worked out: 854 / 480 ≈ 1.779; 387 / 1.779 ≈ 217.5; adding 5 gives 222.5; times 0.75
        // gives about 166.9. The first thumbnail then moves from 20 to 20 - 166 = -146.
        double rate = (387 / (854F / 480F) + 5) * 0.75F;
        assertEquals(rate, list.scrollAmount(), 0.01);
        assertEquals(20 - (int) rate, thumbnail(0).widget.getY());

        // The mixin's handler, called in AbstractScrollArea.scrollBarX as Mixin would, on an object of the abstract mixin
        // class: an empty subclass of it, made without a constructor, as a merged target would be
        Class<?> mixin = Class.forName("com.mirotec.pictureperfect.mixins.AbstractScrollAreaMixin");
        // A private lookup in the mixin's package defines an empty subclass built with the
        // ClassFile API.
        Class<?> target = MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).defineClass(ClassFile.of().build(
                ClassDesc.of(mixin.getName() + "Target"), builder -> builder.withSuperclass(ClassDesc.of(mixin.getName()))));
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // Unsafe.allocateInstance creates the object without running any constructor.
        Object scrollArea = unsafe.getType().getMethod("allocateInstance", Class.class).invoke(unsafe.get(null), target);
        Method handler = mixin.getDeclaredMethod("getScrollbarXInject", CallbackInfoReturnable.class);
        handler.setAccessible(true);

        // Mixin hands the handler the bar's place where the method returns, and none at its head
        boolean atReturn = handler.getAnnotation(Inject.class).at()[0].value().equals("RETURN");
        CallbackInfoReturnable<Integer> open = atReturn ? new CallbackInfoReturnable<>("scrollBarX", true, 400) : new CallbackInfoReturnable<>("scrollBarX", true);
        handler.invoke(scrollArea, open);
        // With the gallery open, the handler cancels and sets the bar's x to 388.
        assertTrue(open.isCancelled());
        assertEquals(388, open.getReturnValue());

        Game.input("key ESCAPE");
        CallbackInfoReturnable<Integer> closed = new CallbackInfoReturnable<>("scrollBarX", true, 400);
        handler.invoke(scrollArea, closed);
        // Once the gallery is closed, the handler leaves the callback alone, so the original value
        // stands.
        assertFalse(closed.isCancelled());
    }

    @Test
    void eachSortingOrdersTheGallery() {
        // A nickname on the oldest picture makes the name sortings use it; it is cleared at the
        // end for the tests that follow.
        Screenshots.get(OLDEST).nickname = "Zebra";
        Set<List<String>> randomOrders = new HashSet<>();
        for (Sorting sorting : Sorting.values()) {
            // RANDOM runs 50 times so that at least two different orders can appear; each other
            // sorting runs once.
            for (int i = 0; i < (sorting == Sorting.RANDOM ? 50 : 1); i++) {
                Sorting.sortBy(sorting);
                Game.input("key P");
                // Each thumbnail's message is the picture's nickname if it has one, otherwise its
                // file name.
                List<String> names = ((PictureScreen) Game.screen()).getPictureListWidget().children().stream()
                        .map(entry -> entry.widget.getMessage().getString()).toList();
                Game.input("key P");
                switch (sorting) {
                    case NEWER_FIRST -> assertEquals(List.of(NEWEST + ".png", MIDDLE + ".png", "Zebra"), names);
                    case OLDER_FIRST -> assertEquals(List.of("Zebra", MIDDLE + ".png", NEWEST + ".png"), names);
                    // The timestamped names begin with digits and so sort before "Zebra".
                    case NAME_ASCENDING -> assertEquals(List.of(MIDDLE + ".png", NEWEST + ".png", "Zebra"), names);
                    case NAME_DESCENDING -> assertEquals(List.of("Zebra", NEWEST + ".png", MIDDLE + ".png"), names);
                    case RANDOM -> randomOrders.add(names);
                }
            }
        }
        assertTrue(randomOrders.size() > 1);
        // Every random order must still be a permutation of the three pictures, with no repeats or
        // losses.
        assertTrue(randomOrders.stream().allMatch(order -> new HashSet<>(order).size() == 3));
        Screenshots.get(OLDEST).nickname = null;
    }

    @Test
    void nextAndPreviousWrapWithOverflowCyclingAndStopWithout() {
        Game.input("key P");
        clickThumbnail(0);
        EnlargedPictureScreen enlarged = (EnlargedPictureScreen) Game.screen();
        // With cycling on: 0 → 1 → 2, then Next wraps to 0, LEFT wraps back to 2, and Previous
        // goes to 1.
        Game.click("Next Picture");
        assertEquals(1, enlarged.index);
        Game.input("key RIGHT");
        assertEquals(2, enlarged.index);
        Game.click("Next Picture");
        assertEquals(0, enlarged.index);
        Game.input("key LEFT");
        assertEquals(2, enlarged.index);
        Game.click("Previous Picture");
        assertEquals(1, enlarged.index);

        ModOptions.get().overflowCycling = false;
        // Without cycling, starting from 1: two RIGHTs stop at 2 and Next stays there; three LEFTs
        // stop at 0 and Previous stays there.
        Game.input("key RIGHT", "key RIGHT");
        Game.click("Next Picture");
        assertEquals(2, enlarged.index);
        Game.input("key LEFT", "key LEFT", "key LEFT");
        Game.click("Previous Picture");
        assertEquals(0, enlarged.index);
    }

    @Test
    void theNameBoxRenamesAndEmptyOrTheFileNameClears() {
        Game.input("key P");
        clickThumbnail(0);
        // Clicking the file-name button focuses the name box.
        Game.click(NEWEST + ".png");
        for (int i = 0; i < NEWEST.length(); i++) Game.input("key BACKSPACE");
        // Deleting the box's text leaves no nickname.
        assertNull(Screenshots.get(NEWEST).nickname);

        Game.input("type Sunset");
        assertEquals("Sunset", Screenshots.get(NEWEST).nickname);
        // Emptying the box clears the nickname again, and so does typing the picture's own name.
        for (int i = 0; i < 6; i++) Game.input("key BACKSPACE");
        assertNull(Screenshots.get(NEWEST).nickname);
        Game.input("type Sunset");
        for (int i = 0; i < 6; i++) Game.input("key BACKSPACE");
        Game.input("type " + NEWEST);
        assertNull(Screenshots.get(NEWEST).nickname);

        // Esc first leaves the box, then goes back to the gallery
        Game.input("key ESCAPE");
        assertInstanceOf(EnlargedPictureScreen.class, Game.screen());
        Game.input("key ESCAPE");
        assertInstanceOf(PictureScreen.class, Game.screen());
    }
}
