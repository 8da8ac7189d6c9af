package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/// Stand-in for Minecraft 26.2's Screen: a title and its widgets. A click goes to the widget under the mouse, which
/// takes the focus if it takes the click; keys and typed characters go to the focused widget; Esc calls onClose,
/// which closes the screen.
public class Screen implements GuiEventListener {
	private static final int KEY_ESCAPE = 256;

	protected final Component title;
	protected final Minecraft minecraft;
	protected final Font font;
	public int width, height;
	private final List<AbstractWidget> children = new ArrayList<>();
	private GuiEventListener focused;

	protected Screen(Component title) {
		this.title = title;
		this.minecraft = Minecraft.getInstance();
		this.font = minecraft.font;
	}

	public Component getTitle() {
		return title;
	}

	public final void init(int width, int height) {
		this.width = width;
		this.height = height;
		children.clear();
		focused = null;
		init();
	}

	protected void init() {}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		children.add(widget);
		return widget;
	}

	public List<? extends GuiEventListener> children() {
		return children;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
		for (AbstractWidget widget : children) {
			widget.extractRenderState(graphics, mouseX, mouseY, deltaTicks);
		}
	}

	public void onClose() {
		minecraft.gui.setScreen(null);
	}

	public GuiEventListener getFocused() {
		return focused;
	}

	public void setFocused(GuiEventListener listener) {
		if (focused != null) focused.setFocused(false);
		focused = listener;
		if (listener != null) listener.setFocused(true);
	}

	public Optional<GuiEventListener> getChildAt(double mouseX, double mouseY) {
		return children.stream().filter(child -> child.isMouseOver(mouseX, mouseY)).<GuiEventListener>map(child -> child).findFirst();
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		Optional<GuiEventListener> child = getChildAt(event.x(), event.y());
		if (child.isEmpty()) return false;
		// Only the first widget under the mouse gets the click, and true comes back even when that
		// widget declines it, while the game's screen tries each child in turn and returns false
		// if none takes it.
		if (child.get().mouseClicked(event, doubleClick)) setFocused(child.get());
		return true;
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		return getChildAt(mouseX, mouseY).filter(child -> child.mouseScrolled(mouseX, mouseY, scrollX, scrollY)).isPresent();
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		// Esc always closes this screen, while the game's screen first asks shouldCloseOnEsc.
		if (event.key() == KEY_ESCAPE) {
			onClose();
			return true;
		}
		return focused != null && focused.keyPressed(event);
	}

	@Override
	public boolean charTyped(CharacterEvent event) {
		return focused != null && focused.charTyped(event);
	}
}
