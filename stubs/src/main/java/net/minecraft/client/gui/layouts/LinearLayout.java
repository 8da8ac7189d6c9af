package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

/// Stand-in for Minecraft 26.2's LinearLayout: a row of widgets with spacing between them, each centred vertically.
public class LinearLayout {
	private final List<AbstractWidget> children = new ArrayList<>();
	private int x, y, spacing;

	public static LinearLayout horizontal() {
		return new LinearLayout();
	}

	public LinearLayout spacing(int spacing) {
		this.spacing = spacing;
		return this;
	}

	public CellSettings newCellSettings() {
		return new CellSettings();
	}

	public <T extends AbstractWidget> T addChild(T child) {
		children.add(child);
		return child;
	}

	public void arrangeElements() {
		int rowHeight = children.stream().mapToInt(AbstractWidget::getHeight).max().orElse(0);
		int childX = x;
		for (AbstractWidget child : children) {
			child.setPosition(childX, y + (rowHeight - child.getHeight()) / 2);
			childX += child.getWidth() + spacing;
		}
	}

	public int getWidth() {
		return children.stream().mapToInt(AbstractWidget::getWidth).sum() + spacing * Math.max(0, children.size() - 1);
	}

	public void setX(int x) {
		this.x = x;
		arrangeElements();
	}

	public void setY(int y) {
		this.y = y;
		arrangeElements();
	}

	public void visitWidgets(Consumer<AbstractWidget> visitor) {
		children.forEach(visitor);
	}

	/// The settings of a new cell; the stand-in centres every cell vertically whatever they say
	public static class CellSettings {
		public CellSettings alignHorizontallyCenter() {
			return this;
		}

		public CellSettings alignVerticallyMiddle() {
			return this;
		}
	}
}
