/*
 * Draws every entry with no scissor, skips no rows outside the list, and starts at the top
 * whatever centerListVertically says, unlike Minecraft, which clips the rows to the list's area.
 */
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/// Stand-in for Minecraft 26.2's AbstractSelectionList: a scrolling column of entries, one of them selected. Drawing
/// places the entries one under the other; a click goes to the entry under the mouse and selects it if it takes it.
public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractScrollArea {
	protected final Minecraft minecraft;
	protected final int itemHeight;
	protected boolean centerListVertically = true;
	private final List<E> children = new ArrayList<>();
	private E selected;

	public AbstractSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
		super(0, y, width, height, Component.empty());
		this.minecraft = minecraft;
		this.itemHeight = itemHeight;
	}

	public List<E> children() {
		return children;
	}

	protected int addEntry(E entry) {
		children.add(entry);
		return children.size() - 1;
	}

	protected void clearEntries() {
		children.clear();
		selected = null;
	}

	public E getSelected() {
		return selected;
	}

	public void setSelected(E selected) {
		this.selected = selected;
	}

	@Override
	protected int contentHeight() {
		return children.size() * itemHeight + 4;
	}

	@Override
	protected double scrollRate() {
		return itemHeight / 2.0;
	}

	@Override
	public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
		int y = getY() + 2 - (int) scrollAmount();
		for (E entry : children) {
			// The list sets only each entry's x and y, so an entry's width and height stay at
			// whatever the entry itself set, zero by default, and its click area follows them.
			entry.setX(getX());
			entry.setY(y);
			y += entry.getHeight();
			entry.extractContent(graphics, mouseX, mouseY, entry.isMouseOver(mouseX, mouseY), deltaTicks);
		}
		extractScrollbar(graphics, mouseX, mouseY);
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		boolean scrolling = updateScrolling(event);
		if (!isMouseOver(event.x(), event.y())) return scrolling;
		for (E entry : children) {
			if (entry.isMouseOver(event.x(), event.y()) && entry.mouseClicked(event, doubleClick)) {
				setSelected(entry);
				return true;
			}
		}
		return scrolling;
	}

	public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
		private int x, y, width, height;

		public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float deltaTicks);

		@Override
		public boolean isMouseOver(double mouseX, double mouseY) {
			return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
		}

		public void setX(int x) {
			this.x = x;
		}

		public void setY(int y) {
			this.y = y;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public int getHeight() {
			return height;
		}

		public int getContentX() {
			return x;
		}

		public int getContentY() {
			return y;
		}

		public int getContentRight() {
			return x + width;
		}

		public int getContentBottom() {
			return y + height;
		}
	}
}
