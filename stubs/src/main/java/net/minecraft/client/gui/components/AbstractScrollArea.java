/*
 * Scrolls by the wheel and fills a grey bar instead of drawing scroller sprites, and keeps no drag
 * state: a click on the bar is only reported, whereas Minecraft remembers it and scrolls while the
 * bar is dragged.
 */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/// Stand-in for Minecraft 26.2's AbstractScrollArea: a widget whose content scrolls with the mouse wheel, with a
/// scroll bar at scrollBarX() while the content is taller than the widget.
public abstract class AbstractScrollArea extends AbstractWidget {
	private static final int SCROLLBAR_WIDTH = 6;

	private double scrollAmount;

	public AbstractScrollArea(int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	protected abstract int contentHeight();

	protected abstract double scrollRate();

	public double scrollAmount() {
		return scrollAmount;
	}

	public int maxScrollAmount() {
		return Math.max(0, contentHeight() - height);
	}

	public void setScrollAmount(double scrollAmount) {
		this.scrollAmount = Math.clamp(scrollAmount, 0, maxScrollAmount());
	}

	protected boolean scrollbarVisible() {
		return maxScrollAmount() > 0;
	}

	protected int scrollBarX() {
		return getRight() - SCROLLBAR_WIDTH;
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		if (!visible) return false;
		setScrollAmount(scrollAmount - scrollY * scrollRate());
		return true;
	}

	/// Whether a click lands on the scroll bar
	protected boolean updateScrolling(MouseButtonEvent event) {
		return scrollbarVisible() && event.button() == 0 && event.x() >= scrollBarX() && event.x() < scrollBarX() + SCROLLBAR_WIDTH
				&& event.y() >= getY() && event.y() < getBottom();
	}

	protected void extractScrollbar(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		if (!scrollbarVisible()) return;
		int barHeight = Math.max(32, height * height / contentHeight());
		int barY = getY() + (int) (scrollAmount * (height - barHeight) / maxScrollAmount());
		graphics.fill(scrollBarX(), barY, scrollBarX() + SCROLLBAR_WIDTH, barY + barHeight, 0xFF808080);
	}
}
